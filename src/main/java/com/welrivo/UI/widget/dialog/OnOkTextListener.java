/*
 * Callback that receives a text string when an OK action fires.
 */
package com.welrivo.UI.widget.dialog;

public interface OnOkTextListener {
    public void onOkClick(String text);
}
