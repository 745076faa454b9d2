/*
 * Maps table rows to StorableObject copies. The constructor takes the table name, the key field
 * and a prototype object. The prototype's getFieldsSelect gives the column list for each query,
 * and each row is loaded into a clone of the prototype. Read methods close the cursor and the
 * connection before returning, except getCursor.
 */
package com.welrivo.utils.database;

import android.content.Context;
import android.database.Cursor;

import java.util.Vector;

abstract public class StorableController extends DBM {
    /**
     * Used only as a template for clones and for its column list.
     */
    protected StorableObject _storableObject;

    public StorableController(String table_name, String _id_key_field_name,
                              StorableObject storableObject, Context context) {
        super(context);

        _TableName = table_name;
        _KeyFieldName = _id_key_field_name;
        _storableObject = storableObject;
    }

    /**
     * Returns an empty vector when no row matches.
     */
    public Vector<StorableObject> getItems(String where, String order) {
        Vector<StorableObject> items = new Vector<>();
        Cursor cursor = select(_storableObject.getFieldsSelect(), where, order);
        while (cursor.moveToNext()) {
            StorableObject item = _storableObject.clone();
            item.load(cursor);
            items.add(item);
        }
        cursor.close();
        closeDB();
        return items;
    }

    public Vector<StorableObject> getItems(String where) {
        return getItems(where, "");
    }

    /**
     * Clones before knowing whether the row exists; returns null when no row has this key.
     */
    public StorableObject getItem(int itemKey) {
        Cursor cursor = select(_storableObject.getFieldsSelect(),
                _KeyFieldName + "=" + itemKey, "");
        StorableObject item = _storableObject.clone();
        if (cursor.moveToNext()) {
            item.load(cursor);
            cursor.close();
            closeDB();
            return item;
        } else {
            cursor.close();
            closeDB();
            return null;
        }
    }

    public int getMaxId() {
        return getMax(_KeyFieldName);
    }

    /**
     * The result stays 0 if the cursor has no row.
     */
    public int getMax(String _id) {
        Cursor cursor = select("max(" + _id + ") as c", "", "");
        int max = 0;
        if (cursor.moveToNext()) {
            max = cursor.getInt(0);
        }
        cursor.close();
        closeDB();
        return max;
    }


    public int getMaxAsWhere(String where) {
        Cursor cursor = select("max(" + _KeyFieldName + ") as c", where, "");
        int max = 0;
        if (cursor.moveToNext()) {
            max = cursor.getInt(0);
        }
        cursor.close();
        closeDB();
        return max;
    }

    /**
     * The index becomes an SQLite offset with no ORDER BY: index 3 gives "limit 3,1", the fourth
     * row in SQLite's return order.
     */
    public StorableObject getItemAtIndex(int index) {
        Cursor cursor = select(_storableObject.getFieldsSelect(), "", "", index+",1");
        StorableObject item = _storableObject.clone();
        if (cursor.moveToNext()) {
            item.load(cursor);
            cursor.close();
            closeDB();
            return item;
        } else {
            cursor.close();
            closeDB();
            return null;
        }
    }

    /**
     * The caller must close the returned cursor and then call closeDB.
     */
    public Cursor getCursor() {
        return select(_storableObject.getFieldsSelect(), "", "", "");
    }

    /**
     * Uses the same offset rule as getItemAtIndex: i=0 deletes every row whose key equals the key
     * of the first row returned.
     */
    public void deleteItemAtIndex(int i){
        runQuery("DELETE FROM "+_TableName+" WHERE "+_KeyFieldName+" = (SELECT "+_KeyFieldName+" FROM "+_TableName+" LIMIT "+i+",1 )");
    }

    /**
     * Reads the column names from a query of at most one row; getColumnIndex gives -1 when the
     * column is absent, and the column is then added as TEXT.
     */
    public void addColumnIfNotExists(String column_name){
    	Cursor cr = select("*", "", "", "0,1");
    	if(cr.getColumnIndex(column_name)<0){
				// Runs on the connection that select opened; this method does not close it
				// afterwards.
				_DB.execSQL("ALTER TABLE "+_TableName+" ADD COLUMN "+column_name+" TEXT;");
    	}
    	cr.close();
    }
}
