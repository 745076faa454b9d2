/*
 * Final wizard step for a check record: each category from UcckCatsController becomes a row with a
 * title, a date button and a km field. Rows are prefilled from this check's saved detail row, or
 * with the car km plus the category's expected km. A row turns highlighted and shows an alert icon
 * when its service is due by km or by date. Each row carries its data in view tags: the row
 * binding on rlItem, the category on lblTitle and the alert text on alItem. Continue reads those
 * tags back to update or insert detail rows, then sends the check. Adding a category or editing a
 * detail reloads the rows on the UI thread.
 */
package ir.zalvabex.app.wizard;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welrivo.UI.widget.dialog.OnOkDialogListener;
import com.welrivo.fragment.page.BaseFragmentActivity;
import com.welrivo.utils.calendar.ArmanDate;
import com.welrivo.utils.calendar.ArmanDateUtils;
import com.welrivo.utils.config.ConfigurationUtils;
import com.welrivo.utils.convertors.Convertor;
import com.welrivo.utils.database.StorableObject;

import ir.zalvabex.app.AdminActivity;
import ir.zalvabex.app.MainActivity;
import ir.zalvabex.app.R;
import ir.zalvabex.app.data.UcckCatsController;
import ir.zalvabex.app.data.UcckCatsInfo;
import ir.zalvabex.app.data.UcckCheckController;
import ir.zalvabex.app.data.UcckCheckInfo;
import ir.zalvabex.app.data.UcckDetailsController;
import ir.zalvabex.app.data.UcckDetailsInfo;
import ir.zalvabex.app.databinding.FragmentWizGetDatesBinding;
import ir.zalvabex.app.databinding.LayWizItemBinding;
import ir.zalvabex.app.ui.BaseFragment;
import ir.zalvabex.app.utils.Utils;

