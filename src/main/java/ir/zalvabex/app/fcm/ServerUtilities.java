/*
 * Sends the device's push token to the backend as the only parameter of a single request, and
 * reports nothing back to the caller.
 */
package ir.zalvabex.app.fcm;

import android.content.Context;

import com.welrivo.network.WebRequestParam;

import ir.zalvabex.app.utils.NameStrings;
import ir.zalvabex.app.webRequest.UrlController;
import ir.zalvabex.app.webRequest.WebRequest;

import java.util.Vector;

public class ServerUtilities {

    /**
     * Posts the push token to the backend under the same name the login and lastUpdate requests
     * use. The answer is not read.
     */
    public static void register(Context context, String token) {
        Vector<WebRequestParam> params = new Vector<>();
        // The token goes in unchanged; nothing here rejects a null or empty value.
        params.add(new WebRequestParam(NameStrings.lastRegIdNew, token));
        WebRequest wr = new WebRequest(UrlController.GCM_SERVER_URL, 1, context, (webRequest, cover) -> {
        }, params);
        wr.start();
    }
}
