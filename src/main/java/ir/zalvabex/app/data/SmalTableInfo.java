/*
 * Row model for the small-table store, which copies only its three stored fields on clone. The two
 * parsed JSON fields are filled by the controller after loading.
 */
package ir.zalvabex.app.data;

import android.database.Cursor;

import com.welrivo.utils.database.StorableObject;

import org.json.JSONArray;
import org.json.JSONObject;

public class SmalTableInfo extends StorableObject {
	public int _id;
	public String _fieldsValues;
	public String _tableName;

	public JSONArray _fieldsValuesArray;
	public JSONObject _fieldsValuesObject;

	/**
	 * Column indexes 0 to 2 follow getFieldsSelect, so changing either requires changing the
	 * other.
	 */
	public void load(Cursor cursor) {
		_id = cursor.getInt(0);
		_tableName = cursor.getString(1);
		_fieldsValues = cursor.getString(2);
	}

	public StorableObject clone() {
		SmalTableInfo obj = new SmalTableInfo();
		obj._id = this._id;
		obj._fieldsValues = this._fieldsValues;
		obj._tableName = this._tableName;

		return obj;

	}

	public String getFieldsSelect() {
		return "id,tableName,fieldsValues";
	}

}
