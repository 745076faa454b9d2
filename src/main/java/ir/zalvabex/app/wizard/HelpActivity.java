/*
 * Screen that shows a single blog post, whose id it reads from settings, inside the rlMain
 * container of the wizard layout. Its fragment navigation overrides hide the soft keyboard and
 * then place fragments into rlMain. On back press it first lets a visible BaseFragment react, then
 * runs the default back handling.
 */
package ir.zalvabex.app.wizard;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.welrivo.utils.convertors.Convertor;
import com.welrivo.utils.database.SettingsManager;

import ir.zalvabex.app.R;
import ir.zalvabex.app.photo.PhotoActivity;
import ir.zalvabex.app.ui.BaseFragment;
import ir.zalvabex.app.ui.blog.BlogFragment;
import ir.zalvabex.app.utils.NameStrings;
import ir.zalvabex.app.utils.Utils;

public class HelpActivity extends PhotoActivity {
    /**
     * Request code passed with the calendar permission request.
     */
    private static final int REQUEST_CALENDAR_PERMISSIONS = 5461;
    /**
     * The only request code that onRequestPermissionsResult logs.
     */
    private final int MY_PERMISSIONS_REQUEST_SMS_RECEIVE = 10;

    /**
     * Opens this screen from any activity with no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, HelpActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Left empty because this screen has nothing to save.
     */
    @Override
    protected void save(boolean isNew) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wizard);

        // The stored id text is converted to an int before being passed to the blog fragment.
        String newsId=SettingsManager.getInstance(this).getStringValue(NameStrings.HELP_NewsId);
        BlogFragment blogFragment=new BlogFragment(Convertor.toInt32(newsId));
        startFragment(blogFragment);

    }

    /**
     * Asks for both calendar permissions together when either one is missing; nothing is requested
     * if both are already granted.
     */
    private void calendarRequest() {
        if (ContextCompat.checkSelfPermission( this, Manifest.permission.READ_CALENDAR ) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission( this, Manifest.permission.WRITE_CALENDAR ) != PackageManager.PERMISSION_GRANTED ) {

            String[] permissionRequest = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
            ActivityCompat.requestPermissions( this, permissionRequest, REQUEST_CALENDAR_PERMISSIONS );
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the SMS request code is logged; other results, calendar included, just go to the
        // superclass.
        if (requestCode == MY_PERMISSIONS_REQUEST_SMS_RECEIVE) {
            Utils.l("MY_PERMISSIONS_REQUEST_SMS_RECEIVE --> YES");
        }
    }

    @Override
    public void addFragment(Fragment fragment, String tag) {
        hideSoftKeyboard();

        super.addFragment(fragment, R.id.rlMain);
    }

    @Override
    public void startFragment(Fragment fragment) {
        hideSoftKeyboard();

        super.startFragment(fragment, R.id.rlMain, true);
    }

    @Override
    public void onDoubleBackPressed() {
        super.superOnBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The check ensures the visible fragment is a BaseFragment or a subclass before the cast;
        // null means no fragment is showing, and the default back handling runs in every case.
        Fragment fragment = super.getVisibleFragment();
        if(fragment != null && BaseFragment.class.isAssignableFrom(fragment.getClass()))
            ((BaseFragment) fragment).onBackPress();

        super.onBackPressed();
    }
}
