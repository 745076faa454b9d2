/*
 * Provides static helpers for the app's screens and services. Login and role checks read the
 * user's JSON record stored under "rud" in SettingsManager, and price labels come from matching a
 * row's price id against a price table. showMessage, showMessageBox and one confirm overload post
 * their toast or dialog to the UI thread. The class also builds and posts system notifications on
 * a channel named after the package, fetches the Firebase messaging token and hands it to
 * ServerUtilities.register, and asks for notification permission. Shared state lives in
 * SettingsManager rows and in the private "MyPrefs" SharedPreferences file, which fillNotifyToken
 * and the saved-link helpers read and write and logout clears. The JSON readers turn missing keys
 * and parse errors into defaults such as "", 0 or -1 rather than exceptions, and the checks built
 * on them depend on those defaults.
 */
package ir.zalvabex.app.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.welrivo.UI.widget.dialog.ConfirmDialog;
import com.welrivo.UI.widget.dialog.MessageDialog;
import com.welrivo.UI.widget.dialog.OnOkDialogListener;
import com.welrivo.UI.widget.dialog.OnOkTextListener;
import com.welrivo.utils.config.ConfigurationUtils;
import com.welrivo.utils.convertors.Convertor;
import com.welrivo.utils.database.SettingsManager;
import com.welrivo.utils.database.StorableObject;
import com.welrivo.utils.file.FileUtils;
import com.welrivo.utils.intent.IntentUtils;
import com.welrivo.utils.string.StringUtils;
import com.google.firebase.messaging.FirebaseMessaging;

import ir.zalvabex.app.MainActivity;
import ir.zalvabex.app.R;
import ir.zalvabex.app.data.SmalTableController;
import ir.zalvabex.app.data.SmalTableInfo;
import ir.zalvabex.app.data.UcckCheckController;
import ir.zalvabex.app.fcm.ServerUtilities;
import ir.zalvabex.app.ui.blog.BlogFragment;
import ir.zalvabex.app.ui.orders.OldOrdersFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


/**
 * Has only static members, so the cached fonts, the cached storage path and notificationDialog are
 * shared by every caller in the process.
 */
public class Utils {
    public static boolean DEBUG_VERSION = false;

    public static final String GCM_DISPLAY_MESSAGE_ACTION = "ir.zalvabex.app.DISPLAY_MESSAGE";
    /**
     * DEBUG_VERSION and SIMPLE_VERSION are mutable statics, not constants; showVitrin reads
     * SIMPLE_VERSION, which starts as true.
     */
    public static boolean SIMPLE_VERSION = true;
    public static final String GCM_EXTRA_MESSAGE = "message";
    /**
     * Keys for intent extras and stored values. SAVE_LINK is read by hasSavedLink and
     * openSavedLink, and TOKEN is the preference key fillNotifyToken checks before asking for a
     * new messaging token.
     */
    public static final String HAS_HOTIFY = "HAS_HOTIFY";
    public static final String LINK = "link";
    public static final String SAVE_LINK = "save_link";
    public static final String TOKEN = "token";
    public static final String ID = "id";
    public static final String TITLE = "title";
    public static final String MESSAGE = "message";
    public static String _ads_approve_states = "NJWEPXR";


    /**
     * True when either of the two package checks below matches; see them for how a match is
     * decided.
     */
    public static boolean IS_luxuryOrIrani_PACK(Context context) {
        if (Utils.IS_luxuryBazaari_PACK(context))
            return true;

        if (Utils.IS_shahrood_PACK(context))
            return true;

        return false;
    }

    /**
     * Because the test is indexOf > 0 and not >= 0, the text must appear after the first
     * character. A package "ir.x.articafe" matches, but one that starts with "articafe" does not.
     * The search is case-sensitive.
     */
    public static boolean IS_luxuryBazaari_PACK(Context context) {
        return context.getPackageName().indexOf("articafe") > 0;
    }


    /**
     * Same rule as IS_luxuryBazaari_PACK: "shahrood" must occur somewhere after index 0 of the
     * package name.
     */
    public static boolean IS_shahrood_PACK(Context context) {
        return context.getPackageName().indexOf("shahrood") > 0;
    }
    /**
     * Returns true for every context; the argument is not read.
     */
    public static boolean IS_luxuryOMbazar(Context context) {


        return true;
    }

    /**
     * Case-sensitive, so "majmooebazar" in lower case would not match, and the text must start
     * after index 0.
     */
    public static boolean IS_majmooeBazar_PACK(Context context) {
        return context.getPackageName().indexOf("majmooeBazar") > 0;
    }

    /**
     * The view's background must be a BitmapDrawable, otherwise the cast throws
     * ClassCastException. Its bitmap is passed on with factor 1, so the view spans the full screen
     * width.
     */
    public static void resetHeight(View view, Context context) {
        Bitmap bm = ((BitmapDrawable) view.getBackground()).getBitmap();
        Utils.resetHeight(view, context, bm, 1);
    }

    /**
     * Sets the width to a fraction of the screen width and picks the height that keeps the
     * bitmap's aspect ratio. Example: screen width 1080, factor 0.5 and a 400×300 bitmap give
     * width 540 and height (540 / 400) × 300 = 405. The view must already have layout params,
     * because they are changed in place and set back.
     */
    public static void resetHeight(View view, Context context,Bitmap bm, float factorWidth) {
        ViewGroup.LayoutParams params;
        params = view.getLayoutParams();
        params.width = (int) (ConfigurationUtils.getScreenWidth(context) * factorWidth);
        // The cast to float keeps the ratio from being cut to an integer. Integer division 540 /
        // 400 would give 1 and a height of 300 instead of 405.
        params.height = (int) (((float) params.width / bm.getWidth()) * bm.getHeight());
        view.setLayoutParams(params);
    }

    /**
     * Returns 0 for a null object and also for a key that is missing or not numeric, so callers
     * cannot tell those cases from a stored 0.
     */
    public static double getAttributeDouble(JSONObject jsonObj, String attr) {
        double r = 0;
        if (jsonObj == null)
            return 0;

        try {
            r = jsonObj.getDouble(attr);
        } catch (JSONException e) {
        }
        return r;
    }

    // region PackPrivateFolder
    private static String _defaultPath;

    /**
     * Builds the path once and keeps it in _defaultPath for the life of the process, so later
     * calls return the cached string without checking the folder again. The path is the library's
     * pack storage folder, then the app version name and a trailing slash. The folder is created
     * with mkdirs when absent, and the result of mkdirs is not checked.
     */
    public static String getPackStorageFolder(Context context) {
        if (_defaultPath == null || _defaultPath.length() <= 0) {
            _defaultPath = FileUtils.getPackStorageFolder(context) + ConfigurationUtils.getVesionName(context) + "/";
            File f = new File(_defaultPath);
            if (!f.exists())
                f.mkdirs();
        }

        return _defaultPath;
    }


    private static Typeface iconFont;
    private static Typeface iconItemFont;

    /**
     * Loads the typeface from assets on the first call and returns the same instance afterward, so
     * only the first caller's context is used.
     */
    public static Typeface getIconFont(Context context) {
        if (iconFont == null)
            iconFont = Typeface.createFromAsset(context.getAssets(), "font/icons.ttf");

        return iconFont;
    }

