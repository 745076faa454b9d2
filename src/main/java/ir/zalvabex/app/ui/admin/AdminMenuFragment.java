/*
 * Builds an admin menu from a view binding, showing or hiding buttons by the user's role and the
 * store-display setting, and wiring each button to open another screen. Stored JSON settings drive
 * two checks. One decides whether the charge banner and charge button appear. The other decides
 * whether to ask the user to complete a profile or store location. The last created instance is
 * kept in a static field so other code can call checkBuyBtn or hideBuy. The binding is cleared in
 * onDestroyView, so those methods must only run while the view exists.
 */
package ir.zalvabex.app.ui.admin;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.welrivo.UI.widget.dialog.OnOkDialogListener;
import com.welrivo.utils.config.ConfigurationUtils;
import com.welrivo.utils.database.SettingsManager;

import ir.zalvabex.app.MainActivity;
import ir.zalvabex.app.R;
import ir.zalvabex.app.databinding.FragmentAdminMenuBinding;
import ir.zalvabex.app.ui.charge.ChargeActivity;
import ir.zalvabex.app.utils.NameStrings;
import ir.zalvabex.app.utils.Utils;
import ir.zalvabex.app.wizard.MoreInfoActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class AdminMenuFragment extends Fragment {

    private FragmentAdminMenuBinding binding;

    /**
     * Set in onCreateView; getInstance returns null until a view has been created.
     */
    private static AdminMenuFragment _instance;

    public static AdminMenuFragment getInstance(){
        return _instance;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        this.binding = FragmentAdminMenuBinding.inflate(inflater, container, false);

        binding.btnEnterShop.setOnClickListener(btnEnterShop_click);

        // GONE removes the shop entry without keeping its space when showVitrin is false.
        if(!Utils.showVitrin(getContext()))
            binding.btnEnterShop.setVisibility(View.GONE);
        binding.btnEditProfile.setOnClickListener(btnEditProfile_click);

        ConstraintLayout root = this.binding.getRoot();
        _instance=this;

        // Orders, products and store-edit become visible only for the Hamkar role; otherwise they
        // keep the visibility from the layout.
        if(Utils.isMobileHamkar(getActivity())) {
            this.binding.btnOrders.setVisibility(View.VISIBLE);
            this.binding.btnProducts.setVisibility(View.VISIBLE);
            this.binding.btnEditStore.setVisibility(View.VISIBLE);
        }

        this.binding.btnProducts.setOnClickListener(btnProducts_click);
        this.binding.btnOrders.setOnClickListener(btnOrders_click);
        this.binding.btnEditStore.setOnClickListener(btnEditStore_click);
        this.binding.btnChargeState.setOnClickListener(btnChargeState_click);
        this.binding.btnAdsVideo.setVisibility(View.VISIBLE);
        this.binding.btnAdsVideo.setOnClickListener(btnAdsVideo_click);
        this.binding.btnEnterCarstun.setOnClickListener(btnEnterCarstun_click);

        checkBuyBtn();
        // The mechanic check takes precedence, so a user matching both roles gets only the profile
        // check, not the store check.
        if(Utils.isMobileMechanic(getActivity()))
            checkCompleteProfile();
        else if(Utils.isMobileHamkar(getActivity()))
            checkCompleteStoreProfile();

        ConfigurationUtils.initTypefacesAndSize((ViewGroup)root, getActivity());
        // Set after the bulk styling, so this size is the one left on the label; for example, a
        // 20px base gives 30px.
        binding.lblKhorde.setTextSize(TypedValue.COMPLEX_UNIT_PX, ConfigurationUtils.getFontSize(getActivity()) * 1.5f);

        // Admins see a different welcome string in the same label.
        if(Utils.isMobileAdmin(getActivity()))
            binding.lblKhorde.setText(R.string.wellcome_hamkar);

        return root;
    }

    private final View.OnClickListener btnChargeState_click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ChargeActivity.start(getActivity());
        }
    };

    private final View.OnClickListener btnEnterCarstun_click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            MainHamkar.start(getActivity());
        }
    };

    private final View.OnClickListener btnEnterShop_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            getActivity().startActivity(intent);
        }
    };

    private final View.OnClickListener btnEditProfile_click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            MoreInfoActivity.start(getActivity());
        }
    };

    private final View.OnClickListener btnProducts_click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(getActivity(), ProductsActivity.class);
            startActivity(intent);
        }
    };

    private final View.OnClickListener btnEditStore_click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(getActivity(), EditMyStoreActivity.class);
            startActivity(intent);
        }
    };

    private final View.OnClickListener btnOrders_click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(getActivity(), AdminOrdersActivity.class);
            startActivity(intent);
        }
    };

    private final View.OnClickListener btnAdsVideo_click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(getActivity(), SendAdsVideoFragment.class);
            getActivity().startActivity(intent);
        }
    };

    /**
     * Reads the stored "rud" JSON and prompts the user to complete their details unless both user
     * coordinates are nonzero; OK on the prompt opens profile editing. A missing or empty "rud"
     * skips the check, and malformed JSON shows the generic error message.
     */
    private void checkCompleteProfile() {
        String rud = SettingsManager.getInstance(getActivity()).getStringValue("rud");
        if(rud == null || rud.isEmpty())
            return;

        try {
            JSONObject rudJson = new JSONObject(rud);

            Utils.l("rr:" + rud);

            double kh = Utils.getAttributeDouble(rudJson, NameStrings.user_latitude);
            double kw = Utils.getAttributeDouble(rudJson, NameStrings.user_longitude);

            // Both coordinates must be nonzero to skip the prompt; for example, latitude 0 with
            // longitude 51.4 still triggers it.
            if(kh != 0 && kw != 0)
                return;

            Utils.showMessageBox("لطفا اطلاعات مربوط به مغازه خودتون رو تکمیل کنید", "", new OnOkDialogListener() {
                @Override
                public void onOkClick(Dialog dialog) {
                    // Passing null is acceptable because this listener ignores its view argument.
                    btnEditProfile_click.onClick(null);
                }
            }, getActivity());

        } catch (JSONException e) {
            Utils.showMessage(getString(R.string.error), getActivity());
        }
    }

    /**
     * Same pattern as checkCompleteProfile, but it reads the STORE_UPDATE entry and store
     * coordinates and leads to the store-edit screen.
     */
    private void checkCompleteStoreProfile() {
        String rud = SettingsManager.getInstance(getActivity()).getStringValue("STORE_UPDATE");
        if(rud == null || rud.isEmpty())
            return;

        try {
            JSONObject rudJson = new JSONObject(rud);

            double kh = Utils.getAttributeDouble(rudJson, NameStrings.store_latitude);
            double kw = Utils.getAttributeDouble(rudJson, NameStrings.store_longitude);

            if(kh != 0 && kw != 0)
                return;

            Utils.showMessageBox("لطفا اطلاعات مربوط به مغازه خودتون رو تکمیل کنید", "", new OnOkDialogListener() {
                @Override
                public void onOkClick(Dialog dialog) {
                    btnEditStore_click.onClick(null);
                }
            }, getActivity());

        } catch (JSONException e) {
            Utils.showMessage(getString(R.string.error), getActivity());
        }
    }

    /**
     * Shows the buy banner and the charge-state button unless charge.hasCharge is true or the app
     * is in free mode, in which case hideBuy hides both. A missing "rud" returns early. A
     * JSONException, such as from an absent charge object via getJSONObject, leaves visibility as
     * it was.
     */
    public void checkBuyBtn(){
        String rud = SettingsManager.getInstance(getContext()).getStringValue("rud");
        if(rud == null || rud.isEmpty())
            return;

        try {
            JSONObject rudJson = new JSONObject(rud);
            JSONObject charge = rudJson.getJSONObject(NameStrings.charge);

            boolean hasCharge = Utils.getAttributeBool(charge, NameStrings.hasCharge);
            if(hasCharge || Utils.isFree(getContext())) {
                hideBuy();
                return;
            }

            // The server-provided "msg" from the charge object becomes the banner text.
            String msg = Utils.getAttribute(charge, "msg");

            binding.mcvBuy.setVisibility(View.VISIBLE);
            binding.mcvBuy.setOnClickListener(mcvBuy_click);
            binding.lblChargeMessage.setText(msg);
            binding.btnChargeState.setVisibility(View.VISIBLE);

        }catch (JSONException e){
        }
    }

    private final View.OnClickListener mcvBuy_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ChargeActivity.start(getActivity());
        }
    };

    /**
     * Requires a live binding; it is null after onDestroyView.
     */
    public void hideBuy(){
        binding.mcvBuy.setVisibility(View.GONE);
        binding.btnChargeState.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the binding lets the destroyed view hierarchy be collected.
        binding = null;
    }

}
