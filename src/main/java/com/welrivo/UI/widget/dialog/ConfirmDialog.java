/*
 * A yes/no dialog that shows a header and an HTML-formatted message with OK and Cancel buttons,
 * each handing the dialog to an optional listener. Short constructors lead to either the
 * layout-resource constructor (dialog_confirm by default) or the ready-made-view constructor. Each
 * main constructor then runs initComponents to find views and apply font and size, and then
 * initGraphics to wire the buttons and fill the labels. A listener that is set takes over closing:
 * the dialog dismisses itself only when that listener is null.
 */
package com.welrivo.UI.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.welrivo.R;
import com.welrivo.utils.config.ConfigurationUtils;

public class ConfirmDialog extends Dialog {

    protected String text;
    protected String header;
    /**
     * Given the dialog on OK; when null, pressing OK just dismisses.
     */
    protected OnOkDialogListener okClick;
    private OnOkDialogListener cancelClick;
    protected TextView lblConfirmHeader;
    protected TextView lblConfirmText;
    public Button btnConfirmCancel;
    public Button btnConfirmOk;
    public ViewGroup llConfirm;
    public Object _Tag;
    public Typeface font = null;
    /**
     * Stays 0 in the view-based constructor; otherwise a value of 0 or less is replaced by a
     * computed size.
     */
    public float fontSize;
    private Context context = null;

    public ConfirmDialog(final Context context, String text, String header,
                         final OnOkDialogListener okClick, final OnOkDialogListener cancelClick, int resource,
                         int fontSize, Typeface font) {
        super(context);
        this.fontSize = fontSize;
        // The computed size casts the context to Activity, so default sizing needs an Activity
        // context.
        if (fontSize <= 0) {
            this.fontSize = ConfigurationUtils.getTextSizeDiferent((Activity) context) * ConfigurationUtils.START_SIZE;
        }
        this.font = font;
        this.context = context;
        this.text = text;
        this.header = header;
        this.okClick = okClick;
        this.cancelClick = cancelClick;
        // The window background is set to transparent here too, so only the layout's own shape
        // shows.
        setContentView(resource);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.initComponents();
        this.initGraphics();
        this.setCanceledOnTouchOutside(false);
        getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        ConfigurationUtils.setDimAmount(this);
    }

    /**
     * Takes a prepared view and layout params; its ids must match those that initComponents looks
     * up.
     */
    public ConfirmDialog(Context context, String text, String header,
                         final OnOkDialogListener okClick, final OnOkDialogListener cancelClick,
                         View view, ViewGroup.LayoutParams params) {
        super(context);
        this.context = context;
        // A title-less window must be requested before the content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.text = text;
        this.header = header;
        this.okClick = okClick;
        this.cancelClick = cancelClick;
        this.setContentView(view, params);
        this.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        this.initComponents();
        this.initGraphics();
        this.setCanceledOnTouchOutside(false);
        ConfigurationUtils.setDimAmount(this);
    }

    public ConfirmDialog(Context context, String text, String header,
                         final OnOkDialogListener okClick) {
        // No cancel listener, so Cancel just dismisses.
        this(context, text, header, okClick, null);
    }

    public ConfirmDialog(Context context, String text, String header,
                         final OnOkDialogListener okClick, final OnOkDialogListener cancelClick) {
        this(context, text, header, okClick, cancelClick, R.layout.dialog_confirm, 0, null);
    }

    public ConfirmDialog(Context context, String text, String header,
                         final OnOkDialogListener okClick, final OnOkDialogListener cancelClick,
                         int fontSize, Typeface font) {
        this(context, text, header, okClick, cancelClick, R.layout.dialog_confirm, fontSize, font);
    }

    public ConfirmDialog(Context context, String text, String header,
                         final OnOkDialogListener okClick, final OnOkDialogListener cancelClick, int resource) {
        this(context, text, header, okClick, cancelClick, resource, 0, null);
    }

    /**
     * Button wiring reads the fields set by initComponents, so it must run after it.
     */
    protected void initGraphics() {
        this.btnConfirmCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cancelClick != null) {
                    cancelClick.onOkClick(ConfirmDialog.this);
                } else
                    ConfirmDialog.this.dismiss();
            }
        });
        this.btnConfirmOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (okClick != null) {
                    okClick.onOkClick(ConfirmDialog.this);
                } else
                    ConfirmDialog.this.dismiss();
            }
        });
        this.lblConfirmHeader.setText(this.header);
        // The message is parsed as HTML, so tags such as <b> render and a literal "<" or "&" is
        // read as markup.
        this.lblConfirmText.setText(Html.fromHtml(this.text));
    }

    /**
     * Missing views in a custom layout leave these fields null, and initGraphics then fails on
     * them. The typeface falls back to the label font when none was given.
     */
    protected void initComponents() {
        this.lblConfirmHeader = (TextView) this
                .findViewById(R.id.lblConfirmHeader);
        this.lblConfirmText = (TextView) this
                .findViewById(R.id.lblConfirmText);
        this.btnConfirmCancel = (Button) this
                .findViewById(R.id.btnConfirmCancel);
        this.btnConfirmOk = (Button) this.findViewById(R.id.btnConfirmOk);
        this.llConfirm = (ViewGroup) this.findViewById(R.id.llConfirm);
        Typeface font = this.font;
        if (font == null)
            font = ConfigurationUtils.getLabelFont(this.getContext());
        ConfigurationUtils.initTypefaces(this.llConfirm, font);
        if (Activity.class.isAssignableFrom(context.getClass())) {
            Activity mfg = (Activity) this.context;
        }
        ConfigurationUtils.initFontSize(this.llConfirm, this.fontSize);
    }

    public void setCancelText(String text) {
        this.btnConfirmCancel.setText(text);
    }

    /**
     * Button labels can be changed after construction, e.g. to rename OK.
     */
    public void setOkText(String text) {
        this.btnConfirmOk.setText(text);
    }

    public void setBg(Drawable drawable) {
        llConfirm.setBackgroundDrawable(drawable);
    }
}
