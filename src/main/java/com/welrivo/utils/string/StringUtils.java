/*
 * Stateless helpers for Persian text: digit conversion both ways, Arabic-to-Persian letter
 * normalisation, grouped numbers, tag stripping and literal splitting.
 */
package com.welrivo.utils.string;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Persian text helpers: digits, letters, number grouping.
 */
public class StringUtils {

    /**
     * Indexed by digit value, so persianDigits[3] is the Persian three.
     */
    private static final char[] persianDigits = {'۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹'};
    private static final char[] arabicDigits = {'٠', '١', '٢', '٣', '٤', '٥', '٦', '٧', '٨', '٩'};

    /**
     * Latin digits to Persian ones: "1,250" gives "۱,۲۵۰".
     */
    public static String getPersianNumber(String text) {
        StringBuilder sb = new StringBuilder(text);
        for (int i = 0; i < sb.length(); i++) {
            char c = sb.charAt(i);
            // Only ASCII 0 to 9 change; Arabic-Indic digits stay as they are.
            if (c >= '0' && c <= '9')
                sb.setCharAt(i, persianDigits[c - '0']);
        }
        return sb.toString();
    }

    /**
     * Persian and Arabic digits back to Latin ones.
     */
    public static String getOrgNumber(String text) {
        StringBuilder sb = new StringBuilder(text);
        for (int i = 0; i < sb.length(); i++) {
            char c = sb.charAt(i);
            // Both digit sets are contiguous Unicode ranges, so subtracting the set's zero gives
            // the value: the Persian five minus the Persian zero is 5.
            if (c >= persianDigits[0] && c <= persianDigits[9])
                sb.setCharAt(i, (char) ('0' + c - persianDigits[0]));
            else if (c >= arabicDigits[0] && c <= arabicDigits[9])
                sb.setCharAt(i, (char) ('0' + c - arabicDigits[0]));
        }
        return sb.toString();
    }

    /**
     * Arabic yeh and kaf to the Persian letters, so searches match either spelling.
     */
    public static String getNormalString(String text) {
        // Both Arabic yeh forms, with and without dots, map to the single Persian yeh.
        return text.replace('ي', 'ی').replace('ى', 'ی').replace('ك', 'ک');
    }

    /**
     * 1250000 gives "1,250,000".
     */
    public static String toThousandsSeperator(long number) {
        // Locale.US fixes a comma grouping and Latin digits whatever the device locale; negative
        // numbers keep their minus sign.
        return String.format(Locale.US, "%,d", number);
    }

    public static String removeHtmlFromString(String html) {
        // Removes anything between < and >; entities such as &amp; are left undecoded.
        return html.replaceAll("<[^>]*>", "");
    }

    public static String[] Split(String text, String separator) {
        // Pattern.quote makes the separator literal, so "." or "|" split as written; String.split
        // drops trailing empty pieces.
        return text.split(Pattern.quote(separator));
    }
}
