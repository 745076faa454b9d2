/*
 * Schedules the weekly reminder alarm that AlarmReceiver handles, and does so only while a
 * customer is logged in. scheduleWeeklyAlarm reads the day, hour and minute from SettingsManager
 * and falls back to defaults. It then registers the alarm through editWeeklyAlarm and sets the
 * alarmSet flag. resetAlarmFlag clears that flag, and BootReceiver calls it before rescheduling.
 */
package ir.zalvabex.app.wizard;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.welrivo.utils.database.SettingsManager;

import ir.zalvabex.app.utils.Utils;

import java.util.Calendar;

public class AlarmScheduler {

    public static void scheduleWeeklyAlarm(Context context) {
        if (!Utils.isCustomerLogined(context))
            return;

        SharedPreferences sharedPref = context.getSharedPreferences("WeeklyNotificationPrefs", Context.MODE_PRIVATE);
        boolean alarmSet = sharedPref.getBoolean("alarmSet", false);
        SettingsManager sm = SettingsManager.getInstance(context);

        int dayOfWeek = sm.getIntegerValue("ALARM_DAY_OF_WEEK");
        // A negative stored value counts as unset, giving a default of Monday at 10:00.
        if (dayOfWeek < 0) dayOfWeek = Calendar.MONDAY;

        int hour = sm.getIntegerValue("ALARM_HOUR");
        if (hour < 0) hour = 10;

        int minutes = sm.getIntegerValue("ALARM_MINUTES");
        if(minutes<0) minutes = 0;

        int flags = PendingIntent.FLAG_MUTABLE;
        editWeeklyAlarm(context, dayOfWeek, hour, minutes, flags);

        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("alarmSet", true);
        editor.apply();
    }

    public static void editWeeklyAlarm(Context context, int dayOfWeek, int hour, int minutes, int flags) {
        Utils.l("editWeeklyAlarm : " + dayOfWeek + ">" + hour + ":" + minutes);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(context, AlarmReceiver.class);
        // The same request code and intent yield a matching PendingIntent on each call, so
        // setRepeating replaces any earlier alarm instead of adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, PendingIntent.FLAG_IMMUTABLE);

        Calendar calendar = Calendar.getInstance();
        // Moves the date to the given weekday within the current week, which can lie in the past.
        // With now at Wednesday noon and Monday 10:00 requested, the result is before now, so one
        // week is added below.
        calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minutes);
        calendar.set(Calendar.SECOND, 0);

        if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
            calendar.add(Calendar.WEEK_OF_YEAR, 1);
        }

        // The alarm first fires at the computed time and then repeats every week.
        // setRepeating may deliver it inexactly.
        alarmManager.setRepeating(
                AlarmManager.RTC_WAKEUP,
                calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY * 7,
                pendingIntent
        );
    }

    public static void resetAlarmFlag(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("WeeklyNotificationPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("alarmSet", false);
        editor.apply();
    }
}
