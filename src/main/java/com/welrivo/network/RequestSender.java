/*
 * Runs one HTTP exchange on its own thread and hands the outcome back to the main thread. Callers
 * set params and listener on the instance, then call start. run builds the address or body,
 * attaches the stored cookie, reads the reply and posts gotResponse through a main-looper Handler.
 * The wait dialog is separate from this: showWaitDialog and dismissWaitDialog only show and hide
 * it. Cancelling it only raises _WaitClosed, which run does not read, so the request goes on.
 */
package com.welrivo.network;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.welrivo.UI.widget.dialog.WaitDialog;
import com.welrivo.utils.config.ConfigurationUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * Background HTTP request. Action 1 posts params as a form body, any other action sends them as
 * the query. It sends the session cookie kept in ConfigurationUtils preferences; with cookies
 * enabled it stores the one the server sets. The listener runs on the UI thread with the body, ""
 * on failure, and the new cookie or null.
 */
public class RequestSender extends Thread implements DialogInterface.OnCancelListener {

    public interface RequestListener {
        void gotResponse(RequestSender sender, String result, String cookie);
    }

    protected String url;
    /**
     * Already encoded name=value text, such as WebRequestParam.toString output; empty by default,
     * so a GET gets no query.
     */
    protected String params = "";
    /**
     * 1 means POST; every other value means GET with params in the query.
     */
    protected int action;
    /**
     * Overwritten in run with the stored cookie, "" when none is stored.
     */
    protected String cookie;
    /**
     * Must be set before start; run calls it on the main thread after every request.
     */
    protected RequestListener listener;
    protected Context _Activity;
    protected boolean _Canceled = false;
    protected boolean _WaitClosed = false;
    public Object _tag;
    /**
     * Milliseconds, as HttpURLConnection takes them, so 30 seconds each for connecting and for
     * reading.
     */
    public int _connectTimeout = 30000;
    public int _readTimeout = 30000;
    /**
     * Off by default: Set-Cookie headers are still collected but neither saved nor reported.
     */
    private boolean _enableCookie = false;
    /**
     * Created on the UI thread by showWaitDialog; null until then.
     */
    private WaitDialog _WaitDialog;

    public RequestSender(String url, int actionType, Context context) {
        this.url = url;
        this.action = actionType;
        _Activity = context;
    }

    public void setEnableCookie(boolean enable) {
        _enableCookie = enable;
    }

    public Context getContext() {
        return _Activity;
    }

    @Override
    public void run() {
        // Stays "" if any IOException occurs, including an HTTP error status that makes
        // getInputStream throw, so listeners cannot tell a failure from an empty body.
        String result = "";
        String newCookie = null;
        try {
            boolean post = action == 1;
            String address = url;
            // Example: url "a?x=1" with params "v=2" gives "a?x=1&v=2"; a url without "?" gives
            // "a?v=2".
            if (!post && params != null && params.length() > 0)
                address += (url.contains("?") ? "&" : "?") + params;
            HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
            conn.setConnectTimeout(_connectTimeout);
            conn.setReadTimeout(_readTimeout);
            // Read on every request so a cookie saved by an earlier sender is sent; the "" default
            // means a missing key is not null.
            cookie = ConfigurationUtils.getSharedPreferenceValue(_Activity, "cookie");
            if (cookie.length() > 0)
                conn.setRequestProperty("Cookie", cookie);
            if (post) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                // Getting the output stream opens the connection, so every header must be set
                // before this point.
                OutputStream os = conn.getOutputStream();
                os.write((params == null ? "" : params).getBytes("UTF-8"));
                os.close();
            }
            result = readContent(conn, conn.getInputStream());
            // Only the name=value part of each Set-Cookie goes back in the Cookie header.
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, List<String>> h : conn.getHeaderFields().entrySet())
                if ("Set-Cookie".equalsIgnoreCase(h.getKey()))
                    for (String c : h.getValue())
                        sb.append(sb.length() > 0 ? "; " : "").append(c.split(";", 2)[0]);
            // Only a non-empty cookie replaces the stored one, so a response without Set-Cookie
            // keeps the old session.
            if (_enableCookie && sb.length() > 0) {
                newCookie = sb.toString();
                ConfigurationUtils.setSharedPreferenceValue(_Activity, "cookie", newCookie);
            }
            conn.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Copied into finals so the anonymous Runnable can capture them.
        final String body = result;
        final String c = newCookie;
        // Posting to the main looper lets the listener touch views, while run itself stays on this
        // worker thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.gotResponse(RequestSender.this, body, c);
            }
        });
    }

    /**
     * Reads the stream to its end in 4096-byte chunks, closes it, and decodes the whole body as
     * UTF-8 at once, so a multi-byte character split across chunks still decodes correctly.
     */
    protected String readContent(HttpURLConnection urlConnection, InputStream is) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = is.read(buffer)) != -1)
            bos.write(buffer, 0, count);
        is.close();
        return bos.toString("UTF-8");
    }

    /**
     * Shown on the UI thread when the context is an Activity. Closing it sets _WaitClosed.
     */
    public void showWaitDialog() {
        // A service or application context gets no dialog.
        if (Activity.class.isAssignableFrom(_Activity.getClass()))
            ((Activity) _Activity).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    _WaitDialog = new WaitDialog(_Activity);
                    _WaitDialog.setOnCancelListener(RequestSender.this);
                    _WaitDialog.show();
                }
            });
    }

    public void dismissWaitDialog() {
        // Does nothing if the dialog was never created or is already closed.
        if (_WaitDialog != null && _WaitDialog.isShowing())
            _WaitDialog.dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        _WaitClosed = true;
    }
}
