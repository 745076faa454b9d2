/*
 * Shows a list of ways to call one number: Viber, Skype and the phone dialer. The constructor
 * stores the activity and number and sets up the window. onCreate adds one row per option through
 * addItem, and each row starts an activity with an intent built from the number. A failed launch
 * is caught and ignored, so the dialog simply stays open.
 */
package com.welrivo.UI.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrivo.R;
import com.welrivo.utils.config.ConfigurationUtils;

public class CallAppDialog extends Dialog {

	private String _dialNumber;

	private Activity _context;

	public CallAppDialog(Activity context, String dialNumber) {
		super(context);
		_context = context;
		_dialNumber = dialNumber;
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.dialog_call);
		this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Touching outside does not close the dialog.
		this.setCanceledOnTouchOutside(false);
		ConfigurationUtils.setDimAmount(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout llCalls = (LinearLayout) findViewById(R.id.llCalls);
		addItem(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// The number is URI-encoded into a tel: URI and sent to a named activity in
					// the Viber package. If that activity is not installed, startActivity throws
					// and the empty catch ignores it.
					String uriString = "tel:" + Uri.encode(_dialNumber);
					Uri uri = Uri.parse(uriString);
					Intent it = new Intent(Intent.ACTION_VIEW);
					it.setClassName("com.viber.voip", "com.viber.voip.WelcomeActivity");
					it.setData(uri);
					_context.startActivity(it);
				} catch (Exception ex) {
				}
			}
		}, "Viber", llCalls, R.drawable.viber);
		addItem(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Intent sendIntent = new Intent(Intent.ACTION_VIEW);
					// Skype gets the number unencoded after the skype: scheme.
					Uri data = Uri.parse("skype:" + _dialNumber);
					sendIntent.setData(data);
					_context.startActivity(sendIntent);
				} catch (Exception ex) {
				}
			}
		}, "Skype", llCalls, R.drawable.skype);
		addItem(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// ACTION_CALL dials straight away, which Android allows only with the
					// CALL_PHONE permission; otherwise the resulting SecurityException is
					// swallowed.
					Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + _dialNumber));
					_context.startActivity(intent);
				} catch (Exception ex) {

				}
			}
		}, "Other dial ... ", llCalls, 0);
		if (Activity.class.isAssignableFrom(_context.getClass())) {
			Activity mfg = (Activity) _context;
		}
		// Font size is applied after all rows are added, so it reaches every row.
		ConfigurationUtils.initFontSize(llCalls, ConfigurationUtils.START_SIZE);
	}

	/**
	 * Inflates one layout_dial row with no parent and appends it to owner, so rows appear in call
	 * order. The caller's icon resource id goes straight to setImageResource, and the "Other dial"
	 * row passes 0.
	 */
	private void addItem(View.OnClickListener onClick, String txt, LinearLayout owner, int icon) {
		LayoutInflater _Inflater = _context.getLayoutInflater();
		LinearLayout newItem = (LinearLayout) _Inflater.inflate(R.layout.layout_dial, null);
		TextView tv = (TextView) newItem.findViewById(R.id.tvTitle);
		tv.setText(txt);
		ImageView iv = (ImageView) newItem.findViewById(R.id.ivIcon);
		iv.setImageResource(icon);
		newItem.setOnClickListener(onClick);
		owner.addView(newItem);
	}
}
