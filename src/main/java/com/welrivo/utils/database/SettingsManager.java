/*
 * Stores key/value settings in the "settings" table, keyed by the id column, behind a static
 * Hashtable cache that every instance shares. Reads check the cache first, then query the table
 * and cache whatever row they find. Writes choose between insert and update by whether
 * getStringValue finds the id, and they keep the cache in step. Each database call opens and
 * closes its own connection through DBM, which is why lookups come before open in the write
 * methods.
 */
package com.welrivo.utils.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;

import com.welrivo.utils.convertors.Convertor;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Class for working with database setting table and row
 * Contains functions that specify in settings.
 *
 */

public class SettingsManager extends DBM {

	/**
	 * Shared across all instances and threads; Hashtable throws NullPointerException on a null key
	 * or value.
	 */
	private final static Hashtable<String, String> _KeyValues = new Hashtable<String, String>();
	protected static SettingsManager instance;

	/**
	 * With a context this always builds a new manager; without one it returns the shared instance,
	 * which may be null.
	 */
	public static SettingsManager newInstance(Context context) {
		if (context != null)
			return new SettingsManager(context);
		else
			return instance;
	}

	/**
	 * Rebuilds the shared instance when its connection is closed. After any method that ends with
	 * closeDB, the next call therefore gets a new manager.
	 */
	public static SettingsManager getInstance(Context context) {
		if (instance == null)
			instance = new SettingsManager(context);
		else if (!instance.isDBOpen())
			instance = new SettingsManager(context);
		if (context != null)
			instance.context = context;
		return instance;
	}


	public SettingsManager(Context context) {
		super(context);

		_KeyFieldName = "id";
		_TableName = "settings";
	}


	/**
	 * Returns the cached or stored text converted by Convertor.toInt32, or -1 when no row exists;
	 * the text form is what gets cached.
	 */
	public int getIntegerValue(String id) {
		if (_KeyValues.get(id) != null)
			return Convertor.toInt32(_KeyValues.get(id));

		// sqlEscapeString quotes the id, so it's becomes 'it''s'.
		Cursor cursor = select("value", "id=" + DatabaseUtils.sqlEscapeString(id), "");

		if (cursor.moveToNext()) {
			String value = cursor.getString(0);

			_KeyValues.put(id, value);

			cursor.close();
			closeDB();

			return Convertor.toInt32(value);
		} else {
			cursor.close();
			closeDB();
			return -1;
		}
	}

	/**
	 * Returns null when no row has this id; a found value is cached, so later calls skip the
	 * database.
	 */
	public String getStringValue(String id) {
		if (_KeyValues.get(id) != null)
			return _KeyValues.get(id);
		else
			{
				Cursor cursor = select("value", "id=" + DatabaseUtils.sqlEscapeString(id), "");

				if (cursor.moveToNext()) {
					String value = cursor.getString(0);

					_KeyValues.put(id, value);

					cursor.close();
					closeDB();

					return value;
				} else {
					cursor.close();
					closeDB();
					return null;
				}
			}
	}

	/**
	 * Reads the table only while the cache is empty. Once any value is cached, it returns the live
	 * static table as it stands.
	 */
	public Hashtable<String, String> getAllSettings() {
		if (_KeyValues == null || _KeyValues.size() == 0)
			return loadAllSettings();
		else
			return _KeyValues;
	}

	public Hashtable<String, String> loadAllSettings() {
		Vector<SettingsItem> allSettings = new Vector<SettingsItem>();
		Cursor cursor = select("id,value", "", "");

		while (cursor.moveToNext()) {
			String id = cursor.getString(0);
			String value = cursor.getString(1);

			allSettings.addElement(new SettingsItem(id, value));
			_KeyValues.put(id, value);
		}

		cursor.close();
		closeDB();

		return _KeyValues;
	}


	/**
	 * Each check and each write uses its own new manager, so every step opens and closes a
	 * separate connection.
	 */
	public void saveAllByDefalutFirstSimple(Vector<SettingsItem> allSettings) {
		for (SettingsItem item : allSettings) {
			if (new SettingsManager(context).getStringValue(item._id) == null) {
				new SettingsManager(context).insert(item);
			} else {
				new SettingsManager(context).update(item);
			}
		}
	}

	/**
	 * Writes to the table first and then fills the cache from the items; a null or empty vector
	 * does nothing.
	 */
	public void saveAllByDefalutFirst(Vector<SettingsItem> allSettings) {
		if (allSettings != null && allSettings.size() > 0) {
			saveAllInThread(allSettings);
			putSettingKV(allSettings);
		}
	}

