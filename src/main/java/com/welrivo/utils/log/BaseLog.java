/*
 * Writes debug messages to Logcat under the single tag BaseLog.
 */
package com.welrivo.utils.log;

import android.util.Log;

public class BaseLog {
    public static void log(String message) {
        Log.d("BaseLog", message);
    }
}
