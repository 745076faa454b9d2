/*
 * Holds one cart_products row: the stored data text, the product and store ids, the final count,
 * the creation time, the name and img1. load reads eight columns by position.
 */
package ir.zalvabex.app.data;

import android.database.Cursor;

import com.welrivo.utils.database.StorableObject;

public class CartProductInfo extends StorableObject {

    public String _data;
    public int _productId;
    public int _finalCount;
    public String _created_at;
    public int _storeId;
    public int _id;
    public String _name;
    public String _img1;

    /**
     * The positions follow the order of getFieldsSelect, not the order the fields are declared in,
     * so both lists must move together.
     */
    @Override
    public void load(Cursor cursor) {
        _id = cursor.getInt(0);
        _data = cursor.getString(1);
        _created_at = cursor.getString(2);
        _storeId = cursor.getInt(3);
        _productId = cursor.getInt(4);
        _finalCount = cursor.getInt(5);
        _name = cursor.getString(6);
        _img1 = cursor.getString(7);
    }

    @Override
    public StorableObject clone() {
        CartProductInfo item = new CartProductInfo();
        item._id = this._id;
        item._data = this._data;
        item._created_at = this._created_at;
        item._storeId = this._storeId;
        item._productId = this._productId;
        item._finalCount = this._finalCount;
        item._name = this._name;
        item._img1 = this._img1;
        return item;
    }

    @Override
    public String getFieldsSelect() {
        return "id,data,created_at,storeId,productId,finalCount,name,img1";
    }

    /**
     * Returns the raw _data text, which is null when the column was null.
     */
    @Override
    public String toString() {
        return _data;
    }

}
