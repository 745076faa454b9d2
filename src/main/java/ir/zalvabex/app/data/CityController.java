/*
 * Keeps the local city table filled from a JSON array of cities, each with a city_id, an ostan_id
 * and a name. saveUrlResult clears the table and refills it. getOstanId looks up the ostan_id of
 * one city_id.
 */
package ir.zalvabex.app.data;

import android.content.ContentValues;
import android.content.Context;

import com.welrivo.utils.convertors.Convertor;
import com.welrivo.utils.database.StorableController;
import com.welrivo.utils.database.StorableObject;

import ir.zalvabex.app.utils.Utils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityController extends StorableController implements TableSaver {

    private static CityController instance = null;

    public static CityController getInstance(Context context) {
        if (instance == null)
            instance = new CityController(context);
        return instance;
    }

    public CityController(Context context) {
        super("city","id",new CityInfo(), context);
    }

    /**
     * Only city_id, ostan_id and city_name are written; _id, left at 0 on items built here, is
     * just returned.
     */
    @Override
    protected int putUpdates(ContentValues values, Object object) {
        CityInfo item = (CityInfo) object;
        values.put("city_id", item._city_id);
        values.put("ostan_id", item._ostan_id);
        values.put("city_name", item._city_name);
        return item._id;
    }

    @Override
    public void saveUrlResult(String url) {
        try {
            JSONArray arr = new JSONArray(url);
            // The table is emptied only after the text parses as an array. If a JSONException
            // comes from an element instead, it is swallowed and the rows inserted so far stay.
            this.runQuery("DELETE FROM " + this._TableName);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.getJSONObject(i);
                CityInfo item = new CityInfo();
                item._city_name = Utils.getAttribute(obj, "city_name");
                item._ostan_id = Convertor.toInt32(Utils.getAttribute(obj, "ostan_id"));
                item._city_id = Convertor.toInt32(Utils.getAttribute(obj, "city_id"));
                insertSimple(item);
            }
        } catch (JSONException ex) {
        }
    }

    /**
     * Blank-trimmed numeric input only. For "  42 " it queries "city_id=42" and returns the first
     * row's ostan_id as text; null, non-numeric or unknown ids give "".
     */
    public String getOstanId(String CityId) {
        long cityIdValue;
        try {
            cityIdValue = Long.parseLong(CityId.trim());
        } catch (NumberFormatException | NullPointerException ex) {
            return "";
        }
        Vector<StorableObject> data = getItems("city_id=" + cityIdValue);
        if (data == null || data.size() <= 0) return "";
        return String.valueOf(((CityInfo) data.elementAt(0))._ostan_id);
    }
}
