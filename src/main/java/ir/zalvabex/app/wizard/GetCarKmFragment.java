/*
 * Third wizard step, which collects the car's mileage into the UcckCheckInfo passed in from the
 * car step. The field is pre-filled when the record already holds a positive mileage. By default
 * both buttons lead to the dates step; when the caller sets _updateAndFinish on a record that
 * already has an id, the buttons save it directly through updateWithKm instead.
 */
package ir.zalvabex.app.wizard;

import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrivo.fragment.page.BaseFragmentActivity;
import com.welrivo.utils.config.ConfigurationUtils;
import com.welrivo.utils.convertors.Convertor;

import ir.zalvabex.app.R;
import ir.zalvabex.app.data.UcckCheckController;
import ir.zalvabex.app.data.UcckCheckInfo;
import ir.zalvabex.app.databinding.FragmentWizGetCarkmBinding;
import ir.zalvabex.app.ui.BaseFragment;
import ir.zalvabex.app.utils.Utils;

public class GetCarKmFragment extends BaseFragment{

    /**
     * The same object the previous step filled; changes made here are seen by every holder of that
     * reference.
     */
    private final UcckCheckInfo _MoreCarInfo;

    FragmentWizGetCarkmBinding binding;
    /**
     * Set by the caller after construction; left false, the screen always moves on to the dates
     * step.
     */
    public boolean _updateAndFinish = false;

    public GetCarKmFragment(BaseFragmentActivity mainPage, UcckCheckInfo moreCarInfo) {
        _MainPage = mainPage;
        _MoreCarInfo = moreCarInfo;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentWizGetCarkmBinding.inflate(inflater, container, false);

        binding.btnContinue.setOnClickListener(btnContinue_click);

        binding.layWizardStates.lblStep1.setBackgroundResource(R.drawable.step_old);
        binding.layWizardStates.lblStep1.setTextColor(getResources().getColor(R.color.white));
        binding.layWizardStates.lblStep2.setBackgroundResource(R.drawable.step_old);
        binding.layWizardStates.lblStep2.setTextColor(getResources().getColor(R.color.white));
        binding.layWizardStates.lblStep3.setBackgroundResource(R.drawable.step_active);
        binding.layWizardStates.lblTitlePage.setText(getText(R.string.car_km).toString().replace("*", ""));

        binding.lblMessage.setText(Html.fromHtml("&#x261A;زمانی که کیلومتر تعویض اجزا مهم ماشین از حد مجاز بگذره، به شما پیام میدیم تا تعویضشون بکنید"));

        binding.btnFillLater.setOnClickListener(btnFillLater_click);
        binding.teCarKm.setLblNumber(binding.lblKarNum2w);
        // Zero or less counts as no mileage stored, so the field stays empty.
        if (_MoreCarInfo._carKm > 0) {
            binding.teCarKm.setText(String.valueOf(_MoreCarInfo._carKm));
            binding.btnFillLater.setText("کیلومتر ماشینم تغییر نکرده");
        }

        return binding.getRoot();
    }

    private final View.OnClickListener btnFillLater_click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Moves on unless this is an existing record in update mode, in which case the record
            // is saved with its mileage unchanged.
            if (_MoreCarInfo._id <= 0 || !_updateAndFinish) {
                GetCarDatesFragment getCarDatesFragment = new GetCarDatesFragment(_MainPage, _MoreCarInfo);
                _MainPage.addFragment(getCarDatesFragment, "");
            }else {
                UcckCheckController.getInstance(_MainPage).updateWithKm(getActivity(), _MoreCarInfo);
            }
        }
    };

    private final View.OnClickListener btnContinue_click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // An empty field blocks moving on.
            if (binding.teCarKm.getTextClean().length() <= 0) {
                Utils.showMessage(getString(R.string.fill_form_please), _MainPage);
                return;
            }

            int km = Convertor.toInt32(binding.teCarKm.getTextClean().toString());
            // An existing record is updated directly only when the mileage went up
            if (_MoreCarInfo._id > 0 && _updateAndFinish && _MoreCarInfo._carKm < km) {
                // For example a stored 50000 with 52000 entered saves 52000 here and stops;
                // entering 48000 or 50000 skips this branch.
                _MoreCarInfo._carKm = km;
                UcckCheckController.getInstance(_MainPage).updateWithKm(getActivity(), _MoreCarInfo);
                return;
            }

            // Reached for new records, when not in update mode, or when the mileage did not go up;
            // the entered value still overwrites the stored one before moving on.
            _MoreCarInfo._carKm = km;
            GetCarDatesFragment getCarDatesFragment = new GetCarDatesFragment(_MainPage, _MoreCarInfo);
            _MainPage.addFragment(getCarDatesFragment, "");
        }
    };

    @Override
    protected void loadViews(View view) {
        // Title at 1.6 times and the fill-later button at 0.8 times BaseFragment's fontSize, in
        // pixels.
        binding.layWizardStates.lblTitlePage.setTypeface(ConfigurationUtils.getLabelFont2(_MainPage));
        binding.layWizardStates.lblTitlePage.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (fontSize * 1.6));
        binding.btnFillLater.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (fontSize * 0.8));
    }
}
