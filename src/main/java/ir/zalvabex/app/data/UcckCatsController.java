/*
 * Stores category records fetched from the server as a JSON array in the "ucck_cats" store.
 * saveUrlResult builds and inserts one record per array item, then clears older rows, reporting
 * progress to an optional ProgressBar. setProgressState posts to the UI thread through the
 * context, so that context must be an Activity whenever a bar is set.
 */
package ir.zalvabex.app.data;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.widget.ProgressBar;

import com.welrivo.utils.database.StorableController;
import com.welrivo.utils.database.StorableObject;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UcckCatsController extends StorableController implements TableSaver {

	private static UcckCatsController instance;

	public static UcckCatsController getInstance(Context context) {
		if (instance == null)
			instance = new UcckCatsController(context);
		return instance;
	}

	public UcckCatsController(Context context) {
		super("ucck_cats", "id", new UcckCatsInfo(), context);
	}

	@Override
	protected int putUpdates(ContentValues values, Object object) {
		UcckCatsInfo cat = (UcckCatsInfo) object;
		values.put("ExpKM", cat._ExpKM);
		values.put("ExpDays", cat._ExpDays);
		values.put("Title", cat._Title);
		values.put("MessageKM", cat._MessageKM);
		values.put("MessageDate", cat._MessageDate);
		values.put("serverId", cat._serverId);
		return cat._id;
	}

	public void saveUrlResult(String x) {
		// minCatId is the largest key before any insert; success deletes keys at or below it,
		// while a parse error deletes keys above it, so with a prior maximum of 12 either rows 1
		// to 12 or the rows added after them are removed.
		int minCatId = getMaxId();
		try {
			JSONArray jarray = new JSONArray(x);
			int size = jarray.length();
			for (int i = 0; i < jarray.length(); i++) {
				JSONObject item = jarray.getJSONObject(i);
				UcckCatsInfo info = new UcckCatsInfo(item.toString());
				insertSimple(info);
				if (_progressBar != null)
					setProgressState((int) (i * 100f / size));
			}
			runQuery("DELETE FROM " + _TableName + " WHERE " + _KeyFieldName + "<=" + minCatId);
		} catch (JSONException e) {
			e.printStackTrace();
			runQuery("DELETE FROM " + _TableName + " WHERE " + _KeyFieldName + ">" + minCatId);
		}

	}

	public ProgressBar _progressBar;

	/**
	 * p is halved, so this phase fills at most half the bar: for 4 items it reports 0, 12, 25 and
	 * 37.
	 */
	public void setProgressState(final int p) {
		((Activity) context).runOnUiThread(new Runnable() {

			@Override
			public void run() {
				_progressBar.setProgress(p / 2);
			}
		});
	}

	@Override
	public int insert(Object note) {
		return super.insert(note);
	}

	@Override
	public int update(Object object) {
		return super.update(object);
	}

	public void calendarUpdate(Context context) {
		String where = "1=1 ORDER BY id DESC";

		Vector<StorableObject> items = getItems(where);
		if (items == null || items.isEmpty())
			return;

	}

}
