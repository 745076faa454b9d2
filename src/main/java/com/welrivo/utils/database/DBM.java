/*
 * Base class for table managers that open the app's SQLite file, run one operation and close it
 * again. Subclasses set _TableName and _KeyFieldName and implement putUpdates, which update,
 * insert and insertSimple use to fill ContentValues from an object. Every method first replaces
 * any earlier connection through open. Write methods close the connection when they finish. The
 * select methods return a live Cursor on the open connection, so the caller closes the cursor and
 * then calls closeDB.
 */
package com.welrivo.utils.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Super class for all DataManagers.
 * Contains Common functions and variables.
 *
 */

abstract public class DBM {

	/**
	 * Holds the current connection; open replaces it on each call and closeDB closes it.
	 */
	protected SQLiteDatabase _DB;
	protected Context context;
	protected String _TableName;
	protected String _KeyFieldName;

	public DBM(Context context) {
		this.context = context;
	}

	/**
	 * Closes any earlier connection first, so one instance holds at most one handle. It returns
	 * this for chaining, or null after printing the stack trace if opening fails.
	 */
	public DBM open() {
		try {
			if (_DB != null) {
				try {
					_DB.close();
				} catch (Exception e) {
				}
			}
			_DB = SQLiteDatabase.openDatabase(DataBaseHelper.getInstance(context).getDB_PATH() + "/" + DataBaseHelper.getInstance(context).getDB_NAME(), null,
					SQLiteDatabase.CREATE_IF_NECESSARY);
			return this;

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * Fills values from object and returns the key that update puts in its WHERE clause; insert
	 * ignores the returned key.
	 */
	abstract protected int putUpdates(ContentValues values, Object object);

	public void closeDB() {
		_DB.close();
	}

	public boolean isDBOpen() {
		if (_DB == null)
			return false;
		else
			return _DB.isOpen();

	}

	/**
	 * Matches on the key returned by putUpdates: key 7 with key field "id" gives "id=7". It
	 * returns the number of rows changed.
	 */
	public int update(Object object) {
		open();
		ContentValues values = new ContentValues();
		int key = putUpdates(values, object);

		int count = _DB.update(_TableName, values, _KeyFieldName + "=" + key, null);
		closeDB();
		return count;
	}

	public int insert(Object object) {
		if ((_DB != null) && (_DB.isOpen())) {
			_DB.close();
		}
		open();
		ContentValues values = new ContentValues();
		putUpdates(values, object);
		_DB.insert(this._TableName, null, values);
		// Read before closeDB because last_insert_rowid belongs to the connection that did the
		// insert. It is -1 if the query gives no row.
		int lastId = getLastInsertRowId();
		closeDB();
		return lastId;
	}

	public void insertSimple(Object object) {
		if ((_DB != null) && (_DB.isOpen())) {
			_DB.close();
		}
		open();
		ContentValues values = new ContentValues();
		putUpdates(values, object);
		_DB.insert(this._TableName, null, values);
		closeDB();
	}

	public Cursor select(String fields, String where, String order) {
		return select(fields, where, order, "");
	}

	public Cursor select(String fields, String where, String order, String limit) {
		return selectAsTableName(fields, where, order, limit, _TableName);
	}

	/**
	 * Leaves out null or empty parts, so fields "value", where "id='a'" and limit "3,1" give
	 * "SELECT value FROM settings WHERE id='a' limit 3,1". The connection stays open for the
	 * returned cursor.
	 */
	public Cursor selectAsTableName(String fields, String where, String order, String limit, String tableName) {
		if ((_DB != null) && (_DB.isOpen())) {
			_DB.close();
		}
		open();

		String queryText = "SELECT " + fields + " FROM "

		+ tableName;

		if (where != null && where.length() > 0) {
			queryText += " WHERE " + where;
		}

		if (order != null && order.length() > 0) {
			queryText += " ORDER BY " + order;
		}
		if (limit != null && limit.length() > 0) {
			queryText += " limit " + limit;
		}
		if (_DB == null)
			_DB = SQLiteDatabase.openDatabase(DataBaseHelper.getInstance(context).getDB_PATH() + "/" + DataBaseHelper.getInstance(context).getDB_NAME(), null,
					SQLiteDatabase.CREATE_IF_NECESSARY);

		Cursor result = _DB.rawQuery(queryText, null);
		return result;
	}

	public void deleteRow(int rowKey) {
		open();

		_DB.delete(_TableName, _KeyFieldName + "=" + rowKey, null);

		closeDB();
	}

	/**
	 * Skips null or empty filters, so this method never deletes every row.
	 */
	public void deleteRows(String where) {
		if (where != null)
			if (where.length() > 0) {
				open();
				_DB.delete(_TableName, where, null);
				closeDB();
			}
	}

	private int getLastInsertRowId() {
		Cursor cursor = _DB.rawQuery("SELECT last_insert_rowid()", null);
		if (cursor.moveToNext()) {
			return cursor.getInt(0);
		}
		return -1;
	}

	public void runQuery(String query) {
		if ((_DB != null) && (_DB.isOpen())) {
			_DB.close();
		}
		open();
		_DB.execSQL(query);
		closeDB();
	}

}
