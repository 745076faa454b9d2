/*
 * Mutable hour and minute pair with no range checks.
 */
package com.welrivo.utils.calendar;

public class Time {
    public int hour;
    public int minute;
}
