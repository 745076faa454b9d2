/*
 * Single, lazily created holder of the per-year month tables. The constructor fills the tables
 * once, and getInstance shares them.
 */
package com.welrivo.utils.calendar;

import java.util.Vector;

/**
 * Islamic years NegarIslamicDate counts through, from 1 Muharram 1432 (Jalali 1389/09/16). Month
 * lengths are those of the Umm al-Qura calendar.
 */
public class IslamicYearMonthManager {
    private static IslamicYearMonthManager instance;
    private final Vector<IslamicYearMonthCounts> _items = new Vector<>();

    private IslamicYearMonthManager() {
        // These twelve lengths add up to 354 days.
        _items.add(new IslamicYearMonthCounts(1432, new int[]{29, 30, 30, 30, 29, 30, 29, 30, 29, 30, 29, 29}));
    }

    public static IslamicYearMonthManager getInstance() {
        if (instance == null)
            instance = new IslamicYearMonthManager();
        return instance;
    }

    /**
     * Returns the live Vector, so callers that add to it change the shared table.
     */
    public Vector<IslamicYearMonthCounts> getItems() {
        return _items;
    }
}
