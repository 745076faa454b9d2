/*
 * Checks phone validation the way the login screen applies it, and the round trip of price
 * formatting between the two digit sets.
 */
package com.welrivo.utils.string;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TextRulesTest {
    // LoginView normalises the field with validPhone, then checks it with isPhoneValid
    private static boolean loginAccepts(String typed) {
        return Validator.isPhoneValid(Validator.validPhone(typed));
    }

    @Test
    public void phoneCheckAcceptsLatinOrPersianDigitsAndRefusesAWrongNumber() {
        assertTrue(loginAccepts("09121234567"));
        assertTrue(loginAccepts("۰۹۱۲۱۲۳۴۵۶۷"));
        assertTrue(loginAccepts("+989121234567"));
        // Ten digits, one short of a mobile number.
        assertFalse(loginAccepts("0912123456"));
        // Right length, but it starts 021 instead of 09.
        assertFalse(loginAccepts("02112345678"));
    }

    @Test
    public void pricesGetThousandsSeparatorsAndPersianDigits() {
        String shown = StringUtils.getPersianNumber(StringUtils.toThousandsSeperator(1250000));
        assertEquals("۱,۲۵۰,۰۰۰", shown);
        // getOrgNumber turns the digits back to Latin but keeps the separators.
        assertEquals("1,250,000", StringUtils.getOrgNumber(shown));
    }
}
