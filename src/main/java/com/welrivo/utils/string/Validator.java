/*
 * Turns typed phone numbers into the 09 form and checks that form.
 */
package com.welrivo.utils.string;

/**
 * Iranian mobile numbers.
 */
public class Validator {

    /**
     * Latin digits without spaces; a mobile number written as +989..., 00989..., 989... or 9...
     * becomes 09.... Other text, such as an SMS code, only gets its digits converted.
     */
    public static String validPhone(String phone) {
        String s = StringUtils.getOrgNumber(phone).replaceAll("[\\s-]", "");
        // Example: "+98 912-345-6789" becomes "+989123456789", matches, and its last ten digits
        // give "09123456789".
        if (s.matches("(\\+|00)?989\\d{9}"))
            return "0" + s.substring(s.length() - 10);
        if (s.matches("9\\d{9}"))
            return "0" + s;
        return s;
    }

    public static boolean isPhoneValid(String phone) {
        // Expects input already normalised: exactly 11 Latin digits starting with 09.
        return phone != null && phone.matches("09\\d{9}");
    }
}
