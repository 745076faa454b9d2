/*
 * Keeps the local ostan table filled from a JSON array whose elements carry city_id and city_name.
 * It follows the same wipe-and-refill pattern as the city import, with no progress reporting.
 */
package ir.zalvabex.app.data;

import android.content.ContentValues;
import android.content.Context;

import com.welrivo.utils.convertors.Convertor;
import com.welrivo.utils.database.StorableController;

import ir.zalvabex.app.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OstanController extends StorableController implements TableSaver {

    private static OstanController instance = null;

    public static OstanController getInstance(Context context) {
        if (instance == null)
            instance = new OstanController(context);
        return instance;
    }

    public OstanController(Context context) {
        super("ostan", "id", new OstanInfo(), context);
    }


    /**
     * The key column id is not written, and the returned _id stays 0 for items built in
     * saveUrlResult.
     */
    @Override
    protected int putUpdates(ContentValues values, Object object) {
        OstanInfo item = (OstanInfo) object;
        values.put("city_id", item._city_id);
        values.put("city_name", item._city_name);
        return item._id;
    }

    /**
     * The table is deleted only after the text parses. A JSONException is swallowed, so a bad
     * element leaves a partly refilled table and the caller gets no signal.
     */
    @Override
    public void saveUrlResult(String url) {
        try {
            JSONArray arr = new JSONArray(url);
            this.runQuery("DELETE FROM " + this._TableName);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.getJSONObject(i);
                OstanInfo item = new OstanInfo();
                item._city_name = Utils.getAttribute(obj, "city_name");
                item._city_id = Convertor.toInt32(Utils.getAttribute(obj, "city_id"));
                insertSimple(item);
            }
        } catch (JSONException ex) {
        }
    }
}
