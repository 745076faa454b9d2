/*
 * Runs a two-stage phone login inside a LinearLayout. In the first stage a phone number is sent to
 * the check endpoint, and on success the number is saved as PREREGISTER_EMAIL. The view then
 * switches to code entry and keeps that number in etPhone's tag. In the second stage the tag is
 * sent as uname and the typed code as psw to the login endpoint, and on success the listener
 * passed to init is called. init must run before any click or putOpt, because it inflates the
 * layout and onCreate binds the fields. Whether etPhone's tag is non-empty decides which stage a
 * sign-in click runs.
 */
package ir.zalvabex.app.components;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.welrivo.network.RequestSender;
import com.welrivo.network.WebRequestParam;
import com.welrivo.utils.config.ConfigurationUtils;
import com.welrivo.utils.database.SettingsManager;
import com.welrivo.utils.string.Validator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ir.zalvabex.app.R;
import ir.zalvabex.app.data.UcckCheckInfo;
import ir.zalvabex.app.utils.NameStrings;
import ir.zalvabex.app.utils.Utils;
import ir.zalvabex.app.webRequest.WebRequest;

import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginView extends LinearLayout {


    /**
     * Called once login succeeds, with this view as the sender, so the host can close or replace
     * it.
     */
    public interface OnOkDialogListener {
        public void onOkClick(LoginView _sender);
    }

    private Activity _MainPage;
    private LinearLayout baseView;
    public TextInputEditText etPhone;
    private TextInputLayout etPhoneInput;
    private Button btnSignIn;
    private OnOkDialogListener _onClose;
    private View btnNoEmail;
    private float fontSize;
    private SettingsManager manager;
    /**
     * Holds a code delivered by putOpt so that loadAsRegistered can fill it in and submit it if
     * code entry opens later.
     */
    private String _newOtp=null;

    /**
     * Only codes of 4 to 9 characters are kept; "12345" is stored, "123" is ignored. If the view
     * is already in code entry (btnNoEmail visible), the code is typed into the field and
     * submitted at once.
     */
    public void putOpt(String _code) {
        if (_code.length() > 3 && _code.length() < 10) {
            _newOtp=_code;
            if (btnNoEmail.getVisibility()==View.VISIBLE){
                etPhone.setText(_code);
                btnSignIn_click.onClick(btnSignIn);
            }
        }
    }

    /**
     * Only calls super; the child views and fields stay unset until init is called.
     */
    public LoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Builds the content: the inflated layout is 60% of the screen width on tablets and 90%
     * otherwise, so a 1080px phone screen gives 972px.
     */
    public void init(Activity MainPage, OnOkDialogListener onClose) {
        _MainPage = MainPage;
        _onClose = onClose;
        fontSize = (float) ConfigurationUtils.START_SIZE * ConfigurationUtils.getTextSizeDiferent(_MainPage);
        baseView = (LinearLayout) MainPage.getLayoutInflater().inflate(R.layout.lay_login, null);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);


        if (Utils.isTablet(_MainPage))
            lp.width = (int) (ConfigurationUtils.getScreenWidth(_MainPage) * 0.6f);
        else
            lp.width = (int) (ConfigurationUtils.getScreenWidth(_MainPage) * 0.9f);

        baseView.setLayoutParams(lp);

        ConfigurationUtils.initTypefacesAndSize(baseView, ConfigurationUtils.getLabelFont(_MainPage), fontSize);
        // The layout has to be attached before onCreate, because onCreate finds the views through
        // this view's findViewById, which searches its children.
        this.addView(baseView);

        onCreate();
    }

    private void onCreate() {
        btnSignIn = findViewById(R.id.btnSignIn);
        btnSignIn.setOnClickListener(btnSignIn_click);

        etPhone = findViewById(R.id.etPhone);
        etPhoneInput = findViewById(R.id.etPhoneInput);
        etPhoneInput.setTypeface(ConfigurationUtils.getLabelFont(getContext()));

        manager = SettingsManager.getInstance(_MainPage);
        String preRegisterEmail = manager.getStringValue("PREREGISTER_EMAIL");
        btnNoEmail = findViewById(R.id.btnNoEmail);
        btnNoEmail.setOnClickListener(btnNoEmail_click);

        // A saved PREREGISTER_EMAIL longer than one character means the check stage already
        // succeeded earlier, so the view reopens straight into code entry.
        if (preRegisterEmail != null && preRegisterEmail.length() > 1) {
            loadAsRegistered(preRegisterEmail);
            btnNoEmail.setVisibility(View.VISIBLE);
        }
    }

    private final OnClickListener btnBack_click = new OnClickListener() {
        @Override
        public void onClick(View view) {
            _MainPage.onBackPressed();
        }
    };


    /**
     * Both stages read the field after normalizing it with Validator.validPhone, and both reject
     * fewer than 4 characters before choosing a branch.
     */
    private final OnClickListener btnSignIn_click = new OnClickListener() {
        @Override
        public void onClick(View view) {
            etPhone.setText(Validator.validPhone(etPhone.getText().toString()));
            String smsCode = etPhone.getText().toString();

            if (smsCode.length() < 4) {
                Utils.showMessage(_MainPage.getString(R.string.fill_form_please), _MainPage);
                return;
            }

            // A non-empty tag means code entry: the tag is the phone number and the field holds
            // the code.
            if (etPhone.getTag() != null && !etPhone.getTag().toString().isEmpty()) {
                // The code and the phone are saved as activeCode and mobile before the login
                // request is sent.
                SettingsManager settings = new SettingsManager(_MainPage);
                settings.saveString("activeCode", smsCode);
                settings = new SettingsManager(_MainPage);
                settings.saveString("mobile", etPhone.getTag().toString());

                Vector<WebRequestParam> myParams = new Vector<WebRequestParam>();
                myParams.addElement(new WebRequestParam("uname", etPhone.getTag().toString()));
                myParams.addElement(new WebRequestParam("psw", smsCode));

                // The push token is added under NameStrings.lastRegIdNew only when a non-empty one
                // is stored.
                String token = Utils.getSharedPreferenceValue(getContext(), "token");
                if (token != null && !token.isEmpty()) {
                    myParams.add(new WebRequestParam(NameStrings.lastRegIdNew, token));
                }


                WebRequest _WebRequest;
                _WebRequest = new WebRequest("https://backend.example/admin/api/Mobile/loginMobile2", 1,
                        _MainPage, gotResultGetLogin, myParams);
                _WebRequest.setEnableCookie(true);
                _WebRequest.showWaitDialog();
                _WebRequest.start();
            } else {
                // The phone stage also requires a valid phone number, and clears stored cookies
                // before the check request.
                if (!Validator.isPhoneValid(smsCode)) {
                    Utils.showMessage(_MainPage.getString(R.string.field_error_phone), _MainPage);
                    return;
                }
                Utils.clearCookies(_MainPage);
                Vector<WebRequestParam> myParams = new Vector<WebRequestParam>();
                myParams.addElement(new WebRequestParam("mobile", smsCode));
                WebRequest _WebRequest;
                _WebRequest = new WebRequest("https://backend.example/admin/api/Mobile/checkMobile", 1,
                        _MainPage, gotResult, myParams);
                _WebRequest.setEnableCookie(true);
                _WebRequest.showWaitDialog();
                _WebRequest.start();
            }
        }
    };

    /**
     * An empty response counts as a connection failure. A JSON error, including a missing success
     * key, shows the no_phone_registered message.
     */
    private final WebRequest.ResponseListener gotResultGetLogin = new WebRequest.ResponseListener() {

        @Override
        public void gotResponse(RequestSender rs, String response) {
            rs.dismissWaitDialog();
            if (response == null || response.isEmpty()) {
                Utils.showMessage(_MainPage.getString(R.string.connection_failed), _MainPage);
                return;
            }

            try {
                JSONObject json = new JSONObject(response);
                boolean success = json.getBoolean("success");
                if (success) {
                    String data = Utils.getAttribute(json, "data");
                    String newComer = Utils.getAttribute(json, "REGISTER_MORE");
                    // More than 5 characters of data counts as a full login and goes to
                    // afterLogin. Shorter data still closes the view, but only if the stored phone
                    // tag has at least 9 characters; in that case rud is saved as empty.
                    if (data.length() > 5) {
                        afterLogin(data, newComer);
                    } else {
                        if (_onClose != null) {
                            if (etPhone.getTag() == null || etPhone.getTag().toString().length() < 9) {
                                Utils.showMessage(_MainPage.getString(R.string.error), _MainPage);
                                return;
                            }
                            manager.saveString("savedEmailLogin", etPhone.getTag().toString());
                            SettingsManager.getInstance(_MainPage).saveString("rud", "");
                            _onClose.onOkClick(LoginView.this);
                        }
                    }
                } else {
                    // A failed login shows the server's msg in a dialog that only dismisses
                    // itself.
                    String message = Utils.getAttribute(json, "msg");
                    Utils.showMessageBox(message, "", new com.welrivo.UI.widget.dialog.OnOkDialogListener() {
                                @Override
                                public void onOkClick(Dialog dialog) {
                                    dialog.dismiss();
                                }
                            }
                            , _MainPage);
                }
            } catch (JSONException e) {
                Utils.showMessage(_MainPage.getString(R.string.no_phone_registered), _MainPage);
            }
        }

    };

    /**
     * Handles the check-stage reply; a response shorter than 2 characters is treated as a
     * connection failure.
     */
    private final WebRequest.ResponseListener gotResult = new WebRequest.ResponseListener() {

        @Override
        public void gotResponse(RequestSender rs, String response) {
            rs.dismissWaitDialog();
            if (response == null || response.length() < 2) {
                Utils.showMessage(_MainPage.getString(R.string.connection_failed), _MainPage);
                return;
            }

            try {
                JSONObject json = new JSONObject(response);
                boolean success = json.getBoolean("success");
                if (success) {
                    String message = Utils.getAttribute(json, "msg");
                    // When msg equals the fixed marker string the flow goes through
                    // forgetPassword; otherwise the dialog is built inline. Both show the
                    // account_phone_sent box and switch to code entry on OK.
                    if (message.compareTo("تکراری") == 0) {
                        forgetPassword();
                    } else {
                        Utils.showMessageBox(_MainPage.getString(R.string.account_phone_sent),
                                _MainPage.getString(R.string.user_account),
                                new com.welrivo.UI.widget.dialog.OnOkDialogListener() {
                                    @Override
                                    public void onOkClick(Dialog dialog) {
                                        dialog.dismiss();
                                        // The phone saved here is the field text after the
                                        // normalizing at the start of the click.
                                        manager.saveString("PREREGISTER_EMAIL", etPhone.getText().toString());
                                        loadAsRegistered(etPhone.getText().toString());
                                    }
                                }
                                , _MainPage);
                    }
                } else {
                    String message = Utils.getAttribute(json, "msg");
                    Utils.showMessage(message, _MainPage);
                }
            } catch (JSONException e) {
                Utils.showMessage(_MainPage.getString(R.string.no_phone_registered), _MainPage);
            }
        }

    };
    /**
     * Returns to the phone stage: the phone is restored from the tag into the field, and the tag
     * is cleared so the next sign-in click runs the check request.
     */
    private final OnClickListener btnNoEmail_click = new OnClickListener() {
        @Override
        public void onClick(View v) {
            etPhoneInput.setHint(R.string.mobile);
            etPhone.setText("");
            if (etPhone.getTag() != null) {
                etPhone.setText(etPhone.getTag().toString());
                etPhone.setTag(null);
            }
            btnSignIn.setText(R.string.login);
            btnNoEmail.setVisibility(View.GONE);
        }
    };


    private void forgetPassword() {
        Utils.showMessageBox(_MainPage.getString(R.string.account_phone_sent),
                _MainPage.getString(R.string.user_account),
                dialog -> {
                    dialog.dismiss();
                    manager.saveString("PREREGISTER_EMAIL", etPhone.getText().toString());
                    loadAsRegistered(etPhone.getText().toString());
                }
                , _MainPage);
    }

    /**
     * Puts the view into code entry: the phone moves into the tag, the field is cleared for the
     * code, and the hint, icon and button label change.
     */
    private void loadAsRegistered(String preRegisterEmail) {
        etPhoneInput.setHint(R.string.field_hint_verification_code);
        etPhoneInput.setStartIconDrawable(R.drawable.ic_upload);
        etPhone.setTag(preRegisterEmail);
        etPhone.setText("");
        btnNoEmail.setVisibility(View.VISIBLE);
        btnSignIn.setText(R.string.warning_bar_login);
        // A code that putOpt received before this point is filled in and submitted at once, so no
        // tap is needed.
        if (_newOtp != null) {
            etPhone.setText(_newOtp);
            btnSignIn_click.onClick(btnSignIn);
        }
    }


    /**
     * Runs only from the login stage, where the tag is non-empty, so it can read the tag safely.
     * Clearing PREREGISTER_EMAIL makes the next init start at the phone stage.
     */
    private void afterLogin(String data, String newComer) {

        manager.saveString("savedEmailLogin", etPhone.getTag().toString());
        manager.saveString("PREREGISTER_EMAIL", "");
        manager.saveString("REGISTER_MORE", newComer);
        // UcckCheckInfo is created only when REGISTER_MORE is longer than 5 characters.
        if (newComer != null && newComer.length() > 5) {
            new UcckCheckInfo(newComer, _MainPage);
        }
        manager.saveString("rud", data);
        if (_onClose != null) {
            _onClose.onOkClick(this);
        }
    }

}
