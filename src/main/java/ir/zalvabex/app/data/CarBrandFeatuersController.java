/*
 * Keeps the local car_brand_featuers table in step with a JSON array in which each element names a
 * feature and its car_brand_id. saveUrlResult parses the whole array into a list first, then
 * deletes the rows that were there before and inserts the new ones. When _progressBar is set, it
 * posts progress to the UI thread as it goes.
 */
package ir.zalvabex.app.data;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.widget.ProgressBar;

import com.welrivo.utils.database.StorableController;

import ir.zalvabex.app.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class CarBrandFeatuersController  extends StorableController implements TableSaver {

    private static CarBrandFeatuersController instance = null;

    /**
     * Lazily creates one shared controller; the context of later calls is ignored.
     */
    public static CarBrandFeatuersController getInstance(Context context) {
        if (instance == null)
            instance = new CarBrandFeatuersController(context);
        return instance;
    }

    public CarBrandFeatuersController(Context context) {
        super("car_brand_featuers","id",new CarBrandFeatuersInfo(), context);
    }

    /**
     * Writes the JSON id into the key column along with name and the owning brand's car_brand_id.
     */
    @Override
    protected int putUpdates(ContentValues values, Object object) {
        CarBrandFeatuersInfo item = (CarBrandFeatuersInfo) object;
        values.put("id", item._id);
        values.put("name", item._name);
        values.put("car_brand_id", item._car_brand_id);
        return item._id;
    }

    public ProgressBar _progressBar;

    @Override
    public void saveUrlResult(String url) {
        // Captured before parsing; rows at or below it are the old contents.
        int maxId = getMaxId();
        try {
            JSONArray arr = new JSONArray(url);
            int total = arr.length();
            ArrayList<CarBrandFeatuersInfo> items = new ArrayList<CarBrandFeatuersInfo>();
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.getJSONObject(i);
                CarBrandFeatuersInfo item = new CarBrandFeatuersInfo();
                item._id = Utils.getAttributeInt(obj, "id");
                item._name = Utils.getAttribute(obj, "name");
                item._car_brand_id = Utils.getAttributeInt(obj, "car_brand_id");
                items.add(item);
            }
            // The delete runs only after every element has parsed, so malformed input leaves the
            // old rows untouched.
            this.runQuery("DELETE FROM " + this._TableName + " WHERE " + this._KeyFieldName + "<=" + maxId);
            for (int i = 0; i < items.size(); i++) {
                insertSimple(items.get(i));
                // Progress is i*100/total, so with 4 items it reports 0, 25, 50 and 75, and the
                // bar then shows half of each.
                if (_progressBar != null)
                    setProgressState((int)(i * 100f / total));
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
            // On a parse error nothing has been inserted yet, and rows keyed above the pre-call
            // maximum are removed.
            this.runQuery("DELETE FROM " + this._TableName + " WHERE " + this._KeyFieldName + ">" + maxId);
        }
    }

    /**
     * context must be an Activity, because the bar can only be changed on the UI thread.
     */
    public void setProgressState(final int progress) {
        ((Activity) context).runOnUiThread(new Runnable() {
            public void run() {
                _progressBar.setProgress(progress / 2);
            }
        });
    }

}
