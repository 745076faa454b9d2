/*
 * Singleton controller for the user_car_alert table of car maintenance alerts. checkWithKm
 * compares the current kilometres and dates against each part's limit and builds an HTML list of
 * the items that are due. It shows a confirm dialog for that list unless the user chose to be
 * reminded later today. updateWithKm uses that result to choose how the alert is sent. The private
 * calendar helpers add or edit a device calendar event for the next checkup and store the event id
 * back in the row.
 */
package ir.zalvabex.app.data;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.CalendarContract;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import com.welrivo.UI.widget.dialog.ConfirmDialog;
import com.welrivo.UI.widget.dialog.OnOkDialogListener;
import com.welrivo.fragment.page.BaseFragmentActivity;
import com.welrivo.utils.calendar.ArmanDate;
import com.welrivo.utils.calendar.ArmanDateUtils;
import com.welrivo.utils.database.SettingsManager;
import com.welrivo.utils.database.StorableController;
import com.welrivo.utils.database.StorableObject;

import ir.zalvabex.app.MainActivity;
import ir.zalvabex.app.R;
import ir.zalvabex.app.utils.NameStrings;
import ir.zalvabex.app.utils.Utils;

import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserCarAlertController extends StorableController implements TableSaver {

	private static UserCarAlertController instance = null;
	/**
	 * Optional. While it is null, saveUrlResult reports no progress.
	 */
	public ProgressBar _progressBar;
	public static UserCarAlertController getInstance(Context context) {
		if (instance == null) {
			instance = new UserCarAlertController(context);
		}
		return instance;
	}

	public UserCarAlertController(Context context) {
		super("user_car_alert", "id", new UserCarAlertInfo(), context);

	}

	@Override
	protected int putUpdates(ContentValues cv, Object item) {
		UserCarAlertInfo i = (UserCarAlertInfo) item;
		cv.put("carKm", i._carKm);
		cv.put("serverId", i._serverId);
		// A null date, brand or feature adds no key to the values. The kilometre and event fields
		// are always written.
		if (i._beltTimeDate != null)
			cv.put("beltTimeDate", i._beltTimeDate.toString());
		if (i._checkupDate != null)
			cv.put("checkupDate", i._checkupDate.toString());
		if (i._oilDate != null)
			cv.put("oilDate", i._oilDate.toString());
		if (i._carBrandInfo != null) {
			cv.put("carBrandId", i._carBrandInfo._id);
		}
		if (i._carBrandFeatuersInfo != null) {
			cv.put("carBrandFeatureId", i._carBrandFeatuersInfo._id);
		}
		if (i._lightDate != null)
			cv.put("lightDate", i._lightDate.toString());
		if (i._lentDate != null)
			cv.put("lentDate", i._lentDate.toString());
		cv.put("carKmOil", i._carKmOil);
		cv.put("carKmLent", i._carKmLent);
		cv.put("carKmLight", i._carKmLight);
		cv.put("carKmBelt", i._carKmBelt);
		cv.put("carKmChekup", i._carKmChekup);
		cv.put("eventID", i._eventId);
		return i._id;
	}

	@Override
	public void saveUrlResult(String strResult) {
		JSONArray jarr;
		// Same replace-or-roll-back scheme as the details table: new rows go above the old maximum
		// id, and the old rows are deleted only after the whole array parses.
		int oldMaxId = getMaxId();
		try {
			jarr = new JSONArray(strResult);
			int all = jarr.length();
			for (int i = 0; i < jarr.length(); i++) {
				JSONObject j = jarr.getJSONObject(i);
				UserCarAlertInfo box = new UserCarAlertInfo();
				box._id = Utils.getAttributeInt(j, "id");
				insertSimple(box);
				if (_progressBar != null) {
					int state = (int) (i * 100f / (float) all);
					setProgressState(state);
				}
			}
			runQuery("DELETE FROM " + _TableName + " " + "WHERE " + _KeyFieldName + "<="
			        + oldMaxId);
		} catch (JSONException e) {
			e.printStackTrace();
			runQuery("DELETE FROM " + _TableName + " " + "WHERE " + _KeyFieldName + ">"
			        + oldMaxId);
		}
	}

	/**
	 * Runs on the UI thread, needs an Activity context and halves the value.
	 */
	public void setProgressState(final int progress) {
		((Activity) context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				_progressBar.setProgress(progress / 2);
			}
		});

	}

	@Override
	public int insert(Object item) {
		return super.insert(item);
	}

	@Override
	public int update(Object item) {
		return super.update(item);

	}

	public void calendarUpdate(Context context) {
		Vector<StorableObject> items = getItems("1=1 ORDER BY id DESC");
		if (items != null && !items.isEmpty()) {
		}

	}

	/**
	 * The stored Jalali checkup date is converted to Gregorian and parsed, and the method stops
	 * when the parse yields null. _carBrandInfo must be non-null for the title.
	 */
	private void calendarUpdate(UserCarAlertInfo ua, Context context) {
		Date lastdate;
		ArmanDate checkupAD = ArmanDateUtils.jalali2Gregorian(ua._checkupDate);
		lastdate = ArmanDateUtils.strToDate(checkupAD.toString());
		if (lastdate == null) {
			Utils.l("date Is Null:");
			return;
		}
		long startTime = lastdate.getTime();
		// 180 days in milliseconds is 15,552,000,000. The event ends 180 days after the checkup
		// and starts one day earlier, so a checkup on day D gives an event from D+179 to D+180.
		long dte = (1000l * 60 * 60 * 24) * 180;
		long endTime = startTime + dte;
		startTime = endTime - (60 * 60 * 24 * 1000);

		String title = "چکاپ خودرو " + ua._carBrandInfo._name;
		// A stored event id means the existing event is edited. Otherwise a new event is created
		// and its id is saved with update, so the next call edits it.
		if (ua._eventId > 0) {
			editReminder(context, ua._eventId, title, "۶ ماه قبل چکاپ انجام داده اید، الان وقتشه",
					startTime, endTime);
			Utils.l("editReminder:" + ua._eventId);
		} else {
			ua._eventId = addReminder(context, title,
					"۶ ماه قبل چکاپ انجام داده اید، الان وقتشه", startTime, endTime);
			update(ua);
			Utils.l("addReminder:" + ua._eventId);

		}

		// The confirmation message appears only when the context is an Activity.
		if (context instanceof Activity)
			Utils.showMessage("یاد\u200c آوری برای ۶ ماه دیگر به تقویم اضافه شد",
					(Activity) context);
	}

	public void updateWithKm(FragmentActivity activity, UserCarAlertInfo ua) {
		if(ua==null)
			return;
		// When something is due, send runs with all three flags false and no wait dialog. When
		// nothing is due, the shorter overload is used with true and false.
		if (checkWithKm(activity, ua)) {
			ua.send(activity, false, false, false);
		}else{
			ua.send(activity, true, false);			
		}
	}

	public boolean checkWithKm(final FragmentActivity activity, UserCarAlertInfo ua) {
		if (ua == null) {
			return false;
		}
		StringBuilder sb = new StringBuilder();
		ArmanDate currentShamsiFullDate = ArmanDateUtils.getCurrentShamsiFullDate();
		// An item is due when the current kilometres exceed its limit or when its last date plus
		// its day count falls on or before today. For example, _carKm 12000 against _carKmOil
		// 10000 adds the oil line whatever the date. All five dates must be non-null.
		if (ua._carKm > ua._carKmBelt || ua._beltTimeDate.addDaysShamsi(NameStrings.getDaysBelt()).compareTo(currentShamsiFullDate)<=0) {
			sb.append("<strong>تسمه تایم </strong> نیاز به تعویض دارد <br>");
		}
		if (ua._carKm > ua._carKmLent || ua._lentDate.addDaysShamsi(NameStrings.getDaysLent()).compareTo(currentShamsiFullDate)<=0) {
			sb.append("<strong>لنت </strong> نیاز به تعویض دارد <br>");
		}
		if (ua._carKm > ua._carKmLight || ua._lightDate.addDaysShamsi(NameStrings.getDaysLight()).compareTo(currentShamsiFullDate)<=0) {
			sb.append("<strong>شمعها </strong> نیاز به تعویض دارد <br>");
		}
		if (ua._carKm > ua._carKmOil || ua._oilDate.addDaysShamsi(NameStrings.getDaysOil()).compareTo(currentShamsiFullDate)<=0) {
			sb.append("<strong>روغن موتور </strong> نیاز به تعویض دارد <br>");
		}
		if (ua._carKm > ua._carKmChekup || ua._checkupDate.addDaysShamsi(NameStrings.getDaysChekup()).compareTo(currentShamsiFullDate)<=0) {
			sb.append("<strong>نیاز است ماشین چکاپ کلی شود </strong><br>");
		}
		// When nothing is due the method returns false and shows no dialog.
		boolean haveToCheckKm = sb.length()>0;
		if(!haveToCheckKm)
			return haveToCheckKm;
		

		// The key is "RemindLater" followed by today's date. Any non-empty value means "later" was
		// chosen today, so true is returned without a dialog, and a new day gives a new key.
		String stringValue = SettingsManager.getInstance(activity).getStringValue("RemindLater"+ArmanDateUtils.getCurrentShamsiFullDate().toString());
		if (stringValue != null && !stringValue.isEmpty() )
			return haveToCheckKm;
		
	    OnOkDialogListener okListener = new OnOkDialogListener() {
			
			@Override
			public void onOkClick(Dialog dialog) {
				if(! (activity instanceof BaseFragmentActivity)){
					dialog.dismiss();
					// A marker is saved under ADD_CAR_DATE before MainActivity starts.
					SettingsManager.getInstance(activity).saveString(NameStrings.ADD_CAR_DATE,"x");
					MainActivity.start(activity);
				}
				
			}
		};
		OnOkDialogListener laterListener = new OnOkDialogListener() {
			

			@Override
			public void onOkClick(Dialog dialog) {
				dialog.dismiss();
				// Saving the flag under today's key suppresses the dialog for the rest of the day.
				SettingsManager.getInstance(activity).saveString("RemindLater"+ArmanDateUtils.getCurrentShamsiFullDate().toString(),"x");
			}
		};
		ConfirmDialog addFavoriteDialog = new ConfirmDialog(activity, sb.toString(), activity.getString(R.string.app_name), okListener, laterListener,
		        R.layout.dialog_confirm_alert);

		addFavoriteDialog.show();
	
		
		// The dialog does not block, so this returns true before the user answers.
		return haveToCheckKm;
	}

	/**
	 * The event goes into calendar id 1 in the default time zone. Its id is parsed from the last
	 * path segment of the returned URI, and a 10-minute alert reminder is attached to it. This
	 * needs the platform's calendar write permission.
	 */
	private long addReminder(Context context, String title, String subject, long startTime,
	        long endTime) {
		ContentResolver cr = context.getContentResolver();
		ContentValues values = new ContentValues();
		values.put(CalendarContract.Events.DTSTART, startTime);
		values.put(CalendarContract.Events.DTEND, endTime);
		values.put(CalendarContract.Events.TITLE, title);
		values.put(CalendarContract.Events.DESCRIPTION, subject);
		values.put(CalendarContract.Events.CALENDAR_ID, 1);
		values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
		Uri evUri = cr.insert(CalendarContract.Events.CONTENT_URI, values);

		// reminder insert
		long eventID = Long.parseLong(evUri.getLastPathSegment());
		ContentValues reminders = new ContentValues();
		reminders.put(CalendarContract.Reminders.MINUTES, 10);
		reminders.put(CalendarContract.Reminders.EVENT_ID, eventID);
		reminders.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
		cr.insert(CalendarContract.Reminders.CONTENT_URI, reminders);
		return eventID;
	}

	/**
	 * Only the start, end, title and description of the event with this id are updated. Its
	 * reminders are left unchanged.
	 */
	private void editReminder(Context context, long eventID, String title, String subject,
	        long startTime, long endTime) {
		ContentResolver cr = context.getContentResolver();
		ContentValues values = new ContentValues();
		values.put(CalendarContract.Events.DTSTART, startTime);
		values.put(CalendarContract.Events.DTEND, endTime);
		values.put(CalendarContract.Events.TITLE, title);
		values.put(CalendarContract.Events.DESCRIPTION, subject);
		Uri updateUri = null;

		updateUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventID);
		cr.update(updateUri, values, null, null);
	}

	/**
	 * Returns the row with the highest id, or null when the table is empty.
	 */
	public UserCarAlertInfo getLastInfo() {
		Vector<StorableObject> resultVector = getItems("1=1 ORDER BY id DESC");
		if (resultVector != null && !resultVector.isEmpty()) {
			return (UserCarAlertInfo) resultVector.elementAt(0);
		}
		return null;
	}

}
