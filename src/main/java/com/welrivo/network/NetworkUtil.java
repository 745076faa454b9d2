/*
 * Thin entry point that hands the internet check to DetectConnection.checkInternetConnection.
 */
package com.welrivo.network;

import android.content.Context;

import ir.zalvabex.app.ui.admin.DetectConnection;

public class NetworkUtil {

    public static boolean checkInternet(Context context) {
        return DetectConnection.checkInternetConnection(context);
    }
}
