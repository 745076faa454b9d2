/*
 * Builds every server endpoint from one base address and runs the startup sync. loadBases posts
 * the stored push token and app version to the last-update endpoint. It compares the returned
 * stamps with the response cached in the small table under "Mobile/lastUpdate" and starts
 * makeRequest downloads for category data when a stamp differs. It also writes settings such as
 * the help and default URLs, the store stamp, the phone and reminders to SettingsManager, and
 * tells a Splash caller when to end. The static helpers build share text and image addresses and
 * store a location.
 */
package ir.zalvabex.app.webRequest;

import android.app.Activity;
import android.location.Location;

import com.welrivo.UI.widget.dialog.OnOkDialogListener;
import com.welrivo.network.CheckValid;
import com.welrivo.network.RequestSender;
import com.welrivo.network.WebRequestParam;
import com.welrivo.utils.config.ConfigurationUtils;
import com.welrivo.utils.database.SettingsManager;
import com.welrivo.utils.intent.IntentUtils;

import ir.zalvabex.app.R;
import ir.zalvabex.app.Splash;
import ir.zalvabex.app.data.CatsController;
import ir.zalvabex.app.data.SmalTableController;
import ir.zalvabex.app.data.SmalTableInfo;
import ir.zalvabex.app.data.TableSaver;
import ir.zalvabex.app.data.UcckCatsController;
import ir.zalvabex.app.utils.NameStrings;
import ir.zalvabex.app.utils.Utils;
import ir.zalvabex.app.wizard.RemindsScheduler;

