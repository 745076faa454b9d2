/*
 * Base for rows that subclasses fill from a Cursor, each supplying its own column list and copy.
 */
package com.welrivo.utils.database;

import android.database.Cursor;

/**
 * A table row for StorableController: load reads the columns of getFieldsSelect in order.
 */
public abstract class StorableObject {
    public abstract void load(Cursor cursor);

    @Override
    public abstract StorableObject clone();

    public abstract String getFieldsSelect();
}
