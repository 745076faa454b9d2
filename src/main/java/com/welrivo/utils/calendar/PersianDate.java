/*
 * Snapshot taken at construction: ArmanDateUtils gives the Jalali year, month and day, and the
 * Calendar supplies the clock time.
 */
package com.welrivo.utils.calendar;

import java.util.Calendar;

/**
 * The current moment as a Jalali date (month 1..12) and clock time.
 */
public class PersianDate {
    public int year;
    public int month;
    public int date;
    public int hours;
    public int minutes;

    public PersianDate() {
        Calendar now = Calendar.getInstance();
        ArmanDate j = ArmanDateUtils.gregorian2Jalali(now.getTime());
        year = j.year;
        month = j.month;
        date = j.day;
        // HOUR_OF_DAY gives 0 to 23, never a 12-hour value.
        hours = now.get(Calendar.HOUR_OF_DAY);
        minutes = now.get(Calendar.MINUTE);
    }
}
