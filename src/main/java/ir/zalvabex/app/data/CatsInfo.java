/*
 * Holds one cats row: the local id, the cat_id, the name, the icon and the cat_type. load reads
 * the columns by position in the order of getFieldsSelect, so the two must change together.
 */
package ir.zalvabex.app.data;

import android.database.Cursor;

import com.welrivo.utils.database.StorableObject;

public class CatsInfo extends StorableObject {

    public int _id;
    public int _cat_id;
    public String _cat_icon;
    public String _cat_name;
    public int _cat_type;

    /**
     * Named type codes numbered 1 to 6; getTitleOf filters the cat_type column by the int it is
     * given.
     */
    public static final int CAT_TYPE_CAR = 1;
    public static final  int CAT_TYPE_BRAND = 2;
    public static final int CAT_TYPE_CATEGORY = 3;
    public static final int CAT_TYPE_WARRANTY = 4;
    public static final int CAT_TYPE_MATERIAL = 5;
    public static final int CAT_TYPE_COUNTRY = 6;


    @Override
    public void load(Cursor cursor) {
        _id = cursor.getInt(0);
        _cat_id = cursor.getInt(1);
        _cat_name = cursor.getString(2);
        _cat_icon = cursor.getString(3);
        _cat_type = cursor.getInt(4);
    }

    @Override
    public StorableObject clone() {
        CatsInfo item = new CatsInfo();
        item._id = this._id;
        item._cat_id = this._cat_id;
        item._cat_name = this._cat_name;
        item._cat_icon = this._cat_icon;
        item._cat_type = this._cat_type;
        return item;
    }

    @Override
    public String getFieldsSelect() {
        return "id,cat_id,cat_name,cat_icon,cat_type";
    }

    @Override
    public String toString() {
        return _cat_name;
    }
}
