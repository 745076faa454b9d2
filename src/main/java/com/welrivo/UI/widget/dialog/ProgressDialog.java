/*
 * Shows a progress dialog from dialog_progress0 with a header label, a message label and a
 * progress bar, which neither the back key nor an outside touch can cancel. The constructor sets
 * fonts and scales the text. The message is copied from _Message only in onCreate, so it must be
 * set before the dialog is first shown. Callers drive the bar through setMax and setProgressValue
 * and must dismiss the dialog themselves.
 */
package com.welrivo.UI.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welrivo.R;
import com.welrivo.utils.config.ConfigurationUtils;

public class ProgressDialog extends Dialog {
    public String _Message = null;
    private ProgressBar progressBar1;
    private TextView lblMessage;
    public TextView _lblhead;

    public ProgressDialog(Context context, String head) {
        // Delegates first so that _lblhead is already found before its text is set.
        this(context);
        this._lblhead.setText(head);
        ConfigurationUtils.setDimAmount(this);

    }

    public ProgressDialog(Context context) {


        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_progress0);

        this.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));

        lblMessage = (TextView) findViewById(R.id.lblMessage);
        lblMessage.setTypeface(ConfigurationUtils.getLabelFont(context));
        progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);

        _lblhead = (TextView) findViewById(R.id.lblhead);

        _lblhead.setTypeface(ConfigurationUtils.getLabelFont(context));
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);

        // If the context is not an Activity, the unscaled START_SIZE is used.
        float size = ConfigurationUtils.START_SIZE;

        // scale the text size relative to the activity, when one is given
        if (Activity.class.isAssignableFrom(context.getClass())) {
            size *= ConfigurationUtils.getTextSizeDiferent((Activity) context);
        }

        ConfigurationUtils.initFontSize((LinearLayout) findViewById(R.id.llProgress), size);

        ConfigurationUtils.setDimAmount(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreate runs once, on the first show, so later changes to _Message do not reach the
        // label; a null or empty message leaves the layout's text in place.
        if (_Message != null && _Message.length() > 0)
            lblMessage.setText(_Message);
    }

    public ProgressBar getProgressBar() {
        return progressBar1;
    }

    public void setProgressValue(int value) {
        System.out.println("xxxxxx : " + value);
        progressBar1.setProgress(value);
    }

    public void setMax(int value) {
        progressBar1.setMax(value);
    }
}
