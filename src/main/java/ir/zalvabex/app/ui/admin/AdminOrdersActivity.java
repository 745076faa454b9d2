/*
 * Hosts the old orders list inside the wizard layout and colors the status bar with the default
 * text color. Every fragment added or started here goes into rlMain after the soft keyboard is
 * hidden.
 */
package ir.zalvabex.app.ui.admin;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.welrivo.fragment.page.BaseFragmentActivity;

import ir.zalvabex.app.R;
import ir.zalvabex.app.ui.orders.OldOrdersFragment;

public class AdminOrdersActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wizard);
        Window window = getWindow();
        // setStatusBarColor only takes effect when this flag is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(com.welrivo.R.color.default_text_color));

        OldOrdersFragment fragment = new OldOrdersFragment(this, true, false);
        startFragment(fragment);

    }

    @Override
    public void addFragment(Fragment fragment, String title) {
        hideSoftKeyboard();
        // The title argument is dropped; only the container id is passed on.
        super.addFragment(fragment, R.id.rlMain);
    }

    @Override
    public void startFragment(Fragment fragment) {
        hideSoftKeyboard();
        super.startFragment(fragment, R.id.rlMain , true);
    }

    @Override
    public void onDoubleBackPressed() {
        // A double back press closes the activity outright.
        super.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
