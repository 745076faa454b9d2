/*
 * Runs the last wizard step, where the user edits a car alert record's service dates and mileage
 * limits. createView fills each field with a default mileage, replaces it with stored values, and
 * marks overdue items with an alert colour and a tappable icon. The continue handler reads the
 * fields back into the same shared record, saves it, and sends it. loadViews uses binding, so
 * createView must run before it.
 */
package ir.zalvabex.app.wizard;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrivo.fragment.page.BaseFragmentActivity;
import com.welrivo.utils.calendar.ArmanDate;
import com.welrivo.utils.calendar.ArmanDateUtils;
import com.welrivo.utils.config.ConfigurationUtils;
import com.welrivo.utils.convertors.Convertor;

import ir.zalvabex.app.R;
import ir.zalvabex.app.data.UserCarAlertController;
import ir.zalvabex.app.data.UserCarAlertInfo;
import ir.zalvabex.app.databinding.FragmentWizGetDatesBackBinding;
import ir.zalvabex.app.ui.BaseFragment;
import ir.zalvabex.app.utils.NameStrings;
import ir.zalvabex.app.utils.Utils;

public class GetCarDatesFragmentBack extends BaseFragment {

	/**
	 * This record is shared with the caller and changed in place by the continue handler, so the
	 * caller sees the edits.
	 */
	private final UserCarAlertInfo _MoreCarInfo;
	FragmentWizGetDatesBackBinding binding;

	public GetCarDatesFragmentBack(BaseFragmentActivity mainpage, UserCarAlertInfo car) {
		_MainPage = mainpage;
		_MoreCarInfo = car;
	}

	/**
	 * Closes the whole host activity without saving anything from this step.
	 */
	private final View.OnClickListener btnFillLater_click = view -> _MainPage.finish();

	/**
	 * Shows the view's tag as the message text. createView sets that tag to a StringBuilder before
	 * attaching this listener, so any view given this listener needs a non-null tag.
	 */
	private final View.OnClickListener btnAlert_click = view -> Utils.showMessageBox(view.getTag().toString(), getString(R.string.app_name),
			dialog -> dialog.dismiss(), _MainPage);

