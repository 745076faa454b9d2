/*
 * Checks Gregorian-to-Jalali conversion on two known dates, and checks that the current-date
 * helper matches converting today.
 */
package com.welrivo.utils.calendar;

import static org.junit.Assert.assertEquals;

import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;

public class JalaliDateTest {
    @Test
    public void gregorianDatesBecomeJalaliAndTodayAgrees() {
        // Nowruz 1403 and the leap day that ends 1403
        assertEquals("1403/01/01", ArmanDateUtils.gregorian2Jalali(new GregorianCalendar(2024, 2, 20).getTime()).toString());
        // GregorianCalendar months start at 0, so month 2 here and in the line above means March.
        assertEquals("1403/12/30", ArmanDateUtils.gregorian2Jalali(new GregorianCalendar(2025, 2, 20).getTime()).toString());
        assertEquals(ArmanDateUtils.gregorian2Jalali(new Date()).toString(), ArmanDateUtils.getCurrentShamsidate());
    }
}
