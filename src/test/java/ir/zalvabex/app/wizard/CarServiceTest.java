/*
 * Tests the car check: the wizard that records a car and its service items, the due-service dialog
 * MainActivity shows, and the weekly and server reminders set with AlarmManager. Work happens
 * partly through the screens and partly through post(), which calls the backend's mobile API
 * directly and waits for its JSON. logIn uses post() to log in as the app would and stores the
 * same settings. Each test starts from the @Before reset, which logs out and empties both local
 * check tables, so no check from an earlier test shows up. Screens are read through the activity's
 * visible fragment, and click idles the main looper so each step's result is in place before the
 * next.
 */
package ir.zalvabex.app.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welrivo.fragment.page.BaseFragmentActivity;
import com.welrivo.network.WebRequestParam;
import com.welrivo.utils.calendar.ArmanDateUtils;
import com.welrivo.utils.database.DataBaseHelper;
import com.welrivo.utils.database.SettingsManager;

import ir.zalvabex.app.AppDriver;
import ir.zalvabex.app.MainActivity;
import ir.zalvabex.app.R;
import ir.zalvabex.app.data.UcckCheckController;
import ir.zalvabex.app.data.UcckCheckInfo;
import ir.zalvabex.app.data.UcckDetailsController;
import ir.zalvabex.app.utils.Utils;
import ir.zalvabex.app.webRequest.WebRequest;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CarServiceTest {
    private final Context c = RuntimeEnvironment.getApplication();

    @Before
    public void freshInstall() {
        AppDriver.backend();
        // The database is set up before the two controllers below delete from it.
        DataBaseHelper.getInstance(c).databaseHelper(c);
        Utils.logout(c);
        // The where clause 1=1 matches every row, so both tables are emptied.
        UcckCheckController.getInstance(c).deleteRows("1=1");
        UcckDetailsController.getInstance(c).deleteRows("1=1");
    }

    private JSONObject post(String api, String... kv) throws JSONException {
        Vector<WebRequestParam> params = new Vector<>();
        // Arguments are read as name, value pairs in order; an odd count makes kv[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < kv.length; i += 2) params.add(new WebRequestParam(kv[i], kv[i + 1]));
        String[] got = {null};
        WebRequest w = new WebRequest("https://carapp.example/admin/api/Mobile/" + api, 1, c, (s, r) -> got[0] = r, params);
        // Cookies are kept for the request; logIn clears them first so each login starts without
        // an earlier session's.
        w.setEnableCookie(true);
        w.start();
        // Waits up to ten seconds for the answer before it is parsed.
        AppDriver.runUntil(10000, () -> got[0] != null);
        return new JSONObject(got[0]);
    }

    /** Logs in as LoginView does (and FullNameFragment for a new number), storing what they store. */
    private void logIn(String mobile) throws JSONException {
        Utils.clearCookies(c);
        post("checkMobile", "mobile", mobile);
        String sms = AppDriver.backend().lastSmsText(mobile);
        // The code is the last five characters of the backend's latest SMS to the number.
        String code = sms.substring(sms.length() - 5);
        JSONObject login = post("loginMobile2", "uname", mobile, "psw", code);
        SettingsManager sm = SettingsManager.getInstance(c);
        sm.saveString("activeCode", code);
        sm.saveString("savedEmailLogin", mobile);
        String more = login.getString("REGISTER_MORE");
        // A REGISTER_MORE longer than five characters carries a check the server holds, which is
        // handed to UcckCheckInfo with a started WizardActivity.
        if (more.length() > 5) new UcckCheckInfo(more, AppDriver.start(new Intent(c, WizardActivity.class)));
        String rud = login.getString("data");
        // Data of five characters or fewer means the number has no profile yet, so one is saved
        // under a name built from the number and its data is stored as rud.
        if (rud.length() <= 5)
            rud = post("saveProfile", "uname", mobile, "psw", code, "full_name", "مشتری " + mobile).getString("data");
        sm.saveString("rud", rud);
    }

    /** A user whose car passed the km of an own service item; logged in again on the phone, then the app started. */
    private void carWithOverdueService(String mobile, String title) throws JSONException {
        logIn(mobile);
        // The returned data is the new category's id, used in the check below.
        int cat = post("addUcckCats", "Title", title, "ExpKM", "10000", "ExpDays", "365",
                "MessageKM", "کیلومتر " + title + " گذشته است", "MessageDate", "موعد " + title + " است").getInt("data");
        // The item was done at 40,000 km with a 10,000 km interval, so it falls due at 50,000,
        // which is the car's km.
        post("addCarAlert2", "carKm", "50000", "carBrandId", "1", "carBrandFeatureId", "4",
                "data", "{\"CatId\":" + cat + ",\"DoKM\":40000,\"DoDate\":\"" + ArmanDateUtils.getCurrentShamsiFullDate() + "\"}");
        // Logging in again brings the check just added back in REGISTER_MORE, so it is stored on
        // the phone.
        logIn(mobile);
        AppDriver.launch();
        // Waits for the activity the launch starts before any test opens MainActivity.
        AppDriver.next(10000);
    }

    private static View top(BaseFragmentActivity a) {
        return a.getVisibleFragment().getView();
    }

    private static void click(View v) {
        v.performClick();
        // Idling runs the work the click posts, so the next screen is in place when the call
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pick(AutoCompleteTextView ac, String text) {
        ListAdapter a = ac.getAdapter();
        for (int i = 0; i < a.getCount(); i++)
            if (a.getItem(i).toString().equals(text)) {
                View item = a.getView(i, null, (ViewGroup) ac.getParent());
                // Setting the text with filtering off keeps the drop-down from opening.
                ac.setText(text, false);
                // The item listener is called directly with the row's view and index, as a tap on
                // the suggestion would; the parent is null.
                ac.getOnItemClickListener().onItemClick(null, item, i, i);
                return;
            }
        // A missing item fails with the text it looked for.
        throw new AssertionError(text);
    }

    /** The lay_wiz_item row of the dates step whose title holds the text. */
    private static View row(View dates, String title) {
        ViewGroup rows = dates.findViewById(R.id.llItemDetails);
        for (int i = 0; i < rows.getChildCount(); i++)
            if (((TextView) rows.getChildAt(i).findViewById(R.id.lblTitle)).getText().toString().contains(title))
                return rows.getChildAt(i);
        // Null when no row matches, which the history test uses to show a deleted item is gone.
        return null;
    }

    private static Dialog dueDialog(int shownBefore) {
        // Only dialogs shown after the first shownBefore count; the first still showing with the
        // confirm label is returned.
        for (Dialog d : ShadowDialog.getShownDialogs().subList(shownBefore, ShadowDialog.getShownDialogs().size()))
            if (d.findViewById(R.id.lblConfirmText) != null && d.isShowing()) return d;
        return null;
    }

    @Test
    public void wizardSendsTheCheckTheServerKeeps() throws JSONException {
        logIn("09125100001");
        WizardActivity w = (WizardActivity) AppDriver.start(new Intent(c, WizardActivity.class));
        pick(top(w).findViewById(R.id.acCarBrand), "ایران‌خودرو");
        pick(top(w).findViewById(R.id.acCarTip), "سمند");
        click(top(w).findViewById(R.id.btnContinue));

        TextView km = top(w).findViewById(R.id.teCarKm);
        km.setText("85000");
        // The km field formats what is typed, 85000 showing as 85,000.
        assertEquals("85,000", km.getText().toString());
        click(top(w).findViewById(R.id.btnContinue));

        View dates = top(w);
        // The engine oil row is due at 91,000, which is 6,000 past the car's 85,000.
        assertEquals("91,000", ((TextView) row(dates, "روغن موتور").findViewById(R.id.carKmItem)).getText().toString());
        click(dates.findViewById(R.id.btnAddCat));
        View cat = top(w);
        ((TextView) cat.findViewById(R.id.teTitle)).setText("بیمه");
        TextView message = cat.findViewById(R.id.teMessageKM);
        // A key press and then typed text go into the message field; renaming the item afterwards
        // must leave the message as typed.
        message.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SPACE));
        message.setText("وقت تمدید بیمه است");
        ((TextView) cat.findViewById(R.id.teTitle)).setText("بیمه شخص ثالث");
        assertEquals("وقت تمدید بیمه است", message.getText().toString());
        ((TextView) cat.findViewById(R.id.teExpKM)).setText("10000");
        pick(cat.findViewById(R.id.acExpDays), "۱ سال");
        click(cat.findViewById(R.id.btnContinue));
        // Continuing from the new item returns to the same dates view, once the server has
        // answered.
        assertTrue(AppDriver.runUntil(10000, () -> top(w) == dates));
        // The new item is due at 85,000 plus its 10,000 km interval, which gives 95,000.
        assertEquals("95,000", ((TextView) row(dates, "بیمه شخص ثالث").findViewById(R.id.carKmItem)).getText().toString());

        click(dates.findViewById(R.id.btnContinue));
        // Sending the check stores the id the server gives it; the wait lasts until that id is
        // set.
        assertTrue(AppDriver.runUntil(10000, () -> UcckCheckController.getInstance(c).getLastInfo()._serverId > 0));
        // Logging in again returns the check the server holds in REGISTER_MORE.
        JSONObject held = new JSONObject(post("loginMobile2", "uname", "09125100001",
                "psw", SettingsManager.getInstance(c).getStringValue("activeCode")).getString("REGISTER_MORE"));
        assertEquals(UcckCheckController.getInstance(c).getLastInfo()._serverId, held.getInt("id"));
        assertEquals(85000, held.getInt("carKm"));
        assertEquals(4, held.getInt("carBrandFeatureId"));
        Map<Integer, Integer> dueKm = new HashMap<>();
        JSONArray data = held.getJSONArray("data");
        for (int i = 0; i < data.length(); i++) dueKm.put(data.getJSONObject(i).getInt("CatId"), data.getJSONObject(i).getInt("DoKM"));
        // Category 1 keeps its 91,000 due km; the new item's id is not known here, so only its
        // value is checked.
        assertEquals(91000, (int) dueKm.get(1));
        assertTrue(dueKm.containsValue(95000));
    }

    @Test
    public void dueDialogOnMainActivityCanWaitForTomorrow() throws JSONException {
        carWithOverdueService("09125100002", "بیمه بدنه");
        AppDriver.start(new Intent(c, MainActivity.class));
        // Index 0 takes every dialog shown so far, since none was open before this start.
        Dialog due = dueDialog(0);
        assertTrue(((TextView) due.findViewById(R.id.lblConfirmText)).getText().toString().contains("کیلومتر بیمه بدنه گذشته است"));
        // The cancel button puts the reminder off until tomorrow.
        click(due.findViewById(R.id.btnConfirmCancel));

        // Counted before the restart, so only dialogs shown after it are searched.
        int shown = ShadowDialog.getShownDialogs().size();
        AppDriver.start(new Intent(c, MainActivity.class));
        // On the same day, the restart shows no due dialog.
        assertNull(dueDialog(shown));
    }

    @Test
    public void dueDialogOpensTheDatesWhereAHistoryIsDeleted() throws JSONException {
        carWithOverdueService("09125100003", "فیلتر هوا");
        MainActivity main = (MainActivity) AppDriver.start(new Intent(c, MainActivity.class));
        // Confirming the due dialog opens the dates step.
        click(dueDialog(0).findViewById(R.id.btnConfirmOk));

        View dates = top(main);
        View item = row(dates, "فیلتر هوا");
        // The overdue item shows its alert view.
        assertEquals(View.VISIBLE, item.findViewById(R.id.alItem).getVisibility());
        click(item.findViewById(R.id.lblTitle));
        View history = top(main);
        ViewGroup lines = history.findViewById(R.id.llItems);
        // Waits for more than one child, then reads the second, which must carry the 40,000 km the
        // check posted.
        AppDriver.runUntil(10000, () -> lines.getChildCount() > 1);
        assertEquals("40,000", ((TextView) lines.getChildAt(1).findViewById(R.id.lblKm)).getText().toString());

        click(history.findViewById(R.id.btnDelete));
        // Confirms deleting the item's history.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirmOk));
        assertTrue(AppDriver.runUntil(10000, () -> top(main) == dates));
        // With its history deleted, the item no longer has a row.
        assertNull(row(dates, "فیلتر هوا"));
    }

    @Test
    public void weeklyReminderIsSetRingsAndComesBackAfterReboot() throws JSONException {
        logIn("09125100004");
        AppDriver.launch();
        AppDriver.next(10000);
        MainActivity main = (MainActivity) AppDriver.start(new Intent(c, MainActivity.class));
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_profile);
        shadowOf(Looper.getMainLooper()).idle();
        click(main.findViewById(R.id.btnReminder));

        View form = top(main);
        ((Spinner) form.findViewById(R.id.spDayOfWeek)).setSelection(4);
        ((TimePicker) form.findViewById(R.id.tpClock)).setHour(18);
        ((TimePicker) form.findViewById(R.id.tpClock)).setMinute(30);
        click(form.findViewById(R.id.btnContinue));
        assertEquals(4, SettingsManager.getInstance(c).getIntegerValue("ALARM_DAY_OF_WEEK"));

        ShadowAlarmManager alarms = shadowOf((AlarmManager) c.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm weekly = alarms.peekNextScheduledAlarm();
        // The trigger time is read in the device's zone, as the clock picker set it.
        LocalDateTime at = LocalDateTime.ofInstant(Instant.ofEpochMilli(weekly.getTriggerAtMs()), ZoneId.systemDefault());
        assertEquals(DayOfWeek.WEDNESDAY, at.getDayOfWeek());
        // 18 × 60 + 30 = 1110 minutes after midnight, matching 18:30.
        assertEquals(18 * 60 + 30, at.getHour() * 60 + at.getMinute());
        // The alarm repeats once a week.
        assertEquals(7 * AlarmManager.INTERVAL_DAY, weekly.getIntervalMs());

        // Firing the alarm and idling runs what it starts on the main looper.
        alarms.fireAlarm(weekly);
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(nm.getNotificationChannel("weekly_reminder_channel"));
        // Utils.SIMPLE_VERSION: the simple version posts no km reminder
        assertEquals(0, shadowOf(nm).getAllNotifications().size());

        ((AlarmManager) c.getSystemService(Context.ALARM_SERVICE)).cancel(weekly.operation);
        // BootReceiver: the first boot after install sets the alarm again
        c.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        // Compared in whole minutes, so seconds that differ between the two settings do not
        // matter.
        assertEquals(weekly.getTriggerAtMs() / 60000, alarms.peekNextScheduledAlarm().getTriggerAtMs() / 60000);
    }

    @Test
    public void serverReminderRingsAndIsReportedSeen() throws JSONException {
        logIn("09125100005");
        // A car at 20,000 km with engine oil due at 26,000 gives the server a reminder to hand
        // back.
        post("addCarAlert2", "carKm", "20000", "carBrandId", "1", "carBrandFeatureId", "4",
                "data", "{\"CatId\":1,\"DoKM\":26000,\"DoDate\":\"" + ArmanDateUtils.getCurrentShamsiFullDate() + "\"}");
        // The id of the first reminder the server lists for the user, checked again after the
        // alarm rings.
        String id = new JSONObject(post("lastUpdate").getString("userData")).getJSONArray("reminds").getJSONObject(0).getString("id");

        AppDriver.launch();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) c.getSystemService(Context.ALARM_SERVICE));
        // The launch schedules the reminder; the wait lasts until an alarm is set.
        assertTrue(AppDriver.runUntil(10000, () -> alarms.peekNextScheduledAlarm() != null));
        ShadowAlarmManager.ScheduledAlarm remind = alarms.peekNextScheduledAlarm();
        // The reminder rings 180 days from today at 10:00; seconds and nanoseconds are dropped
        // before comparing.
        assertEquals(LocalDate.now().plusDays(180).atTime(10, 0),
                LocalDateTime.ofInstant(Instant.ofEpochMilli(remind.getTriggerAtMs()), ZoneId.systemDefault()).withSecond(0).withNano(0));

        alarms.fireAlarm(remind);
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        // The ringing reminder posts the engine oil message.
        assertEquals("موعد تعویض روغن موتور فرا رسیده است", shown.extras.getString(Notification.EXTRA_TEXT));
        // Polls lastUpdate until the reminder's id is gone, which shows it was reported seen; a
        // JSON error counts as not yet.
        assertTrue(AppDriver.runUntil(10000, () -> {
            try {
                return !post("lastUpdate").getString("userData").contains("\"id\":" + id);
            } catch (JSONException e) {
                return false;
            }
        }));
    }
}