	private final View.OnClickListener btnContinue_click = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			// Each date is parsed from its button's visible text, whether that text came from the
			// stored record or from the layout's default text.
			_MoreCarInfo._lightDate = new ArmanDate(binding.btnLightDate.getText().toString());
			_MoreCarInfo._lentDate = new ArmanDate(binding.btnLentDate.getText().toString());
			_MoreCarInfo._checkupDate = new ArmanDate(binding.btnCheckupDate.getText().toString());
			_MoreCarInfo._oilDate = new ArmanDate(binding.btnOilDate.getText().toString());
			_MoreCarInfo._beltTimeDate = new ArmanDate(binding.btnBeltDate.getText().toString());
			// Mileage fields are read through getTextClean and converted with Convertor.toInt32,
			// so the stored limits are whatever numbers the user left in the fields.
			_MoreCarInfo._carKmBelt = Convertor.toInt32(binding.carKmBelt.getTextClean());
			_MoreCarInfo._carKmChekup = Convertor.toInt32(binding.carKmChekup.getTextClean());
			_MoreCarInfo._carKmLent = Convertor.toInt32(binding.carKmLent.getTextClean());
			_MoreCarInfo._carKmOil = Convertor.toInt32(binding.carKmOil.getTextClean());
			_MoreCarInfo._carKmLight = Convertor.toInt32(binding.carKmLight.getTextClean());
			// A positive _id marks a record that is already stored, so it is updated; zero or
			// negative inserts a new one. The record is sent after saving in both cases.
			if (_MoreCarInfo._id > 0)
				UserCarAlertController.getInstance(_MainPage).update(_MoreCarInfo);
			else
				UserCarAlertController.getInstance(_MainPage).insert(_MoreCarInfo);
			_MoreCarInfo.send(_MainPage, true, true);
		}
	};

	@Override
	protected void loadViews(View mainView) {
		// The title gets a larger size (1.6 × fontSize) and the fill-later button a smaller one
		// (0.8 × fontSize), in raw pixels.
		binding.layWizardStates.lblTitlePage.setTypeface(ConfigurationUtils.getLabelFont2(_MainPage));
		binding.layWizardStates.lblTitlePage.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (fontSize * 1.6));
		binding.btnFillLater.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (fontSize * 0.8));
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = FragmentWizGetDatesBackBinding.inflate(inflater, container, false);
		binding.btnContinue.setOnClickListener(btnContinue_click);
		// Steps 1–3 are drawn as finished and step 4 as active, which marks this page as the
		// fourth wizard step.
		binding.layWizardStates.lblStep1.setBackgroundResource(R.drawable.step_old);
		binding.layWizardStates.lblStep1.setTextColor(getResources().getColor(R.color.white));
		binding.layWizardStates.lblStep2.setBackgroundResource(R.drawable.step_old);
		binding.layWizardStates.lblStep2.setTextColor(getResources().getColor(R.color.white));
		binding.layWizardStates.lblStep3.setBackgroundResource(R.drawable.step_old);
		binding.layWizardStates.lblStep3.setTextColor(getResources().getColor(R.color.white));
		binding.layWizardStates.lblStep4.setBackgroundResource(R.drawable.step_active);
		binding.layWizardStates.lblTitlePage.setText(getText(R.string.car_times).toString().replace("*", ""));

		binding.btnFillLater.setOnClickListener(btnFillLater_click);
		// Default limits are the current mileage plus a per-item offset. For example, with _carKm
		// 50000 and an oil offset of 5000, the field shows 55000.
		binding.carKmOil.setText(String.valueOf(_MoreCarInfo._carKm + NameStrings.getKmOil()));
		binding.carKmBelt.setText(String.valueOf(_MoreCarInfo._carKm + NameStrings.getKmBelt()));
		binding.carKmChekup.setText(String.valueOf(_MoreCarInfo._carKm + NameStrings.getKmChekup()));
		binding.carKmLight.setText(String.valueOf(_MoreCarInfo._carKm + NameStrings.getKmLight()));
		binding.carKmLent.setText(String.valueOf(_MoreCarInfo._carKm + NameStrings.getKmLent()));

		// A stored limit replaces the default only when it is positive, so zero counts as "not set
		// yet".
		if (_MoreCarInfo._carKmOil > 0)
			binding.carKmOil.setText(String.valueOf(_MoreCarInfo._carKmOil));
		if (_MoreCarInfo._carKmBelt > 0)
			binding.carKmBelt.setText(String.valueOf(_MoreCarInfo._carKmBelt));
		if (_MoreCarInfo._carKmChekup > 0)
			binding.carKmChekup.setText(String.valueOf(_MoreCarInfo._carKmChekup));
		if (_MoreCarInfo._carKmLent > 0)
			binding.carKmLent.setText(String.valueOf(_MoreCarInfo._carKmLent));
		if (_MoreCarInfo._carKmLight > 0)
			binding.carKmLight.setText(String.valueOf(_MoreCarInfo._carKmLight));

		// A date is shown only when the record has one; otherwise the button keeps its layout
		// text.
		if (_MoreCarInfo._beltTimeDate != null)
			binding.btnBeltDate.setText(_MoreCarInfo._beltTimeDate.toString());
		if (_MoreCarInfo._checkupDate != null)
			binding.btnCheckupDate.setText(_MoreCarInfo._checkupDate.toString());
		if (_MoreCarInfo._lentDate != null)
			binding.btnLentDate.setText(_MoreCarInfo._lentDate.toString());
		if (_MoreCarInfo._oilDate != null)
			binding.btnOilDate.setText(_MoreCarInfo._oilDate.toString());
		if (_MoreCarInfo._lightDate != null)
			binding.btnLightDate.setText(_MoreCarInfo._lightDate.toString());

		// Today's date in the Shamsi calendar, used as the reference for every due-date check
		// below.
		ArmanDate now = ArmanDateUtils.getCurrentShamsiFullDate();

		int alertColor = getResources().getColor(R.color.rea_a2);
		// An item is flagged only when it has a stored date. It is then flagged if the current
		// mileage is past its limit, or if its date plus its allowed days is on or before today.
		// If the limit is still zero, any positive _carKm triggers the mileage part.
		if (_MoreCarInfo._beltTimeDate != null &&
				(_MoreCarInfo._carKm > _MoreCarInfo._carKmBelt || _MoreCarInfo._beltTimeDate.addDaysShamsi(NameStrings.getDaysBelt()).compareTo(now) <= 0)) {
			binding.rlBelt.setBackgroundColor(alertColor);
			binding.alBelt.setVisibility(View.VISIBLE);
			StringBuilder sb = new StringBuilder();
			if (_MoreCarInfo._carKm > _MoreCarInfo._carKmBelt)
				sb.append("کیلومتر استفاده از تسمه تایم از حد مجاز گذشته");
			// The line break is always added, so a date-only alert starts with an empty line and a
			// double alert shows both messages on separate lines.
			sb.append("\r\n");
			if (_MoreCarInfo._beltTimeDate.addDaysShamsi(NameStrings.getDaysBelt()).compareTo(now) <= 0)
				sb.append("تاریخ انقضای تسمه تایم گذشته و بهتر است تعویض شود");
			// The builder is stored as the tag, and btnAlert_click turns it into text when the
			// icon is tapped.
			binding.alBelt.setTag(sb);
			binding.alBelt.setOnClickListener(btnAlert_click);
		}
		// The brake-lining check follows the same rule as the belt check, using its own limit and
		// day count.
		if (_MoreCarInfo._lentDate != null &&
				(_MoreCarInfo._carKm > _MoreCarInfo._carKmLent || _MoreCarInfo._lentDate.addDaysShamsi(NameStrings.getDaysLent()).compareTo(now) <= 0)) {
			binding.rlLent.setBackgroundColor(alertColor);
			binding.alLent.setVisibility(View.VISIBLE);
			StringBuilder sb = new StringBuilder();
			if (_MoreCarInfo._carKm > _MoreCarInfo._carKmLent)
				sb.append("کیلومتر استفاده از لنت از حد مجاز گذشته");
			sb.append("\r\n");
			if (_MoreCarInfo._lentDate.addDaysShamsi(NameStrings.getDaysLent()).compareTo(now) <= 0)
				sb.append("تاریخ انقضای لنت گذشته و بهتر است تعویض شود");
			binding.alLent.setTag(sb);
			binding.alLent.setOnClickListener(btnAlert_click);
		}
		// The same check applied to the light entry, with its own limit and day count.
		if (_MoreCarInfo._lightDate != null &&
				(_MoreCarInfo._carKm > _MoreCarInfo._carKmLight || _MoreCarInfo._lightDate.addDaysShamsi(NameStrings.getDaysLight()).compareTo(now) <= 0)) {
			binding.rlLight.setBackgroundColor(alertColor);
			binding.alLight.setVisibility(View.VISIBLE);
			StringBuilder sb = new StringBuilder();
			if (_MoreCarInfo._carKm > _MoreCarInfo._carKmLight)
				sb.append("کیلومتر استفاده از شمعها از حد مجاز گذشته");
			sb.append("\r\n");
			if (_MoreCarInfo._lightDate.addDaysShamsi(NameStrings.getDaysLight()).compareTo(now) <= 0)
				sb.append("تاریخ انقضای شمعها گذشته و بهتر است تعویض شود");
			binding.alLight.setTag(sb);
			binding.alLight.setOnClickListener(btnAlert_click);
		}
		// The same check applied to oil, with its own limit and day count.
		if (_MoreCarInfo._oilDate != null &&
				(_MoreCarInfo._carKm > _MoreCarInfo._carKmOil || _MoreCarInfo._oilDate.addDaysShamsi(NameStrings.getDaysOil()).compareTo(now) <= 0)) {
			binding.rlOil.setBackgroundColor(alertColor);
			binding.alOil.setVisibility(View.VISIBLE);
			StringBuilder sb = new StringBuilder();
			if (_MoreCarInfo._carKm > _MoreCarInfo._carKmOil)
				sb.append("کیلومتر استفاده از روغن موتور از حد مجاز گذشته");
			sb.append("\r\n");
			if (_MoreCarInfo._oilDate.addDaysShamsi(NameStrings.getDaysOil()).compareTo(now) <= 0)
				sb.append("تاریخ انقضای روغن گذشته و بهتر است تعویض شود");
			binding.alOil.setTag(sb);
			binding.alOil.setOnClickListener(btnAlert_click);
		}
		// The checkup check differs only in its date message, which includes the configured day
		// count.
		if (_MoreCarInfo._checkupDate != null &&
				(_MoreCarInfo._carKm > _MoreCarInfo._carKmChekup || _MoreCarInfo._checkupDate.addDaysShamsi(NameStrings.getDaysChekup()).compareTo(now) <= 0)) {
			binding.rlCheckup.setBackgroundColor(alertColor);
			binding.alCheckup.setVisibility(View.VISIBLE);
			StringBuilder sb = new StringBuilder();
			if (_MoreCarInfo._carKm > _MoreCarInfo._carKmChekup)
				sb.append("کیلومتر برای چکاپ خودرو از حد مجاز گذشته");
			sb.append("\r\n");
			if (_MoreCarInfo._checkupDate.addDaysShamsi(NameStrings.getDaysChekup()).compareTo(now) <= 0)
				sb.append(" بیشتر از" + NameStrings.getDaysChekup() + " روز از آخرین چکاپ میگذرد");
			binding.alCheckup.setTag(sb);
			binding.alCheckup.setOnClickListener(btnAlert_click);
		}

		// The root is returned after every field and alert is set up, so the view appears already
		// filled in.
		return binding.getRoot();
	}
}