    /**
     * Same caching as getIconFont, for the second icon font file.
     */
    public static Typeface getItemIconFont(Context context) {
        if (iconItemFont == null)
            iconItemFont = Typeface.createFromAsset(context.getAssets(), "font/icons2.ttf");

        return iconItemFont;
    }


    /**
     * Uses "p_i" as the key of the price id and "p_n" as the key of the rial price.
     */
    public static String getPriceName(JSONObject jsonObj, SmalTableInfo sti, Activity activity) {
        return Utils.getPriceName(jsonObj, sti, activity, "p_i", "p_n");
    }
    /**
     * Looks up the row's price id in the price table held by sti. If the matching price row has
     * price_user equal to "1", the row's own price is formatted with Convertor.toCurrency, turned
     * into Persian digits and followed by a space and the tomans string. If price_user is anything
     * else, that price row's price_name is shown instead. Example: p_i "3" matches {price_id:"3",
     * price_user:"0", price_name:X}, so X is returned whatever p_n holds.
     */
    public static String getPriceName(JSONObject jsonObj, SmalTableInfo sti, Activity activity, String priceKey, String rialPriceKey) {
        String stPriceId = Utils.getAttribute(jsonObj, priceKey);
        JSONObject priceObject = Utils.getPriceObject(stPriceId, sti);
        String stNewPrice;
        stNewPrice = Utils.getAttribute(jsonObj, rialPriceKey);
        if (priceObject != null) {
            if (Utils.getAttribute(priceObject, "price_user").compareTo("1") == 0) {

                // getAttribute turns a JSON null into the text "null", so that text is handled
                // like an empty price and yields "".
                if (stNewPrice.compareTo("null") == 0 || stNewPrice.length() <= 0) {
                    stNewPrice = "";
                } else {
                    stNewPrice = StringUtils.getPersianNumber(Convertor.toCurrency(stNewPrice)) + " " + activity.getString(R.string.tomans);
                }
            } else {
                stNewPrice = Utils.getAttribute(priceObject, "price_name");
            }
        } else {
            // With no matching price row, only a numeric rial price is formatted. Anything else,
            // including "" for a missing key, is returned as it came.
            if (Convertor.isNumeric(stNewPrice))
                stNewPrice = StringUtils.getPersianNumber(Convertor.toCurrency(stNewPrice)) + " " + activity.getString(R.string.tomans);
        }
        return stNewPrice;
    }

    /**
     * Scans the rows in order and returns the first whose price_id equals stPriceId as a string. A
     * row that is not an object or has no price_id throws JSONException, which stops the scan and
     * returns null even if a later row would match. smalTableInfo itself must not be null.
     */
    private static JSONObject getPriceObject(String stPriceId, SmalTableInfo smalTableInfo) {
        if (smalTableInfo._fieldsValuesArray == null)
            return null;

        for (int i = 0; i < smalTableInfo._fieldsValuesArray.length(); i++) {
            try {
                JSONObject jsonObj = smalTableInfo._fieldsValuesArray.getJSONObject(i);
                if (jsonObj.getString("price_id").compareTo(stPriceId) == 0)
                    return jsonObj;

            } catch (JSONException e) {
                break;
            }
        }

        return null;
    }

    /**
     * Uses the default layout_message layout.
     */
    public static void showMessage(final String message, final Activity activity) {
        showMessage(message, activity, R.layout.layout_message);
    }

