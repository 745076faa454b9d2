/*
 * Keeps small JSON records in one store, "smalTables", where each row carries a tableName so
 * several logical lists, here favorites and last-seen items, share it. getItem is the core query:
 * it fetches the rows of one tableName, parses each stored text into a JSONArray or JSONObject and
 * can filter on one key of the object. The favorite, last-seen and getJArray helpers all go
 * through it, and addFavorite toggles an entry built by correntObject.
 */
package ir.zalvabex.app.data;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.welrivo.utils.calendar.ArmanDate;
import com.welrivo.utils.calendar.ArmanDateUtils;
import com.welrivo.utils.calendar.PersianCalendar;
import com.welrivo.utils.database.StorableController;

import ir.zalvabex.app.R;
import ir.zalvabex.app.utils.Utils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SmalTableController extends StorableController {

	/**
	 * Written into each row's tableName column to keep the favorites and last-seen lists apart.
	 */
	private static String _FavoriteTableName = "basketFavorite";
	private static String _LastSeeTableName = "basketLastSee";

	public static int _ONLINE_PAY_ID = 1;
	public static int _CREDIT_PAY_ID = 4;
	/**
	 * Parallel to _FONTS_NAME: the title at index i names the asset path at the same index, so
	 * both arrays must keep the same length and order.
	 */
	public static String[] _FONTS_TITLE = new String[] { "شبنم", "نازنین", "هما", "ادوب", "فرج" };
	public static String[] _FONTS_NAME = new String[] { "font/font2.ttf", "font/BNazaninB2.ttf", "font/BHoma2.ttf",
			"font/adobe2.ttf", "font/Moharram2.ttf" };
	public static final String[] _getStates(Context context) {
		return new String[] { context.getString(R.string.app_name), context.getString(R.string.app_name), context.getString(R.string.app_name) };
	}
	public static String[] _ExercisesLevels = new String[] { "بی تحرک (اندکی یا بدون ورزش)",
	"کم تحرک(ورزش سبک   / ورزش 1-3 روز در هفته) ",
	"فعالیت متوسط(متوسط ورزش / ورزش 3-5 روز در هفته) ",
	"بسیار فعال(ورزش سخت  / ورزش 6-7 روز در هفته)",
	"فوق العاده فعال(ورزش روزانه سخت / ورزش و یک کار فیزیکی، یا تمرین دو بار در روز)" };
	public static String[] _YourPlans = new String[] { "حفظ فرم فعلی", "کات ( کاهش وزن )", "حجم (افزایش وزن)" };
	/**
	 * Filled on the first getYears call and never rebuilt, so it stays based on the year current
	 * at that call.
	 */
	private static String[] years;

	/**
	 * Index 0 is the localized prompt, and index i from 1 to 50 is the current Persian year minus
	 * i plus one; with a current year of 1402, index 1 is "1402" and index 50 is "1353".
	 */
	public static String[] getYears(Activity activity) {
		if (years != null)
			return years;

		ArmanDate date = PersianCalendar.getToday();

		years = new String[50 + 1];
		years[0] = activity.getString(R.string.please_select_an_item);
		for (int i = 1; i < years.length; i++) {
			years[i] = ((date.year - i + 1) + "");
		}
		return years;
	}

	/**
	 * Exact string match over the cached list; a year not found returns 0, the prompt position.
	 */
	public static int getYearPos(String year, Activity activity) {
		String[] years = getYears(activity);
		for (int i = 0; i < years.length; i++) {
			if (years[i].compareTo(year) == 0)
				return i;
		}
		return 0;
	}

	/**
	 * Reads today's year on each call instead of using the cache; pos 1 gives the current year,
	 * and pos 0 gives the next year rather than the prompt.
	 */
	public static String getYear(int pos) {
		return (PersianCalendar.getToday().year - pos + 1) + "";
	}

	// Singleton way
	private static SmalTableController instance;

	public static SmalTableController getInstance(Context context) {
		if (instance == null)
			instance = new SmalTableController(context);
		return instance;
	}

	public SmalTableController(Context context) {
		super("smalTables", "id", new SmalTableInfo(), context);
	}

	@Override
	protected int putUpdates(ContentValues values, Object object) {
		// Only tableName and fieldsValues are written; the parsed JSON fields are rebuilt by
		// getItem on each read.
		SmalTableInfo cat = (SmalTableInfo) object;
		values.put("fieldsValues", cat._fieldsValues);
		values.put("tableName", cat._tableName);

		return cat._id;
	}

	public Vector<SmalTableInfo> getItem(String TableName, String key, String Value) {
		return getItem(TableName, key, Value, "");
	}

	/**
	 * With no key, every row that has stored text is kept; with a key, only rows whose parsed
	 * object maps key to a string equal to Value are kept, so getItem("basketFavorite", "id", "7")
	 * keeps {"id":"7"} and drops {"id":"8"}.
	 */
	public Vector<SmalTableInfo> getItem(String TableName, String key, String Value, String orderField) {
		Vector<SmalTableInfo> selectedObjects = new Vector<SmalTableInfo>();
		SmalTableInfo object = new SmalTableInfo();
		Cursor cursor = select(object.getFieldsSelect(), "tableName='" + TableName + "'", orderField);
		while (cursor.moveToNext()) {
			// Each row gets its own clone of the template, so the returned elements share no
			// state.
			SmalTableInfo table = (SmalTableInfo) object.clone();
			table.load(cursor);
			try {
				// Rows whose stored text is null are skipped even when no key filter is set.
				if (table._fieldsValues == null)
					continue;
				// The first character alone picks the type; a parse error is swallowed and leaves
				// both parsed fields null.
				if (table._fieldsValues.startsWith("[")) {
					table._fieldsValuesArray = new JSONArray(table._fieldsValues);
				} else {
					table._fieldsValuesObject = new JSONObject(table._fieldsValues);
				}
			} catch (JSONException e) {
			}
			if (key == null || key.length() <= 0)
				selectedObjects.addElement(table);
			else {
				try {
					if (table._fieldsValuesObject.getString(key).compareTo(Value) == 0)
						selectedObjects.addElement(table);
				} catch (JSONException e) {
				}
			}
		}
		cursor.close();
		closeDB();
		return selectedObjects;
	}

	public Vector<SmalTableInfo> getFavorites(Context context, String catId) {
		SmalTableController instance = SmalTableController.getInstance(context);
		return instance.getItem(_FavoriteTableName, "id", catId);
	}

	public Vector<SmalTableInfo> getFavorites(Context context) {
		SmalTableController instance = SmalTableController.getInstance(context);
		return instance.getItem(_FavoriteTableName, null, null, "id desc");
	}

	/**
	 * Returns false after removing the first stored favorite with the same id, and true after
	 * inserting a new one, so the result is the item's new favorite state.
	 */
	public boolean addFavorite(CatsInfo cat, Context context, String place) {
		JSONObject jobj = correntObject(cat);
		try {
			jobj.put("place", place);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		String ID = Utils.getAttribute(jobj, "id");
		Vector<SmalTableInfo> oldItem = getItem(_FavoriteTableName, "id", ID);
		if (oldItem.size() > 0) {
			deleteRow(oldItem.elementAt(0)._id);
			return false;
		}
		SmalTableInfo obj = new SmalTableInfo();
		obj._tableName = _FavoriteTableName;
		putReadDate(jobj);
		obj._fieldsValues = jobj.toString();
		insert(obj);
		return true;
	}

	/**
	 * Removes only the first row whose stored id matches and reports whether one was found.
	 */
	public boolean deleteFavorite(String ID, Context context) {
		// Matches on the "id" field of the stored JSON.
		Vector<SmalTableInfo> oldItem = getItem(_FavoriteTableName, "id", ID);
		if (oldItem.size() > 0) {
			deleteRow(oldItem.elementAt(0)._id);
			return true;
		}
		return false;
	}

	private void putReadDate(JSONObject jobj) {
	}

	/**
	 * Since jobj starts empty, "tell" gets whatever Utils.getAttribute returns for an absent key;
	 * "t" then holds the category name, "id" the category id as a string, and "da" today's full
	 * Persian date, added only when the name is non-null.
	 */
	private JSONObject correntObject(CatsInfo cat) {
		JSONObject jobj = new JSONObject();
		try {
			String catName = cat._cat_name;
			String today = ArmanDateUtils.getCurrentShamsiFullDate().toString();
			if (today != null) {
				jobj.put("tell", Utils.getAttribute(jobj, "t"));
				jobj.put("t", catName);
			}
			jobj.put("id", String.valueOf(cat._cat_id));

			if (catName != null)
				jobj.put("da", today);
		} catch (JSONException e) {
		}
		return jobj;
	}

	public Vector<SmalTableInfo> getLastSee(Context context, String catId) {
		SmalTableController instance = SmalTableController.getInstance(context);
		return instance.getItem(_LastSeeTableName, "id", catId);
	}

	public Vector<SmalTableInfo> getLastSee(Context context) {
		SmalTableController instance = SmalTableController.getInstance(context);
		return instance.getItem(_LastSeeTableName, null, null, "id desc");
	}

	public boolean deleteLastSee(String ID, Context context) {
		Vector<SmalTableInfo> oldItem = getItem(_LastSeeTableName, "id", ID);
		if (oldItem.size() > 0) {
			deleteRow(oldItem.elementAt(0)._id);
			return true;
		}
		return false;
	}

	/**
	 * Returns the parsed array of the first row that select yields for tableName, or null when
	 * there is no row or when that row held a JSON object.
	 */
	public JSONArray getJArray(String tableName) {
		Vector<SmalTableInfo> items = getItem(tableName, null, null);
		if (items != null && items.size() > 0)
			return items.elementAt(0)._fieldsValuesArray;
		else
			return null;
	}

}
