/*
 * Asks the server once for its latest version data and, when the reply names a higher version code
 * than the installed one, stores and opens the download address. start sends the request.
 * RequestSender later calls gotResponse on the UI thread, and gotResponse may call openUrl.
 */
package com.welrivo.network;

import android.app.Activity;
import android.content.Context;

import com.welrivo.utils.config.ConfigurationUtils;
import com.welrivo.utils.database.SettingsManager;
import com.welrivo.utils.intent.IntentUtils;

import ir.zalvabex.app.utils.NameStrings;
import ir.zalvabex.app.webRequest.UrlController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Update check: asks the server's last-update data and, when it names a newer version code
 * (long_app_update) than this app's, opens its UPDATE_APP_PATH.
 */
public class CheckValid implements RequestSender.RequestListener {
    private final Activity _Activity;
    private final Context _Context;

    public CheckValid(Activity activity, Context context) {
        _Activity = activity;
        _Context = context;
    }

    public void start() {
        // Action 1 makes RequestSender post the version as a form body instead of a query string.
        RequestSender rs = new RequestSender(UrlController._API_api_last_update, 1, _Context);
        rs.params = new WebRequestParam("version", String.valueOf(ConfigurationUtils.getVesionCode(_Context))).toString();
        rs.listener = this;
        rs.start();
    }

    @Override
    public void gotResponse(RequestSender sender, String result, String cookie) {
        try {
            // A failed request arrives as "", which the JSON parser rejects, so nothing happens.
            JSONObject json = new JSONObject(result);
            String url = json.optString(NameStrings.UPDATE_APP_PATH);
            // Both conditions must hold. A missing path gives "" from optString, and a missing or
            // non-numeric long_app_update gives 0, so either case skips the update. Example:
            // server 42 against installed 41 opens the address; 41 against 41 does not.
            if (!url.isEmpty() && json.optInt("long_app_update") > ConfigurationUtils.getVesionCode(_Context))
                openUrl(url);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Keeps the address as DOWNLOAD_NEW_APP_URL, which Utils.checkVersion offers again until the
     * app is updated, and opens it now when there is an activity.
     */
    public void openUrl(String url) {
        SettingsManager.getInstance(_Context).saveString("DOWNLOAD_NEW_APP_URL", url);
        // With no activity the address is only stored.
        if (_Activity != null)
            IntentUtils.startUrl(url, _Activity);
    }
}
