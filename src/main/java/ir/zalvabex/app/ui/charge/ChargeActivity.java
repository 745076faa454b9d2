/*
 * Shows a transparent, full-width screen that lists charge plans read from the profile JSON saved
 * under "rud", lets the user pick one, and sends the pick to the charge endpoint. onCreate builds
 * one radio button in lblTitles and one price label in lblPrices per plan, in array order and at
 * the same row height, so each button lines up with its price. btnSend_click sends the checked
 * button's child index as the plan index. The reply either opens a returned link and restarts the
 * app two seconds later, or switches the screen to message mode and shows the server's message.
 * Tapping the root view or the back button closes the screen with no transition animation.
 */
package ir.zalvabex.app.ui.charge;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrivo.fragment.page.BaseFragmentActivity;
import com.welrivo.network.WebRequestParam;
import com.welrivo.utils.config.ConfigurationUtils;
import com.welrivo.utils.convertors.Convertor;
import com.welrivo.utils.database.SettingsManager;
import com.welrivo.utils.intent.IntentUtils;

import ir.zalvabex.app.R;
import ir.zalvabex.app.databinding.ActivityChargeBinding;
import ir.zalvabex.app.ui.admin.AdminMenuFragment;
import ir.zalvabex.app.utils.NameStrings;
import ir.zalvabex.app.utils.Utils;
import ir.zalvabex.app.webRequest.UrlController;
import ir.zalvabex.app.webRequest.WebRequest;

