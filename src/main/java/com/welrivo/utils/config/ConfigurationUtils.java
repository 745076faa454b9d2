/*
 * Central helper for display settings and small app state. Font getters load each typeface once
 * and keep it in static fields for the life of the process. Size helpers scale START_SIZE by the
 * shorter screen side. initTypefacesAndSize applies font and size to a whole view tree, and every
 * font or size overload calls it. It also provides version lookups and a private string store,
 * which RequestSender uses for its cookie.
 */
package com.welrivo.utils.config;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import ir.zalvabex.app.R;
import ir.zalvabex.app.utils.Utils;

import java.io.File;

/**
 * Fonts, text sizes and screen metrics shared by all screens, plus a small preference store.
 * Text sizes are in pixels: START_SIZE times getTextSizeDiferent.
 */
public class ConfigurationUtils {

    /**
     * Public and mutable, so a change here affects every later getFontSize call.
     */
    public static float START_SIZE = 14;
    // the screen width, in pixels, at which getTextSizeDiferent gives 1
    private static final float BASE_WIDTH = 360;

    /**
     * Cached for the life of the process; the Context passed on the first call decides the load.
     */
    private static Typeface _labelFont;
    private static Typeface _labelFont2;

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The shorter screen side against BASE_WIDTH; a null activity reads the system metrics.
     */
    public static float getTextSizeDiferent(Context activity) {
        DisplayMetrics dm = activity == null ? Resources.getSystem().getDisplayMetrics()
                : activity.getResources().getDisplayMetrics();
        // Example: a 1080 by 1920 screen gives 1080 / 360 = 3, so getFontSize returns 42 pixels.
        // Using the shorter side keeps the size the same in landscape.
        return Math.min(dm.widthPixels, dm.heightPixels) / BASE_WIDTH;
    }

    public static float getFontSize(Context activity) {
        return START_SIZE * getTextSizeDiferent(activity);
    }

    public static Typeface getLabelFont(Context context) {
        if (_labelFont == null)
            _labelFont = loadFont(context, R.font.font);
        return _labelFont;
    }

    public static Typeface getLabelFont2(Context context) {
        if (_labelFont2 == null)
            _labelFont2 = loadFont(context, R.font.font2);
        return _labelFont2;
    }

    /**
     * Falls back to Typeface.DEFAULT when the resource is missing or yields null. The getters then
     * cache that fallback, so they never return null.
     */
    private static Typeface loadFont(Context context, int id) {
        try {
            Typeface tf = ResourcesCompat.getFont(context, id);
            if (tf != null)
                return tf;
        } catch (Resources.NotFoundException e) {
        }
        return Typeface.DEFAULT;
    }

    public static String getVesionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Empty string when the package info cannot be read.
        return info == null ? "" : info.versionName;
    }

    public static int getVesionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // 0 on failure, so in CheckValid any positive server code then counts as newer.
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Any failure, including a missing package, yields null, which both callers turn into
            // defaults.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static void initTypefaces(View view) {
        initTypefaces(view, getLabelFont(view.getContext()));
    }

    /**
     * Size 0 leaves every text size as it is.
     */
    public static void initTypefaces(View view, Typeface typeface) {
        initTypefacesAndSize(view, typeface, 0);
    }

    /**
     * The int size is taken as pixels, not sp.
     */
    public static void initTypefaces(View view, Typeface typeface, int size) {
        initTypefacesAndSize(view, typeface, size);
    }

    /**
     * Uses the label font and the scaled default size for every text view below view.
     */
    public static void initTypefacesAndSize(View view, Activity activity) {
        initTypefacesAndSize(view, getLabelFont(activity), getFontSize(activity));
    }

    /**
     * Walks the view tree: every TextView (buttons and inputs too) gets the typeface, keeping its
     * bold/italic style, and the pixel size. A null typeface or a size of 0 leaves that part alone.
     */
    public static void initTypefacesAndSize(View view, Typeface typeface, float size) {
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            if (typeface != null)
                tv.setTypeface(typeface, tv.getTypeface() == null ? Typeface.NORMAL : tv.getTypeface().getStyle());
            if (size > 0)
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        } else if (view instanceof ViewGroup) {
            // Views that are neither TextView nor ViewGroup, such as images, are skipped.
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++)
                initTypefacesAndSize(vg.getChildAt(i), typeface, size);
        }
    }

    public static void initFontSize(View view, float size) {
        initTypefacesAndSize(view, null, size);
    }

    public static void changeFont(TextView tv) {
        // The scaled size is truncated to whole pixels, so 40.6 becomes 40.
        changeFont(tv, (int) getFontSize(tv.getContext()));
    }

    public static void changeFont(TextView tv, int size) {
        initTypefacesAndSize(tv, getLabelFont(tv.getContext()), size);
    }

    public static void setLabelFontSize(TextView tv, Activity activity) {
        initTypefacesAndSize(tv, getLabelFont(activity), getFontSize(activity));
    }

    public static void setDimAmount(Dialog dialog) {
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Dim amount runs from 0 for none to 1 for full; 0.6 darkens the content behind the
        // dialog.
        dialog.getWindow().setDimAmount(0.6f);
    }

    public static Uri getFileURI(File file, Context context) {
        return Utils.getContentUri(file, context);
    }

    public static String getSharedPreferenceValue(Context context, String key) {
        // Missing keys read as "", never null.
        return getPrefs(context).getString(key, "");
    }

    public static void setSharedPreferenceValue(Context context, String key, String value) {
        // commit writes to disk synchronously on the calling thread; RequestSender calls this from
        // its worker thread.
        getPrefs(context).edit().putString(key, value).commit();
    }

    private static SharedPreferences getPrefs(Context context) {
        // All values share one private preferences file named after this class.
        return context.getSharedPreferences("ConfigurationUtils", Context.MODE_PRIVATE);
    }
}
