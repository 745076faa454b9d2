/*
 * Holds one ostan row with id, city_name and city_id. load reads these three columns by position
 * in the order getFieldsSelect gives, and clone copies the same three fields.
 */
package ir.zalvabex.app.data;

import android.database.Cursor;

import com.welrivo.utils.database.StorableObject;

public class OstanInfo extends StorableObject {

    public int _id;
    public String _city_name;
    public int _city_id;
    public int _city_approve;

    @Override
    public void load(Cursor cursor) {
        _id = cursor.getInt(0);
        _city_name = cursor.getString(1);
        _city_id = cursor.getInt(2);
    }

    @Override
    public StorableObject clone() {
        OstanInfo item = new OstanInfo();
        item._id = this._id;
        item._city_id = this._city_id;
        item._city_name = this._city_name;
        return item;
    }

    @Override
    public String getFieldsSelect() {
        return "id,city_name,city_id";
    }
}