import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChargeActivity extends BaseFragmentActivity {

    private ActivityChargeBinding binding;

    /**
     * Opens the screen from any activity and passes 0 for both transition animations, so the
     * screen appears without a slide or fade.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ChargeActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Shared by the back button and the root view, so a tap on an empty part of the root also
     * closes the screen. The transition is overridden both before and after finish() so that no
     * exit animation plays.
     */
    private final View.OnClickListener btnClose_click = new View.OnClickListener() {
        @Override
        public void onClick(View v)
        {
            overridePendingTransition(0, 0);
            finish();
            overridePendingTransition(0, 0);

        }
    };

    /**
     * Sends the checked plan's position as chargePlanIdx. The params vector stays empty because
     * the index travels in the query string instead.
     */
    private final View.OnClickListener btnSend_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Vector<WebRequestParam> params = new Vector<>();

            // When nothing is checked, the id is -1, no child matches it, and indexOfChild returns
            // -1, which the check below turns into the select_one prompt.
            int indexIdOfSelectedButton = binding.lblTitles.getCheckedRadioButtonId();
            RadioButton radioButton = binding.lblTitles.findViewById(indexIdOfSelectedButton);
            int selectedIndex = binding.lblTitles.indexOfChild(radioButton);
            if (selectedIndex < 0)
            {
                Utils.showMessage(getString(R.string.select_one), ChargeActivity.this);
                return;
            }

            WebRequest webRequest = new WebRequest(
                    "https://shop.example/admin/api/Mobile/charge?chargePlanIdx=" + selectedIndex, 1, ChargeActivity.this,
                    (sender, response) -> {
                        // Closes the wait dialog first so that it goes away on every path below,
                        // including parse failures.
                        sender.dismissWaitDialog();

                        if (response != null && !response.isEmpty()) {
                            try {
                                JSONObject data = new JSONObject(response);
                                // A missing "success" key throws JSONException, which the catch
                                // below turns into the generic error message.
                                boolean success = data.getBoolean("success");
                                if (success)
                                {
                                    // A non-empty link means the charge continues outside the app.
                                    // The app opens the link, restarts itself after 2000 ms on a
                                    // Timer thread, and returns before the message box is shown.
                                    String link = Utils.getAttribute(data, "link");
                                    if (!link.isEmpty())
                                    {
                                        IntentUtils.startUrl(link, ChargeActivity.this);
                                        new Timer().schedule(new TimerTask() {
                                            @Override
                                            public void run()
                                            {
                                                IntentUtils.restartApp(ChargeActivity.this);
                                            }
                                        }, 2000);

                                        return;
                                    }
                                    else
                                    {
                                        // Runs on the UI thread because the views are changed
                                        // here. This is the same message mode that onCreate enters
                                        // when the profile already has a charge: the message is
                                        // shown and the plan list and send button are hidden.
                                        runOnUiThread(() -> {
                                            binding.lblMessage.setText(Utils.getAttribute(data, "msg"));
                                            binding.llMessage.setVisibility(View.VISIBLE);
                                            binding.llChargePlans.setVisibility(View.INVISIBLE);
                                            binding.btnSend.setVisibility(View.INVISIBLE);

                                        });

                                        new UrlController().loadBases(ChargeActivity.this, false);
                                        // The admin menu instance can be null when that fragment
                                        // is not alive, so hideBuy is called only when an instance
                                        // exists, and it is posted to the UI thread.
                                        if (AdminMenuFragment.getInstance() != null)
                                        {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run()
                                                {
                                                    AdminMenuFragment.getInstance().hideBuy();
                                                }
                                            });


                                        }
                                    }
                                }

                                // Reached when success is false, and also after a success that has
                                // no link. In the second case the message appears both in
                                // lblMessage and in this box, which is titled with the app name.
                                Utils.showMessageBox(Utils.getAttribute(data, "msg"), getString(R.string.app_name), null, ChargeActivity.this);
                            }
                            catch (JSONException ex) {
                                Utils.showMessage(getString(R.string.error), ChargeActivity.this);
                            }
                        } else {
                            // Show error message if response is null or empty
                            Utils.showMessage(getString(R.string.error), ChargeActivity.this);
                        }
                    }, params
            );
            // The wait dialog is shown before start() and dismissed in the response listener
            // above.
            webRequest.setEnableCookie(true);
            webRequest.showWaitDialog();
            webRequest.start();



        }
    };

    /**
     * Grows the comment area and the message label to full height below a 65 dp top margin. The
     * label reuses the margin value that was already converted to pixels.
     */
    private final View.OnClickListener btnArrowUp_click = new View.OnClickListener() {
        @Override
        public void onClick(View v)
        {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.commentRView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.topMargin = Convertor.dp2px(65, ChargeActivity.this);
            binding.commentRView.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) binding.lblMessage.getLayoutParams();
            layoutParams1.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams1.topMargin = layoutParams.topMargin;
            binding.lblMessage.setLayoutParams(layoutParams1);

            RelativeLayout.LayoutParams layoutParamsbtnBack = (RelativeLayout.LayoutParams) binding.btnBack.getLayoutParams();
            // addRule with anchor 0 clears the ABOVE rule in btnBack's existing params object.
            layoutParamsbtnBack.addRule(RelativeLayout.ABOVE, 0);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);


        // The root view is inflated from the binding and its typefaces and sizes are set before it
        // becomes the content view. Views added later need their own pass; see the calls after the
        // plan loop.
        binding = ActivityChargeBinding.inflate(getLayoutInflater());
        View root = binding.getRoot();
        root.setOnClickListener(btnClose_click);
        ConfigurationUtils.initTypefacesAndSize(root, this);
        setContentView(root);

        // Forces the main panel to the full screen width in pixels, whatever width the layout
        // declares.
        ViewGroup.LayoutParams layoutParams = binding.llMain.getLayoutParams();
        layoutParams.width = ConfigurationUtils.getScreenWidth(this);
        binding.llMain.setLayoutParams(layoutParams);

        // Makes the window background transparent so the activity underneath shows around the
        // panel.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        binding.btnBack.setOnClickListener(btnClose_click);
        binding.btnArrowUp.setOnClickListener(btnArrowUp_click);
        binding.btnSend.setOnClickListener(btnSend_click);
        binding.btnArrowUp.startAnimation(AnimationUtils.loadAnimation(this, com.welrivo.R.anim.shake_up_down));


        // Without a saved profile, no plans are built and the radio group stays as it is in the
        // layout.
        String rud = SettingsManager.getInstance(this).getStringValue("rud");
        if (rud != null && !rud.isEmpty())
        {
            try
            {
                JSONObject myProfile = new JSONObject(rud);
                // The user's score, used below to disable plans whose score cost is higher than
                // it.
                int score = Utils.getAttributeInt(myProfile, NameStrings.score);

                // If the "charge" object is missing, getJSONObject throws, and the ignored catch
                // skips building the whole plan list.
                JSONObject jobCharge = myProfile.getJSONObject(NameStrings.charge);
                // A profile that already has a charge shows its message instead of the plans and
                // hides the send button.
                if (Utils.getAttributeBool(jobCharge, NameStrings.hasCharge))
                {
                    String msg = Utils.getAttribute(jobCharge, "msg");
                    binding.lblMessage.setText(msg);
                    binding.llMessage.setVisibility(View.VISIBLE);
                    binding.llChargePlans.setVisibility(View.INVISIBLE);
                    binding.btnSend.setVisibility(View.INVISIBLE);
                }
                else
                {
                    // One 55 dp height is shared by every radio button and every price label so
                    // the two columns stay aligned row by row.
                    int lblDpHeight = Convertor.dp2px(55, this);

                    JSONArray chargePlans = jobCharge.getJSONArray(NameStrings.chargePlans);
                    for (int i = 0; i < chargePlans.length(); i++)
                    {
                        JSONObject plan = chargePlans.getJSONObject(i);
                        RadioButton rb = new RadioButton(this);
                        rb.setText(Utils.getAttribute(plan, "t"));
                        LinearLayout.LayoutParams rlParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                lblDpHeight
                        );
                        binding.lblTitles.addView(rb, rlParams);


                        TextView lbl = new TextView(this);
                        int price = Utils.getAttributeInt(plan, "price");
                        int vPrice = Utils.getAttributeInt(plan, NameStrings.score);
                        // A positive score price means the plan is paid in score. For example,
                        // with a user score of 300, a plan costing 500 is disabled and shows 500
                        // with the score suffix. Otherwise the rial price is shown.
                        if (vPrice > 0)
                        {
                            if (vPrice > score)
                                rb.setEnabled(false);
                            lbl.setText(Convertor.toCurrency(String.valueOf(vPrice)) + " امتیاز ");
                        }
                        else
                        {
                            lbl.setText(Convertor.toCurrency(String.valueOf(price)) + " ریال ");
                        }
                        lbl.setGravity(Gravity.CENTER_VERTICAL);

                        LinearLayout.LayoutParams lblLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                lblDpHeight);
                        binding.lblPrices.addView(lbl, lblLayoutParams);
                    }
                }

                // Typefaces are applied again here because the pass over the root in onCreate ran
                // before these buttons and labels existed.
                ConfigurationUtils.initTypefacesAndSize(binding.lblPrices, this);
                ConfigurationUtils.initTypefacesAndSize(binding.lblTitles, this);

            }
            catch (JSONException ignored)
            {
            }

        }
    }


}
