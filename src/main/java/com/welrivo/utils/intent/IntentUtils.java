/*
 * Static helpers that build and start Android intents for sharing text, email and files, opening
 * URLs, maps, dialers and images, picking gallery images or files, using the camera and installing
 * APKs. The class also hides the keyboard, checks the manifest's requested permissions and posts
 * notifications. File-based intents get their URI from ConfigurationUtils.getFileURI and add a
 * read-grant flag so the receiving app can open it. showNotification chooses the tap target; on
 * models other than Huawei it builds through initNotific and registers the channel whose id
 * initNotific's builders use.
 */
package com.welrivo.utils.intent;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.Fragment;

import com.welrivo.R;
import com.welrivo.utils.config.ConfigurationUtils;
import com.welrivo.utils.log.BaseLog;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

public class IntentUtils {

    /**
     * Wraps an ACTION_SEND text/plain intent in a chooser titled with header, so the user picks
     * the target app.
     */
    public static void share(Activity context, String header, String subject,
                             String message) {

        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);
        context.startActivity(Intent.createChooser(sharingIntent, header));
    }

    public static void shareEmail(Activity context, String header,
                                  String subject, String message, String email) {

        // The mailto scheme limits the chooser to email apps and carries the address. The header
        // argument is not used here, because the chooser title is fixed.
        Intent sharingIntent = new Intent(Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", email, null));
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);
        sharingIntent.putExtra(android.content.Intent.EXTRA_EMAIL, email);
        context.startActivity(Intent.createChooser(sharingIntent, "Send email..."));
    }

    public static void shareFile(Activity context, String header,
                                 String subject, String filePath) {

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("*/*");

        sharingIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
                new String[]{"به اشتراک گذاری"});
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, header);
        sharingIntent.putExtra(Intent.EXTRA_STREAM,
                ConfigurationUtils.getFileURI(new File(filePath), context));
        // Grants the chosen app read access to the URI from getFileURI; without it the receiver
        // could not open a content URI.
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(sharingIntent, header));
    }

    public static void startUrl(String url, Context context) {

        String validURL = url;
        if (!url.contains("http://") && !url.contains("https://"))
            validURL = "http://" + validURL;

        Intent trackactivity = new Intent(Intent.ACTION_VIEW);
        trackactivity.setData(Uri.parse(validURL.trim()));
        context.startActivity(trackactivity);
    }

    public static void showImage(String path, Context context) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(ConfigurationUtils.getFileURI(new File(path), context), "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        context.startActivity(intent);
    }

    public static void restartApp(Activity context) {
        // Ends the whole process at once with exit status 0.
        System.exit(0);
    }

    public static void callNumberApp(String phoneNumber, Activity context) {
        // ACTION_VIEW on a tel: URI opens the dialer with the number filled in. Unlike callPhone,
        // it does no trimming or length check.
        Intent callIntent = new Intent(Intent.ACTION_VIEW);
        callIntent.setData(Uri.parse("tel:" + phoneNumber));
        context.startActivity(callIntent);
    }

    public static boolean hasPermission(final Context context, final String permission) {

        // A null context yields true without any lookup.
        if (context == null) {
            return true;
        }

        try {
            final PackageManager packageManager = context.getPackageManager();
            final PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PERMISSIONS);

            // Returns true only when the exact name appears among the permissions the package
            // declares as requested. A failed lookup is printed and ends in false.
            if (packageInfo.requestedPermissions != null) {
                for (final String requestedPermission : packageInfo.requestedPermissions) {
                    if (requestedPermission.equals(permission)) {
                        return true;
                    }
                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static void hideKeyboard(View view, Activity context) {
        // A null view does nothing. Otherwise the soft keyboard for that view's window is hidden,
        // and flag 0 adds no extra conditions.
        if (view != null) {
            InputMethodManager im = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void chooseGalleryImage(Activity context, int request) {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        // The picked image comes back in the activity's onActivityResult under the given request
        // code.
        context.startActivityForResult(photoPickerIntent, request);
    }

    public static void chooseGalleryImageFromFragment(Fragment fragment, int request) {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        // Started through the fragment so that the fragment's own onActivityResult receives the
        // result.
        fragment.startActivityForResult(photoPickerIntent, request);
    }

    public static Uri openCameraIntentFromFragment(Fragment fragment, int request) {
        Intent videoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri outputFileUri = null;

        // The name includes the current time in milliseconds, so each call targets a new file in
        // the public Pictures folder.
        File photo = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "Pic"
                + Calendar.getInstance().getTimeInMillis() + ".jpg");

        // The camera writes through the URI from getFileURI, while the method returns a file URI
        // for the same file so the caller can find the photo after the result arrives.
        videoIntent
                .putExtra(MediaStore.EXTRA_OUTPUT, ConfigurationUtils.getFileURI(photo, fragment.requireActivity()));
        outputFileUri = Uri.fromFile(photo);

        fragment.startActivityForResult(videoIntent, request);
        return outputFileUri;

    }

    public static Uri openCameraIntent(Activity context, int request) {
        Intent videoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri outputFileUri = null;

        Uri content = getImageContentUri(context);
        // The same URI is passed under both the DATA key and EXTRA_OUTPUT, and it is also returned
        // so the caller knows where the photo goes.
        videoIntent.putExtra(MediaStore.MediaColumns.DATA, content);
        videoIntent
                .putExtra(MediaStore.EXTRA_OUTPUT, content);
        outputFileUri = content;

        context.startActivityForResult(videoIntent, request);
        return outputFileUri;

    }

    public static Uri getImageContentUri(Activity context) {

        // Creates one fixed folder directly under the external storage root if it is missing;
        // mkdir makes only that one level. The image file itself is not created here, only its
        // name, "tmp_" followed by the current millis.
        File dir = new File(
                Environment.getExternalStorageDirectory().getAbsoluteFile() + "/armani");
        if (!dir.exists())
            dir.mkdir();

        File f = new File(dir, "tmp_" + String.valueOf(System.currentTimeMillis()) + ".jpg");

        // The URI is logged before it is returned.
        Uri u = ConfigurationUtils.getFileURI(f, context);
        BaseLog.log(u.toString());

        return u;
    }

    public static Uri openCameraIntent2(Activity context, int request) {
        Intent videoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri outputFileUri = null;

        File photo = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "Pic"
                + Calendar.getInstance().getTimeInMillis() + ".jpg");

        // Works like openCameraIntentFromFragment but is started from an activity, so the activity
        // receives the result.
        videoIntent
                .putExtra(MediaStore.EXTRA_OUTPUT, ConfigurationUtils.getFileURI(photo, context));
        outputFileUri = Uri.fromFile(photo);

        context.startActivityForResult(videoIntent, request);
        return outputFileUri;

    }

    public static void getFileIntentFromFragment(Fragment fragment, int request) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        fragment.startActivityForResult(intent, request);
    }

    public static void getFileIntent(Activity context, int request) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        context.startActivityForResult(intent, request);
    }

    public static void callPhone(Context context, String number) {
        // Trims first, then rejects null or anything shorter than three characters with a console
        // message and starts no intent. A number not starting with "0" or "+" gets a leading "0",
        // so "123" becomes "0123". ACTION_DIAL only fills in the dialer; the user still places the
        // call.
        number = number == null ? null : number.trim();
        if (number == null || number.length() < 3) {
            System.out.println("XXXXX:Phone is empty!");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL);
        if (!number.startsWith("0") && !number.startsWith("+")) {
            number = "0" + number;
        }
        intent.setData(Uri.parse("tel:" + number));
        context.startActivity(intent);
    }

    public static void showNotification(String message, String link, int notificationId, String lockNotificationStatus, String notificationTime,
                                        String vibrate, Context context, Activity activity, String subject, boolean forceSuccessIntent, Bitmap largIcon) {


        Intent goalIntent = null;
        PendingIntent pendingIntent = null;
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Context appContext = context.getApplicationContext();

        // A non-empty link makes a tap open that link through ACTION_VIEW.
        if (link != null && link.length() > 0) {
            goalIntent = new Intent(Intent.ACTION_VIEW);
            goalIntent.setData(Uri.parse(link));
        } else {

            // By precedence this reads as largIcon != null || (vibrate is "1"). Every branch uses
            // the app's own launch intent. Only the last branch adds the message as the
            // "notificationMessage" extra; it is reached when there is no large icon, vibrate is
            // not "1", and either the lock status or the time is null.
            if (largIcon != null || vibrate != null && vibrate.equals("1")) {
                goalIntent = appContext
                        .getPackageManager()
                        .getLaunchIntentForPackage(appContext.getPackageName());
            } else if (lockNotificationStatus != null && notificationTime != null) {
                goalIntent = appContext
                        .getPackageManager()
                        .getLaunchIntentForPackage(appContext.getPackageName());
            } else {
                goalIntent = appContext
                        .getPackageManager()
                        .getLaunchIntentForPackage(appContext.getPackageName());
                goalIntent.putExtra("notificationMessage", message);
            }
        }
        // Request code 0 with FLAG_UPDATE_CURRENT means an existing equal PendingIntent is updated
        // with the new extras.
        pendingIntent = PendingIntent.getActivity(context,
                0, goalIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // When forceSuccessIntent is set, the standard path gets no content intent, so tapping
        // that notification opens nothing.
        if (forceSuccessIntent) {
            pendingIntent = null;
        }

        if (activity != null) {
            activity.getWindowManager().getDefaultDisplay().getWidth();
        }

        Notification notif = null;
        // Any model name containing "huawei", in any case, takes a simpler NotificationCompat
        // path. That path wraps goalIntent in a broadcast PendingIntent and skips initNotific and
        // the channel setup below.
        if (Build.MODEL.toLowerCase().indexOf("huawei") >= 0) {
            Intent intent = goalIntent;
            PendingIntent pIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setAutoCancel(true)
                    .setContentTitle(subject)
                    .setContentText(message)
                    .setContentIntent(pIntent)
                    .setSmallIcon(R.drawable.ic_launcher_96)
                    .setWhen(System.currentTimeMillis());
            notif = builder.build();
            notificationManager.notify(notificationId, notif);
        } else {
            notif = initNotific(pendingIntent, message, subject, context, largIcon);

            // Adds the system's default lights, vibration and sound on top of what the builder
            // set.
            notif.defaults |= Notification.DEFAULT_LIGHTS;

            notif.defaults |= Notification.DEFAULT_VIBRATE;
            notif.defaults |= Notification.DEFAULT_SOUND;

            notif.flags |= Notification.FLAG_AUTO_CANCEL | PendingIntent.FLAG_UPDATE_CURRENT;

            notif.defaults |= Notification.FLAG_ONLY_ALERT_ONCE;

            // From Android 8.0, a notification is shown only on an existing channel. This id, the
            // package name with its dots removed, must equal the id initNotific gives its
            // builders. Creating a channel again with an existing id does not fail.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Create the NotificationChannel
                String name = appContext != null ? appContext.getString(R.string.app_name) : "";
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel mChannel = new NotificationChannel(context.getPackageName().replace(".", ""), name, importance);

                notificationManager.createNotificationChannel(mChannel);
            }

            // Posting with an id already in use replaces the earlier notification that has that
            // id.
            notificationManager.notify(notificationId, notif);
        }
    }

    @SuppressWarnings("deprecation")
    private static Notification initNotific(PendingIntent pendingIntent, CharSequence mesString, CharSequence title,
                                            Context context, Bitmap largIcon) {
        // Title and message must be non-null, because toString is called on both. Newlines in both
        // become spaces in the standard view.
        Notification notific;
        Notification.Builder notificationMessage = new Notification.Builder(
                context);
        notificationMessage.setAutoCancel(true);

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        if (null != largIcon) {
            // The four builds differ only in the large icon and the API level. From 8.0 each uses
            // a new builder bound to the channel id; below that, each uses the builder created
            // above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notific = new Notification.Builder(context, context.getPackageName().replace(".", ""))
                        .setContentTitle(title.toString().replace("\n", " "))
                        .setContentText(mesString.toString().replace("\n", " "))
                        .setSmallIcon(R.drawable.ic_launcher_96)
                        .setSound(alarmSound)
                        .setLargeIcon(largIcon)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent)
                        .setOnlyAlertOnce(true)
                        .build();
            } else {
                notific = notificationMessage.setContentTitle(title.toString().replace("\n", " "))
                        .setContentText(mesString.toString().replace("\n", " "))
                        .setSmallIcon(R.drawable.ic_launcher_96)
                        .setSound(alarmSound)
                        .setLargeIcon(largIcon)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent)
                        .setOnlyAlertOnce(true)
                        .build();
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notific = new Notification.Builder(context, context.getPackageName().replace(".", ""))
                        .setContentTitle(title.toString().replace("\n", " "))
                        .setContentText(mesString.toString().replace("\n", " "))
                        .setSmallIcon(R.drawable.ic_launcher_96)
                        .setSound(alarmSound)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent)
                        .setOnlyAlertOnce(true)
                        .build();
            } else {
                notific = notificationMessage.setContentTitle(title.toString().replace("\n", " "))
                        .setContentText(mesString.toString().replace("\n", " "))
                        .setSmallIcon(R.drawable.ic_launcher_96)
                        .setSound(alarmSound)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent)
                        .setOnlyAlertOnce(true)
                        .build();
            }

        }

        // From API 11, a custom expanded view inflated from notify_msg is set as bigContentView.
        // It shows the large icon if there is one, then the title followed by the message, whose
        // newlines are kept in this view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            RemoteViews contentViews = new RemoteViews(
                    context.getPackageName(),
                    R.layout.notify_msg);
            if (largIcon != null) {
                contentViews.setImageViewBitmap(R.id.ivNotifyMessage, largIcon);
            }
            contentViews.setTextViewText(R.id.tvNotifyTitle, title.toString().replace("\n", " ") + "\n" + mesString);

            notific.bigContentView = contentViews;
        }
        return notific;
    }

    public static boolean startApp(Activity context, String appPackage) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(appPackage);
        // Returns false without starting anything when the package has no launch intent, for
        // example when it is not installed.
        if (intent == null) {
            return false;
        } else {
            context.startActivity(intent);
            return true;
        }
    }

    public static boolean installApk(String pathname, Activity context) {

        File file = new File(pathname);
        // Returns false if the path is not an existing regular file. Otherwise the installer
        // starts in a new task with read access to the provider URI.
        if (!file.isFile()) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(ConfigurationUtils.getFileURI(file, context), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
        return true;
    }

    public static void openGoogleLocation(double latitude, double longitude, String title, Activity activity) {
        String navigation = "geo:%f,%f";
        try {
            // Locale.ENGLISH keeps a dot as the decimal separator, and %f gives six decimals: 35.7
            // and 51.4 become "geo:35.700000,51.400000".
            String url = String.format(Locale.ENGLISH, navigation, latitude, longitude);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        } catch (Exception e) {
            // If starting the geo intent throws, for example when no app handles geo URIs, a web
            // maps query with the coordinates and title is opened through startUrl. startUrl
            // leaves it unchanged because it already contains a scheme.
            String url = "http://maps.google.com/maps?q=loc:" + latitude + "," + longitude + " (" + title + ")";
            startUrl(url, activity);
        }
    }


}