import java.util.HashMap;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UrlController {
    public static final String _BASE_URL = "https://carapp.example/";
    public static final String _HOST_URL = "carapp.example";
    public static final String _URL = _BASE_URL + "admin/api/";

    public static final String _API_FILE_UPLOAD = _URL + "FileUpload/upload";
    public static final String _API_LOGIN = _URL + "Mobile/loginMobile2";
    public static final String _API_FORGET_PASSWORD = _URL + "Users/sendNewPass";
    public static final String _API_UPDATE_ADDRESS = _URL + "Mobile/updateAddress";
    public static final String _API_CHARGE = _URL + "Mobile/charge";
    public static final String _API_SAVE_USER_COMMENT = _URL + "RatingUsers/save";
    public static final String _API_USER_COMMENTS = _URL + "Mobile/commentsUser/";
    public static final String _API_SEND_CODE_EMAIL = _URL + "Mobile/checkMobile";
    public static final String _API_ucckDetails = _URL + "Mobile/ucckDetails";
    public static final String _API_ucckDetails_Delete = _URL + "Mobile/ucckDetailsDelete";
    public static final String _API_allUcckCats = _URL + "Mobile/allUcckCats";
    public static final String _API_SAVE_PROFILE = _URL + "Mobile/saveProfile";
    public static final String _API_ADD_CAR_ALERT = _URL + "Mobile/addCarAlert2";
    public static final String _API_PRODUCT_DETAIL = _URL + "Mobile/detail/";
    public static final String _API_PRODUCTS_DETAIL = _URL + "StProducts/editJson/";
    public static final String _API_STORE_PRODUCTS = _URL + "StProducts/itemsJson";
    public static final String _API_STORE_PRODUCTS_SAVE = _URL + "StProducts/save";
    public static final String _API_STORE_DETAIL = _URL + "Mobile/detailStore/";
    public static final String _API_NEAR_ME = _URL + "Mobile/nearMe";
    public static final String _API_GET_MY_STORIES = _URL + "Mobile/getMyStories";
    public static final String _API_SEARCH_ALL = _URL + "Mobile/searchAll/";
    public static final String _API_SAVE_STORE_COMMENT = _URL + "RatingStores/save";
    public static final String _API_STORE_COMMENTS = _URL + "Mobile/commentsStore/";
    public static final String _API_SAVE_NEWS_COMMENT = _URL + "NewsRating/save";
    public static final String _API_REMINDER_SEEN = _URL + "Mobile/reminderSeen";
    public static final String _API_NEWS_COMMENTS = _URL + "Mobile/commentsNews/";
    public static final String _API_NEWS_DETAIL = _URL + "Mobile/newsDetail/";
    public static final String _API_NEWS = _URL + "Mobile/allNews";
    public static final String _API_STORE_ADD_ORDER = _URL + "Mobile/addToOrders";
    public static final String _API_STORE_ADD_UCC_CAT = _URL + "Mobile/addUcckCats";
    public static final String _API_ADD_STORY = _URL + "Mobile/addStory";
    public static final String _API_ADMIN_ORDERS = _URL + "StOrders/itemsJson";
    public static final String _API_ADMIN_ORDER_DETAIL = _URL + "StOrders/orderJson/";
    public static final String _API_CHANGE_STATUS = _URL + "StOrders/changeStatus";
    public static final String _API_api_last_update = _URL + "Mobile/lastUpdate";
    public static final String _API_fetchCat = _URL + "Mobile/fetchCat";
    public static final String _API_Mechanics = _URL + "Mobile/allMechanics";
    public static final String _API_Colleagues = _URL + "Mobile/allColleagues";
    public static final String GCM_SERVER_URL = _BASE_URL + "NotifyApi/gcm_registry_new";
    public static final String GCM_SERVER_UNREGISTER_URL = _BASE_URL + "admin/api/NotifyApi/gcm_un_register_new";

    public static final String _ARGS = "s";
    public static final String _ARGS_STORE = "t";

    /**
     * Only read in this class; a key counts as liked when it maps to any non-null value.
     */
    public static HashMap<String, String> _MyLikes;

    /**
     * Returns false while the map is null; otherwise true only when key maps to a non-null value,
     * so a key stored with a null value counts as not liked.
     */
    public static boolean isLiked(String key) {
        if (_MyLikes == null) {
            return false;
        }
        return _MyLikes.get(key) != null;
    }

    /**
     * Leaves anything starting with "http" untouched and prefixes everything else with _BASE_URL,
     * so "search" becomes _BASE_URL + "search"; a null url throws NullPointerException.
     */
    public static String getUrl(String url) {
        if(url.startsWith("https") || url.startsWith("http")) return url;
        else return _BASE_URL + url;
    }

    /**
     * All the work happens in the listener once the response arrives. The token parameter is added
     * only when a non-empty token is stored, while the version code is always sent. When
     * fromSplash is true, activity must be a Splash, since the end paths cast it.
     */
    public void loadBases(final Activity activity, final boolean fromSplash) {
        Vector<WebRequestParam> params = new Vector<>();
        final String strUserData = Utils.getSharedPreferenceValue(activity, "token");
        if (strUserData != null && !strUserData.isEmpty())
            params.add(new WebRequestParam(NameStrings.lastRegIdNew, strUserData));
        params.add(new WebRequestParam("version", String.valueOf(ConfigurationUtils.getVesionCode(activity))));

        WebRequest webRequest = new WebRequest(UrlController._API_api_last_update, 1, activity, new WebRequest.ResponseListener() {
            @Override
            public void gotResponse(RequestSender sender, String result) {
                Utils.l("strUserData:----------------------- result :" + result);
                final SettingsManager sm = SettingsManager.getInstance(activity);
                // A null or empty answer stores "x" under NO_SITE and ends the splash with false,
                // leaving all cached data unchanged; NO_SITE is cleared only at the end of a fully
                // processed response.
                if (result == null || result.isEmpty()) {
                    sm.saveString(NameStrings.NO_SITE, "x");
                    if (fromSplash) {
                        ((Splash) activity).endSplash(false);
                    }
                    return;
                }
                final SmalTableController stc = SmalTableController.getInstance(activity);
                // Loads the previous last-update record; with none stored, a fresh SmalTableInfo
                // is used, and its _id later decides between insert and update.
                Vector<SmalTableInfo> itemsVector = stc.getItem("Mobile/lastUpdate", null, null);
                SmalTableInfo sti;
                if (itemsVector == null || itemsVector.isEmpty()) {
                    sti = new SmalTableInfo();
                } else
                    sti = itemsVector.elementAt(0);
                JSONObject lastUpdateJson;
                try {
                    lastUpdateJson = new JSONObject(result);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    Utils.l("error......");
                    sm.saveString(NameStrings.NO_SITE, "x");
                    if (fromSplash) {
                        ((Splash) activity).endSplash(false);
                    }
                    return;
                }
                // Set when a category download starts, so the new last-update response is saved
                // even when long_defaults did not change.
                boolean needActivityShowProgress = false;

                // "logout" logs the user out but processing continues. Any other non-empty value
                // except "deleted" is parsed as a JSON object, and a parse failure is swallowed,
                // so the reminders are then not scheduled. "deleted" logs out and returns before
                // any other setting is touched.
                String userData = Utils.getAttribute(lastUpdateJson, NameStrings.userData);
                if (!userData.isEmpty() && userData.compareTo("logout") == 0) {
                    Utils.logout(activity);
                } else if (!userData.isEmpty() && userData.compareTo("deleted") != 0) {
                    String lastRegId = sm.getStringValue("rud");
                    try {
                        JSONObject jsonObject = new JSONObject(userData);
                        // A regIdIsValid of zero or less clears the stored token, so the next
                        // loadBases call sends no token parameter.
                        if (Utils.getAttributeInt(jsonObject, "regIdIsValid") <= 0) {
                            Utils.setSharedPreferenceValue(activity, "token", "");
                        }
                        // The user JSON is written under "rud" only when an earlier value exists
                        // and differs from it; with no earlier value nothing is written here.
                        if (lastRegId != null && lastRegId.compareTo(userData) != 0) {
                            sm.saveString("rud", userData);
                        }
                        RemindsScheduler.fill(jsonObject.getJSONArray(NameStrings.reminds), activity);
                    } catch (JSONException e1) {
                    }
                } else if (userData.compareTo("deleted") == 0) {
                    Utils.logout(activity);
                    if (fromSplash) {
                        ((Splash) activity).endSplash(false);
                    }
                    return;
                }
                // An empty store stamp keeps the previously saved STORE_UPDATE; a new or changed
                // one replaces it.
                String store = Utils.getAttribute(lastUpdateJson, NameStrings.store);
                if (!store.isEmpty()) {
                    String lastRegId = sm.getStringValue("STORE_UPDATE");
                    if (lastRegId == null || lastRegId.compareTo(store) != 0) {
                        sm.saveString("STORE_UPDATE", store);
                    }
                }
                // Any difference counts, not only a newer stamp: cached "100" against server "99"
                // still triggers the download. The fetchCat result goes to CatsController as the
                // TableSaver. A Splash caller shows progress and lends its progress bar to the
                // controller.
                if (Utils.getAttribute(lastUpdateJson, "long_cat").compareTo(
                        Utils.getAttribute(sti._fieldsValuesObject, "long_cat")) != 0) {
                    needActivityShowProgress = true;
                    if (Splash.class.isAssignableFrom(activity.getClass())) {
                        ((Splash) activity).showProgress();
                    }
                    CatsController ctc = CatsController.getInstance(activity);
                    if (Splash.class.isAssignableFrom(activity.getClass())) {
                        ctc._progressBar = ((Splash) activity).getProgressBar();
                    }
                    makeRequest(_API_fetchCat, activity, "Mobile/fetchCat", ctc);
                }
                // Same check for the ucck category stamp. The key argument only matters when no
                // saver is given, so here the result goes only to UcckCatsController.
                if (Utils.getAttribute(lastUpdateJson, NameStrings.long_ucck_cat_update).compareTo(
                        Utils.getAttribute(sti._fieldsValuesObject, NameStrings.long_ucck_cat_update)) != 0) {
                    needActivityShowProgress = true;
                    if (Splash.class.isAssignableFrom(activity.getClass())) {
                        ((Splash) activity).showProgress();
                    }
                    UcckCatsController ctc = UcckCatsController.getInstance(activity);
                    if (Splash.class.isAssignableFrom(activity.getClass())) {
                        ctc._progressBar = ((Splash) activity).getProgressBar();
                    }
                    makeRequest(_API_allUcckCats, activity, "Mobile/fetchCat", ctc);
                }
                // A missing help URL falls back to _BASE_URL + "application"; it is saved only
                // when it differs from the stored value.
                String helpUrl = Utils.getAttribute(lastUpdateJson, NameStrings.HELP_URL);
                String lastHelpUrl = sm.getStringValue(NameStrings.HELP_URL);
                if (helpUrl.isEmpty()) {
                    helpUrl = _BASE_URL + "application";
                }
                if (lastHelpUrl == null || lastHelpUrl.compareTo(helpUrl) != 0) {
                    sm.saveString(NameStrings.HELP_URL, helpUrl);
                }

                // A missing default URL falls back to _BASE_URL + "search"; it is saved only when
                // it differs from the stored value.
                String defaultUrl = Utils.getAttribute(lastUpdateJson, "DEFAULT_URL");
                String lastDefaultUrl = sm.getStringValue("DEFAULT_URL");
                if (defaultUrl.isEmpty()) {
                    defaultUrl = _BASE_URL + "search";
                }
                if (lastDefaultUrl == null || lastDefaultUrl.compareTo(defaultUrl) != 0) {
                    sm.saveString("DEFAULT_URL", defaultUrl);
                }

                String helpNewsId = Utils.getAttribute(lastUpdateJson, NameStrings.HELP_NewsId);
                String lastHelpNewsId = sm.getStringValue(NameStrings.HELP_NewsId);
                if (lastHelpNewsId == null || lastHelpNewsId.compareTo(helpNewsId) != 0) {
                    sm.saveString(NameStrings.HELP_NewsId, helpNewsId);
                }
                boolean app_updated = false;
                {
                    // Unlike the category stamps, this compares strings lexicographically, and
                    // only a larger server value counts: server "20" against cached "3" is not
                    // larger, since '2' sorts before '3'. Opening the update URL sets app_updated.
                    String appUpdate = Utils.getAttribute(lastUpdateJson, "long_app_update");
                    if (!appUpdate.isEmpty() &&
                            appUpdate.compareTo(Utils.getAttribute(sti._fieldsValuesObject, "long_app_update", "")) > 0) {
                        String updateUrl = Utils.getAttribute(lastUpdateJson, "UPDATE_APP_PATH");
                        if (!updateUrl.isEmpty()) {
                            app_updated = true;
                            new CheckValid((Activity) sender.getContext(), sender.getContext()).openUrl(updateUrl);
                        }
                    }
                }

                // An opened app update also stores the new last-update data
                if (Utils.getAttributeInt(sti._fieldsValuesObject, NameStrings.long_defaults) !=
                        Utils.getAttributeInt(lastUpdateJson, NameStrings.long_defaults) || needActivityShowProgress || app_updated) {
                    // The phone is stored only when non-empty. The raw response replaces the
                    // cached record, so the next sync compares its stamps against this one.
                    String phone = Utils.getAttribute(lastUpdateJson, NameStrings.phone);
                    if (!phone.isEmpty()) {
                        sm.saveString(NameStrings.phone, phone);
                    }
                    if (Splash.class.isAssignableFrom(activity.getClass())) {
                        ((Splash) activity).showProgress();
                    }
                    sti._fieldsValues = result;
                    // A non-positive _id means no earlier record, so a new row is inserted and
                    // tagged "Mobile/lastUpdate" for the lookup at the top to find.
                    if (sti._id > 0) {
                        stc.update(sti);
                    } else {
                        sti._tableName = "Mobile/lastUpdate";
                        stc.insertSimple(sti);
                    }
                }
                // When an app update was opened, the splash is left open instead of ended.
                if (fromSplash) {
                    if (!app_updated)
                        ((Splash) activity).endSplash(false);
                }
                // Reached only after full processing; the early return paths leave NO_SITE as "x"
                // or at its previous value.
                sm.saveString(NameStrings.NO_SITE, "");
                Utils.l("loaded......");
            }
        }, params);
        // Both timeouts are 15000 ms (15 seconds) and are set before start() so this request uses
        // them.
        webRequest._connectTimeout = 15000;
        webRequest._readTimeout = 15000;
        webRequest.start();
    }

    /**
     * Sends the request through start(); the listener stores the result as below.
     */
    private void makeRequest(String url, final Activity context, String key,
                             TableSaver saver) {
        // The saver travels on wr._tag and is read back from sender._tag. With a non-null saver,
        // the result goes only to saver.saveUrlResult. With a null saver, it is cached in the
        // small table under key: a row is inserted when none exists, otherwise the first row is
        // overwritten. A null or empty result changes nothing.
        WebRequest wr = new WebRequest(url, context, new WebRequest.ResponseListener() {

            @Override
            public void gotResponse(RequestSender sender, String result) {
                Utils.l("qqqqqqqqqqqqqqqq");
                if (result != null && result.length() > 0) {
                    Utils.l("tttttttttttttttttt");
                    if (sender._tag != null) {
                        Utils.l("eeeeeeeee");
                        ((TableSaver) sender._tag).saveUrlResult(result);
                    } else {
                        Vector<SmalTableInfo> itemsVector = SmalTableController
                                .getInstance(context).getItem(key, null, null);
                        SmalTableInfo sti;
                        if (itemsVector == null || itemsVector.isEmpty()) {
                            sti = new SmalTableInfo();
                            sti._tableName = key;
                            sti._fieldsValues = result;
                            SmalTableController stc = new SmalTableController(
                                    context);
                            stc.insertSimple(sti);
                        } else {
                            sti = itemsVector.elementAt(0);
                            sti._fieldsValues = result;
                            SmalTableController stc = new SmalTableController(
                                    context);
                            stc.update(sti);
                        }
                    }
                } else {
                    Utils.l("eeeeeeeeeeeeee");
                }
            }
        });
        // Must be set before start() so the listener finds the saver on sender._tag.
        wr._tag = saver;
        wr.start();
    }

    /**
     * Same as makeRequest, without its debug logs.
     */
    private void makeRequestAsThread(String url, final Activity context, String key,
                             TableSaver saver) {
        // Uses the same tag hand-off; a null or empty result is dropped without logging.
        WebRequest wr = new WebRequest(url, context, new WebRequest.ResponseListener() {

            @Override
            public void gotResponse(RequestSender sender, String result) {
                if (result != null && result.length() > 0) {
                    if (sender._tag != null) {
                        ((TableSaver) sender._tag).saveUrlResult(result);
                    } else {
                        Vector<SmalTableInfo> itemsVector = SmalTableController
                                .getInstance(context).getItem(key, null, null);
                        SmalTableInfo sti;
                        if (itemsVector == null || itemsVector.isEmpty()) {
                            sti = new SmalTableInfo();
                            sti._tableName = key;
                            sti._fieldsValues = result;
                            SmalTableController stc = new SmalTableController(
                                    context);
                            stc.insertSimple(sti);
                        } else {
                            sti = itemsVector.elementAt(0);
                            sti._fieldsValues = result;
                            SmalTableController stc = new SmalTableController(
                                    context);
                            stc.update(sti);
                        }
                    }
                }
            }
        });
        wr._tag = saver;
        wr.start();
    }

    /**
     * Shares username, a newline and _URL + "s/" + postid, so postid 42 gives _URL + "s/42";
     * shareThisStore uses "t" instead of "s".
     */
    public static void shareThis(Activity activity, String username, String postid) {
        IntentUtils.share(activity, activity.getString(R.string.share), username,
                username + "\n" + _URL + _ARGS + "/" + postid);
    }

    public static void shareThisStore(Activity activity, String username, String postid) {
        IntentUtils.share(activity, activity.getString(R.string.share), username,
                username + "\n" + _URL + _ARGS_STORE + "/" + postid);
    }

    public static String getImage(JSONObject jsonObject){
        // Joins the fixed API prefix, the "pic" attribute and ".jpg", so a pic of "a1" yields that
        // prefix + "a1.jpg".
        return "https://carapp.example/admin/api/"+getImageName(jsonObject)+".jpg";
    }

    public static String getImageName(JSONObject jsonObject){
        return Utils.getAttribute(jsonObject, "pic");
    }

    /**
     * First reads pic as a real JSON array. If that throws, for example because pic holds the
     * array as text, the text is parsed as an array. Returns the first element, or "" when the
     * array is empty, missing or unparsable.
     */
    public static String getImageNameAsArray(JSONObject jsonObject){
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("pic");
            if(jsonArray!=null&&jsonArray.length()>0)
                return jsonArray.getString(0);
        } catch (JSONException e) {
            try{
                JSONArray jsonArray=new JSONArray(jsonObject.getString("pic"));
                if(jsonArray.length()>0)
                    return jsonArray.getString(0);
            }catch (JSONException ee){}
        }
        return "";
    }

    /**
     * A null location returns false without touching the settings or the listener. Otherwise both
     * coordinates are saved as decimal strings before onOkClick(null), so the listener can already
     * read them.
     */
    public static boolean saveLatLong(Location location,Activity activity, OnOkDialogListener onOkDialogListener){
        if(location==null){
            return false;
        }
        double longitude = location.getLongitude();
        double latitude = location.getLatitude();
        SettingsManager sm=SettingsManager.getInstance(activity);
        sm.saveString("longitude",""+longitude);
        sm.saveString("latitude",""+latitude);
        if(onOkDialogListener!=null)
            onOkDialogListener.onOkClick(null);
        return true;
    }
}