    /**
     * Posts the work to the UI thread, so it may be called from any thread. The layout must have a
     * LinearLayout root and a TextView with id lblMessage. The text size is set in pixels as
     * START_SIZE times the scale factor from ConfigurationUtils.
     */
    public static void showMessage(final String message, final Activity activity, final int layout_id){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast toast = new Toast(activity);
                toast.setDuration(Toast.LENGTH_LONG);
                LinearLayout mainView;

                mainView = (LinearLayout) activity.getLayoutInflater().inflate(layout_id, null);
                toast.setView(mainView);

                TextView lblMessage = (TextView) mainView.findViewById(R.id.lblMessage);
                lblMessage.setText(message);
                lblMessage.setTypeface(ConfigurationUtils.getLabelFont(activity));

                float percent = ConfigurationUtils.getTextSizeDiferent(activity);
                lblMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, ConfigurationUtils.START_SIZE * percent);
                toast.show();
            }
        });
    }

    /**
     * Runs on the UI thread. Pressing OK first dismisses the dialog and then calls okClick when it
     * is not null, so okClick receives a dialog that is already dismissed.
     */
    public static void showMessageBox(final String message, final String caption, final OnOkDialogListener okClick, final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MessageDialog md = new MessageDialog(activity, message, caption,
                        new OnOkDialogListener() {
                            @Override
                            public void onOkClick(Dialog dialog) {
                                dialog.dismiss();
                                if (okClick != null)
                                    okClick.onOkClick(dialog);
                            }
                        }) {
                    @Override
                    protected void initGraphics() {
                        super.initGraphics();
                        // New params replace the ones from the layout. The container gets 70
                        // percent of the screen width and WRAP_CONTENT height, and any other
                        // settings it had, such as margins or gravity, are dropped.
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(0, 0);
                        params.width = (int) (ConfigurationUtils.getScreenWidth(activity) * 0.7);
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        findViewById(com.welrivo.R.id.llConfirm).setLayoutParams(params);
                    }
                };

                md.show();
            }
        });
    }

    /**
     * Runs on the UI thread. OK dismisses the dialog and then calls okClick.onClick with a null
     * view, so the listener must not use its argument.
     */
    public static void confirm(final String question,
                               final String caption,
                               final View.OnClickListener okClick, final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ConfirmDialog cd = new ConfirmDialog(activity, question, caption,
                        new OnOkDialogListener() {
                            @Override
                            public void onOkClick(Dialog dialog) {
                                dialog.dismiss();
                                if (okClick != null)
                                    okClick.onClick(null);
                            }
                        }) {
                    @Override
                    protected void initGraphics() {
                        super.initGraphics();

                        // Edits the existing params in place, keeping the layout's other settings,
                        // and only sets the width to 90 percent of the screen width.
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) llConfirm.getLayoutParams();
                        params.width = (int) (ConfigurationUtils.getScreenWidth(activity) * 0.9f);
                        llConfirm.setLayoutParams(params);
                    }
                };
                cd.show();
            }
        });

    }

    /**
     * The broadcast uses a literal action string, so a receiver must filter on exactly that
     * string. The text travels in the GCM_EXTRA_MESSAGE extra.
     */
    public static void displayMessage(Context context, String message) {
        Intent intent = new Intent("com.takbazaar.DISPLAY_MESSAGE");
        intent.putExtra(Utils.GCM_EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }

    /**
     * Builds the dialog but neither shows it nor switches threads, so the caller calls show() on
     * the UI thread, as checkVersion does. okClick and cancelClick go to ConfirmDialog unchanged,
     * with no dismiss added around them; checkVersion's listeners dismiss the dialog themselves.
     */
    public static Dialog confirm(final Activity activity,String question,
                               String caption,
                               OnOkDialogListener okClick, OnOkDialogListener cancelClick) {

            return new ConfirmDialog(activity, question, caption, okClick, cancelClick) {

                    @Override
                    protected void initGraphics() {
                        super.initGraphics();

                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) llConfirm.getLayoutParams();
                        params.width = (int) (ConfigurationUtils.getScreenWidth(activity) * 0.9f);
                        llConfirm.setLayoutParams(params);
                    }
                };

    }

    /**
     * Returns true for every context, which decides the result of hasCharge.
     */
    public static boolean isFree(Context context){
        return true;
    }
    /**
     * Because isFree returns true, this returns true at once. The other path reads "rud", parses
     * it as JSON and returns the boolean in its charge object. It returns false when "rud" is
     * missing, empty or not JSON, or has no charge object, since getJSONObject then throws and the
     * exception is caught.
     */
    public static boolean hasCharge(Context context) {
        String sChage;
        if (Utils.isFree(context))
            return true;
        else {
            sChage = SettingsManager.getInstance(context).getStringValue("rud");
            if (sChage != null && sChage.isEmpty() == false) {
                try {
                    JSONObject jsonObj = new JSONObject(sChage);
                    JSONObject jsonCharge = jsonObj.getJSONObject(NameStrings.charge);
                    boolean hasCharge = Utils.getAttributeBool(jsonCharge, NameStrings.hasCharge);
                    return hasCharge;
                } catch (JSONException e) {
                }
            }
        }
        return false;
    }
    /**
     * Logged in means "rud" holds a non-empty value and customerId finds an id above 0. customerId
     * ignores values of 5 characters or fewer, so a value of 1 to 5 characters gives id 0 and
     * false.
     */
    public static boolean isCustomerLogined(Context context) {
        String sCust;
        int iId = 0;


        sCust = SettingsManager.getInstance(context).getStringValue("rud");

        if (sCust != null && sCust.isEmpty() == false) {
            iId = Utils.customerId(context);
            return iId > 0;
        }


        return false;
    }
    /**
     * True for roleId 1, 7, 8, 9, 10 or 11 in the "rud" JSON. A missing roleId reads as -1 and
     * invalid JSON is caught, and both give false. Every role accepted by isMobileMechanic or
     * isMobileHamkar is also accepted here.
     */
    public static boolean isMobileAdmin(Activity activity) {
        String sCust = SettingsManager.getInstance(activity).getStringValue("rud");

        if (sCust != null && sCust.isEmpty() == false) {
            try {
                JSONObject jsonObj = new JSONObject(sCust);
                int bu = Utils.getAttributeInt(jsonObj, NameStrings.roleId);
                return bu == 1 || bu == 11 || bu == 7 || bu == 8 || bu == 9 ||bu == 10;
            } catch (JSONException e) {
            }
        }
        return false;
    }


    /**
     * Accepts only roleId 11; as in isMobileAdmin, a missing key, empty value or invalid JSON
     * gives false.
     */
    public static boolean isMobileMechanic(Activity activity) {
        String sCust = SettingsManager.getInstance(activity).getStringValue("rud");

        if (sCust != null && sCust.isEmpty() == false) {
            try {
                JSONObject jsonObj = new JSONObject(sCust);
                int bu = Utils.getAttributeInt(jsonObj, NameStrings.roleId);
                return bu == 11;
            } catch (JSONException e) {
            }
        }
        return false;
    }

    /**
     * Accepts only roleId 1, with the same handling of missing or invalid data as isMobileAdmin.
     */
    public static boolean isMobileHamkar(Activity activity) {
        String sCust = SettingsManager.getInstance(activity).getStringValue("rud");

        if (sCust != null && sCust.isEmpty() == false) {
            try {
                JSONObject jsonObj = new JSONObject(sCust);
                int bu = Utils.getAttributeInt(jsonObj, NameStrings.roleId);
                return bu == 1;
            } catch (JSONException e) {
            }
        }
        return false;
    }


    /**
     * Logs the raw STORE_UPDATE value and returns its fixName field. It returns "" when the value
     * is absent, empty or not valid JSON, and getAttribute also gives "" when fixName is missing.
     */
    public static String getStoreName(Activity activity) {
        String info = SettingsManager.getInstance(activity).getStringValue("STORE_UPDATE");
        l("registerUpdate:" + info);
        if (info != null && !info.isEmpty()) {
            try {
                JSONObject jsonObj = new JSONObject(info);
                return Utils.getAttribute(jsonObj, "fixName");

            } catch (JSONException e) {
            }
        }
        return "";
    }




    public static void doLogin(Activity activity) {
        Utils.doLogin(activity, null);
    }

    /**
     * The authority is the app package name followed by ".provider". It must match a FileProvider
     * authority declared for the app, or getUriForFile throws IllegalArgumentException. A null
     * file gives null.
     */
    public static Uri getContentUri(File file, Context context) {
        if(file == null)
            return null;

        return FileProvider.getUriForFile(
                context,
                context.getApplicationContext().getPackageName() + ".provider",
                file);

    }


    public static void doLogin(final Activity activity,final OnOkDialogListener onLoginDialog) {
        SettingsManager sm = SettingsManager.getInstance(activity);
        String activeCode = sm.getStringValue("activeCode");
        String savedEmailLogin = sm.getStringValue("savedEmailLogin");
        if (activeCode != null && activeCode.length() > 0 && savedEmailLogin != null && savedEmailLogin.length() > 0) {
        }
    }
    //region  Cookie
    public static void logout(Context context) {
        // Deletes every SettingsManager row except those with ids latitude and longitude. This
        // removes the "rud" record used by the login and role checks while keeping the stored
        // location.
        SettingsManager sm = SettingsManager.getInstance(context);
        sm.deleteRows("id<>'latitude' AND id <> 'longitude'");
        SmalTableController smt = SmalTableController.getInstance(context);
        smt.deleteRows("");

        ConfigurationUtils.setSharedPreferenceValue(context, "cookie", "");


        // Clearing the whole MyPrefs file also drops the token and SAVE_LINK that this class keeps
        // there, so the next fillNotifyToken call asks Firebase for a token again. commit writes
        // synchronously before returning.
        SharedPreferences prefs = context.getSharedPreferences("MyPrefs",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edt = prefs.edit();
        edt.clear();
        edt.commit();
    }


    public static void clearCookies(Context context) {
        ConfigurationUtils.setSharedPreferenceValue(context, "cookie", "");
    }

    //endregion
    //region ScreenUtil
    public static boolean isTablet(Activity activity) {
        return false;
    }
    //endregion
    //region l
    public static void l(String msg) {
        // Writes to standard output with a fixed prefix, not to the Android log.
        System.out.println("ooscar.app :xxxx : " + msg);
    }

    public static void initDate(TextView lblDate, JSONObject jsonObject, String attribute, int startHour, int endHour) {
    }

    //endregion

    //region openDetail
    public static void openDetails(Activity activity, String token) {
        // Wraps the token in a JSON object under TOKEN, adds "ba" set to 1 and passes it to the
        // JSON overload. A JSONException from put is only printed, and the object is passed on
        // anyway.
        JSONObject jsonInfo = new JSONObject();
        try {
            jsonInfo.put(Utils.TOKEN, token);
            jsonInfo.put("ba", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        openDetails(activity, jsonInfo);
    }

    public static void openDetails(Activity activity, JSONObject jsonInfo){
    }
    //endregion
    public static void restartApp(Activity activity){
    }

    public static String getExternalPath(){
        return getExternalPath("");
    }
    /**
     * Returns the external storage root plus "/Fitness/" plus path, creating the folders if
     * needed. Example: getExternalPath("img/") gives "<root>/Fitness/img/". No slash is added
     * after path, so callers supply their own. The mkdirs result is not checked.
     */
    public static String getExternalPath(String path){
        path =  FileUtils.getExternalStoragePath() + "/Fitness/"+ path;
        File folder = new File(path);
        if(!folder.exists())
            folder.mkdirs();
        return path;
    }

    /**
     * Any non-empty BG_LIGHT value, even "0" or "false", keeps the screen on while this view is
     * visible. A missing or empty value turns it off.
     */
    public static void setBgLight(View card) {
        String needBgLight = SettingsManager.getInstance(card.getContext()).getStringValue("BG_LIGHT");
        if (needBgLight == null || needBgLight.length() <= 0)
            card.setKeepScreenOn(false);
        else
            card.setKeepScreenOn(true);
    }

    /**
     * Scanning starts after start and returns the index of the (count + 1)-th space, or of the
     * first line break, whichever comes first. Example: "a b c d" with start 0 and count 1 skips
     * the space at 1 (count becomes 0) and returns 3. If neither is found, the text length is
     * returned.
     */
    public static int getNextSpaceIndex(String text, int start, int count) {
        int length = text.length();
        char current;
        for (int i=start+1; i < length; i++) {
            current = text.charAt(i);
            if (current == ' ' ) {
                if (count <= 0)
                    return i;
                count--;
            } if (current == '\r' || current == '\n')
                return i;
        }
        return length;
    }

    /**
     * Walks backward from start, including start, and returns the index just after the nearest
     * space or line break, which is the start of the word. Example: "ab cd" with start 4 passes
     * 'd' and 'c', finds the space at 2 and returns 3. It returns 0 when none is found. start must
     * be below the text length, or charAt throws.
     */
    public static int getPreSpaceIndex(String text, int start) {
        char current;
        for (int i = start; i >= 0; i--) {
            current = text.charAt(i);
            if (current == ' ' || current == '\r' || current == '\n')
                return i + 1;
        }
        return 0;
    }

    /**
     * Searches from start, including start, for a space or line break. When none is found it
     * returns start, not the text length, so a result equal to start can mean either whitespace at
     * start or no whitespace at all.
     */
    public static int getNextSpace(String text, int start) {
        char c;
        for (int i = start; i < text.length(); i++) {
            c = text.charAt(i);
            if (c == ' ' || c == '\n' || c == '\r')
                return i;
        }

        return start;
    }

    /**
     * Counts only the ' ' character, not tabs or line breaks. "a b  c" gives 3.
     */
    public static int getSpaceCount(String text) {
        int result = 0;
        for (char c : text.toCharArray())
            if (c == ' ')
                result++;

        return result;
    }

    /**
     * Returns null when the key is missing or does not hold an array. jsonObj must not be null,
     * because only JSONException is caught.
     */
    public static JSONArray getAtJsonAr(JSONObject jsonObj, String name) {
        try {
            return jsonObj.getJSONArray(name);
        } catch (JSONException e) {
        }
        return null;
    }

    /**
     * The id is not part of the key. One flag under HAS_BOUGHT, set to "x", records a purchase for
     * every id, and clearBought empties it.
     */
    public static void saveBought(int id, Context context) {
        ConfigurationUtils.setSharedPreferenceValue(context, "HAS_BOUGHT", "x");
    }

    public static void clearBought(Context context) {
        ConfigurationUtils.setSharedPreferenceValue(context, "HAS_BOUGHT", "");
    }

    /**
     * True for any id once saveBought has stored a non-empty flag.
     */
    public static boolean hasBought(int id, Context context) {
        String s = ConfigurationUtils.getSharedPreferenceValue(context, "HAS_BOUGHT");
        return (s != null && s.length() > 0);
    }

    /**
     * Request code passed to startActivityForResult. The recognized text comes back to the
     * activity's onActivityResult with this code.
     */
    static private final int REQUEST_CODE = 20281;
    /**
     * Starts the system recognition activity for free-form Persian (fa-IR) speech with a prompt
     * string. If starting fails, for example when no app handles the intent, the exception is
     * caught and its message is shown in a short toast.
     */
    public static void speech2text(Activity activity) {
        Intent speechIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fa-IR");
        speechIntent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                 activity.getString(R.string.speech_somethig));

        try {
            activity.startActivityForResult(speechIntent, REQUEST_CODE);
        } catch (Exception ex) {
            Toast.makeText(activity, " "+ex.getMessage(),
                    Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Recognizes speech in this process through SpeechRecognizer instead of a separate activity.
     * SpeechRecognizer must be created and driven from the main thread. Only onResults passes text
     * on; errors are printed to standard error and okClick is not called.
     */
    public static void speech2textGPT(Activity activity, OnOkTextListener okClick) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fa-IR");
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, "ir.zalvabex.app");
        showMessage("salam 2", activity);
        SpeechRecognizer recognizer = SpeechRecognizer.createSpeechRecognizer(activity);
        recognizer.setRecognitionListener(new RecognitionListener() {
            public void onBeginningOfSpeech() {
                System.out.println("Speech starting");
            }

            public void onBufferReceived(byte[] buffer) {
            }

            public void onEndOfSpeech() {
            }

            public void onEvent(int eventType, Bundle params) {
            }

            public void onPartialResults(Bundle partialResults) {
            }

            public void onReadyForSpeech(Bundle params) {
                System.out.println("Ready for speech");
            }

            public void onRmsChanged(float rmsdB) {
            }

            public void onError(int error) {
                System.err.println("Error listening for speech: " + error);
            }
            // Joins every candidate transcription with no separator, so ["ab", "ac"] becomes
            // "abac". okClick must not be null when results arrive.
            public void onResults(Bundle bundle) {
                ArrayList strlist = bundle
                        .getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                if (strlist == null)
                    System.out.println("No voice results");
                else {
                    StringBuilder sentence = new StringBuilder();
                    for (Object match : strlist) {
                        sentence.append(match);
                    }
                    okClick.onOkClick(sentence.toString());
                }
            }
        });

        recognizer.startListening(intent);
    }

    /**
     * Stores data under id in SettingsManager; getCatch reads the same store back with the same
     * id.
     */
    public static void setCatch(String id, String data, Context context)
    {
        SettingsManager.getInstance(context).saveString(id,data);

    }

    public static String getCatch(String id,Context context)
    {
        String data= SettingsManager.getInstance(context).getStringValue(id);
        return data;

    }



    //region catchFunctions
    public static String customerAddress(Context context) {
        // Needs "rud" to be longer than 5 characters. Returns its address field, or "" when the
        // value is absent, too short or not valid JSON.
        String sCust;
        String name = "";

        sCust = SettingsManager.getInstance(context).getStringValue("rud");

        if (sCust != null && sCust.length() > 5) {
            try {
                JSONObject jsonObj = new JSONObject(sCust);
                name = Utils.getAttribute(jsonObj, NameStrings.address);
            } catch (JSONException e) {
            }
        }
        return name;
    }

    /**
     * Returns 0 when "rud" is absent, 5 characters or fewer, or not valid JSON. It returns -1 when
     * the JSON is valid but has no integer "id", because of how getAttributeInt works.
     * isCustomerLogined treats both results as logged out.
     */
    public static int customerId(Context context) {
        String sCust;
        int id = 0;

        sCust = SettingsManager.getInstance(context).getStringValue("rud");

        if (sCust != null && sCust.length() > 5) {
            try {
                JSONObject jsonObj = new JSONObject(sCust);
                id = Utils.getAttributeInt(jsonObj, "id");
            } catch (JSONException e) {
            }
        }
        return id;
    }

    //endregion

    //region ShowNotification
    public static AlertDialog notificationDialog;

    /**
     * Builds a notification with an optional large-icon bitmap and posts it under messId. A tap
     * opens either the given link or the app's launch activity. onlyWeb leaves the notification
     * with no tap action. msg must not be null, because initNotific calls toString on it.
     */
    public static void showNotification(String title, String link, final int messId, final String action,
                                        final String id, final String type,
                                        final Context context, Activity activity,final String msg,
                                        final boolean onlyWeb,final Bitmap bitmapResource) {

        final NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Activity.NOTIFICATION_SERVICE);

        final Context appContext = context.getApplicationContext();
        Intent notificationIntent;


        // A non-empty link opens in a viewer through ACTION_VIEW. Otherwise the app's launch
        // intent is used, and it gets the notificationMessage extra only when there is no bitmap,
        // type is not "1", and action or id is null.
        if (link != null && link.length() > 0) {
            notificationIntent = new Intent(Intent.ACTION_VIEW);
            notificationIntent.setData(Uri.parse(link));
        } else {
            if (bitmapResource != null || (type != null && type.equals("1"))) {
                notificationIntent = appContext.getPackageManager()
                        .getLaunchIntentForPackage(
                                appContext.getPackageName());

            } else if (action != null && id != null) {
                notificationIntent = appContext.getPackageManager()
                        .getLaunchIntentForPackage(
                                appContext.getPackageName());
            } else {
                notificationIntent = appContext.getPackageManager()
                        .getLaunchIntentForPackage(appContext.getPackageName());

                notificationIntent.putExtra("notificationMessage", title);
            }
        }

        // Request code 0 with no update flag means that when an earlier PendingIntent matches
        // (same action, data and component, ignoring extras), the system returns it as it is, with
        // its earlier extras.
        PendingIntent intent = PendingIntent.getActivity(context, 0,
                notificationIntent,PendingIntent.FLAG_IMMUTABLE);

        PendingIntent displayIntent;
        // With onlyWeb the notification gets no content intent, so tapping it opens nothing.
        if (onlyWeb)
            displayIntent = null;
        else
            displayIntent = intent;


        int displayWidth = 0;
        if (activity != null) {
            Display display = activity.getWindowManager()
                    .getDefaultDisplay();

            displayWidth = display.getWidth();
        }
        Notification notification;

        // A null title is replaced by the app name before building, because initNotific calls
        // title.toString().
        if (title == null)
            title = appContext != null ? appContext.getString(R.string.app_name) : "";

        if (bitmapResource != null){
            notification = Utils.initNotific(displayIntent, title, msg, context,bitmapResource);
        } else {
            notification = Utils.initNotific(displayIntent, title, msg, context,null);
        }


        notification.defaults |= Notification.DEFAULT_LIGHTS;
        notification.defaults |= 8;
        notification.defaults |= Notification.DEFAULT_VIBRATE;


        notification.flags |= Notification.FLAG_AUTO_CANCEL | 0x8000000;
        notification.defaults |= Notification.DEFAULT_SOUND;


        // The channel is created before notify is called, because on Android O and later a
        // notification posted to a channel that does not exist is not shown. Creating a channel
        // with an id that already exists does not add a second channel.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id is the package name without dots, for example "ir.zalvabex.app" becomes
            // "irmycarapp". initNotific passes the same string to the builder on Android O and
            // later, so both must change together.
            String NOTIFICATION_CHANNEL_ID = context.getPackageName().replace(".","");

            // title is no longer null here, so this only gives an empty title the app name as the
            // channel name; the notification itself keeps the empty title.
            if(title == null || title.isEmpty())
                if(appContext != null)
                    title = appContext.getString(R.string.app_name);
                else
                    title = "";

            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    title, NotificationManager.IMPORTANCE_DEFAULT);


            notificationManager.createNotificationChannel(channel);
        }

        // Posting again with the same messId replaces the notification already shown under that
        // id.
        notificationManager.notify(messId, notification);

        }


    /**
     * Builds the notification: newlines in title and message become spaces for the collapsed view,
     * the launcher icon and the default notification sound are set, and the bitmap becomes the
     * large icon when given. The expanded view is then replaced with the notify_msg layout. title
     * and message must be non-null.
     */
    private static Notification initNotific(PendingIntent intent,
                                            CharSequence title, CharSequence message,
                                            Context context,Bitmap bitmapResource) {
        Notification notification;

        Notification.Builder builder;

        builder = new Notification.Builder(context);
        builder.setAutoCancel(true);

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        if (bitmapResource != null) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // On O and later a second builder is made with the channel id, which is the
                    // package name with its dots removed ("ir.zalvabex.app" gives
                    // "irzalvabexapp"). The builder created above is used only below O.
                    notification = new Notification.Builder(context, context.getPackageName().replace(".",""))
                        .setContentTitle(title.toString().replace("\n" , " "))
                        .setContentText(message.toString().replace("\n" , " "))
                        .setSmallIcon(R.drawable.ic_launcher_96)
                        .setSound(soundUri)
                        .setLargeIcon(bitmapResource)
                        .setAutoCancel(true)
                        .setContentIntent(intent)
                        .setOnlyAlertOnce(true)
                        .build();
                } else {
                notification = builder.setContentTitle(title.toString().replace("\n" , " "))
                        .setContentText(message.toString().replace("\n" , " "))
                        .setSmallIcon(R.drawable.ic_launcher_96)
                        .setSound(soundUri)
                        .setLargeIcon(bitmapResource)
                        .setAutoCancel(true)
                        .setContentIntent(intent)
                        .setOnlyAlertOnce(true)
                        .build();
                }
            } else {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notification = new Notification.Builder(context, context.getPackageName().replace(".","" ))
                        .setContentTitle(title.toString().replace("\n" , " "))
                        .setContentText(message.toString().replace("\n" , " "))
                        .setSmallIcon(R.drawable.ic_launcher_96)
                        .setSound(soundUri)
                        .setAutoCancel(true)
                        .setContentIntent(intent)
                        .setOnlyAlertOnce(true)
                        .build();
                } else {
                    notification = builder.setContentTitle(title.toString().replace("\n" , " "))
                            .setContentText(message.toString().replace("\n" , " "))
                            .setSmallIcon(R.drawable.ic_launcher_96)
                            .setSound(soundUri)
                            .setAutoCancel(true)
                            .setContentIntent(intent)
                            .setOnlyAlertOnce(true)
                            .build();
                }
            }

        //just customize notification with any Style
        RemoteViews customNotificationView = new RemoteViews(context.getPackageName(),
                R.layout.notify_msg);
        if (bitmapResource !=null)
            customNotificationView.setImageViewBitmap(R.id.ivNotifyMessage, bitmapResource);
        // The expanded view shows the title with newlines flattened, then a line break and the raw
        // message, so newlines in the message survive only here.
        customNotificationView.setTextViewText(R.id.tvNotifyTitle, title.toString().replace("\n" , " ") +"\n" + message);
        // Assigned after build, so it replaces whatever expanded view the builder produced.
        notification.bigContentView=customNotificationView;
        return notification;
    }
    //region show notify
    public static void showNotification(final String title, final String link, final String imageName, final int messId, final String action,
                                        final String id, final String type, String time,
                                        final Context context, Activity activity,final String msg) {
       // Passes onlyWeb as false, so a tap opens the chosen intent.
       Utils.showNotification(title, link, imageName, messId, action, id, type, time, context, activity, msg, false);
    }
    /**
     * Same flow as the bitmap overload, except that the intent and the notification are chosen by
     * whether imageName is non-empty, and the channel is named from the activity. Null title or
     * msg reach initNotific unchanged, so both must be non-null.
     */
    public static void showNotification(final String title, final String link, final String imageName, final int messId, final String action,
                                        final String id, final String type, String time,
                                        final Context context, Activity activity,final String msg,
                                        boolean onlyWeb) {

        final NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Activity.NOTIFICATION_SERVICE);

        final Context appContext = context.getApplicationContext();
        Intent notificationIntent;


        if (link != null && link.length() > 0) {
            notificationIntent = new Intent(Intent.ACTION_VIEW);
            notificationIntent.setData(Uri.parse(link));
        } else {
            // A non-empty imageName or type "1" selects the plain launch intent; only the last
            // branch adds the notificationMessage and base64NotifyImage extras.
            if ((imageName != null && imageName.length() > 0) || (type != null && type.equals("1"))) {
                notificationIntent = appContext.getPackageManager()
                        .getLaunchIntentForPackage(
                                appContext.getPackageName());

            } else if (action != null && id != null) {
                notificationIntent = appContext.getPackageManager()
                        .getLaunchIntentForPackage(
                                appContext.getPackageName());
            } else {
                notificationIntent = appContext.getPackageManager()
                        .getLaunchIntentForPackage(appContext.getPackageName());

                notificationIntent.putExtra("notificationMessage", title);
                notificationIntent.putExtra("base64NotifyImage", imageName);
            }
        }

        PendingIntent intent = PendingIntent.getActivity(context, 0,
                notificationIntent, PendingIntent.FLAG_IMMUTABLE);

        PendingIntent displayIntent;
        if (onlyWeb)
            displayIntent = null;
        else
            displayIntent = intent;


        int displayWidth = 0;
        if (activity != null) {
            Display display = activity.getWindowManager()
                    .getDefaultDisplay();

            displayWidth = display.getWidth();
        }
        Notification notification;

        notification = Utils.initNotific(imageName, displayIntent, title, msg, context, onlyWeb);


        notification.defaults |= Notification.DEFAULT_LIGHTS;
        notification.defaults |= 8;
        notification.defaults |= Notification.DEFAULT_VIBRATE;


        notification.flags |= Notification.FLAG_AUTO_CANCEL | 0x8000000;
        notification.defaults |= Notification.DEFAULT_SOUND;


        // The channel name is the app name from the activity, or "" when no activity is passed,
        // for example when called with only a service context.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = context.getPackageName().replace(".","");
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    activity !=null?activity.getString(R.string.app_name):"", NotificationManager.IMPORTANCE_DEFAULT);


            notificationManager.createNotificationChannel(channel);
        }

        notificationManager.notify(messId, notification);

    }


    /**
     * When imageName is non-empty, only its presence matters: the work goes to the bitmap overload
     * with a null bitmap, so no large icon is set. Otherwise the notification is built here
     * without a large icon. In both paths the expanded view and the default sound are set
     * afterward.
     */
    private static Notification initNotific(String imageName, PendingIntent intent,
                                            CharSequence title, CharSequence message,
                                            Context context, boolean onlyWeb) {
        Notification notification;

        Notification.Builder builder;

        builder = new Notification.Builder(context);
        builder.setAutoCancel(true);

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        if (imageName != null && imageName.length() > 0) {
            notification = Utils.initNotific(intent, title, message, context, null);
        } else {
            // This path does not set auto-cancel on the builder; showNotification still adds
            // FLAG_AUTO_CANCEL to the flags after building.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notification = new Notification.Builder(context, context.getPackageName().replace(".",""))
                        .setContentTitle(title.toString().replace("\n", " "))
                        .setContentText(message.toString().replace("\n", " "))
                        .setSmallIcon(R.drawable.ic_launcher_96)
                        .setSound(soundUri)
                        .setContentIntent(intent)
                        .setOnlyAlertOnce(true)
                        .build();
            } else {
                notification = builder.setContentTitle(title.toString().replace("\n", " "))
                        .setContentText(message.toString().replace("\n", " "))
                        .setSmallIcon(R.drawable.ic_launcher_96)
                        .setSound(soundUri)
                        .setContentIntent(intent)
                        .setOnlyAlertOnce(true)
                        .build();
            }
        }

        //just customize notification with any Style
        RemoteViews customNotificationView = new RemoteViews(context.getPackageName(),
                R.layout.notify_msg);
        customNotificationView.setTextViewText(R.id.tvNotifyTitle, title.toString().replace("\n", " ") +"\n" + message);
        notification.bigContentView=customNotificationView;
        // Sets the sound field directly on the built notification, so every path ends with the
        // default notification tone.
        notification.sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        return notification;
    }
    //endregion


    //region get Attribute
    public static String getAttribute(JSONObject jsonObj, String attr) {
        // Uses "" as the default.
        return getAttribute(jsonObj, attr, "");
    }

    /**
     * dfault is returned only when jsonObj is null. For a non-null object, optString gives "" for
     * a missing key and "null" for a JSON null. So getAttribute(obj, "x", "n/a") returns "", not
     * "n/a", when x is missing.
     */
    public static String getAttribute(JSONObject jsonObj, String attr, String dfault) {
        if (jsonObj != null)
            return jsonObj.optString(attr);
        else
            return dfault;
    }

    /**
     * jsonObj must not be null, because only JSONException is caught. A missing key or a value
     * that is not boolean gives false; getBoolean also accepts the strings "true" and "false".
     */
    public static boolean getAttributeBool(JSONObject jsonObj, String attr) {
        boolean r = false;
        try {
            r = jsonObj.getBoolean(attr);
        } catch (JSONException e) {
        }
        return r;
    }

    /**
     * A null object gives 0, while a missing or non-numeric key gives -1, and callers such as
     * customerId and checkVersion rely on that difference. getInt also converts numbers stored as
     * text and truncates decimals: "7" and 7.9 both give 7.
     */
    public static int getAttributeInt(JSONObject jsonObj, String attr) {
        if (jsonObj == null)
            return 0;

        int r = -1;
        try {
            r = jsonObj.getInt(attr);
        } catch (JSONException e) {
        }
        return r;
    }
    //endregion

    //region Shared

    public static String getSharedPreferenceValue(Context context, String key) {
        // Reads the private MyPrefs file that logout clears. It returns "" for a null context or a
        // missing key.
        if (context == null)
            return "";

        SharedPreferences prefs = context.getSharedPreferences("MyPrefs",
                Context.MODE_PRIVATE);
        return prefs.getString(key, "");
    }

    /**
     * A null context is ignored. commit writes synchronously on the calling thread, and its
     * success flag is not checked.
     */
    public static void setSharedPreferenceValue(Context context, String key, String data) {
        if (context == null)
            return;

        SharedPreferences prefs = context.getSharedPreferences("MyPrefs",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edt = prefs.edit();
        edt.putString(key, data);
        edt.commit();
    }

    /**
     * A key must be read with the same type it was written with: getInt on a key stored as a
     * string throws ClassCastException. It returns 0 for a null context or a missing key.
     */
    public static int getIntegerSharedPreferenceValue(Context context, String key) {
        if (context == null)
            return 0;

        SharedPreferences prefs = context.getSharedPreferences("MyPrefs",
                Context.MODE_PRIVATE);
        return prefs.getInt(key, 0);
    }

    public static void setIntegerSharedPreferenceValue(Context context, String key, int data) {
        if (context == null)
            return;

        SharedPreferences prefs = context.getSharedPreferences("MyPrefs",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edt = prefs.edit();
        edt.putInt(key, data);
        edt.commit();
    }


    public static void setLongSharedPreferenceValue(Context context, String key, long data) {
        if (context == null)
            return;

        SharedPreferences prefs = context.getSharedPreferences("MyPrefs",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edt = prefs.edit();
        edt.putLong(key, data);
        edt.commit();
    }

    public static long getLongSharedPreferenceValue(Context context, String key) {
        if (context == null)
            return 0;

        SharedPreferences prefs = context.getSharedPreferences("MyPrefs",
                Context.MODE_PRIVATE);
        return prefs.getLong(key, 0);
    }

    //endregion
    //region name of phone
    /**
     * @return manufacturer and model name of the device
     */
    public static String getDeviceName() {
        // When the model already starts with the manufacturer name, only the model is shown, with
        // its first letter capitalized. The check is case-sensitive: manufacturer "maker" and
        // model "maker Z1" give "Maker Z1", but "maker" and "Maker Z1" give "Maker Maker Z1".
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }
    /**
     * Upper-cases only the first character and leaves the rest as it is; null or empty input gives
     * "".
     */
    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }
    //endregion
    //region getDeviceId

    public static String getdeviceId(Context context) {
        return "";
    }
    //endregion

    public static boolean userHasMoreInfo(Activity activity) {
        // True when UcckCheckController holds at least one item, or when REGISTER_MORE has a
        // non-empty value in SettingsManager.
        boolean usrhhasMoreInfo = false;
        Vector<StorableObject> items=  UcckCheckController.getInstance(activity).
                getItems("");
        if(items!= null && items.size()>0)
            return true;
        String data = SettingsManager.getInstance(activity).
                getStringValue("REGISTER_MORE");

        if (data != null && data.isEmpty() == false)
            usrhhasMoreInfo = true;
        return usrhhasMoreInfo;
    }


    /**
     * Asks for a token only when none is stored.
     */
    public static void fillNotifyToken(Activity activity) {
        fillNotifyToken(activity, false);
    }

    public static void fillNotifyToken(final Activity activity, boolean forceRequest){
        String token;

        // TOKEN and the literal "token" used when saving below are the same key, so a stored token
        // stops later calls that do not force a request.
        token = Utils.getSharedPreferenceValue(activity, Utils.TOKEN);
        l("Get Token ...");
        if (token == null || token.isEmpty() ||
                forceRequest) {

            // The request is asynchronous; the listener runs later, on the main thread, and this
            // method returns at once. On failure the error is logged and any previously stored
            // token is kept.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                if (!task.isSuccessful()) {
                    l("Fetching FCM registration token failed:" + task.getException());
                    return;
                }

                // Get new FCM registration token
                String newToken = task.getResult();
                // The token is saved before server registration. Registration runs on a new thread
                // because it does network work. A failure there is only printed, so the saved
                // token stays and a later call without forceRequest does not retry.
                Utils.setSharedPreferenceValue(activity, "token", newToken);
                l("Successful New TOKEN...");
                new Thread(() -> {
                    try {
                        ServerUtilities.register(activity, newToken);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }).start();


            });
        }
    }

    /**
     * Returns true only when POST_NOTIFICATIONS is already granted. Otherwise both branches show
     * the same message box, whose OK opens the app's notification settings in a new task, and the
     * method returns false at once without waiting. Callers learn of a later grant only by
     * checking again.
     */
    public static boolean askNotificationPermission(Activity activity) {

        if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.POST_NOTIFICATIONS) ==
                PackageManager.PERMISSION_GRANTED) {
            // FCM SDK (and your app) can post notifications.
            l("FCM SDK (and your app) can post notifications.");
            return true;
        } else if (activity.shouldShowRequestPermissionRationale(android.Manifest.permission.POST_NOTIFICATIONS)) {
            showMessageBox(activity.getString(R.string.notify_permission),
                    activity.getString( R.string.app_name),new OnOkDialogListener() {
                        @Override
                        public void onOkClick(Dialog dialog) {
                            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    .putExtra(Settings.EXTRA_APP_PACKAGE, dialog.getContext().getPackageName())
                                    .putExtra(Settings.EXTRA_CHANNEL_ID, 1);
                            dialog.getContext().startActivity(intent);
                        }
                    },activity);
        } else {
            showMessageBox(activity.getString(R.string.notify_permission),
                    activity.getString( R.string.app_name),new OnOkDialogListener() {
                        @Override
                        public void onOkClick(Dialog dialog) {
                            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    .putExtra(Settings.EXTRA_APP_PACKAGE, dialog.getContext().getPackageName())
                                    .putExtra(Settings.EXTRA_CHANNEL_ID, 1);
                            dialog.getContext().startActivity(intent);
                        }
                    },activity);
        }
        return false;
    }

    /**
     * Shows a non-cancelable AlertDialog whose OK opens the app's notification settings through
     * someActivityResultLauncher, so the launcher's callback runs when the user returns. The
     * rationale check chooses between two branches that build the same dialog, and the dialog is
     * shown whether or not the permission is already granted.
     */
    public static void askNotificationPermissionLauncher(Activity activity
            , ActivityResultLauncher<Intent> someActivityResultLauncher) {

        if (activity.shouldShowRequestPermissionRationale(android.Manifest.permission.POST_NOTIFICATIONS)) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
            dialog.setTitle("دسترسی نوتیفیکیشن")
                    .setMessage("برای استفاده از نرم افزار دسترسی نوتیفیکیشن الزامی است")
                    .setPositiveButton("باشه", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    .putExtra(Settings.EXTRA_APP_PACKAGE,
                                            activity.getPackageName())
                                    .putExtra(Settings.EXTRA_CHANNEL_ID, 1);
                            someActivityResultLauncher.launch(intent);
                            dialog.dismiss();
                            notificationDialog = null;
                        }
                    })
                    .setCancelable(false);
            // The dialog stays in notificationDialog until OK clears the field. Since it cannot be
            // cancelled with back or an outside tap, OK is the user's only way to close it.
            notificationDialog = dialog.create();
            notificationDialog.show();
        } else {
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
            dialog.setTitle("دسترسی نوتیفیکیشن")
                    .setMessage("برای استفاده از نرم افزار دسترسی نوتیفیکیشن الزامی است")
                    .setPositiveButton("باشه", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    .putExtra(Settings.EXTRA_APP_PACKAGE,
                                            activity.getPackageName())
                                    .putExtra(Settings.EXTRA_CHANNEL_ID, 1);
                            someActivityResultLauncher.launch(intent);
                            dialog.dismiss();
                            notificationDialog = null;
                        }
                    })
                    .setCancelable(false);
            notificationDialog = dialog.create();
            notificationDialog.show();

        }
    }
    /**
     * Same flow as askNotificationPermissionLauncher, but with a ConfirmDialog 90 percent of the
     * screen width and its own button labels; OK dismisses the dialog and then launches the
     * settings screen through the launcher. Returns false on every path.
     */
    public static boolean askNotificationPermissionLauncher2(Activity activity
            , ActivityResultLauncher<Intent> someActivityResultLauncher) {
        if (activity.shouldShowRequestPermissionRationale(android.Manifest.permission.POST_NOTIFICATIONS)) {

            ConfirmDialog cd = new ConfirmDialog(activity,
                    activity.getString(R.string.notify_permission),
                    activity.getString( R.string.app_name), new OnOkDialogListener() {
                @Override
                public void onOkClick(Dialog dialog) {
                    dialog.dismiss();
                    Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra(Settings.EXTRA_APP_PACKAGE,
                                    dialog.getContext().getPackageName())
                            .putExtra(Settings.EXTRA_CHANNEL_ID, 1);
                    someActivityResultLauncher.launch(intent);
                }
            }) {
                @Override
                protected void initGraphics() {
                    super.initGraphics();
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) llConfirm.getLayoutParams();
                    params.width = (int)(ConfigurationUtils.getScreenWidth(activity)*0.9f);
                    llConfirm.setLayoutParams(params);
                    // Set after super.initGraphics, so these labels replace the ones ConfirmDialog
                    // sets up.
                    btnConfirmOk.setText("باشه");
                    btnConfirmCancel.setText("بعدا");
                }



            };
            cd.show();
        } else {

            ConfirmDialog cd = new ConfirmDialog(activity,
                    activity.getString(R.string.notify_permission),
                    activity.getString( R.string.app_name), new OnOkDialogListener() {
                @Override
                public void onOkClick(Dialog dialog) {
                    dialog.dismiss();
                    Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra(Settings.EXTRA_APP_PACKAGE,
                                    dialog.getContext().getPackageName())
                            .putExtra(Settings.EXTRA_CHANNEL_ID, 1);
                    someActivityResultLauncher.launch(intent);
                }
            }) {
                @Override
                protected void initGraphics() {
                    super.initGraphics();
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) llConfirm.getLayoutParams();
                    params.width = (int)(ConfigurationUtils.getScreenWidth(activity)*0.9f);
                    llConfirm.setLayoutParams(params);
                    btnConfirmOk.setText("باشه");
                    btnConfirmCancel.setText("بعدا");
                }



            };
            cd.show();
        }
        return false;
    }

    /**
     * Returns true when no download URL is stored, and false whenever one is stored, whether or
     * not a dialog is shown. With a URL stored, the version code of the installed app is compared
     * with long_app_update from the cached "Mobile/lastUpdate" row. If that row is missing, the
     * URL stays stored.
     */
    public static boolean checkVersion(Activity activity) {
       final String newPackUrl = SettingsManager.newInstance(activity).getStringValue("DOWNLOAD_NEW_APP_URL");
       if(newPackUrl != null && !newPackUrl.isEmpty()){
           Vector<SmalTableInfo> items = SmalTableController.getInstance(activity)
                   .getItem("Mobile/lastUpdate",null,null);
           if(items != null && !items.isEmpty()) {
               // Example: installed version code 40 and long_app_update 42 show the dialog, whose
               // OK hands the URL to IntentUtils.startUrl. 42 and 42, or a row without
               // long_app_update (read as -1), clear the stored URL, so the next call returns
               // true.
               int long_app_update = Utils.getAttributeInt(items.elementAt(0)._fieldsValuesObject, "long_app_update");
               if (ConfigurationUtils.getVesionCode(activity) < long_app_update) {
                   Utils.confirm(activity, activity.getResources().
                                   getString(com.welrivo.R.string.new_pack_received),
                           activity.getResources().getString(com.welrivo.R.string.app_name),
                           new OnOkDialogListener() {
                               @Override
                               public void onOkClick(Dialog dialog) {
                                   dialog.dismiss();
                                   IntentUtils.startUrl(newPackUrl, activity);
                               }
                           },

                           new OnOkDialogListener() {
                               @Override
                               public void onOkClick(Dialog dialog) {
                                   dialog.dismiss();
                               }
                           }).show();
               }else
                   SettingsManager.getInstance(activity).saveString("DOWNLOAD_NEW_APP_URL", "");
           }
           return false;
       }else
           return true;
    }

    /**
     * True only when SIMPLE_VERSION has been set to false; the context is not read.
     */
    public static boolean showVitrin(Context context) {
        return Utils.SIMPLE_VERSION == false;
    }

    /**
     * Any non-empty SAVE_LINK counts, while openSavedLink acts only on values longer than 5
     * characters, so a short link is reported here but opens nothing.
     */
    public static boolean hasSavedLink(MainActivity activity) {
        final String link = getSharedPreferenceValue(activity, SAVE_LINK);
        if (link != null && link.isEmpty() == false)
            return true;
        else
            return false;

    }

    /**
     * The link is split on "-": "blog-12" opens BlogFragment with 12 parsed by Convertor.toInt32,
     * and a value starting with "orders-" opens OldOrdersFragment. A "blog" value needs a part
     * after the dash, or items[1] throws. The saved link stays stored after opening.
     */
    public static void openSavedLink(MainActivity activity) {
        final String link = getSharedPreferenceValue(activity, SAVE_LINK);
        if (link != null && link.length() > 5) {
            String[] items = link.split("-");
            if (items[0].compareTo("blog") == 0) {
                activity.addFragment(new BlogFragment(Convertor.toInt32(items[1])), "");
            }
            if (items[0].compareTo("orders") == 0) {
                activity.addFragment(new OldOrdersFragment(activity, false, true), "");
            }
        }
    }

}
