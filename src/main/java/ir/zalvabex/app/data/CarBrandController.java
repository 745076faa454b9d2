/*
 * Keeps the local car_brand table in step with a JSON array of brands keyed on id. A caller takes
 * the shared instance, may set _progressBar, then hands the JSON text to saveUrlResult.
 * saveUrlResult parses every element into a CarBrandInfo before it touches the table, then
 * replaces the old rows and reports progress on the UI thread.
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
import java.util.List;

public class CarBrandController extends StorableController implements TableSaver {

    private static CarBrandController instance = null;

    /**
     * The first call creates and caches the controller; later calls return that same object and
     * ignore the context they pass.
     */
    public static CarBrandController getInstance(Context context) {
        if (instance == null)
            instance = new CarBrandController(context);
        return instance;
    }

    public CarBrandController(Context context) {
        super("car_brand","id",new CarBrandInfo(), context);
    }


    /**
     * id is the key column and is written from the JSON, so stored rows keep the server's ids.
     */
    @Override
    protected int putUpdates(ContentValues values, Object object) {
        CarBrandInfo item = (CarBrandInfo) object;
        values.put("id", item._id);
        values.put("name", item._name);
        return item._id;
    }

    public ProgressBar _progressBar;

    @Override
    public void saveUrlResult(String url) {
        // Read before any change, so the delete on success and the delete on failure both measure
        // against the rows present before this call.
        int maxId = getMaxId();
        try {
            JSONArray arr = new JSONArray(url);
            int total = arr.length();
            List<CarBrandInfo> items = new ArrayList<CarBrandInfo>();
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.getJSONObject(i);
                CarBrandInfo item = new CarBrandInfo();
                item._id = Utils.getAttributeInt(obj, "id");
                item._name = Utils.getAttribute(obj, "name");
                items.add(item);
            }
            // Reached only once the whole array has parsed, so bad JSON never removes the existing
            // rows.
            this.runQuery("DELETE FROM " + this._TableName + " WHERE " + this._KeyFieldName + "<=" + maxId);
            for (int i = 0; i < items.size(); i++) {
                insertSimple(items.get(i));
                // With 10 items, i=5 gives 50 and the bar shows 25, and the last item gives 90, or
                // 45 on the bar.
                if (_progressBar != null)
                    setProgressState((int)(i * 100f / total));
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
            this.runQuery("DELETE FROM " + this._TableName + " WHERE " + this._KeyFieldName + ">" + maxId);
        }
    }

    /**
     * context must be an Activity; halving maps 0–100 onto the lower half of the bar.
     */
    public void setProgressState(final int progress) {
        ((Activity) context).runOnUiThread(new Runnable() {
            public void run() {
                _progressBar.setProgress(progress / 2);
            }
        });
    }

}
