/*
 * Turns a button into a date field: a click opens a dialog for year, month and day, and OK writes
 * the result back as the button's own text. Both constructors make the button its own click
 * listener, so every click builds a fresh DateDialog that prefills from the button's current text.
 * Arrow buttons step the fields within fixed bounds, and text watchers trim month and day input
 * that is too large. The OK handler pads and clamps the fields into a "year/MM/DD" string before
 * dismissing.
 */
package com.welrivo.UI.widget.calendar;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import com.welrivo.R;
import com.welrivo.utils.calendar.ArmanDateUtils;
import com.welrivo.utils.config.ConfigurationUtils;
import com.welrivo.utils.convertors.Convertor;
import com.google.android.material.button.MaterialButton;

public class PersianDatePicker extends MaterialButton implements View.OnClickListener{

	/**
	 * XML constructor: it only registers the click listener, so the background comes from the
	 * layout or style.
	 */
	public PersianDatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setOnClickListener(this);
		
	}

	/**
	 * Code constructor: a view built here has no XML style, so it also sets the btn_bg background.
	 */
	public PersianDatePicker(final Context context) {
		super(context);
		this.setOnClickListener(this);
		this.setBackgroundResource(R.drawable.btn_bg);
	}

	/**
	 * Non-static inner dialog, so getText, setText and getTextSize inside it act on the enclosing
	 * button.
	 */
	private class DateDialog extends Dialog{

		private EditText etYear;
		private EditText etMonth;
		private EditText etDay;

		public DateDialog(Context context) {
			super(context);
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			this.setContentView(R.layout.dialog_date);
			// A transparent window background lets only the dialog_date layout's own drawing show.
			this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Applies the label font and the button's own text size to every view under llDate, so
			// the dialog text matches the button.
			ConfigurationUtils.initTypefacesAndSize((ViewGroup) findViewById(R.id.llDate), ConfigurationUtils.getLabelFont(getContext()),getTextSize());
			findViewById(R.id.btnUpYear).setOnClickListener(btnUpYearClick);
			findViewById(R.id.btnUpDay).setOnClickListener(btnUpDayClick);
			findViewById(R.id.btnUpMonth).setOnClickListener(btnUpMonthClick);
			findViewById(R.id.btnDownYear).setOnClickListener(btnDownYearClick);
			findViewById(R.id.btnDownDay).setOnClickListener(btnDownDayClick);
			findViewById(R.id.btnDownMonth).setOnClickListener(btnDownMonthClick);
			findViewById(R.id.btnOk).setOnClickListener(btnOkClick);
			findViewById(R.id.btnCancel).setOnClickListener(btnCancelClick);

			etDay = findViewById(R.id.etDay);
			etDay.addTextChangedListener(etDayTextChange);
			etMonth = findViewById(R.id.etMonth);
			etMonth.addTextChangedListener(etMonthTextChange);
			// The year field has no watcher, so any number of digits can be typed; the OK handler
			// completes short years.
			etYear = findViewById(R.id.etYear);

			etMonth.requestFocus();
			initText();
		}

		/**
		 * A valid date is split on "/" into year, month and day, e.g. "1402/05/09" gives 1402, 05
		 * and 09. Otherwise only the year is prefilled, from the first four characters of the
		 * current Shamsi date, and month and day stay empty.
		 */
		private void initText() {
			String date = getText().toString();
			if (ArmanDateUtils.isValidDate(date)){
				String[] dateParts = date.split("/");
				etYear.setText(dateParts[0]);
				etMonth.setText(dateParts[1]);
				etDay.setText(dateParts[2]);
			}else {
				String thisYear = ArmanDateUtils.getCurrentShamsidate().substring(0, 4);

				etYear.setText(thisYear);
			}

		}

		/**
		 * The year has no upper bound here.
		 */
		private View.OnClickListener btnUpYearClick = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int year = Convertor.toInt32(etYear.getText().toString());
				year++;
				etYear.setText(year + "");
			}
		};

		/**
		 * Stops at 31 whatever the month, e.g. 30 becomes 31 and further clicks do nothing.
		 */
		private View.OnClickListener btnUpDayClick = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int day = Convertor.toInt32(etDay.getText().toString());
				if (day>=31)
					return;
				day++;
				etDay.setText(day + "");
			}
		};

		private View.OnClickListener btnUpMonthClick = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int month = Convertor.toInt32(etMonth.getText().toString());
				if (month>=12)
					return;
				month++;
				etMonth.setText(month + "");
			}
		};

		/**
		 * The year cannot be stepped below 1; the day and month down buttons use the same floor.
		 */
		private View.OnClickListener btnDownYearClick = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int year = Convertor.toInt32(etYear.getText().toString());
				if (year<=1)
					return;
				year--;
				etYear.setText(year + "");
			}
		};

		private View.OnClickListener btnDownDayClick = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int day = Convertor.toInt32(etDay.getText().toString());
				if (day<=1)
					return;
				day--;
				etDay.setText(day + "");
			}
		};

		private View.OnClickListener btnDownMonthClick = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int month = Convertor.toInt32(etMonth.getText().toString());
				if (month<=1)
					return;
				month--;
				etMonth.setText(month + "");
			}
		};

		/**
		 * Fields are checked in order year, month, day; the first empty one gets focus and the
		 * dialog stays open.
		 */
		private View.OnClickListener btnOkClick = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String year = etYear.getText().toString();
				if (year.isEmpty()) {
					etYear.requestFocus();
					return;
				}

				if (etMonth.getText().toString().isEmpty()) {
					etMonth.requestFocus();
					return;
				}
				if (etDay.getText().toString().isEmpty()) {
					etDay.requestFocus();
					return;
				}
				// short years are completed to the 14xx century
				if (year.length() < 2)
					year = "140" + year;
				else if (year.length() < 3)
					year = "14" + year;
				else if (year.length() < 4)
					year = "1" + year;
				// After padding, "3" becomes "1403", "99" becomes "1499", and four or more digits
				// are kept as typed.
				int iYear = Convertor.toInt32(year);
				int iMonth = Convertor.toInt32(etMonth.getText().toString());
				// An out-of-range month is reset to 1 rather than rejected, e.g. 0 or 15 gives 1;
				// the day uses the same rule with 31 as its limit, and it is not checked against
				// the month's length.
				if (iMonth > 12 || iMonth < 1)
					iMonth = 1;
				int iDay = Convertor.toInt32(etDay.getText().toString());
				if (iDay > 31 || iDay < 1)
					iDay = 1;
				// Month and day are zero-padded to two digits and the year is not, e.g. 1402, 3
				// and 7 give "1402/03/07".
				setText(iYear + "/" + ((iMonth > 9) ? iMonth : ("0" + iMonth)) + "/" + ((iDay > 9) ? iDay : ("0" + iDay)));

				dismiss();
			}
		};

		private final View.OnClickListener btnCancelClick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		};

		/**
		 * When the month exceeds 12, only its first character is kept, e.g. "13" becomes "1". The
		 * watcher is removed around setText so that its own edit does not call it again.
		 */
		private final TextWatcher etMonthTextChange = new TextWatcher() {
			@Override
			public void afterTextChanged(Editable editable) {
				String text = etMonth.getText().toString();
				int month = Convertor.toInt32(text, 0);
				if (month > 12) {
					etMonth.removeTextChangedListener(etMonthTextChange);
					etMonth.setText(text.substring(0, 1));
					etMonth.addTextChangedListener(etMonthTextChange);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
			}
		};

		/**
		 * Same rule as the month with a limit of 31, e.g. "45" becomes "4".
		 */
		private final TextWatcher etDayTextChange = new TextWatcher() {
			@Override
			public void afterTextChanged(Editable editable) {
				String text = etDay.getText().toString();
				int day = Convertor.toInt32(text, 0);
				if (day > 31) {
					etDay.removeTextChangedListener(etDayTextChange);
					etDay.setText(text.substring(0, 1));
					etDay.addTextChangedListener(etDayTextChange);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
			}
		};


	}

	/**
	 * A new dialog is built on each click, so its prefill always reflects the button's current
	 * text.
	 */
	@Override
	public void onClick(View view) {
		new DateDialog(getContext()).show();
	}

}
