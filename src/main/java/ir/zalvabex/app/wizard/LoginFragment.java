/*
 * Shows the wizard's login screen, builds its message text, sizes its top image and gives the
 * login view a listener that picks the next step after a successful login. When its views load it
 * starts the Play services SMS Retriever and registers a local receiver for the OTP action that
 * SmsBroadcastReceiver sends, so a received code is typed into the login view. onDestroy removes
 * that receiver. After login, the stored "rud" value and the "REGISTER_MORE" setting decide
 * whether the name fragment, the car fragment or the Splash activity comes next.
 */
package ir.zalvabex.app.wizard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welrivo.fragment.page.BaseFragmentActivity;
import com.welrivo.utils.config.ConfigurationUtils;
import com.welrivo.utils.database.SettingsManager;
import com.google.android.gms.auth.api.phone.SmsRetriever;

import ir.zalvabex.app.R;
import ir.zalvabex.app.Splash;
import ir.zalvabex.app.components.LoginView;
import ir.zalvabex.app.ui.BaseFragment;
import ir.zalvabex.app.utils.Utils;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class LoginFragment extends BaseFragment implements View.OnClickListener {
    //our view object
    private LoginView lvLoginView;
    //our tag object
    private JSONObject _tag;

    /**
     * The hosting activity is kept in _MainPage; the listeners below use it to finish the page,
     * start fragments and read settings.
     */
    public LoginFragment(BaseFragmentActivity mainPage) {
        _MainPage = mainPage;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with attachToRoot false, so the returned root is added to the container by the
        // caller, not here.
        View root = inflater.inflate(R.layout.fragment_login, container, false);

        View button = root.findViewById(R.id.btnBack);
        button.setOnClickListener(btnBack_click);

        return root;
    }

    /**
     * The back button closes the whole hosting activity rather than returning to an earlier
     * fragment.
     */
    private final View.OnClickListener btnBack_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            _MainPage.finish();
        }
    };

    @Override
    protected void loadViews(View root) {
        lvLoginView = root.findViewById(R.id.lvLoginView);
        TextView tvMessage = root.findViewById(R.id.lblMessage);
        StringBuilder sb = new StringBuilder();
        // The introductory lines are added only when showVitrin is false; otherwise the builder
        // stays empty and the label shows no text.
        if (!Utils.showVitrin(getContext())) {
            sb.append("&#x261A;<strong>پارسان فروشگاه عمده قطعات خودرو است.</strong>");
            sb.append("<br>&#x261A;<strong>همکاران گرامی میتوانند با نصب این نسخه از امکانات نرم افزار بهره ببرند.</strong>");
            sb.append("<br>&#x261A;<strong>فروش خرده قطعات هم در پارسان انجام میشود و دوستان میتوانند با دیدن قیمت ها شاهد تفاوت قیمت با بازار باشند و خرید انجام بدهند.</strong>");
        }
        // Html.fromHtml renders the strong tags, line breaks and character entities in the built
        // string.
        tvMessage.setText(Html.fromHtml(sb.toString()));
        //fill the view
        lvLoginView.init(_MainPage, onCloseLogin);

        //set the layout parameters
        //get a ref to our image
        View ivTopImage = root.findViewById(R.id.ivTop);
        // The cast needs ivTop's parent to be a LinearLayout; any other parent throws
        // ClassCastException here.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivTopImage.getLayoutParams();
        // The image is square at 46 percent of the screen width, e.g. a 1080 px wide screen gives
        // (int) 496.8 = 496 px for both sides.
        lp.width = (int) (ConfigurationUtils.getScreenWidth(_MainPage) * .46F);
        lp.height = lp.width;
        ivTopImage.setLayoutParams(lp);
        // The outcome of starting the retriever is only logged, so a failure does not stop the
        // login screen.
        SmsRetriever.getClient(_MainPage).startSmsRetriever()
                .addOnSuccessListener(aVoid -> Utils.l("SMS Retriever started successfully"))
                .addOnFailureListener(e -> Utils.l("Failed to start SMS Retriever"));
        // Only broadcasts sent through LocalBroadcastManager inside this app reach this receiver,
        // such as the OTP intent from SmsBroadcastReceiver.
        LocalBroadcastManager.getInstance(_MainPage).registerReceiver(
                otpReceiver, new IntentFilter(SmsBroadcastReceiver.OTP_RECEIVED));
        Utils.fillNotifyToken(getActivity(), true);
    }

    //region Event trigers

    /**
     * Event listener for login ok button
     */
    private final LoginView.OnOkDialogListener onCloseLogin = new LoginView.OnOkDialogListener() {
        @Override
        public void onOkClick(LoginView dialog) {
            //without stored user data, continue with registration
            String rud = SettingsManager.getInstance(_MainPage).getStringValue("rud");
            // A missing "rud", or one of five characters or fewer such as "{}", counts as no
            // stored user and leads to the name fragment.
            if (rud == null || rud.length() <= 5) {

                // runOnUiThread runs the fragment switch at once when already on the UI thread and
                // posts it otherwise.
                _MainPage.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FullNameFragment fragment = new FullNameFragment(_MainPage);
                        _MainPage.startFragment(fragment);
                    }
                });
            } else {
                String registerMore = SettingsManager.getInstance(_MainPage).getStringValue("REGISTER_MORE");
                // The car fragment opens only when REGISTER_MORE is unset or empty and showVitrin
                // is true; the return skips the Splash restart.
                if ((registerMore == null || registerMore.isEmpty()) && Utils.showVitrin(_MainPage)) {
                    GetCarFragment fragment = new GetCarFragment(_MainPage);
                    _MainPage.startFragment(fragment);
                    return;
                }
                // Otherwise Splash is started, and this activity is finished 2000 ms later by a
                // Timer task that runs on the Timer's own thread.
                Intent intent = new Intent(getActivity(), Splash.class);
                getActivity().startActivity(intent);
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        _MainPage.finish();
                    }
                }, 2000);
            }
        }
    };
    //endregion

    /**
     * Setter method for tag field
     *
     * @param tag the objects that will be set
     */
    public void setTag(JSONObject tag) {
        this._tag = tag;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the OTP receiver registered when the views loaded, so codes are no longer
        // delivered to this fragment.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(otpReceiver);
    }

    private final BroadcastReceiver otpReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (SmsBroadcastReceiver.OTP_RECEIVED.equals(intent.getAction())) {
                String otp = intent.getStringExtra("otp");
                // Codes of three characters or fewer are ignored; SmsBroadcastReceiver always
                // sends five digits, so its codes pass this check.
                if (otp.length() > 3) {
                    lvLoginView.putOpt(otp);
                }
            }
        }
    };
}
