/*
 * Callback that receives the dialog whose OK action was chosen.
 */
package com.welrivo.UI.widget.dialog;

import android.app.Dialog;

public interface OnOkDialogListener {
    void onOkClick(Dialog dialog);
}
