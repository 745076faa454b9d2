/*
 * Stores check records in the "ucck_check" store and decides when maintenance reminders are due.
 * saveUrlResult inserts one record per item of a server JSON array, then deletes rows on one side
 * of the key maximum read beforehand. checkWithKm compares one check record against each category
 * and its detail row and collects an HTML message for every kilometre or date limit that is due.
 * It shows these messages in a confirm dialog unless remind-later was chosen today, and
 * updateWithKm runs that check and then sends the record. Private helpers write and edit device
 * calendar events, and getLastInfo returns the newest row.
 */
package ir.zalvabex.app.data;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;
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
import ir.zalvabex.app.wizard.GetCarDatesFragment;

import java.util.TimeZone;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UcckCheckController extends StorableController implements TableSaver {

	private static UcckCheckController instance;

	public static UcckCheckController getInstance(Context context) {
		if (instance == null)
			instance = new UcckCheckController(context);
		return instance;
	}

	public UcckCheckController(Context context) {
		super("ucck_check", "id", new UcckCheckInfo(), context);
	}

	@Override
	protected int putUpdates(ContentValues values, Object object) {
		// Brand and feature ids go into the values only when those objects are set; otherwise the
		// columns are left out of this write.
		UcckCheckInfo ti = (UcckCheckInfo) object;
		values.put("carKm", ti._carKm);
		values.put("serverId", ti._serverId);
		if (ti._carBrandInfo != null)
			values.put("carBrandId", ti._carBrandInfo._id);
		if (ti._carBrandFeatuersInfo != null)
			values.put("carBrandFeatureId", ti._carBrandFeatuersInfo._id);

		values.put("eventID", ti._eventId);
		return ti._id;
	}

	public void saveUrlResult(String x) {
		int minId = getMaxId();
		try {
			JSONArray jarray = new JSONArray(x);
			int size = jarray.length();
			for (int i = 0; i < jarray.length(); i++) {
				JSONObject item = jarray.getJSONObject(i);
				UcckCheckInfo info = new UcckCheckInfo();
				// Only the item's "id" is taken, and it becomes the row key itself rather than
				// _serverId.
				info._id = Utils.getAttributeInt(item, "id");
				insertSimple(info);

				if (_progressBar != null)
					setProgressState((int) (i * 100f / size));

			}
			// minId is the largest key before the loop; success removes keys at or below it, and a
			// parse error removes keys above it.
			runQuery("DELETE FROM " + _TableName + " WHERE " + _KeyFieldName + "<=" + minId);
		} catch (JSONException e) {
			e.printStackTrace();
			runQuery("DELETE FROM " + _TableName + " WHERE " + _KeyFieldName + ">" + minId);
		}

	}

	public ProgressBar _progressBar;

	public void setProgressState(final int p) {
		((Activity) context).runOnUiThread(new Runnable() {

			@Override
			public void run() {
				_progressBar.setProgress(p / 2);
			}
		});
	}

	@Override
	public int insert(Object note) {
		return super.insert(note);
	}

	@Override
	public int update(Object object) {
		return super.update(object);
	}

	public void calendarUpdate(Context context) {
		String where = "1=1 ORDER BY id DESC";

		Vector<StorableObject> items = getItems(where);
		if (items == null || items.isEmpty())
			return;

	}

	/**
	 * Null input does nothing; when something was due it calls the four-argument send with every
	 * flag false, otherwise the three-argument send with true first.
	 */
	public void updateWithKm(final FragmentActivity activity, final UcckCheckInfo ucckCheckInfo) {
		if (ucckCheckInfo == null)
			return;
		boolean update = checkWithKm(activity, ucckCheckInfo);
		if (update)
			ucckCheckInfo.send(activity, false, false, false);
		else
			ucckCheckInfo.send(activity, true, false);

	}

	/**
	 * Returns true whenever any message was built, even when today's remind-later flag suppresses
	 * the dialog. Example: with _carKm 15000 and a detail _DoKM of 10000, the kilometre message is
	 * added, and if the detail's _DoDate plus the category's _ExpDays falls on or before today,
	 * the date message is added too; each occurrence of the title is wrapped in <strong> and each
	 * message ends with <br>.
	 */
	public boolean checkWithKm(final FragmentActivity activity, final UcckCheckInfo ucckCheckInfo) {
		if (ucckCheckInfo == null)
			return false;
		ArmanDate today = ArmanDateUtils.getCurrentShamsiFullDate();
		StringBuilder shouldCheck = new StringBuilder();
		Vector<StorableObject> doInfos = UcckCatsController.getInstance(activity).getItems("");
		UcckDetailsController instance2 = UcckDetailsController.getInstance(activity);
		for (StorableObject o : doInfos) {
			UcckCatsInfo catInfo = (UcckCatsInfo) o;

			// Categories with no detail row for their server id are skipped and never add a
			// message.
			UcckDetailsInfo detailInfo = instance2.getFirst("CatId=" + catInfo._serverId);
			if (detailInfo == null)
				continue;

			if (ucckCheckInfo._carKm > detailInfo._DoKM)
				shouldCheck.append(catInfo._MessageKM.replace(catInfo._Title, "<strong>" + catInfo._Title + "</strong>") + "<br>");

			if (detailInfo._DoDate.addDaysShamsi(catInfo._ExpDays).compareTo(today) <= 0)
				shouldCheck.append(catInfo._MessageDate.replace(catInfo._Title, "<strong>" + catInfo._Title + "</strong>") + "<br>");

		}
		if (shouldCheck.length() > 0) {

			// The flag key contains today's date string, so remind later silences the dialog only
			// for that date.
			String remindLater = SettingsManager.getInstance(activity).getStringValue("RemindLater" + ArmanDateUtils.getCurrentShamsiFullDate().toString());
			if (remindLater == null || remindLater.isEmpty()) {
				OnOkDialogListener onOkListener = new OnOkDialogListener() {

					@Override
					public void onOkClick(Dialog dialog) {
						// Inside a BaseFragmentActivity the date-entry fragment opens in place;
						// elsewhere a flag is saved under ADD_CAR_DATE before MainActivity is
						// started.
						if (activity instanceof BaseFragmentActivity) {
							((BaseFragmentActivity) activity).addFragment(new GetCarDatesFragment((BaseFragmentActivity) activity, ucckCheckInfo), "");
							dialog.dismiss();
						} else {
							dialog.dismiss();
							SettingsManager.getInstance(activity).saveString(NameStrings.ADD_CAR_DATE, "x");

							MainActivity.start(activity);

						}
					}

				};
				OnOkDialogListener onRemindLaterListener = new OnOkDialogListener() {

					@Override
					public void onOkClick(Dialog dialog) {
						dialog.dismiss();
						SettingsManager.getInstance(activity).saveString("RemindLater" + ArmanDateUtils.getCurrentShamsiFullDate().toString(), "x");
					}

				};
				ConfirmDialog confirmDialog = new ConfirmDialog(activity, shouldCheck.toString(), activity.getString(R.string.app_name), onOkListener,
						onRemindLaterListener, R.layout.dialog_confirm_alert);

				confirmDialog.show();
			}
			return true;
		}
		return false;
	}

	/**
	 * Inserts an event into calendar 1 in the device time zone and reads the new event id from the
	 * last path segment of the returned URI. It then adds an alert reminder 10 minutes before the
	 * event and returns that id; the calendar provider requires the calendar write permission.
	 */
	private long addReminder(Context _context, String title, String desc, long startTime, long endTime) {

		ContentResolver cr = _context.getContentResolver();
		ContentValues values = new ContentValues();

		values.put(Events.DTSTART, startTime);
		values.put(Events.DTEND, endTime);
		values.put(Events.TITLE, title);
		values.put(Events.DESCRIPTION, desc);
		values.put(Events.CALENDAR_ID, 1);
		values.put(Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
		Uri uri = cr.insert(Events.CONTENT_URI, values);
		long eventId = Long.parseLong(uri.getLastPathSegment());

		ContentValues reminders = new ContentValues();
		reminders.put(Reminders.MINUTES, 10);
		reminders.put(Reminders.EVENT_ID, eventId);
		reminders.put(Reminders.METHOD, Reminders.METHOD_ALERT);

		cr.insert(Reminders.CONTENT_URI, reminders);
		return eventId;
	}

	/**
	 * Changes only the start, end, title and description of the event with that id; its reminders
	 * are left as they were.
	 */
	private void editReminder(Context _context, long eventID, String title, String desc, long startTime, long endTime) {
		ContentResolver cr = _context.getContentResolver();
		ContentValues values = new ContentValues();
		Uri updateUri = null;
		values.put(Events.DTSTART, startTime);
		values.put(Events.DTEND, endTime);
		values.put(Events.TITLE, title);
		values.put(Events.DESCRIPTION, desc);

		updateUri = ContentUris.withAppendedId(Events.CONTENT_URI, eventID);
		cr.update(updateUri, values, null, null);
	}

	/**
	 * The ordering rides in the where string after 1=1, so the first element is the row with the
	 * highest id; returns null when the store is empty.
	 */
	public UcckCheckInfo getLastInfo() {
		String where = "1=1 ORDER BY id DESC";
		Vector<StorableObject> infos = getItems(where);
		if (infos == null || infos.isEmpty())
			return null;
		return (UcckCheckInfo) infos.elementAt(0);
	}

}
