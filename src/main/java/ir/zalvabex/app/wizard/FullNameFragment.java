/*
 * Collects the user's full name and registers it with the server as a guest profile, using the
 * login value and code already held in SettingsManager. createView inflates the layout and wires
 * the continue button, so the click listener can only run after it has set binding. The click
 * listener validates the input, builds the form parameters and starts a WebRequest that shows a
 * wait dialog. postFormResult then parses the JSON reply. On success it stores login data through
 * afterLogin and, for a logged-in customer, either opens GetCarFragment or starts MainHamkar and
 * finishes this activity.
 */
package ir.zalvabex.app.wizard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrivo.fragment.page.BaseFragmentActivity;
import com.welrivo.network.WebRequestParam;
import com.welrivo.utils.convertors.Convertor;
import com.welrivo.utils.database.SettingsManager;

import ir.zalvabex.app.R;
import ir.zalvabex.app.databinding.FragmentWizFullNameBinding;
import ir.zalvabex.app.ui.BaseFragment;
import ir.zalvabex.app.ui.admin.MainHamkar;
import ir.zalvabex.app.utils.NameStrings;
import ir.zalvabex.app.utils.Utils;
import ir.zalvabex.app.webRequest.WebRequest;

import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class FullNameFragment extends BaseFragment {
    /**
     * Set in createView and read by the click listener, so it is null until the view has been
     * created.
     */
    FragmentWizFullNameBinding binding;

    /**
     * Stores the host activity in the inherited _MainPage field, which later supplies settings,
     * messages and navigation.
     */
    public FullNameFragment(BaseFragmentActivity _mainPage){
        this._MainPage = _mainPage;
    }


    private final View.OnClickListener btnContinue_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String uname,mobile,password,Address;
            // Any name shorter than 3 characters is rejected, for example "Al". Whitespace counts
            // toward the length.
            if (binding.fullName.getText().toString().length() < 3) {
                Utils.showMessage(getString(R.string.fill_form_full_name), _MainPage);
                return;
            }
            // The saved login value must be at least 10 characters long. It is then sent as
            // username, uname and mobile alike.
            uname = SettingsManager.getInstance(_MainPage).getStringValue("savedEmailLogin");
            if (uname == null || uname.length() < 10) {
                Utils.showMessage(getString(R.string.field_error_phone), _MainPage);

                return;
            }
            mobile = uname;
            Vector<WebRequestParam> params = new Vector();
            params.addElement(new WebRequestParam("username", uname));
            params.addElement(new WebRequestParam("uname", uname));
            params.addElement(new WebRequestParam("mobile", mobile));
            // The psw field takes the stored "activeCode" value rather than anything typed on this
            // screen.
            params.addElement(new WebRequestParam("psw", SettingsManager.getInstance(getContext()).getStringValue("activeCode")));
            params.addElement(new WebRequestParam("roleId", String.valueOf(NameStrings.ROLE_GUEST)));
            String profileImage = "";
            params.addElement(new WebRequestParam("profileImage", profileImage));
            //for latlng
            if (Convertor.toDouble(SettingsManager.getInstance(getContext()).getStringValue("latitude"), 0.0) != 0.0){
                params.addElement(new WebRequestParam("user_latitude", SettingsManager.getInstance(getContext()).getStringValue("latitude")));
                params.addElement(new WebRequestParam("user_longitude", SettingsManager.getInstance(getContext()).getStringValue("longitude")));
            }
            //for sending regID
            String token = Utils.getSharedPreferenceValue(getContext(), "token");
            // The push token is added under NameStrings.lastRegIdNew only when it is neither null
            // nor empty.
            if (token != null && !token.isEmpty())
                params.add(new WebRequestParam(NameStrings.lastRegIdNew, token));

            // City, plaque and state are always sent as "0" and gender as "1", while address and
            // profileImage go out as empty strings. No field on this screen changes them.
            params.addElement(new WebRequestParam("city", "0"));
            params.addElement(new WebRequestParam("plaque", "0"));
            params.addElement(new WebRequestParam("state", "0"));

            params.addElement(new WebRequestParam("gender", "1"));
            params.addElement(new WebRequestParam(NameStrings.full_name, binding.fullName.getText().toString()));
            Address = "";
            params.addElement(new WebRequestParam(NameStrings.address, Address));
            // The request is created with 1 as its second argument and postFormResult as its
            // listener. The wait dialog is shown before start so it is up while the request runs,
            // and the listener dismisses it first.
            WebRequest obj = new WebRequest("https://app.example/admin/api/Mobile/saveProfile", 1, _MainPage, postFormResult, params);
            obj.showWaitDialog();
            obj.start();
        }

    };

    /**
     * Parses the reply as JSON. A malformed body, or a missing "success" key, throws
     * JSONException, which shows the internet error message instead.
     */
    private final WebRequest.ResponseListener postFormResult = (destinationRequest, response) -> {
        destinationRequest.dismissWaitDialog();
        try {
            JSONObject jo = new JSONObject(response);
            if (jo.getBoolean("success")) {
                afterLogin(Utils.getAttribute(jo, "data"));
                // This is checked after afterLogin has saved the login data, so it reflects what
                // was just stored.
                if (Utils.isCustomerLogined(_MainPage)) {
                    if (Utils.showVitrin(getContext())) {
                        GetCarFragment mainPage1 = new GetCarFragment(_MainPage);
                        _MainPage.startFragment(mainPage1);
                    } else {
                        MainHamkar.start(_MainPage);
                        // finish() is delayed by 2000 ms after MainHamkar.start and runs on the
                        // Timer's thread.
                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                _MainPage.finish();
                            }
                        }, 2000);

                    }
                }
            }
            // The server's "msg" is shown in both the success and failure branches.
            Utils.showMessage(Utils.getAttribute(jo, "msg"), _MainPage);
        } catch (JSONException e) {
            Utils.showMessage(_MainPage.getString(R.string.internet_error), _MainPage);

        }


    };

    /**
     * Moves a non-empty PREREGISTER_EMAIL into savedEmailLogin and then always clears
     * PREREGISTER_EMAIL. rud is written only when non-empty, so an empty "data" value keeps the
     * previously stored rud.
     */
    private void afterLogin(String rud) {
        String preRegEmail = SettingsManager.getInstance(_MainPage).getStringValue("PREREGISTER_EMAIL");
        if (preRegEmail != null && !preRegEmail.isEmpty())
            SettingsManager.getInstance(_MainPage).saveString("savedEmailLogin", preRegEmail);
        SettingsManager.getInstance(_MainPage).saveString("PREREGISTER_EMAIL", "");
        if (rud != null && !rud.isEmpty())
            SettingsManager.getInstance(_MainPage).saveString("rud", rud);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentWizFullNameBinding.inflate(inflater, container, false);
        binding.btnContinue.setOnClickListener(btnContinue_click);
        // INVISIBLE hides the step indicator but keeps its space. The same showVitrin flag chooses
        // the screen that opens after a successful save.
        if (!Utils.showVitrin(getContext())) {
            binding.layWizardStates.getRoot().setVisibility(View.INVISIBLE);
        }
        return binding.getRoot();
    }

    @Override
    protected void loadViews(View v) {

    }
}
