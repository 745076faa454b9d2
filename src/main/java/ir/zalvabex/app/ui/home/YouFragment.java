/*
 * Shows the user's own page: a profile card filled from a stored JSON string when signed in, or a
 * login card otherwise. Its buttons open profile editing, logout, the weekly reminder, a help
 * page, the car wizard and, for mobile admins only, the admin screen. createView inflates the
 * binding, wires the buttons and asks MainActivity for a position with _afterGeolocation; onStart
 * then fills or hides the profile card. The location callback turns either the new position or the
 * last stored coordinates into a static map image. All of these share the binding field, so
 * createView must run before onStart, loadViews or the callback use it.
 */
package ir.zalvabex.app.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.welrivo.utils.config.ConfigurationUtils;
import com.welrivo.utils.database.SettingsManager;
import com.welrivo.utils.intent.IntentUtils;

import ir.zalvabex.app.AdminActivity;
import ir.zalvabex.app.MainActivity;
import ir.zalvabex.app.R;
import ir.zalvabex.app.databinding.FragmentYouBinding;
import ir.zalvabex.app.photo.PhotoActivity;
import ir.zalvabex.app.ui.BaseFragment;
import ir.zalvabex.app.utils.NameStrings;
import ir.zalvabex.app.utils.Utils;
import ir.zalvabex.app.wizard.MoreInfoActivity;
import ir.zalvabex.app.wizard.WeeklyReminderFragment;
import ir.zalvabex.app.wizard.WizardActivity;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class YouFragment extends BaseFragment {
    /**
     * Set in createView; loadViews, onStart and the location callback all reach the views through
     * it.
     */
    private FragmentYouBinding binding;
    private final View.OnClickListener btnEditProfile_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Used by both the edit-profile and the login button, so signing in and editing open
            // the same screen.
            MoreInfoActivity.start(YouFragment.this.getActivity());
        }
    };
    private final View.OnClickListener btnLogout_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The inner listener runs only when the user confirms in the dialog, and the app
            // restarts only after Utils.logout has run.
            Utils.confirm(_MainPage.getString(R.string.are_you_sure_logout), _MainPage.getString(com.welrivo.R.string.app_name), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.logout(YouFragment.this._MainPage);
                    IntentUtils.restartApp(_MainPage);
                }
            }, _MainPage);

        }
    };
    private final View.OnClickListener btnReminder_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The reminder screen is pushed as a fragment onto the main page with an empty tag,
            // not started as an activity.
            WeeklyReminderFragment weeklyReminderFragment = new WeeklyReminderFragment(YouFragment.this._MainPage);
            YouFragment.this._MainPage.addFragment(weeklyReminderFragment, "");
        }
    };

    private final View.OnClickListener btnEnterAdmin_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(YouFragment.this._MainPage, AdminActivity.class);
            YouFragment.this._MainPage.startActivity(intent);
            // Close the main page shortly after the admin screen has been opened
            Timer timer = new Timer();
            // The delay is 2000 ms, and the task runs on the Timer's own thread.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    YouFragment.this._MainPage.finish();
                }
            }, 2000);

        }
    };

    private final View.OnClickListener btnHelp_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The help address is read from settings on every click, so a newly saved value is
            // used without rebuilding the view.
            IntentUtils.startUrl(SettingsManager.getInstance(YouFragment.this.getContext()).getStringValue(NameStrings.HELP_URL), YouFragment.this.getActivity());
        }
    };
    private final View.OnClickListener btnCarInfo_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            WizardActivity.start(YouFragment.this._MainPage);
        }
    };

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ((MainActivity) getActivity()).closeAllFragments();
        binding = FragmentYouBinding.inflate(inflater, container, false);
        binding.btnEditProfile.setOnClickListener(btnEditProfile_click);
        RelativeLayout root = binding.getRoot();
        binding.btnLogout.setOnClickListener(btnLogout_click);
        binding.btnLogin.setOnClickListener(btnEditProfile_click);
        binding.btnCarInfo.setOnClickListener(btnCarInfo_click);
        binding.btnHelp.setOnClickListener(btnHelp_click);
        binding.btnReminder.setOnClickListener(btnReminder_click);
        // Only mobile admins get a visible button with a listener; for everyone else it is GONE,
        // taking no layout space.
        if (Utils.isMobileAdmin(_MainPage)) {
            binding.btnEnterAdmin.setVisibility(View.VISIBLE);
            binding.btnEnterAdmin.setOnClickListener(btnEnterAdmin_click);
        } else {
            binding.btnEnterAdmin.setVisibility(View.GONE);
        }
        ((MainActivity) getActivity()).startGetLocation(_afterGeolocation);
        return root;
    }

    @Override
    protected void loadViews(View view) {
        // The edit button's font is 90% of the inherited fontSize, truncated: a size of 16 gives
        // 14.4, then 14.
        ConfigurationUtils.changeFont(binding.btnEditProfile, (int) (fontSize * 0.9));
    }

    @Override
    public void onStart() {
        // Runs each time the fragment becomes visible, so coming back from the profile screen
        // redraws the card from the stored data.
        super.onStart();
        String ru = SettingsManager.getInstance(getContext()).getStringValue("rud");
        // A null value under "rud", or one of 5 characters or fewer, counts as signed out and
        // shows the login card instead.
        if (ru != null && ru.length() > 5) {
            JSONObject js = null;
            try {
                js = new JSONObject(ru);
                binding.mobile.setText(Html.fromHtml("<strong>" + getString(R.string.mobile) + "</strong>:" + Utils.getAttribute(js, "mobile")));
                // Gender 1 picks the male label; any other value picks female.
                int gender = Utils.getAttributeInt(js, NameStrings.gender);
                binding.fullName.setText(Html.fromHtml("<strong>" + getString(R.string.full_name_hint) + "</strong>:"
                        + getString((gender == 1) ? R.string.male : R.string.female) + " " + Utils.getAttribute(js, NameStrings.full_name)));

                String pimage = Utils.getAttribute(js, NameStrings.profileImage);
                // The image loads only for a path longer than 5 characters; the tag keeps the bare
                // path, and the URL puts the server address in front of it.
                if (pimage.length() > 5) {
                    binding.profileImage.setTag(pimage);
                    binding.profileImage.setImageUrl("https://carservice.example/" + pimage);
                }
                binding.cvLogined.setVisibility(View.VISIBLE);
                binding.cvLogin.setVisibility(View.GONE);
            } catch (JSONException e) {
                // A stored string that is not valid JSON is rethrown unchecked instead of falling
                // back to the login card.
                throw new RuntimeException(e);
            }
        } else {
            binding.cvLogined.setVisibility(View.GONE);
            binding.cvLogin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handed to startGetLocation in createView: setPosition receives a new position, and onFail is
     * called when none is available.
     */
    private final PhotoActivity.AfterGeoLocation _afterGeolocation = new PhotoActivity.AfterGeoLocation() {
        @Override
        public void setPosition(double lt, double ln) {
            // The image is 70% of the screen wide and 400 high; a screen width of 1080 gives 756.
            int width = (int) (ConfigurationUtils.getScreenWidth(_MainPage) * .7);
            binding.map.setImageUrl("https://api.neshan.org/v1/static?key=YOUR_NESHAN_API_KEY&type=osm-bright&zoom=15&center=" + lt + "," + ln + "&width=" + width + "&height=400");
        }

        @Override
        public void onFail() {
            // Falls back to the last stored coordinates. When either setting is missing, the map
            // is left as it is.
            String latitude = SettingsManager.getInstance(YouFragment.this.getContext()).getStringValue("latitude");
            String longitude = SettingsManager.getInstance(YouFragment.this.getContext()).getStringValue("longitude");
            if (latitude == null || longitude == null) {
                return;
            }
            // Both strings must parse as numbers, otherwise parseDouble throws
            // NumberFormatException.
            double position_latitude = Double.parseDouble(latitude);
            double position_longitude = Double.parseDouble(longitude);
            int width = (int) (ConfigurationUtils.getScreenWidth(_MainPage) * .7);
            binding.map.setImageUrl("https://api.neshan.org/v1/static?key=YOUR_NESHAN_API_KEY&type=osm-bright&zoom=15&center=" + position_latitude + "," + position_longitude + "&width=" + width + "&height=400");
        }
    };

}
