/*
 * Shows the licence screen and lets the user continue only after ticking the accept box, since the
 * accept button is visible just while the box is checked. A click stores LICENCE_ACCEPTE in
 * SettingsManager, starts MainActivity and finishes this activity, so Back does not return here.
 */
package ir.zalvabex.app.wizard;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrivo.utils.config.ConfigurationUtils;
import com.welrivo.utils.database.SettingsManager;

import ir.zalvabex.app.MainActivity;
import ir.zalvabex.app.R;

public class AcceptLicenceActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private CheckBox cbxAccept;
    private TextView btnAccept;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_accept_licence);

        RelativeLayout ll = findViewById(R.id.ll);
        // The base text size is scaled by the per-device factor and passed with the label font to
        // initTypefacesAndSize for the ll layout.
        float cs = ConfigurationUtils.START_SIZE * ConfigurationUtils.getTextSizeDiferent(this);
        ConfigurationUtils.initTypefacesAndSize(ll, ConfigurationUtils.getLabelFont(this), cs);

        cbxAccept = findViewById(R.id.cbxAccept);
        cbxAccept.setOnCheckedChangeListener(this);
        btnAccept = findViewById(R.id.btnAccept);
        btnAccept.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (!cbxAccept.isChecked()) return;
        SettingsManager.getInstance(this).saveString("LICENCE_ACCEPTE", "");
        MainActivity.start(this);
        finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            btnAccept.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the button's layout space, so the screen does not shift when the box
            // is toggled.
            btnAccept.setVisibility(View.INVISIBLE);
        }
    }
}
