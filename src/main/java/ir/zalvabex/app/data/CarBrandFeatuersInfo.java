/*
 * Holds one car_brand_featuers row: its id, its name and the car_brand_id it belongs to. load
 * reads the columns by position in the order getFieldsSelect lists them, so the two must change
 * together. toString yields the name.
 */
package ir.zalvabex.app.data;

import android.database.Cursor;

import com.welrivo.utils.database.StorableObject;

public class CarBrandFeatuersInfo extends StorableObject {

    public int _id;
    public String _name;
    public int _car_brand_id;

    @Override
    public void load(Cursor cursor) {
        _id = cursor.getInt(0);
        _name = cursor.getString(1);
        _car_brand_id = cursor.getInt(2);
    }

    @Override
    public StorableObject clone() {
        CarBrandFeatuersInfo item = new CarBrandFeatuersInfo();
        item._id = this._id;
        item._car_brand_id = this._car_brand_id;
        item._name = this._name;
        return item;
    }

    @Override
    public String getFieldsSelect() {
        return "id,name,car_brand_id";
    }

    @Override
    public String toString() {
        return _name;
    }
}
