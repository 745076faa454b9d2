/*
 * Spells a whole number in Persian words. numberToWords gets a comma-grouped string from
 * StringUtils, splits it into groups of three digits, spells each group with the digit tables
 * through groupToWords, and adds the scale word from steps based on the group's position. Groups
 * and the words inside them are joined with the "and" entry of t.
 */
package com.welrivo.utils.convertors;

import com.welrivo.utils.string.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Number2Word {

    protected Map<Integer, String> digit1 = new HashMap<Integer, String>() {{
        put(0, "صفر");
        put(1, "یک");
        put(2, "دو");
        put(3, "سه");
        put(4, "چهار");
        put(5, "پنج");
        put(6, "شش");
        put(7, "هفت");
        put(8, "هشت");
        put(9, "نه");
    }};

    protected Map<Integer, String> digit1_5 = new HashMap<Integer, String>() {{
        put(1, "یازده");
        put(2, "دوازده");
        put(3, "سیزده");
        put(4, "چهارده");
        put(5, "پانزده");
        put(6, "شانزده");
        put(7, "هفده");
        put(8, "هجده");
        put(9, "نوزده");
    }};

    protected Map<Integer, String> digit2 = new HashMap<Integer, String>() {{
        put(1, "ده");
        put(2, "بیست");
        put(3, "سی");
        put(4, "چهل");
        put(5, "پنجاه");
        put(6, "شصت");
        put(7, "هفتاد");
        put(8, "هشتاد");
        put(9, "نود");
    }};

    protected Map<Integer, String> digit3 = new HashMap<Integer, String>() {{
        put(1, "صد");
        put(2, "دویست");
        put(3, "سیصد");
        put(4, "چهارصد");
        put(5, "پانصد");
        put(6, "ششصد");
        put(7, "هفتصد");
        put(8, "هشتصد");
        put(9, "نهصد");
    }};

    /**
     * Keys are group positions counted from the right, where 1 is thousands. Position 0, the units
     * group, has no entry and so gets no scale word.
     */
    protected Map<Integer, String> steps = new HashMap<Integer, String>() {{
        put(1, "هزار");
        put(2, "میلیون");
        put(3, "بیلیون");
        put(4, "تریلیون");
        put(5, "کادریلیون");
        put(6, "کوینتریلیون");
        put(7, "سکستریلیون");
        put(8, "سپتریلیون");
        put(9, "اکتریلیون");
        put(10, "نونیلیون");
        put(11, "دسیلیون");

    }};

    protected Map<String, String> t = new HashMap<String, String>() {{
        put("and", "و");
    }};

    public String number_format(String intVal) {

        // split the reversed digits into groups of three, then restore each group's order
        String[] splited = (new StringBuilder(intVal)).reverse().toString().split("(?<=\\G.{3})");

        List<String> res = new ArrayList<>();
        for (String s : splited) {
            // Prints every segment to standard output.
            System.out.println("xxxxx:segment:" + s);
            res.add(new StringBuilder(s).reverse().toString());
        }
        return String.join(",", res);

    }

    /**
     * For 215, hundred is 2, dahE is 1 and yek is 5, so the result is the 200 word followed by the
     * 15 word from digit1_5. A group of 0 yields null, which tells the caller to skip the group.
     */
    protected List<String> groupToWords(int group) {
        int hundred = group / 100;
        int dahE = ((group % 100) / 10);
        int yek = group % 10;
        List<String> res = new ArrayList<>();
        if (hundred != 0)
            res.add(this.digit3.get(hundred));
        if (dahE == 1 && yek != 0) {  // eleven to nineteen
            res.add(this.digit1_5.get(yek));
        } else if (dahE != 0 && yek == 0) {
            res.add(this.digit2.get(dahE));
        } else if (dahE != 0 || yek != 0) {
            if (dahE == 0 && yek != 0) {
                res.add(this.digit1.get(yek));
            } else {
                res.add(this.digit2.get(dahE));
                res.add(this.digit1.get(yek));
            }
        }

        if (res.isEmpty())
            return null;
        else
            return res;

    }

    public String numberToWords(long n) {

        String[] _n = StringUtils.toThousandsSeperator(n).split(",");
        int _max = _n.length;
        List<String> res = new ArrayList<>();

        for (int i = 0; i < _n.length; i++) {
            // Each piece from the split is expected to parse as an int from 0 to 999.
            List<String> w = this.groupToWords(Integer.parseInt(_n[i]));
            if (w != null) {
                String words = String.join(" " + this.t.get("and") + " ", w);
                // With three groups, i = 0 gets steps[2], i = 1 gets steps[1] and the last group
                // gets nothing. A group of all zeros is skipped along with its scale word.
                if (this.steps.containsKey(_max - i - 1))
                    words += " " + this.steps.get(_max - i - 1);
                res.add(words);
            }
        }
        return String.join(" " + this.t.get("and") + " ", res);


    }

    private String Round(String num, int decimalPlaces) {
        return num;
    }
}
