/*
 * Turns a JSON array of reminders into exact alarms that deliver each reminder's note and id to
 * AlarmReceiver. fill does nothing unless a customer is logged in; it parses each reminder's
 * remind_at into an ArmanDate and passes its fields to editAlarm. editAlarm uses the numeric id as
 * the PendingIntent request code, so scheduling the same id again replaces the earlier alarm, and
 * times that are not in the future are skipped.
 */
package ir.zalvabex.app.wizard;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.welrivo.utils.calendar.ArmanDate;
import com.welrivo.utils.convertors.Convertor;

import ir.zalvabex.app.utils.NameStrings;
import ir.zalvabex.app.utils.Utils;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemindsScheduler {

    public static void fill(JSONArray reminds, Context context) {
        if (!Utils.isCustomerLogined(context))
            return;
        // A reminder whose JSON object cannot be read is skipped and the loop moves on to the next
        // one.
        for (int i = 0; i < reminds.length(); i++) {

            try {
                JSONObject jo = reminds.getJSONObject(i);

                String id = Utils.getAttribute(jo, "id");
                String note = Utils.getAttribute(jo, NameStrings.note);
                String remindAt = Utils.getAttribute(jo, NameStrings.remind_at);
                ArmanDate armanDate = new ArmanDate(remindAt);
                Utils.l("ooooo:" + armanDate.toStringFull());
                // The month is passed 1-based, since editAlarm subtracts one before setting the
                // Calendar.
                editAlarm(context, armanDate.year, armanDate.month, armanDate.day, armanDate.hour, armanDate.minute, note, id);
            } catch (JSONException e) {
            }
        }
    }

    public static void editAlarm(Context context, int year, int month, int dayOfMonth, int hourOfDay, int minute, String note, String id) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra(NameStrings.note, note);
        intent.putExtra("id", id);
        // The id doubles as the request code, so each id gets its own PendingIntent and
        // FLAG_UPDATE_CURRENT refreshes the note extras when the id repeats.
        int requestCode = Convertor.toInt32(id);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // The Calendar starts at the current time in the device's default time zone; MILLISECOND
        // is not set, so it keeps the current value.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1); // Calendar months are zero-based
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        Utils.l("Alarm scheduled for: " + calendar.getTime());
        Utils.l("Current time: " + new Date());

        // A time equal to or before now gives no alarm, e.g. a 10:00 reminder read at 10:00:30 is
        // skipped.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            Utils.l("ERROR: Scheduled time is in the past!");
            return;
        }
        // RTC_WAKEUP with setExactAndAllowWhileIdle fires at the wall-clock time even while the
        // device is idle.
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        Utils.l("Alarm scheduled successfully!");
    }

    public static void resetAlarmFlag(Context context) {
        // Only stores alarmSet as false; no alarm is cancelled here.
        SharedPreferences.Editor editor = context.getSharedPreferences("WeeklyNotificationPrefs", Context.MODE_PRIVATE).edit();
        editor.putBoolean("alarmSet", false);
        editor.apply();
    }
}
