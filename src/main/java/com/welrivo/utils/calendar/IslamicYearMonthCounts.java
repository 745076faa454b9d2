/*
 * Plain holder that pairs a year number with its array of month day counts, stored exactly as
 * given.
 */
package com.welrivo.utils.calendar;

/**
 * The month lengths of one Islamic year; a 0 ends the known data.
 */
public class IslamicYearMonthCounts {
    public int year;
    public int[] dayNumbers;

    public IslamicYearMonthCounts(int year, int[] dayNumbers) {
        this.year = year;
        this.dayNumbers = dayNumbers;
    }
}
