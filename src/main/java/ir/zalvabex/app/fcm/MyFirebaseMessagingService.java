/*
 * Handles incoming Firebase messages. Messages that carry data, or that have no notification part,
 * go to sendNotify. sendNotify records flags in shared preferences and then does one of three
 * things: it schedules a reminder through RemindsScheduler, drops the message when notVisible is
 * "1", or posts a notification with a custom expanded layout. Tapping that notification opens a
 * link or Splash. Notification-only messages are shown through Utils.showNotification. Both paths
 * set "HAS_HOTIFY" to "x".
 */
package ir.zalvabex.app.fcm;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.welrivo.utils.calendar.ArmanDateUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import ir.zalvabex.app.R;
import ir.zalvabex.app.Splash;
import ir.zalvabex.app.utils.NameStrings;
import ir.zalvabex.app.utils.Utils;
import ir.zalvabex.app.wizard.RemindsScheduler;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Static and process-wide; sendNotify sets it to true on every data message, before any early
     * return.
     */
    public static boolean _CheckStartMessage = true;

    @Override
    public void onMessageReceived(RemoteMessage remoteMsg) {
        System.out.println("xxxx :bbbbb");
        // The data path wins whenever data is present, even if a notification part exists. A
        // message with empty data and no notification also lands here: sendNotify then gets an
        // empty map, title and message become "", and a notification with blank text is posted.
        if (!remoteMsg.getData().isEmpty() || remoteMsg.getNotification() == null) {
            System.out.println("xxxx :cccccc");
            Map<String, String> data = remoteMsg.getData();
            System.out.println("xxxx :" + data.toString());
            sendNotify(data);

        } else {
            System.out.println("xxxx :33333333");
            // Here data is empty and the notification is non-null, so notif can be used without a
            // check.
            RemoteMessage.Notification notif = remoteMsg.getNotification();

            String content = notif.getBody();

            int notifyID = 0;
            String email = "";
            String name = "";
            String gender = "";
            String msgUID = "";
            // Only the title and body come from the message; the id is fixed at 0 and the other
            // fields are passed as empty strings.
            Utils.showNotification(notif.getTitle(), "", "", notifyID, email, name, gender, msgUID, this, null, content);
            System.out.println("xxxx :44444444" + notif.getTitle());
            Utils.setSharedPreferenceValue(this, "HAS_HOTIFY", "x");
        }
    }


    private void sendNotify(Map<String, String> remoteMsg) {
        Utils.setSharedPreferenceValue(this, "HAS_HOTIFY", "x");
        // save_link is written only when present, so a message without it leaves any earlier
        // stored value in place.
        if (remoteMsg.get("save_link") != null) {
            Utils.setSharedPreferenceValue(this, "save_link", remoteMsg.get("save_link"));
        }
        _CheckStartMessage = true;
        // The same id must be used for the channel created below and for the builder, or the
        // notification has no matching channel on API 26+.
        final String CHANNEL_ID = "ooscar.ir";

        String message = remoteMsg.get("message");
        if (message == null) {
            message = "";
        }
        String title = remoteMsg.get("title");
        if (title == null) {
            title = "";
        }

        // A message carrying a reminder time is scheduled instead of shown
        String remind_at = remoteMsg.get(NameStrings.remind_at);
        if (remind_at != null && !remind_at.isEmpty()) {
            // For example, {id: "7", remind_at: "x", message: "m"} becomes a one-element array
            // [{id, remind_at, note: "m"}]; the title is not used, and no notification is shown on
            // this path.
            String id = remoteMsg.get("id");
            JSONArray reminds = new JSONArray();

            JSONObject j = new JSONObject();
            try {
                j.put("id", id);
                j.put(NameStrings.remind_at, remind_at);
                j.put(NameStrings.note, message);
                reminds.put(0, j);
            } catch (JSONException ignored) {
            }

            RemindsScheduler.fill(reminds, this);
            return;
        }

        String notVisible = remoteMsg.get("notVisible");
        if (notVisible != null) {
            // Only the exact string "1" suppresses display; "0", "true" or any other value still
            // shows the notification.
            if (notVisible.compareTo("1") == 0) {
                return;
            }
        }

        // Channels exist only on API 26+; creating a channel that already exists with this id
        // again is harmless.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            CharSequence name = "Buy";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher_96)
                .setContentTitle(title)
                .setContentText(message)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())

                .setAutoCancel(true);

        // The time is taken when the message is handled and appears only in the custom expanded
        // layout.
        String strDateTime = ArmanDateUtils.getCurrentShamsiFullDate().toStringFull();


        RemoteViews layout = new RemoteViews(this.getPackageName(), R.layout.custom_notification);
        layout.setTextViewText(R.id.notification_title, title);
        layout.setTextViewText(R.id.notification_description, message);
        layout.setTextViewText(R.id.notification_time, "زمان: " + strDateTime);

        // The custom layout is used only for the expanded view; the collapsed view uses the title
        // and text set on the builder.
        mBuilder.setCustomBigContentView(layout);

        Intent intent;
        // A non-empty link opens that URI with ACTION_VIEW; otherwise Splash is opened, and
        // CLEAR_TOP with SINGLE_TOP reuses a running instance instead of stacking a new one.
        if (remoteMsg.containsKey("link") && !TextUtils.isEmpty(remoteMsg.get("link"))) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(remoteMsg.get("link")));
        } else {
            intent = new Intent(this, Splash.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        // The request code is the current time truncated to int, so each notification keeps its
        // own PendingIntent instead of replacing one with an equal Splash intent; FLAG_IMMUTABLE
        // is required on API 31+.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        mBuilder.setContentIntent(pendingIntent);

        if (Build.VERSION.SDK_INT >= 33) {
            // On API 33+ the message is then dropped silently, after the preferences, flag and
            // channel above have already been set.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                // Notifications cannot be posted without this permission
                return;
            }
        }
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);

        // The current time is used as the notification id, so each message adds a new notification
        // instead of replacing the last one.
        notificationManager.notify((int) System.currentTimeMillis(), mBuilder.build());
    }
}
