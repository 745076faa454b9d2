/*
 * Singleton controller for the ucck_details table, keyed by id, that maps UcckDetailsInfo fields
 * to columns. saveUrlResult replaces the table from a JSON array. It records the current maximum
 * id, inserts the new rows above it and then deletes every row at or below the old maximum. If
 * parsing fails it instead deletes the rows added above the old maximum, which leaves the earlier
 * content in place. Progress can be reported to an optional progress bar.
 */
package ir.zalvabex.app.data;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.widget.ProgressBar;

import com.welrivo.utils.database.StorableController;
import com.welrivo.utils.database.StorableObject;

import ir.zalvabex.app.utils.Utils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UcckDetailsController extends StorableController implements TableSaver {

	private static UcckDetailsController instance = null;
	public ProgressBar _progressBar;
	/**
	 * The first context passed in builds the single instance, and every later argument is ignored.
	 */
	public static UcckDetailsController getInstance(Context context) {
		if (instance == null) {
			instance = new UcckDetailsController(context);
		}
		return instance;
	}

	public UcckDetailsController(Context context) {
		super("ucck_details", "id", new UcckDetailsInfo(), context);

	}

	@Override
	protected int putUpdates(ContentValues cv, Object item) {
		UcckDetailsInfo i = (UcckDetailsInfo) item;
		cv.put("CatId", i._CatId);
		cv.put("checkId", i._checkId);
		cv.put("DoKM", i._DoKM);
		cv.put("serverParentId", i._serverParentId);
		// _DoDate must be set before saving, because toString is called on it without a null
		// check.
		cv.put("DoDate", i._DoDate.toString());
		cv.put("serverId", i._serverId);
		return i._id;
	}

	@Override
	public void saveUrlResult(String strResult) {
		JSONArray jarr;
		int oldMaxId = getMaxId();
		try {
			jarr = new JSONArray(strResult);
			int all = jarr.length();
			for (int i = 0; i < jarr.length(); i++) {
				JSONObject j = jarr.getJSONObject(i);
				UcckDetailsInfo box = new UcckDetailsInfo();
				box._id = Utils.getAttributeInt(j, "id");
				insertSimple(box);
				if (_progressBar != null) {
					// With 50 items, i = 10 gives 20, and the highest value reached is 98 because
					// i stays below all.
					int state = (int) (i * 100f / (float) all);
					setProgressState(state);
				}
			}
			runQuery("DELETE FROM " + _TableName + " " + "WHERE " + _KeyFieldName + "<="
			        + oldMaxId);
		} catch (JSONException e) {
			e.printStackTrace();
			runQuery("DELETE FROM " + _TableName + " " + "WHERE "
			        + _KeyFieldName + ">" + oldMaxId);
		}
	}
	
	/**
	 * The context must be an Activity for the cast to succeed. The value is halved, so this stage
	 * fills at most half the bar, for example 98 becomes 49.
	 */
	public void setProgressState(final int progress)
	{
		((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _progressBar.setProgress(progress/2);
            }
        });
		
	}
	
	

	@Override
    public int insert(Object item) {
		return super.insert(item);
    }

	@Override
    public int update(Object item) {
		return super.update(item);
		
    }

	public void calendarUpdate(Context context) {
		Vector<StorableObject> items = getItems("1=1 ORDER BY id DESC");
		if (items != null && !items.isEmpty()) {
		}

	}

	public UcckDetailsInfo getFirst(String where) {
		// Rows are ordered by id descending, so this returns the newest match, or null when
		// nothing matches.
		Vector<StorableObject> resultVector = getItems(where, "id DESC");
		if (resultVector != null && !resultVector.isEmpty()) {
			return (UcckDetailsInfo) resultVector.elementAt(0);
		}
		return null;
	}

}
