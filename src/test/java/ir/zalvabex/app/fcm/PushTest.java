/*
 * Hands FCM-style intents straight to the app's messaging services through handleIntent, then
 * checks what they do. Data messages and notification messages must post a notification. A
 * reminder message sent to a logged-in customer must schedule a future alarm. A new token must
 * reach the backend. message builds the receive intent from key and value pairs, and posted
 * delivers the intent and returns the first notification posted.
 */
package ir.zalvabex.app.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.welrivo.network.WebRequestParam;
import com.welrivo.utils.database.DataBaseHelper;
import com.welrivo.utils.database.SettingsManager;

import ir.zalvabex.app.AppDriver;
import ir.zalvabex.app.utils.Utils;
import ir.zalvabex.app.webRequest.WebRequest;

import java.util.Vector;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** What the messaging host hands the app's service for an FCM data message. */
    private static Intent message(String... keysAndValues) {
        // Each message gets a unique google.message_id from nanoTime. Firebase's service skips ids
        // it has recently handled, so a reused id could be dropped.
        Intent i = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("google.message_id", "m" + System.nanoTime());
        // Arguments are read in key and value pairs. For example, (title, X, link, Y) gives the
        // extras title=X and link=Y. An odd count throws ArrayIndexOutOfBoundsException on the
        // last key.
        for (int k = 0; k < keysAndValues.length; k += 2) i.putExtra(keysAndValues[k], keysAndValues[k + 1]);
        return i;
    }

    /** Hands the message to the app's service and returns the notification it posts. */
    private Notification posted(Intent message) {
        // POST_NOTIFICATIONS is granted before delivery, so a permission check in the app finds it
        // granted.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().handleIntent(message);
        // get(0) takes the first notification posted. If nothing was posted, it throws and the
        // test fails.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
    }

    @Test
    public void dataMessagePostsANotificationThatOpensItsLink() {
        // A data message carries its fields as plain extras. The link becomes the ACTION_VIEW
        // target of the notification's tap.
        Notification n = posted(message("title", "تخفیف", "message", "روغن موتور", "link", "https://carapp.example/search?q=oil"));
        assertEquals("تخفیف", n.extras.getString(Notification.EXTRA_TITLE));
        // The content intent's saved intent is what a tap on the notification would launch.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        assertEquals("https://carapp.example/search?q=oil", tap.getDataString());
    }

    @Test
    public void notificationMessagePostsItsTitleAndBody() {
        // gcm.n.e=1 marks a notification message. Its title and body are read from the gcm.n.title
        // and gcm.n.body keys rather than from plain extras.
        Notification n = posted(message("gcm.n.e", "1", "gcm.n.title", "تخفیف", "gcm.n.body", "روغن موتور"));
        assertEquals("تخفیف", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("روغن موتور", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void reminderMessageSchedulesAnAlarm() {
        // the stored login of a customer, as the app keeps it after loginMobile2
        DataBaseHelper.getInstance(app).databaseHelper(app);
        // The reminder needs a logged-in customer. The test puts the database in place, sends a
        // login request, and saves the data field of the response under the rud setting.
        Vector<WebRequestParam> params = new Vector<>();
        params.add(new WebRequestParam("uname", "09120000005"));
        params.add(new WebRequestParam("psw", "55555"));
        AppDriver.backend();
        // WebRequest runs asynchronously. A parse failure in the callback is swallowed, which
        // leaves the wait below to time out.
        new WebRequest("https://carapp.example/admin/api/Mobile/loginMobile2", 1, app, (rs, response) -> {
            try {
                SettingsManager.getInstance(app).saveString("rud", new JSONObject(response).getString("data"));
            } catch (Exception ignored) {
            }
        }, params).start();
        // The wait's result is not asserted, so a failed login shows up later as a missing alarm.
        AppDriver.runUntil(5000, () -> Utils.isCustomerLogined(app));

        // The reminder carries a remind_at time in year/month/day hour:minute form, an id, and the
        // message text.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .handleIntent(message("remind_at", "2035/03/04 09:30", "id", "7701", "message", "تعویض روغن"));

        // The scheduled alarm's PendingIntent must carry the message text as its note extra.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals("تعویض روغن", shadowOf(alarm.operation).getSavedIntent().getStringExtra("note"));
        // The trigger time must lie in the future. This holds because remind_at is set far ahead.
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
    }

    @Test
    public void aNewTokenReachesTheBackend() {
        // A nanoTime suffix makes the token unique to this run, so finding it at the backend
        // proves this run sent it.
        String token = "tok-" + System.nanoTime();
        AppDriver.backend();
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get()
                .handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", token));
        // pushTokens is read again on each poll for up to 5000 ms, because the app sends the token
        // asynchronously.
        assertTrue(AppDriver.runUntil(5000, () -> AppDriver.backend().pushTokens().contains(token)));
    }
}
