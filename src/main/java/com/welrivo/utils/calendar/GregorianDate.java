/*
 * Gives the current date, and today's week-day index as ArmanDateUtils.getWeekDayIndex minus one.
 */
package com.welrivo.utils.calendar;

import java.util.Date;

public class GregorianDate {

    public static Date getToday() {
        return new Date();
    }

    /**
     * Today's week day, 0 for Saturday to 6 for Friday, as jWeekDays counts.
     */
    public static int getTodayWeekDay() {
        return ArmanDateUtils.getWeekDayIndex(getToday()) - 1;
    }
}
