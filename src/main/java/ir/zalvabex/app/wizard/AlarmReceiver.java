/*
 * Handles the alarm broadcast and posts one of two notifications. An intent with a non-empty note
 * extra produces a reminder that opens MainHamkar, and that reminder is then reported to the
 * server as seen by its id. Anything else produces the weekly car-kilometre reminder that opens
 * WizardActivity. The alarm set by AlarmScheduler carries no extras, so it takes the weekly path.
 * Both notifications use id 0, so posting one replaces whichever is showing.
 */
package ir.zalvabex.app.wizard;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.welrivo.network.RequestSender;
import com.welrivo.network.WebRequestParam;

import ir.zalvabex.app.R;
import ir.zalvabex.app.ui.admin.MainHamkar;
import ir.zalvabex.app.utils.NameStrings;
import ir.zalvabex.app.utils.Utils;
import ir.zalvabex.app.webRequest.UrlController;
import ir.zalvabex.app.webRequest.WebRequest;

import java.util.Vector;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Utils.l("AlarmReceiver -> onReceive");
        String note = intent.getStringExtra(NameStrings.note);
        String noteId = intent.getStringExtra("id");

        if (note!=null && !note.isEmpty()){
            showNotification(context, note, noteId);
        }
        else
            showNotification(context);
    }

    private void showNotification(Context context) {
        Intent intent;
        intent = new Intent(context, WizardActivity.class);
        intent.putExtra("OPEN_CAR_KM", "1");

        // Request code 0 with FLAG_CANCEL_CURRENT cancels an earlier matching pending intent and
        // builds a new one, so a tap delivers the current extras. The two methods target different
        // activities, so their pending intents never match each other.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = null;
        // Channels exist only from API 26; on older versions the builder's channel id is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel = new NotificationChannel("weekly_reminder_channel", "Car KM Weekly Reminder", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        // In SIMPLE_VERSION builds the channel is still created, but nothing is posted.
        if (!Utils.SIMPLE_VERSION) {
            Notification notification = new NotificationCompat.Builder(context, "weekly_reminder_channel")
                    .setSmallIcon(R.drawable.ic_launcher_96)
                    .setContentTitle("یاد آوری کیلومتر ماشین")
                    .setContentText("لطفا کیلومتر ماشین رو وارد کنید")
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .build();

            notificationManager.notify(0, notification);
        }
    }


    private void showNotification(Context context, String note, String id) {
        Intent intent;
        intent = new Intent(context, MainHamkar.class);
        // Stores the admin/UserAbouts address under save_link before building the notification;
        // the intent itself carries no extras.
        Utils.setSharedPreferenceValue(context, "save_link", UrlController.getUrl("admin/UserAbouts"));

        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel = new NotificationChannel("my_reminder_channel", "Car KM Weekly Reminder", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        if (note!=null && !note.isEmpty()){
            Notification notification = new NotificationCompat.Builder(context, "my_reminder_channel")
                    .setSmallIcon(R.drawable.ic_launcher_96)
                    .setContentTitle("یادآوری")
                    .setContentText(note)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .build();

            notificationManager.notify(0, notification);
            // Tell the server this reminder has been shown
            Vector<WebRequestParam> params = new Vector<>();
            // The id comes straight from the intent's "id" extra and is sent as given.
            params.add(new WebRequestParam("id", id));
            // Fire-and-forget report with action type 1: the listener ignores the reply, and no
            // wait dialog is shown because a receiver has no screen.
            WebRequest wr = new WebRequest("https://service.example/admin/api/Mobile/reminderSeen", 1, context, new WebRequest.ResponseListener() {
                @Override
                public void gotResponse(RequestSender webRequest, String cover) {

                }
            },params);
            wr.start();

        }
    }

}
