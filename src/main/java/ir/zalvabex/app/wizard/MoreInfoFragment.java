/*
 * Shows and submits a user profile form whose main flow is to fill it in createView from a saved
 * JSON profile or from a pre-registration value, validate it, and post it. On send, the handler
 * first runs _hasError, then reads a map location stored in SettingsManager, builds a parameter
 * list from the form and posts it through WebRequest, with postFormResult handling the reply. On
 * success, afterLogin moves the pre-registration value into savedEmailLogin and stores the
 * returned profile under "rud", so the next createView takes the saved-profile branch. The
 * "latitude" and "longitude" settings are shared state: _afterGeolocation writes them, and
 * loadMaping and the send handler read them. Several handlers cast the host activity, so it must
 * be a MoreInfoActivity, PhotoActivity or BaseFragmentActivity as each one expects.
 */
package ir.zalvabex.app.wizard;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.welrivo.UI.widget.dialog.OnOkDialogListener;
import com.welrivo.fragment.page.BaseFragmentActivity;
import com.welrivo.network.RequestSender;
import com.welrivo.network.WebRequestParam;
import com.welrivo.utils.config.ConfigurationUtils;
import com.welrivo.utils.convertors.Convertor;
import com.welrivo.utils.database.SettingsManager;
import com.welrivo.utils.database.StorableObject;
import com.welrivo.utils.intent.IntentUtils;

import ir.zalvabex.app.R;
import ir.zalvabex.app.components.CityDialogFull;
import ir.zalvabex.app.data.CityController;
import ir.zalvabex.app.data.CityInfo;
import ir.zalvabex.app.databinding.FragmentMoreInfoBinding;
import ir.zalvabex.app.photo.PhotoActivity;
import ir.zalvabex.app.ui.BaseFragment;
import ir.zalvabex.app.ui.location.NeshanMark;
import ir.zalvabex.app.utils.NameStrings;
import ir.zalvabex.app.utils.Utils;
import ir.zalvabex.app.webRequest.WebRequest;

