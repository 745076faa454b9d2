/*
 * Second wizard step, where the user picks a car brand and then one of that brand's models from
 * dropdowns filled from local database tables. It starts from the last stored UcckCheckInfo, or a
 * new one, and pre-fills both fields and selections from it. Picking a brand rebuilds the model
 * list filtered by that brand's id and clears any earlier model choice. Continue needs both
 * selections, swaps in a fresh record when the model differs from the stored one, then hands the
 * record to the mileage step; fill-later hands it on unchanged.
 */
package ir.zalvabex.app.wizard;

import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welrivo.fragment.page.BaseFragmentActivity;
import com.welrivo.utils.config.ConfigurationUtils;
import com.welrivo.utils.database.SettingsManager;
import com.welrivo.utils.database.StorableObject;

import ir.zalvabex.app.R;
import ir.zalvabex.app.data.CarBrandController;
import ir.zalvabex.app.data.CarBrandFeatuersController;
import ir.zalvabex.app.data.CarBrandFeatuersInfo;
import ir.zalvabex.app.data.CarBrandInfo;
import ir.zalvabex.app.data.UcckCheckController;
import ir.zalvabex.app.data.UcckCheckInfo;
import ir.zalvabex.app.databinding.FragmentWizGetCarBinding;
import ir.zalvabex.app.ui.BaseFragment;
import ir.zalvabex.app.utils.Utils;

import java.util.Vector;

public class GetCarFragment extends BaseFragment{

    /**
     * Slot 0 is a placeholder with id 0 and the "select one" text, and real brands follow sorted
     * by name; the click handlers skip slot 0 through their id > 0 test.
     */
    private CarBrandInfo[] _carBrands;
    /**
     * Same layout as _carBrands, rebuilt on every brand pick; it stays null until the first brand
     * is picked.
     */
    private CarBrandFeatuersInfo[] _carBrandsFeatuers;
    private CarBrandInfo _selectedCarBrand;
    private CarBrandFeatuersInfo _selectedCarBrandsFeatuer;
    /**
     * The record shared along the wizard; the next step receives this same reference and keeps
     * filling it.
     */
    private UcckCheckInfo moreCarInfo;

    FragmentWizGetCarBinding binding;

    public GetCarFragment(BaseFragmentActivity mainPage) {
        _MainPage = mainPage;
    }