import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class GetCarDatesFragment extends BaseFragment {
    FragmentWizGetDatesBinding binding;
    /**
     * The check being edited. An _id greater than 0 means an existing local record. That value
     * selects clickable titles, update rather than insert, and finish rather than starting a new
     * activity.
     */
    private final UcckCheckInfo _MoreCarInfo;
    public GetCarDatesFragment(BaseFragmentActivity page, UcckCheckInfo caredit)
    {
        _MainPage = page;
        _MoreCarInfo = caredit;
    }
    /**
     * Saves nothing. An existing check just finishes the activity. A new one starts AdminActivity
     * or MainActivity, depending on isMobileAdmin, and finishes this activity 2000 ms later.
     */
    private final View.OnClickListener btnFillLater_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (_MoreCarInfo._id > 0){
                _MainPage.finish();
            }else {
                if (Utils.isMobileAdmin(_MainPage))
                    AdminActivity.start(_MainPage);
                else
                    MainActivity.start(_MainPage);
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        _MainPage.finish();
                    }
                }, 2000);
            }
        }
    };
    /**
     * The tag is the StringBuilder set in loadItems, so toString yields the km and date messages.
     */
    private final View.OnClickListener btnAlert_click = v -> {
        Utils.showMessageBox(v.getTag().toString(),
                getString(R.string.app_name), dialog -> dialog.dismiss(), _MainPage);
    };

    /**
     * Opens the editor with an empty UcckCatsInfo. On OK, the rows are rebuilt with a null
     * container.
     */
    private final View.OnClickListener btnAddCat_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            UcckCatsInfo cat = new UcckCatsInfo();
            _MainPage.addFragment(new EditUcckCatFragment(cat, new OnOkDialogListener() {
                @Override
                public void onOkClick(Dialog dialog) {
                    _MainPage.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadItems(getLayoutInflater(), null);
                        }
                    });

                }
            }), "");
        }
    };

    /**
     * Only wired when _id > 0. It passes the check's and the category's _serverId values to
     * UcckDetailFragment, then rebuilds the rows on OK.
     */
    private final View.OnClickListener lblTitle_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            UcckCatsInfo item = (UcckCatsInfo) v.getTag();
            _MainPage.addFragment(new UcckDetailFragment(_MoreCarInfo._serverId, item._serverId, new OnOkDialogListener() {
                @Override
                public void onOkClick(Dialog dialog) {
                    _MainPage.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadItems(getLayoutInflater(), null);
                        }
                    });

                }
            }), "");
        }

    };


    private final View.OnClickListener btnContinue_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The id returned by insert is assigned before the loop, so new detail rows below get
            // it as their _checkId.
            if (_MoreCarInfo._id > 0)
                UcckCheckController.getInstance(_MainPage).update(_MoreCarInfo);
            else
                _MoreCarInfo._id = UcckCheckController.getInstance(_MainPage).insert(_MoreCarInfo);

            UcckDetailsController controller = UcckDetailsController.getInstance(_MainPage);
            // Reads the row binding from each child's tag, then the category from the title's tag.
            // Both tags are set in loadItems.
            for (int i = 0; i < binding.llItemDetails.getChildCount(); i++) {
                LayWizItemBinding itemBinding = (LayWizItemBinding) binding.llItemDetails.getChildAt(i).getTag();
                UcckCatsInfo catsInfo = (UcckCatsInfo) itemBinding.lblTitle.getTag();
                // The lookup filters on CatId and this check's id, so only this check's row for
                // the category is updated.
                UcckDetailsInfo ucckDetailsInfo = findDetail(controller, "CatId=" + catsInfo._serverId);
                if (ucckDetailsInfo != null) {
                    // The date is parsed from the button's text and the km from the cleaned field
                    // text, so whatever is displayed is what gets stored.
                    ucckDetailsInfo._DoDate = new ArmanDate(itemBinding.btnDateItem.getText().toString());
                    ucckDetailsInfo._DoKM = Convertor.toInt32(itemBinding.carKmItem.getTextClean());
                    controller.update(ucckDetailsInfo);
                } else {
                    ucckDetailsInfo = new UcckDetailsInfo();
                    ucckDetailsInfo._DoDate = new ArmanDate(itemBinding.btnDateItem.getText().toString());
                    ucckDetailsInfo._DoKM = Convertor.toInt32(itemBinding.carKmItem.getTextClean());
                    ucckDetailsInfo._CatId = catsInfo._serverId;
                    ucckDetailsInfo._checkId = _MoreCarInfo._id;
                    controller.insert(ucckDetailsInfo);
                }

            }
            // Sending happens only after the check and all its detail rows are saved locally.
            _MoreCarInfo.send(_MainPage, true, true);
        }
    };

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentWizGetDatesBinding.inflate(inflater, container, false);
        binding.btnContinue.setOnClickListener(btnContinue_click);
        binding.btnAddCat.setOnClickListener(btnAddCat_click);
        // Steps 1 to 3 are drawn as completed and step 4 as active. Any "*" is removed from the
        // page title.
        binding.layWizardStates.lblStep1.setBackgroundResource(R.drawable.step_old);
        binding.layWizardStates.lblStep1.setTextColor(getResources().getColor(R.color.white));

        binding.layWizardStates.lblStep2.setBackgroundResource(R.drawable.step_old);
        binding.layWizardStates.lblStep2.setTextColor(getResources().getColor(R.color.white));

        binding.layWizardStates.lblStep3.setBackgroundResource(R.drawable.step_old);
        binding.layWizardStates.lblStep3.setTextColor(getResources().getColor(R.color.white));

        binding.layWizardStates.lblStep4.setBackgroundResource(R.drawable.step_active);
        binding.layWizardStates.lblTitlePage.setText(getText(R.string.car_times).toString().replace("*", ""));

        binding.btnFillLater.setOnClickListener(btnFillLater_click);
        loadItems(inflater, container);

        return binding.getRoot();
    }


    /**
     * Rebuilds every row from the category list. It is called from createView and again after each
     * edit dialog returns OK.
     */
    private void loadItems(LayoutInflater inflater, ViewGroup container) {
        Vector<StorableObject> items = UcckCatsController.getInstance(_MainPage).getItems("");
        UcckDetailsController daController = UcckDetailsController.getInstance(_MainPage);
        UcckDetailsInfo ucckDetailsInfo;
        ArmanDate current = ArmanDateUtils.getCurrentShamsiFullDate();
        int deffC = getResources().getColor(R.color.rea_a2);
        // Clearing first keeps a reload from duplicating rows.
        binding.llItemDetails.removeAllViews();
        for (StorableObject so : items) {
            UcckCatsInfo catsInfo = (UcckCatsInfo) so;
            ir.zalvabex.app.databinding.LayWizItemBinding itemBinding = ir.zalvabex.app.databinding.LayWizItemBinding.inflate(inflater, container, false);
            itemBinding.lblTitle.setTag(catsInfo);
            if (_MoreCarInfo._id > 0) {
                itemBinding.lblTitle.setOnClickListener(lblTitle_click);
                itemBinding.lblTitle.setText(Html.fromHtml("&darr;&nbsp;" + catsInfo._Title));
            } else {
                itemBinding.lblTitle.setText(catsInfo._Title);
            }
            // Default km equals the car km plus the category's expected km, for example 50000 +
            // 5000 = 55000. A saved _DoKM greater than 0 replaces it below.
            itemBinding.carKmItem.setText(String.valueOf(_MoreCarInfo._carKm + catsInfo._ExpKM));
            itemBinding.rlItem.setTag(itemBinding);
            ucckDetailsInfo = findDetail(daController, "CatId=" + catsInfo._serverId);
            if (ucckDetailsInfo != null) {
                if (ucckDetailsInfo._DoKM > 0) {
                    itemBinding.carKmItem.setText(String.valueOf(ucckDetailsInfo._DoKM));
                }
                // Without a saved date, the due check is skipped entirely, even if the km has
                // passed.
                if (ucckDetailsInfo._DoDate != null) {
                    itemBinding.btnDateItem.setText(ucckDetailsInfo._DoDate.toString());
                    // The row is flagged when the car km exceeds the saved _DoKM, or when _DoDate
                    // plus _ExpDays falls on or before today. Example: _DoKM 55000 with _carKm
                    // 56000 flags the row and adds _MessageKM. "\r\n" always separates the two
                    // parts, even when only one message is present.
                    if (_MoreCarInfo._carKm > ucckDetailsInfo._DoKM || (ucckDetailsInfo._DoDate.addDaysShamsi(catsInfo._ExpDays)).compareTo(current) <= 0) {
                        itemBinding.rlItem.setBackgroundColor(deffC);
                        itemBinding.alItem.setVisibility(View.VISIBLE);
                        StringBuilder sb = new StringBuilder();
                        if (_MoreCarInfo._carKm > ucckDetailsInfo._DoKM)
                            sb.append(catsInfo._MessageKM);
                        sb.append("\r\n");
                        if ((ucckDetailsInfo._DoDate.addDaysShamsi(catsInfo._ExpDays)).compareTo(current) <= 0)
                            sb.append(catsInfo._MessageDate);
                        itemBinding.alItem.setTag(sb);
                        itemBinding.alItem.setOnClickListener(btnAlert_click);
                    }
                }
            }
            // Applies the configured typefaces and sizes to the row before it is added to the
            // list.
            ConfigurationUtils.initTypefacesAndSize(itemBinding.getRoot(), _MainPage);
            binding.llItemDetails.addView(itemBinding.getRoot(), new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

    }


    /**
     * Fetches detail rows matching the category filter and returns the first whose _checkId equals
     * this check's _id, or null when none does.
     */
    private UcckDetailsInfo findDetail(UcckDetailsController controller, String catFilter) {
        for (StorableObject so : controller.getItems(catFilter)) {
            UcckDetailsInfo info = (UcckDetailsInfo) so;
            if (info._checkId == _MoreCarInfo._id)
                return info;
        }
        return null;
    }

    @Override
    protected void loadViews(View v) {


        // Title and fill-later text are sized in pixels from the inherited fontSize: with fontSize
        // 20, they become 32 px and 16 px.
        binding.layWizardStates.lblTitlePage.setTypeface(ConfigurationUtils.getLabelFont2(_MainPage));
        binding.layWizardStates.lblTitlePage.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (fontSize * 1.6));
        binding.btnFillLater.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (fontSize * 0.8));

    }


}
