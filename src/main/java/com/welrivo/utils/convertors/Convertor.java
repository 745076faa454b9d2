/*
 * Static helpers that turn strings into numbers and colours, scale Android dp and px by screen
 * density, group digits, hash text and format lengths of time. The number parsers fall back to a
 * caller default instead of throwing, and toFloat and toLong first check the input with isNumeric.
 * numberToWords hands its work to a new Number2Word object on each call.
 */
package com.welrivo.utils.convertors;

import android.content.Context;
import android.graphics.Color;

import java.security.MessageDigest;
import java.text.NumberFormat;
import java.text.ParsePosition;

public class Convertor {
    public static int toInt32(String value, int defaultValue) {
        try {
            return Integer.valueOf(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * The input counts as numeric only if the default-locale NumberFormat consumes it to the end:
     * for "12a" parsing stops at index 2, not 3, so the result is false. Null and empty input are
     * also false.
     */
    public static boolean isNumeric(String str) {
        boolean res = false;
        if (str != null && str.length() > 0) {
            NumberFormat formatter = NumberFormat.getInstance();
            ParsePosition pos = new ParsePosition(0);
            formatter.parse(str, pos);
            if (str.length() == pos.getIndex())
                res = true;
        }
        return res;
    }

    /**
     * Gives 0 for any input that Integer.valueOf rejects.
     */
    public static int toInt32(String value) {
        return toInt32(value, 0);
    }

    public static int dp2px(int dp, Context context) {
        // Density 160 dpi gives a scale of 1; at 480 dpi it is 3, so 10 dp becomes 30 px. The cast
        // to int drops the fraction.
        float scale = context.getResources().getDisplayMetrics().densityDpi / 160f;
        return (int) (dp * scale);
    }

    public static int px2dp(int pixel, Context context) {
        float scale = context.getResources().getDisplayMetrics().densityDpi / 160f;
        return (int) (pixel / scale);
    }

    public static int ToIntColor(String htmlColor) {
        try {
            return Color.parseColor(htmlColor);
        } catch (Exception e) {
            return 0;
        }
    }

    public static int getColor(String color) {
        if (color == null)
            return 0;
        // An optional leading '#' is removed and six-digit values get an "ff" alpha prefix, so
        // "#336699" is parsed as "#ff336699". Unparseable text gives 0xcccccc.
        if (color.startsWith("#"))
            color = color.substring(1);
        if (color.length() == 6)
            color = "ff" + color;
        int res;
        try {
            res = Color.parseColor("#" + color);
        } catch (Exception e) {
            res = 0xcccccc;
        }
        return res;
    }

    public static float toFloat(String value, float defaultValue) {
        if (!isNumeric(value))
            return defaultValue;

        try {
            return Float.valueOf(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static long toLong(String value, long defaultValue) {
        // Input like "1.5" passes isNumeric, but Long.valueOf rejects it, so the catch returns the
        // default.
        if (!isNumeric(value))
            return defaultValue;

        try {
            return Long.valueOf(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Unlike toFloat and toLong, there is no isNumeric check, so Double.valueOf's own syntax
     * decides.
     */
    public static double toDouble(String value, double defaultValue) {

        try {
            return Double.valueOf(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static String toCurrency(String s) {
        // The first group takes the length mod 3 leading digits: "1234567" gives "1", then ",234",
        // ",567". When the length is a multiple of 3 the first group is empty and no comma is
        // added before it.
        int a = s.length() % 3;
        StringBuilder sb = new StringBuilder();
        sb.append(s.substring(0, a));
        while (a < s.length()) {
            String be = (a == 0 ? "" : ",");
            sb.append(be).append(s.substring(a, a + 3));
            a += 3;
        }
        if (sb.length() > 0 && sb.charAt(0) == ',')
            sb.deleteCharAt(0);
        return sb.toString();
    }

    public static final String md5(String s1) {
        try {
            MessageDigest mdAlgorithm = null;
            mdAlgorithm = MessageDigest.getInstance("md5");
            mdAlgorithm.update(s1.getBytes());
            byte[] digest = mdAlgorithm.digest();
            StringBuilder hexString = new StringBuilder();
            // Each of the 16 digest bytes becomes two hex digits, giving a 32-character lowercase
            // string. Any exception gives an empty string.
            for (int i = 0; i < digest.length; i++) {
                hexString.append(String.format("%02X", digest[i]));
            }
            return hexString.toString().toLowerCase();
        } catch (Exception ex) {
            return "";
        }
    }

    public static String toTimeText(long milis) {
        if(milis<=0)
            return "";
        StringBuffer res=new StringBuffer();
        // The value is split into days, then hours, then minutes, and only non-zero parts are
        // joined. Seconds appear only when no larger part was written: 90061000 ms gives 1 day, 1
        // hour and 1 minute, with the second left out.
        int a = (int) (milis / (24 * 3600 * 1000));
        int b;
        if (a > 0)
            res.append(a+" روز");
        b = (int) (milis % (24 * 3600 * 1000));
        a = (int) (b / (3600 * 1000));
        if (a > 0) {
            if (res.length() > 0)
                res.append(" و ");
            res.append(a+" ساعت");
        }
        b = (int) (b % (3600 * 1000));
        a = (int) (b / (60 * 1000));
        if (a > 0) {
            if (res.length() > 0)
                res.append(" و ");
            res.append(a+" دقیقه");
        }
        if (res.length() <= 0) {
            b = (int) (b % (60 * 1000));
            res.append((b/1000)+" ثانیه ");

        }
        return res.toString();

    }

    public static String toHexColor(int color) {

        // The mask drops the alpha byte, so only the six RGB hex digits are printed.
        return String.format("#%06X", (0xFFFFFF & color));

    }

    public static String numberToWords(int n) {

        return (new Number2Word()).numberToWords(n);

    }

    public static double mileToMeter(double mile) {
        // Dividing by miles per metre gives metres, so 1 mile gives about 1609.3.
        return mile / .00062137D;
    }
}