    /**
     * Moves a non-empty pre-registration email into "savedEmailLogin", always blanks the
     * pre-registration entry, and stores rud only when it is non-empty, so an empty rud leaves the
     * old value in place.
     */
    private void afterLogin(String rud){
        String email = SettingsManager.getInstance(_MainPage).getStringValue("PREREGISTER_EMAIL");
        if (email != null && !email.isEmpty()){
            SettingsManager.getInstance(_MainPage).saveString("savedEmailLogin", email);
        }
        SettingsManager.getInstance(_MainPage).saveString("PREREGISTER_EMAIL", "");
        if(rud != null && !rud.isEmpty()) {
            SettingsManager.getInstance(_MainPage).saveString("rud", rud);
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentWizGetCarBinding.inflate(inflater, container, false);

        binding.btnContinue.setOnClickListener(btnContinue_click);

        binding.layWizardStates.lblStep1.setBackgroundResource(R.drawable.step_old);
        binding.layWizardStates.lblStep1.setTextColor(getResources().getColor(R.color.white));
        binding.layWizardStates.lblStep2.setBackgroundResource(R.drawable.step_active);
        binding.layWizardStates.lblTitlePage.setText(R.string.select_car);

        // The most recent stored record seeds the form, so a returning user sees their current
        // car.
        moreCarInfo = UcckCheckController.getInstance(_MainPage).getLastInfo();
        if(moreCarInfo == null)
            moreCarInfo = new UcckCheckInfo();

        // "1=1" matches every row, so this loads all brands ordered by name.
        Vector<StorableObject> items = CarBrandController.getInstance(_MainPage).getItems("1=1 ORDER BY name");
        // One extra slot for the placeholder: for example 5 brands give an array of length 6, with
        // brands at indexes 1 to 5.
        _carBrands = new CarBrandInfo[items.size() + 1];
        _carBrands[0] = new CarBrandInfo();
        _carBrands[0]._id = 0;
        _carBrands[0]._name = getString(R.string.select_one);

        int num = 1;
        for (StorableObject item : items) {
            _carBrands[num] = (CarBrandInfo) item;
            num++;
        }
        ArrayAdapter adapterCarBrand = new ArrayAdapter<>(_MainPage, R.layout.item_dropdown, _carBrands);
        binding.acCarBrand.setAdapter(adapterCarBrand);
        binding.acCarBrand.setOnItemClickListener(acCarBrand_click);
        binding.btnFillLater.setOnClickListener(btnFillLater_click);

        // Setting the selections as well as the text lets Continue pass without the user picking
        // again.
        if (moreCarInfo._carBrandInfo != null) {
            _selectedCarBrand = moreCarInfo._carBrandInfo;
            binding.acCarBrand.setText(moreCarInfo._carBrandInfo._name);
        }
        // The stored model is shown as text only; its dropdown list is built once a brand is
        // picked.
        if (moreCarInfo._carBrandFeatuersInfo != null) {
            _selectedCarBrandsFeatuer = moreCarInfo._carBrandFeatuersInfo;
            binding.acCarTip.setText(moreCarInfo._carBrandFeatuersInfo._name);
            binding.btnFillLater.setText("ماشینم عوض نشده");
        }

        return binding.getRoot();
    }


    /**
     * Finds the model by the tapped view's text rather than pos, taking the first non-placeholder
     * entry with that exact name; if none matches, the selection stays null.
     */
    private final AdapterView.OnItemClickListener acCarTip_click = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> defTypesAdapterView, View view, int pos, long l) {
            _selectedCarBrandsFeatuer = null;
            String selectedText = ((TextView) view).getText().toString();
            for (int i = 0; i < _carBrandsFeatuers.length; i++) {
                if (_carBrandsFeatuers[i]._id > 0 && _carBrandsFeatuers[i]._name.compareTo(selectedText) == 0) {
                    _selectedCarBrandsFeatuer = _carBrandsFeatuers[i];
                    break;
                }
            }
        }
    };

    /**
     * A brand change invalidates any model chosen before, so both selections are cleared before
     * matching by text.
     */
    private final AdapterView.OnItemClickListener acCarBrand_click = (typesAdapterView, view, pos, l) -> {
        _selectedCarBrandsFeatuer = null;
        _selectedCarBrand = null;
        String selectedText = ((TextView) view).getText().toString();
        for (int i = 0; i < _carBrands.length; i++) {
            if (_carBrands[i]._id > 0 && _carBrands[i]._name.compareTo(selectedText) == 0) {
                _selectedCarBrand = _carBrands[i];
                break;
            }
        }
        // The placeholder or an unmatched text leaves no brand, so both fields are emptied.
        if (_selectedCarBrand == null) {
            binding.acCarBrand.setText("");
            binding.acCarTip.setText("");
            return;
        }

        binding.acCarTip.setText("");
        // The brand id is joined into the filter, for example id 7 gives "car_brand_id=7 ORDER BY
        // name".
        Vector<StorableObject> items = CarBrandFeatuersController.getInstance(_MainPage).getItems("car_brand_id=" + _selectedCarBrand._id + " ORDER BY name");
        _carBrandsFeatuers = new CarBrandFeatuersInfo[items.size() + 1];
        _carBrandsFeatuers[0] = new CarBrandFeatuersInfo();
        _carBrandsFeatuers[0]._id = 0;
        _carBrandsFeatuers[0]._name = getString(R.string.select_one);

        int num = 1;
        for (StorableObject item : items) {
            _carBrandsFeatuers[num] = (CarBrandFeatuersInfo) item;
            num++;
        }
        ArrayAdapter adapterCarSeries = new ArrayAdapter<>(_MainPage, R.layout.item_dropdown, _carBrandsFeatuers);
        binding.acCarTip.setAdapter(adapterCarSeries);
        binding.acCarTip.setOnItemClickListener(acCarTip_click);
    };

    /**
     * Moves on with the record exactly as loaded, even when nothing was selected here.
     */
    private final View.OnClickListener btnFillLater_click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            GetCarKmFragment getCarKmFragment = new GetCarKmFragment(_MainPage, moreCarInfo);
            _MainPage.addFragment(getCarKmFragment, "");
        }
    };


    private final View.OnClickListener btnContinue_click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Both a brand and a model are required before moving on.
            if (_selectedCarBrandsFeatuer == null || _selectedCarBrand == null) {
                Utils.showMessage(getString(R.string.fill_form_please), _MainPage);
                return;
            }

            // A different car model starts a fresh record
            if(moreCarInfo._carBrandFeatuersInfo != null &&  moreCarInfo._carBrandFeatuersInfo._id != _selectedCarBrandsFeatuer._id){
                // A fresh object replaces the stored one so that values saved for the earlier car
                // are not carried into the next steps.
                moreCarInfo = new UcckCheckInfo();
            }

            // Assigned after the possible reset so that the fresh record also gets the selections.
            moreCarInfo._carBrandFeatuersInfo = _selectedCarBrandsFeatuer;
            moreCarInfo._carBrandInfo = _selectedCarBrand;
            GetCarKmFragment getCarKmFragment = new GetCarKmFragment(_MainPage, moreCarInfo);
            _MainPage.addFragment(getCarKmFragment, "");
        }
    };

    @Override
    protected void loadViews(View view) {
        // Sizes scale from BaseFragment's fontSize: with fontSize 20 the title becomes 32 px and
        // the fill-later button 16 px.
        binding.layWizardStates.lblTitlePage.setTypeface(ConfigurationUtils.getLabelFont2(_MainPage));
        binding.layWizardStates.lblTitlePage.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (fontSize * 1.6));
        binding.btnFillLater.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (fontSize * 0.8));

         // Html.fromHtml renders the leading character reference as a symbol ahead of the hint
         // text.
         binding.lblMessage.setText(Html.fromHtml("&#x261A;نام ماشین این امکان رو میده که محصولات رو سریعتر پیدا کنید"));
    }
}
