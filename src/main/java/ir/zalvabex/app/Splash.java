/*
 * Shows a full-screen splash with version and update labels, prepares the database, and starts
 * loading base URLs through UrlController on a background thread. showProgress reveals the
 * progress row from any thread. endSplash sends a user who is not logged in to the wizard or the
 * intro slider. Otherwise it picks the first screen from the simple-version flag, admin status and
 * whether extra user info exists.
 */
package ir.zalvabex.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrivo.utils.config.ConfigurationUtils;
import com.welrivo.utils.database.DataBaseHelper;
import com.welrivo.utils.string.StringUtils;

import ir.zalvabex.app.intro.IntroSliderActivity;
import ir.zalvabex.app.ui.admin.MainHamkar;
import ir.zalvabex.app.utils.Utils;
import ir.zalvabex.app.webRequest.UrlController;
import ir.zalvabex.app.wizard.WizardActivity;

import java.util.Timer;
import java.util.TimerTask;

public class Splash extends Activity {
    private ProgressBar progressBar1;
    
    private View llProgress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // full screen
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(com.welrivo.R.layout.splash);


        // The database is prepared before any view setup or background loading starts.
        DataBaseHelper.getInstance(this).databaseHelper(this);

        llProgress = findViewById(R.id.llProgress);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llProgress.getLayoutParams();

        // The progress row sits 17% of the screen height above the bottom; a 1920 px tall screen
        // gives int(326.4) = 326 px.
        params.bottomMargin = (int) (ConfigurationUtils.getScreenHeight(this) * 0.17f);
        llProgress.setLayoutParams(params);
        progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
        // One pixel size shared by all three labels, applied with COMPLEX_UNIT_PX so no further
        // density scaling happens.
        float scaleFactor = ConfigurationUtils.getTextSizeDiferent(this) * ConfigurationUtils.START_SIZE;
        TextView s1 = findViewById(R.id.lbl1);
        s1.setText(getResources().getString(R.string.in_update));
        s1.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleFactor);

        s1.setTypeface(ConfigurationUtils.getLabelFont(this));
        TextView t1 = findViewById(R.id.lblVersion);
        t1.setTypeface(ConfigurationUtils.getLabelFont(this));
        t1.setText(getResources().getString(R.string.display_version) + ": " + StringUtils.getPersianNumber(ConfigurationUtils.getVesionName(this)));
        t1.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleFactor);
        

        TextView s2 = (TextView) findViewById(R.id.lbl2);
        s2.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleFactor);
        s2.setTypeface(ConfigurationUtils.getLabelFont(this));

        // Base loading runs on a worker thread, so onCreate returns without waiting for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ViewGroup v = (ViewGroup) findViewById(com.welrivo.R.id.llSplash);
                initProject(v);
            }
        }).start();
    }

    protected void initProject(ViewGroup vg) {
        new UrlController().loadBases(this, true);
    }

    public ProgressBar getProgressBar() {
        return progressBar1;
    }

    public void showProgress() {
        // Posts the visibility change to the UI thread, so callers on worker threads can use it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                
                llProgress.setVisibility(View.VISIBLE);
            }
        });
        
    }

    public void endSplash(boolean showIntro) {

        // Not logged in: the next screen starts at once, and the splash finishes 2000 ms later on
        // a timer thread. Logged in: showFirst runs on a timer thread after 100 ms.
        if (!Utils.isCustomerLogined(this)) {
            if (Utils.SIMPLE_VERSION)
                WizardActivity.start(this);
            else
                IntroSliderActivity.start(this);

            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    Splash.this.finish();
                }
            }, 2000);
        } else {
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    showFirst();
                }
            }, 100);
        }
    }

    /**
     * Checks in order: simple version opens MainHamkar, mobile admin opens AdminActivity, users
     * with extra info open MainActivity, and everyone else goes to the wizard. The splash then
     * finishes so Back does not return to it.
     */
    private void showFirst() {
        if (Utils.SIMPLE_VERSION)
            MainHamkar.start(this);
        else if (Utils.isMobileAdmin(this))
            startActivity(new Intent(this, AdminActivity.class));
        else if (Utils.userHasMoreInfo(this))
            MainActivity.start(this);
        else
            WizardActivity.start(this);
        finish();

    }

}
