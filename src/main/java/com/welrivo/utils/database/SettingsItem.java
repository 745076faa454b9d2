/*
 * Mutable pair of a settings key and its string value.
 */
package com.welrivo.utils.database;

/**
 * One key/value row of the settings table.
 */
public class SettingsItem {
    public String _id;
    public String _value;

    public SettingsItem(String id, String value) {
        _id = id;
        _value = value;
    }
}
