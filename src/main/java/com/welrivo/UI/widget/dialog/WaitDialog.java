/*
 * Shows a waiting dialog with a message label. The string resource sp_wait_dialog chooses the
 * layout: "1" picks a custom layout with an animated image sized from the screen, and any other
 * value picks the plain one. dismiss is overridden to record that dismissal began, which callers
 * read through isDismising. setText posts the label change to the UI thread of the owning
 * Activity.
 */
package com.welrivo.UI.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrivo.R;
import com.welrivo.utils.config.ConfigurationUtils;

public class WaitDialog extends Dialog {
    private TextView lblMessage;
    private boolean _dismising = false;
    private Context context;

    public WaitDialog(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    public WaitDialog(Context context, float textSize, Typeface typeface) {
        super(context);
        this.context = context;
        init(context, textSize, typeface);
    }

    private void init(Context context, float textSize, Typeface typeface) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The same resource value is checked again below to decide whether the animated image
        // exists and must be started.
        String type = context.getString(R.string.sp_wait_dialog);
        if (type.equals("1"))
            this.setContentView(R.layout.dialog_wait_custom);
        else
            this.setContentView(R.layout.dialog_wait);

        this.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));

        lblMessage = (TextView) findViewById(R.id.lblMessage);
        // A null typeface falls back to the shared label font.
        if (typeface != null)
            lblMessage.setTypeface(typeface);
        else
            lblMessage.setTypeface(ConfigurationUtils.getLabelFont(context));
        this.setCanceledOnTouchOutside(false);

        if (Activity.class.isAssignableFrom(context.getClass())) {
            Activity myActivity = (Activity) context;

        }

        // Sp units follow the user's system font-size setting.
        lblMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        ConfigurationUtils.setDimAmount(this);

        if (type.equals("1")) {
            ImageView progressBar1 = (ImageView) findViewById(R.id.progressBar1);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) progressBar1
                    .getLayoutParams();
            // The image is square at a quarter of the screen width; for example, 1080 px gives 270
            // by 270.
            lp.width = ConfigurationUtils.getScreenWidth(context) / 4;
            lp.height = lp.width;

            AnimationDrawable a = (AnimationDrawable) progressBar1
                    .getDrawable();
            // Attaching the callback and forcing visibility with a restart lets the frames advance
            // on the image view once start is called.
            a.setCallback(progressBar1);
            a.setVisible(true, true);
            a.start();
        }

    }

    protected void init(Context context, float textSize) {
        init(context, textSize, null);
    }

    /**
     * The chain ends with START_SIZE and a null typeface, so the label font is used.
     */
    protected void init(Context context) {
        init(context, ConfigurationUtils.START_SIZE);
    }

    @Override
    public void dismiss() {
        // The flag is set before the superclass dismisses, so it already reads true during
        // dismissal, and nothing resets it afterwards.
        _dismising = true;
        super.dismiss();
    }

    public boolean isDismising() {
        return _dismising;
    }

    /**
     * Text is updated only when the context is an Activity; posting through runOnUiThread lets
     * callers on any thread use this.
     */
    public void setText(final String message) {
        if (Activity.class.isAssignableFrom(context.getClass()))
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    lblMessage.setText(message);
                }
            });
    }
}
