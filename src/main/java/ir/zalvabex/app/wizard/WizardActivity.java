/*
 * Entry activity of the wizard. It picks the first fragment, hosts all fragments in the rlMain
 * container and routes back presses. A non-empty OPEN_CAR_KM extra opens the kilometre screen with
 * the last check info and _updateAndFinish set. Otherwise the car screen opens for a logged-in
 * customer, or the login screen if not. onCreate then requests RECEIVE_SMS.
 */
package ir.zalvabex.app.wizard;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import ir.zalvabex.app.R;
import ir.zalvabex.app.data.UcckCheckController;
import ir.zalvabex.app.photo.PhotoActivity;
import ir.zalvabex.app.ui.BaseFragment;
import ir.zalvabex.app.utils.Utils;

public class WizardActivity extends PhotoActivity {

    private static final int REQUEST_CALENDAR_PERMISSIONS = 5461;

    /**
     * Builds an intent with no extras, so the activity started this way always takes the car or
     * login branch.
     */
    public static void start(Activity activity) {
        Intent startActivityIntent = new Intent(activity, WizardActivity.class);
        activity.startActivity(startActivityIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wizard);


        String openCarKmPrams = getIntent().getStringExtra("OPEN_CAR_KM");
        if (openCarKmPrams != null && !openCarKmPrams.isEmpty()) {
            GetCarKmFragment carKmFragment = new GetCarKmFragment(this, UcckCheckController.getInstance(this).getLastInfo());
            carKmFragment._updateAndFinish = true;
            startFragment(carKmFragment);

        } else if (Utils.isCustomerLogined(this))
            startFragment(new GetCarFragment(this));
        else {
            startFragment(new LoginFragment(this));
        }

        // The request code is the instance field declared below. Field initialisers run at
        // construction, before onCreate, so the value is already 10 here.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECEIVE_SMS}, MY_PERMISSIONS_REQUEST_SMS_RECEIVE);
    }

    private void calendarRequest() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR)
                != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR},
                    REQUEST_CALENDAR_PERMISSIONS);
        }
    }

    private final int MY_PERMISSIONS_REQUEST_SMS_RECEIVE = 10;

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the SMS request code is handled, and only by logging: the grant result is not
        // checked, so the same line is logged whether the permission was granted or denied.
        if(requestCode == MY_PERMISSIONS_REQUEST_SMS_RECEIVE) {
            Utils.l("MY_PERMISSIONS_REQUEST_SMS_RECEIVE --> YES");
        }
    }

    @Override
    public void addFragment(final Fragment fragment, String tag) {
        // The tag argument is ignored, and every fragment goes into rlMain. The keyboard is hidden
        // first so it does not stay open over the incoming screen.
        hideSoftKeyboard();
        super.addFragment(fragment, R.id.rlMain);
    }

    @Override
    public void startFragment(final Fragment fragment) {
        hideSoftKeyboard();
        super.startFragment(fragment, R.id.rlMain, true);
    }

    @Override
    protected void save(boolean dont_show) {
    }


    @Override
    public void onDoubleBackPressed() {
        // This calls superOnBackPressed rather than this class's onBackPressed, so the visible
        // fragment's onBackPress hook is skipped on a double press.
        super.superOnBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The visible BaseFragment is notified first. The default back handling at the end runs in
        // every case, whether or not a fragment was notified.
        Fragment fragment = super.getVisibleFragment();
        if (fragment != null) {
            if (BaseFragment.class.isAssignableFrom(fragment.getClass())) {
                BaseFragment baseFragment = (BaseFragment) fragment;
                baseFragment.onBackPress();
            }
        }
        super.onBackPressed();
    }

}
