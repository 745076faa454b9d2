/*
 * Holds one city row. load reads id, city_name, city_id and ostan_id by position, matching
 * getFieldsSelect, so reordering either one breaks the other.
 */
package ir.zalvabex.app.data;

import android.database.Cursor;

import com.welrivo.utils.database.StorableObject;

public class CityInfo extends StorableObject {

    public int _id;
    public int _ostan_id;
    public String _city_name;
    public int _city_id;

    @Override
    public void load(Cursor cursor) {
        _id = cursor.getInt(0);
        _city_name = cursor.getString(1);
        _city_id = cursor.getInt(2);
        _ostan_id = cursor.getInt(3);
    }

    @Override
    public StorableObject clone() {
        CityInfo item = new CityInfo();
        item._id = this._id;
        item._city_id = this._city_id;
        item._ostan_id = this._ostan_id;
        item._city_name = this._city_name;
        return item;
    }

    @Override
    public String getFieldsSelect() {
        return "id,city_name,city_id,ostan_id";
    }
}