import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class MoreInfoFragment extends BaseFragment {

    /**
     * Null until createView inflates it, so every handler and helper that touches a view depends
     * on createView having run.
     */
    public FragmentMoreInfoBinding binding;
    /**
     * The spinner position is used directly as an index here, and a saved subTitle is matched back
     * by exact string, so order and wording both matter; index 0 is the placeholder entry.
     */
    public static String[] _SubTitles = {
            "انتخاب کنید ...", "مکانیک", "تراشکار", "صافکار", "سیم کشی"
            , "تیون آپ", "گیربکس کار", "کلاچ و ترمز"
            , "جلوبندی کار"};
    private final float _MoveCameraSpeed = 0.1f;
    private NeshanMark _userMarker;
    /**
     * Kept between 3 and 20 by the zoom buttons.
     */
    private float _DefaultZoom = 14;
    /**
     * setPosition stores both coordinates as String.valueOf text, which the send handler and
     * loadMaping read back; onFail re-reads the stored pair and saves it again, leaving the
     * settings as they were.
     */
    private final PhotoActivity.AfterGeoLocation _afterGeolocation = new PhotoActivity.AfterGeoLocation() {
        @Override
        public void setPosition(double lat, double lon) {
            SettingsManager.getInstance(MoreInfoFragment.this.getContext()).saveString(
                    "latitude", String.valueOf(lat));
            SettingsManager.getInstance(MoreInfoFragment.this.getContext()).saveString(
                    "longitude", String.valueOf(lon));
        }

        @Override
        public void onFail() {
            double lat = Double.parseDouble(SettingsManager.getInstance(MoreInfoFragment.this.getContext()).getStringValue("latitude"));
            double lon = Double.parseDouble(SettingsManager.getInstance(MoreInfoFragment.this.getContext()).getStringValue("longitude"));
            _afterGeolocation.setPosition(lat, lon);
        }
    };

    private final View.OnClickListener btnBack_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A logged-in customer closes the whole activity; otherwise the back press goes to the
            // host, which must be a BaseFragmentActivity for the cast to succeed.
            if(Utils.isCustomerLogined(getActivity()))
                getActivity().finish();
            else
                ((BaseFragmentActivity)getActivity()).onBackPressed();
        }
    };

    /**
     * The host must be a MoreInfoActivity.
     */
    private final View.OnClickListener btnUpload_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ((MoreInfoActivity)getActivity()).takeAPhoto();
        }
    };

    private final View.OnClickListener btnDelete_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Resetting the tag to "" makes the send handler post an empty profileImage instead of
            // the previous image path.
            binding.profileImage.setImageResource(R.drawable.profile);
            binding.profileImage.setTag("");
        }
    };

    private final View.OnClickListener btnSend_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Validation failures show their own message, so nothing else is needed before
            // returning.
            if (_hasError()) return;

            Vector<WebRequestParam> _params = new Vector<>();
            // Missing or non-numeric coordinates become 0.0 here instead of throwing.
            double lat = Convertor.toDouble(SettingsManager.getInstance(
                    MoreInfoFragment.this.getContext()).getStringValue("latitude"), 0.0);
            double lon = Convertor.toDouble(SettingsManager.getInstance(
                    MoreInfoFragment.this.getContext()).getStringValue("longitude"), 0.0);
            // A zero in either coordinate, or a pair exactly equal to the NameStrings default
            // point, counts as no place chosen; for example, lat 0.0 shows the message and nothing
            // is sent.
            if (lat == 0 || lon == 0 || (lat == NameStrings.shohada_lat && lon == NameStrings.shohada_lon)) {
                Utils.showMessage("موقعیت مکانی مغاره روی نقشه را انتخاب کنید",
                        getActivity());
                return;
            }

            _params.addElement(new WebRequestParam("user_latitude", String.valueOf(lat)));
            _params.addElement(new WebRequestParam("user_longitude", String.valueOf(lon)));
            // The same mobile text is sent under three keys: username, uname and mobile.
            _params.addElement(new WebRequestParam("username", binding.mobile.getText().toString()));
            _params.addElement(new WebRequestParam("uname", binding.mobile.getText().toString()));
            _params.addElement(new WebRequestParam("mobile", binding.mobile.getText().toString()));
            // The SMS and notify flags are sent only when checked, as "1", and are left out
            // entirely otherwise.
            if (binding.ReceiveSMS.isChecked()) _params.add(new WebRequestParam(NameStrings.ReceiveSMS, "1"));
            if (binding.ReceiveNotify.isChecked())
                _params.add(new WebRequestParam(NameStrings.ReceiveNotify, "1"));
            // The password value comes from the stored "activeCode" setting, not from the form.
            _params.addElement(new WebRequestParam("psw", SettingsManager.getInstance(getContext()).getStringValue("activeCode")));

            // نوع کاربر را هم ثبت کنیم ، اگر موجود باشد
            if (_tag != null && !Utils.getAttribute(_tag, "UserType").isEmpty())
                _params.addElement(new WebRequestParam("roleId", Utils.getAttribute(_tag, "UserType")));

            // The image tag holds the uploaded image path set in createView; with no tag, an empty
            // value is still sent.
            if (binding.profileImage.getTag() != null)
                _params.addElement(new WebRequestParam("profileImage", binding.profileImage.getTag().toString()));
            else
                _params.addElement(new WebRequestParam("profileImage", ""));

            // push notify id , إگر موجود باشد
            String token = Utils.getSharedPreferenceValue(MoreInfoFragment.this.getContext(), "token");
            // The push token parameter is added only when a non-empty token is stored.
            if (token != null && !token.isEmpty())
                _params.add(new WebRequestParam(NameStrings.lastRegIdNew, token));

            // The tag may be an Integer from createView or a String from the city dialog; toString
            // gives the same digit text either way, and "0" stands for no city.
            String cityId = binding.cityButton.getTag() != null ? binding.cityButton.getTag().toString() : "0";
            _params.addElement(new WebRequestParam("city", cityId));
            _params.addElement(new WebRequestParam("plaque", "0"));
            // The state id is the _ostan_id of the first local city row matching the id, or "0"
            // when the lookup finds nothing.
            Vector<StorableObject> cityData = CityController.getInstance(MoreInfoFragment.this.getContext()).getItems
                    ("city_id=" + cityId);
            if (cityData != null && !cityData.isEmpty())
                _params.addElement(new WebRequestParam("state", String.valueOf(((CityInfo) cityData.get(0))._ostan_id)));
            else
                _params.addElement(new WebRequestParam("state", "0"));

            //gender
            if (binding.radioFemale.isChecked())
                _params.addElement(new WebRequestParam("gender", "0"));
            else
                _params.addElement(new WebRequestParam("gender", "1"));

            // The text fields are sent as typed, and they may be empty when their inputs are
            // hidden.
            _params.addElement(new WebRequestParam(NameStrings.full_name,
                    binding.fullName.getText().toString()));
            _params.addElement(new WebRequestParam(NameStrings.address,
                    binding.address.getText().toString()));
            _params.addElement(new WebRequestParam(NameStrings.extraInfo,
                    binding.extraInfo.getText().toString()));
            _params.addElement(new WebRequestParam(NameStrings.tariff,
                    binding.tariff.getTextClean()));

            // A Spinner reports -1 when nothing is selected, which would be out of range for
            // _SubTitles; position 0 still sends the placeholder text.
            int selectedPosition = binding.subTitle.getSelectedItemPosition();
            if (selectedPosition >= 0) {
                _params.addElement(new WebRequestParam(NameStrings.subTitle, _SubTitles[selectedPosition]));
            }

            // نهایتا تمام اطلاعات برای سرور ارسال می گردد
            new WebRequest("https://app-server.example/admin/api/Mobile/saveProfile", 1, _MainPage, postFormResult,
                    _params).start();
        }
    };

    /**
     * Checks run in a fixed order and stop at the first failure, so only one message is shown;
     * address, city and gender are checked only while their views are visible, and they are hidden
     * for a new registration.
     */
    private boolean _hasError() {
        if (binding.fullName.getText().toString().isEmpty()) {
            Utils.showMessage(getString(R.string.fill_form_full_name),
                    getActivity());
            return true;
        }
        if (binding.mobile.getText().toString().isEmpty()) {
            Utils.showMessage(getString(R.string.fill_form_mobile),
                    getActivity());
            return true;
        }
        if (binding.addressInput.getVisibility() == View.VISIBLE && binding.address.getText().toString().length() <= 0) {
            Utils.showMessage(getString(R.string.fill_form_address),
                    getActivity());
            return true;
        }

        // A city tag of "0" counts as no city, matching the default the send handler uses.
        if (binding.cityButton.getVisibility() == View.VISIBLE && (binding.cityButton.getTag() == null
                || binding.cityButton.getTag().toString().compareTo("0") == 0)) {
            Utils.showMessage(getString(R.string.fill_form_city),
                    getActivity());
            return true;
        }

        if (binding.llGender.getVisibility() == View.VISIBLE && !binding.radioFemale.isChecked() && !binding.radioMale.isChecked()) {
            Utils.showMessage(getString(R.string.fill_form_gender),
                    getActivity());
            return true;
        }

        return false;
    }

    private final View.OnClickListener btnLogout_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Logout and the app restart run only after the user confirms the dialog.
            Utils.confirm(_MainPage.getString(R.string.are_you_sure_logout),
                    _MainPage.getString(com.welrivo.R.string.app_name), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Utils.logout(_MainPage);
                            IntentUtils.restartApp(_MainPage);
                        }
                    }, _MainPage);
        }
    };

    /**
     * The host must be a PhotoActivity; the result arrives through _afterGeolocation, which writes
     * the coordinates to settings.
     */
    private final View.OnClickListener btnFocusUserLocation_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ((PhotoActivity) getActivity()).startGetLocation(_afterGeolocation);
        }
    };

    private final View.OnClickListener btnZoomIn_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // At 20 the value stays 20, and the zoom-out button likewise stops at 3.
                    if (_DefaultZoom < 20) _DefaultZoom++;
                }
            });
        }
    };

    private final View.OnClickListener btnZoomOut_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (_DefaultZoom > 3) _DefaultZoom--;
        }
    };

    private final View.OnClickListener btnCity_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // When the dialog closes, the choice is saved to settings and also placed on
            // cityButton, whose tag is the String id that the send handler and _hasError read.
            CityDialogFull d = new CityDialogFull(_MainPage, new CityDialogFull.OnClose() {
                @Override
                public void doClose(CityDialogFull dialog) {
                    dialog.dismiss();
                    SettingsManager p = SettingsManager.getInstance(_MainPage);
                    p.saveInteger("city", dialog.getSelectedId());
                    p.saveString("CITY_NAME", dialog.getSelectedCity());
                    binding.cityButton.setText(dialog.getSelectedCity());
                    binding.cityButton.setTag(String.valueOf(dialog.getSelectedId()));
                }
            });
            // With _finishOnback false, a back press in the dialog does not finish the activity.
            d._finishOnback = false;
            d.show();
        }
    };

    public MoreInfoFragment() {
        // An empty tag makes the roleId lookup in the send handler find no UserType.
        _tag = new JSONObject();
    }

    public MoreInfoFragment(Activity page, JSONObject tag) {
        // The page argument is not stored; only the tag is kept.
        _tag = tag;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMoreInfoBinding.inflate(inflater, container, false);

        // Both send buttons share one handler, so they behave the same.
        binding.btnSend.setOnClickListener(btnSend_click);
        binding.btnSend2.setOnClickListener(btnSend_click);
        binding.btnBack.setOnClickListener(btnBack_click);
        binding.fullNameInput.setTypeface(ConfigurationUtils.getLabelFont(getContext()));
        binding.mobileInput.setTypeface(ConfigurationUtils.getLabelFont(getContext()));
        binding.addressInput.setTypeface(ConfigurationUtils.getLabelFont(getContext()));
        binding.uploadButton.setOnClickListener(btnUpload_click);
        binding.btnLogout.setOnClickListener(btnLogout_click);
        binding.cityButton.setOnClickListener(btnCity_click);
        binding.deleteButton.setOnClickListener(btnDelete_click);
        // The mechanic-only layout is shown only for a mobile mechanic and otherwise keeps its
        // layout visibility.
        if (Utils.isMobileMechanic(_MainPage)) {
            binding.mechanicLayout.setVisibility(View.VISIBLE);
        }

        ArrayAdapter<String> ad = new ArrayAdapter<>(getActivity(), R.layout.simple_spinner_item, _SubTitles);
        binding.subTitle.setAdapter(ad);

        // Runs before the form is filled, so the stored coordinates are normalised first.
        loadMaping();

        // نمایش اطلاعات قبلی کاربر. اطلاعاتی که قبلا در بانک اطلاعاتی کاربر ثبت شده
        String rud = SettingsManager.getInstance(this.getContext()).getStringValue("rud");
        // A stored "rud" longer than 5 characters is treated as a saved profile JSON; anything
        // shorter, or null, is treated as a new registration.
        if (rud != null && rud.length() > 5) {
            try {
                JSONObject json = new JSONObject(rud);
                binding.address.setText(Utils.getAttribute(json, NameStrings.address));
                binding.mobile.setText(Utils.getAttribute(json, "mobile"));
                binding.fullName.setText(Utils.getAttribute(json, NameStrings.full_name));
                binding.ReceiveSMS.setChecked(Utils.getAttributeInt(json, NameStrings.ReceiveSMS) == 1);
                binding.ReceiveNotify.setChecked(Utils.getAttributeInt(json, NameStrings.ReceiveNotify) == 1);
                int city = Utils.getAttributeInt(json, NameStrings.CityId);

                // An Integer is stored here, and the send handler turns it back into text with
                // toString.
                binding.cityButton.setTag(city);
                Vector<StorableObject> cityInfo = CityController.getInstance(this.getContext()).getItems("city_id=" + city);
                if (cityInfo != null && !cityInfo.isEmpty()) binding.cityButton.setText(((CityInfo) cityInfo.get(0))._city_name);

                // Gender 1 selects male and anything else selects female, matching the send
                // mapping where female sends "0" and otherwise "1".
                if (Utils.getAttributeInt(json, NameStrings.gender) == 1)
                    binding.radioMale.setChecked(true);
                else
                    binding.radioFemale.setChecked(true);

                String image = Utils.getAttribute(json, NameStrings.profileImage);
                // Image values of 5 characters or fewer are ignored; a longer value is kept as the
                // tag and shown by loading it relative to the server root.
                if (image.length() > 5) {
                    binding.profileImage.setTag(image);
                    binding.profileImage.setImageUrl("https://app-server.example/" + image);
                }

                binding.extraInfo.setText(Utils.getAttribute(json, NameStrings.extraInfo));
                binding.tariff.setText(Utils.getAttribute(json, NameStrings.tariff));

                String subTitle = Utils.getAttribute(json, NameStrings.subTitle);
                // When no entry matches exactly, the spinner keeps its default selection.
                for (int i = 0; i < _SubTitles.length; i++) {
                    if (_SubTitles[i].compareTo(subTitle) == 0) {
                        binding.subTitle.setSelection(i);
                        break;
                    }
                }
            } catch (JSONException e) {
            }
        }
        // در حالت ثبت نام جدید مغاره جدید فقط ایمیل وارد شده پر می شود
        else {
            binding.mobile.setText(SettingsManager.getInstance(this.getContext()).getStringValue("PREREGISTER_EMAIL"));
            binding.addressInput.setVisibility(View.GONE);
            binding.cityButton.setVisibility(View.GONE);
            binding.llGender.setVisibility(View.GONE);
        }

        return binding.getRoot();
    }

    /**
     * Reads the stored coordinates, wires the map buttons, and writes the coordinates back through
     * setPosition; a missing value is stored back as "0.0", which the send check still treats as
     * no place chosen.
     */
    private void loadMaping() {

        // A missing or non-numeric "latitude" or "longitude" falls back to 0.0, which counts as no
        // location stored.
        double lat = Convertor.toDouble(SettingsManager.getInstance(getContext()).getStringValue("latitude"), 0.0);
        double lon = Convertor.toDouble(SettingsManager.getInstance(getContext()).getStringValue("longitude"), 0.0);

        binding.mapFrag.btnFocusUserLocation.setOnClickListener(btnFocusUserLocation_click);
        binding.mapFrag.btnZoomIn.setOnClickListener(btnZoomIn_click);
        binding.mapFrag.btnZoomOut.setOnClickListener(btnZoomOut_click);

        _afterGeolocation.setPosition(lat, lon);
    }

    @Override
    protected void loadViews(View view) {
        // The int cast truncates the scaled size; for example, a fontSize of 15 gives 18, and 11
        // gives 13.
        ConfigurationUtils.changeFont(binding.lblHead, (int) (fontSize * 1.2));
    }

    /**
     * A reply that is not JSON, or that has no "success" key, ends in the catch block and shows
     * the generic internet error.
     */
    private final WebRequest.ResponseListener postFormResult = new WebRequest.ResponseListener() {
        @Override
        public void gotResponse(RequestSender requester, String response) {
            try {
                JSONObject json = new JSONObject(response);
                if (json.getBoolean("success")) {
                    // Settings are updated before the message box appears, so they are saved even
                    // if the user never presses OK.
                    afterLogin(Utils.getAttribute(json, "data"));
                    Utils.showMessageBox(Utils.getAttribute(json, "msg"),
                            getString(R.string.app_name), new OnOkDialogListener() {
                                @Override
                                public void onOkClick(Dialog dialog) {
                                    dialog.dismiss();
                                    // Pressing OK closes the whole page, not just this fragment.
                                    _MainPage.finish();
                                }
                            }, _MainPage);
                } else {
                    Utils.showMessage(Utils.getAttribute(json, "msg"), _MainPage);
                }
            } catch (JSONException e) {
                Utils.showMessage(_MainPage.getString(R.string.internet_error), _MainPage);
            }
        }
    };

    /**
     * Copies the pre-registration value into savedEmailLogin when it is non-empty, then always
     * clears it; a non-empty rud replaces the stored profile that createView reads.
     */
    private void afterLogin(String rud) {
        // همین که ثبت نام خود را انجام داد ، ایمیل وارد شده در مرحله ثبت نام را از پارامتر
        // PREREGISTER_EMAIL با savedEmailLogin جایگزین شود
        String email = SettingsManager.getInstance(_MainPage).getStringValue("PREREGISTER_EMAIL");
        if (email != null && !email.isEmpty())
            SettingsManager.getInstance(_MainPage).saveString("savedEmailLogin", email);
        SettingsManager.getInstance(_MainPage).saveString("PREREGISTER_EMAIL", "");
        if (rud != null && !rud.isEmpty())
            SettingsManager.getInstance(_MainPage).saveString("rud", rud);
    }

    /**
     * Read by the send handler for UserType, and replaced by setTag or the constructors.
     */
    private JSONObject _tag;

    public void setTag(JSONObject tag) {
        _tag = tag;
    }
}
