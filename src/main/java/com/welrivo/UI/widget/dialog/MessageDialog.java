/*
 * Shows a modal message with a header, a body text and one confirm button, built from a layout
 * that must contain llConfirm, lblConfirmHeader, lblConfirmText and btnConfirmOk. The main
 * constructor sets the content view, widens the container, then calls initComponents to find the
 * views and apply typeface and text sizes, and then initGraphics to wire the button and fill in
 * the texts. initGraphics relies on the fields that initComponents sets, so the two must run in
 * that order. Both are protected and run inside the constructor, so a subclass override runs
 * before the subclass's own field initializers.
 */
package com.welrivo.UI.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrivo.R;
import com.welrivo.utils.config.ConfigurationUtils;

public class MessageDialog extends Dialog {
    public Button btnConfirmOk;
    protected OnOkDialogListener okClick;
    public TextView lblConfirmHeader;
    public TextView lblConfirmText;
    protected String text;
    protected String header;
    private Typeface font;
    private int fontSize;
    private Context _context;

    public MessageDialog(Context context, String text, String header, OnOkDialogListener okClick, int layout,
                         int fontSize, Typeface typeface) {
        super(context);
        this._context = context;
        this.fontSize = fontSize;
        this.font = typeface;
        // The window feature has to be requested before setContentView adds content, or Android
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.text = text;
        this.header = header;
        this.okClick = okClick;
        this.setContentView(layout);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The container takes 80% of the screen width; for example, 1080 px gives 864 px.
        Float width = Float.valueOf(ConfigurationUtils.getScreenWidth(_context) * 0.8f);
        lp.width = width.intValue();
        LinearLayout llContainer = (LinearLayout) findViewById(R.id.llConfirm);
        llContainer.setLayoutParams(lp);
        // A transparent window background lets the layout's own background and shape show without
        // the default dialog frame.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        initComponents();
        initGraphics();
        setCanceledOnTouchOutside(false);
        ConfigurationUtils.setDimAmount(this);

    }

    /**
     * Passing a font size of 0 and a null typeface makes initComponents fall back to the scaled
     * default size and the label font.
     */
    public MessageDialog(Context context, String text, String header, OnOkDialogListener okClick,
                         int layout) {
        this(context, text, header, okClick, layout, 0, null);
    }

    public MessageDialog(Context context, String text, String header, OnOkDialogListener okClick) {
        this(context, text, header, okClick, R.layout.dialog_message, 0, null);
    }

    public MessageDialog(Context context, String text, String header,
                         OnOkDialogListener okClick, int fontSize, Typeface typeface) {
        this(context, text, header, okClick, R.layout.dialog_message, fontSize, typeface);
    }

    /**
     * When a listener is given, the button only forwards to it and the dialog stays open unless
     * the listener dismisses it; with no listener, the button simply dismisses.
     */
    protected void initGraphics() {
        if (okClick != null) {
            btnConfirmOk.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    okClick.onOkClick(MessageDialog.this);
                }
            });
        } else {
            btnConfirmOk.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        lblConfirmHeader.setText(header);
        lblConfirmText.setText(text);
    }

    protected void initComponents () {
        lblConfirmHeader = (TextView) findViewById(R.id.lblConfirmHeader);
        lblConfirmText = (TextView) findViewById(R.id.lblConfirmText);

        btnConfirmOk = (Button) findViewById(R.id.btnConfirmOk);

        ViewGroup mainLayout = (ViewGroup) findViewById(R.id.llConfirm);
        if (font == null) {
            ConfigurationUtils.initTypefaces(mainLayout,
                    ConfigurationUtils.getLabelFont(getContext()));
        } else {
            ConfigurationUtils.initTypefaces(mainLayout,
                    font);
        }
        // The text-size factor gets the context as an Activity only when it is one; for any other
        // context it gets null.
        float diff = ConfigurationUtils.getTextSizeDiferent(Activity.class.isAssignableFrom(_context.getClass()) ? (Activity) _context : null);
        float size = 0;
        // A font size of 0 selects START_SIZE times the factor; any other value is used directly
        // as pixels.
        if (fontSize == 0)
            size = ConfigurationUtils.START_SIZE* diff;
        else
            size = fontSize;

        // The header is 1.3 times the body size; for example, a size of 20 px gives a 26 px
        // header.
        lblConfirmHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                (float) (size * 1.3));
        lblConfirmText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);

        btnConfirmOk.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                size);
    }
}