	public void putSettingKV(Vector<SettingsItem> allSettings) {
		for (SettingsItem item : allSettings) {
			_KeyValues.put(item._id, String.valueOf(item._value));
		}
	}

	/**
	 * The first item decides the order: if its id is missing, each item tries insert and falls
	 * back to update; otherwise it tries update and falls back to insert. All writes share the
	 * connection opened here.
	 */
	private void saveAllInThread(Vector<SettingsItem> allSettings) {
		// Runs before open because select and closeDB inside the lookup would close the connection
		// opened below.
		if (getStringValue(allSettings.elementAt(0)._id) == null) {
			open();
			for (SettingsItem item : allSettings) {
				try {
					insertItem(item);
				} catch (Exception e) {
					updateItem(item);
				}
			}
			closeDB();
		} else {
			open();
			for (SettingsItem item : allSettings) {
				try {
					updateItem(item);
				} catch (Exception e) {
					insertItem(item);
				}
			}
			closeDB();
		}
	}

	private void updateItem(SettingsItem item) {
		ContentValues values = new ContentValues();
		values.put("value", String
				.valueOf(item._value));

		// Throwing on zero changed rows is what makes saveAllInThread fall back to insertItem.
		if (_DB.update(_TableName, values, _KeyFieldName + "=?", new String[]{item._id}) == 0)
			throw new SQLException("No settings row for " + item._id);
	}

	private void insertItem(SettingsItem item) {
		ContentValues values = new ContentValues();
		values.put("id", item._id);
		values.put("value", String
				.valueOf(item._value));

		// insertOrThrow raises on failure instead of returning -1, so saveAllInThread can catch it
		// and update.
		_DB.insertOrThrow(_TableName, "id,value", values);
	}

	public void update(SettingsItem object) {
		open();
		ContentValues values = new ContentValues();

		values.put("value", String.valueOf(object._value));

		_DB.update(_TableName, values, _KeyFieldName + "=?", new String[]{object._id});

		_KeyValues.put(object._id, object._value);

		closeDB();
	}

	public void insert(SettingsItem object) {
		open();

		ContentValues values = new ContentValues();
		values.put("id", object._id);
		values
				.put("value", String
						.valueOf(object._value));

		_DB.insert(_TableName, "id,value", values);

		_KeyValues.put(object._id, object._value);

		closeDB();
	}

	/**
	 * The lookup runs before open, since it closes its own connection. Here the cache takes the
	 * new value before the table is written.
	 */
	public void saveInteger(String id, int value) {
		String settingValue = getStringValue(id);

		_KeyValues.put(id, String.valueOf(value));

		open();
		ContentValues values = new ContentValues();

		if (settingValue == null) {
			values.put("id", id);
			values.put("value", String.valueOf(value));

			_DB.insert(_TableName, "id,value", values);
		} else {
			values.put("value", String.valueOf(value));
			_DB.update(_TableName, values, _KeyFieldName + "=?", new String[]{id});
		}

		closeDB();
	}

	/**
	 * Starts a thread for saveInteger and returns without waiting.
	 */
	public void saveIntInThread(final String id, final int value, String loop) {
		Thread thread = new Thread(new Runnable() {
			public void run() {
				saveInteger(id, value);
			}
		});
		thread.start();
	}

	/**
	 * A null value is written as the text "null", because String.valueOf is given a null object.
	 * The cache is updated after the table.
	 */
	public void saveString(String id, String value) {
		String settingValue = getStringValue(id);

		open();
		ContentValues values = new ContentValues();

		if (settingValue == null) {
			values.put("id", id);
			values.put("value", String.valueOf(value));

			_DB.insert(_TableName, "id,value", values);
		} else {
			values.put("value", String.valueOf(value));
			_DB.update(_TableName, values, _KeyFieldName + "=?", new String[]{id});
		}

		closeDB();

		_KeyValues.put(id, String.valueOf(value));
	}

	public void saveStrInThread(final String id, final String value, String loop) {
		Thread thread = new Thread(new Runnable() {
			public void run() {
				saveString(id, value);
			}
		});
		thread.start();
	}


	/**
	 * Empties the table and the static cache.
	 */
	public void clear() {
		// Goes through runQuery, which opens and closes its own connection.
		super.runQuery("DELETE FROM " + _TableName);
		_KeyValues.clear();
	}


	@Override
	protected int putUpdates(ContentValues values, Object object) {
		return 0;

	}

	/**
	 * After the delete, empties the cache and refills it from the remaining rows.
	 */
	@Override
	public void deleteRows(String where) {
		super.deleteRows(where);
		_KeyValues.clear();
		getAllSettings();
	}

}
