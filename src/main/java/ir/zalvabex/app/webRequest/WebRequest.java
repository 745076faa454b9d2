/*
 * Sends HTTP requests through RequestSender and passes each reply to a caller-supplied
 * ResponseListener. Each instance registers itself as RequestSender's listener, so a reply first
 * reaches gotResponse. That method saves any returned cookie into the static field shared by all
 * instances, logs the call and then hands the body on. Parameters are flattened by makeParams at
 * construction, and setParams can replace the resulting string later.
 */
package ir.zalvabex.app.webRequest;

import android.app.Activity;
import android.content.Context;

import com.welrivo.network.RequestSender;
import com.welrivo.network.WebRequestParam;

import ir.zalvabex.app.R;
import ir.zalvabex.app.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Iterator;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class WebRequest extends RequestSender implements RequestSender.RequestListener {
    protected static int showMessageCount = 0;
    private static String _token;
    private static String _cookie;
    private ResponseListener _webListener;

    /**
     * Uses action type 1, the type gotResponse logs as a POST, with no parameters.
     */
    public WebRequest(String url, Activity owner, final ResponseListener webListener) {
        this(url, 1, owner, webListener);
    }

    public WebRequest(String url, int actionType, final Context mainPage, final ResponseListener webListener, Vector<WebRequestParam> params) {
        super(url, actionType, mainPage);
        this.params = makeParams(params);
        _webListener = webListener;
        // Routes RequestSender's callbacks into gotResponse, the only place _webListener is
        // called.
        listener = this;
        // RequestSender replaces this copy at send time by the cookie kept in ConfigurationUtils
        // preferences, which every cookie-enabled response that sets one updates.
        this.cookie = getCookie();
    }

    public WebRequest(String url, int actionType, Activity owner, final ResponseListener webListener) {
        this(url, actionType, owner, webListener, new Vector<>());
    }


    public static String getCookie() {
        return _cookie;
    }

    public static void setCookie(String cookie) {
        _cookie = cookie;
    }

    public static String getToken() {
        return _token;
    }

    public static void setToken(String token) {
        _token = token;
    }

    /**
     * Joins each parameter's toString with '&' and drops the leading separator with substring(1).
     * Two parameters rendering as "a=1" and "b=2" give "a=1&b=2". A null or empty vector yields an
     * empty string.
     */
    public static String makeParams(Vector<WebRequestParam> params) {
        StringBuilder result = new StringBuilder();
        if (params != null) {
            for (WebRequestParam p : params) {
                result.append("&" + p.toString());
            }
            if (result.length() > 0) {
                return result.substring(1);
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    @Override
    protected String readContent(HttpURLConnection urlConnection, InputStream is) throws IOException {
        String result = super.readContent(urlConnection, is);
        // Resets the shared counter once a response body has been read.
        showMessageCount = 0;
        return result;
    }

    @Override
    public void gotResponse(RequestSender webRequest, String cover, String cookie) {
        // A null cookie leaves the stored one in place, so a reply without a cookie does not erase
        // the value kept from an earlier reply.
        if (cookie != null)
            setCookie(cookie);

        if (action == 1) {
            Utils.l(url + "?POST:" + params);
        } else {
            Utils.l(url + "?" + params);
        }

        Utils.l("result :" + cover);
        _webListener.gotResponse(webRequest, cover);
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setCancel(boolean cancel) {
        _Canceled = cancel;
    }


    public static void clear() {
        showMessageCount = 0;
    }

    public boolean handleSimpleMessage(String result) {
        // Returns true only for a JSON body whose success attribute is true. An empty or null body
        // shows the generic error, a false success shows the server's msg, and unparseable JSON
        // returns false with no message. _Activity is cast to Activity, so it must hold one.
        if (result == null || result.length() <= 0) {
            Utils.showMessage(_Activity.getString(R.string.an_error), (Activity) _Activity);
            return false;
        }
        try {
            JSONObject jResult = new JSONObject(result);
            if (Utils.getAttributeBool(jResult, "success")) {
                Utils.showMessage(Utils.getAttribute(jResult, "msg"), (Activity) _Activity);
                return true;
            } else {
                Utils.showMessage(Utils.getAttribute(jResult, "msg"), (Activity) _Activity);
            }
        } catch (JSONException ignored) {
        }
        return false;
    }

    public interface ResponseListener {
        void gotResponse(RequestSender webRequest, String cover);
    }
}
