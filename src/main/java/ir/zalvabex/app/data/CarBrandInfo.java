package ir.zalvabex.app.data;

import android.database.Cursor;

import com.welrivo.utils.database.StorableObject;

/**
 * Holds one car_brand row, an id and a name. load reads the columns by position in the order of
 * getFieldsSelect ("id,name"), and toString returns the name.
 */
public class CarBrandInfo extends StorableObject {

    public int _id;
    public String _name;

    @Override
    public void load(Cursor cursor) {
        _id = cursor.getInt(0);
        _name = cursor.getString(1);
    }

    @Override
    public StorableObject clone() {
        CarBrandInfo item = new CarBrandInfo();
        item._id = this._id;
        item._name = this._name;
        return item;
    }

    @Override
    public String getFieldsSelect() {
        return "id,name";
    }

    @Override
    public String toString() {
        return _name;
    }
}
