/*
 * Keeps one non-cancelable ProgressDialog in a static field: show creates and displays a new one,
 * and dismiss closes the one stored last. show must run first.
 */
package com.welrivo.UI.widget.dialog;

import android.app.ProgressDialog;
import android.content.Context;

public class GeneralProgressView {

	private static ProgressDialog _pd;
	public static void showSimpleProgressView(Context cnt, String strMessage){
		_pd = new ProgressDialog(cnt);
		_pd.setMessage(strMessage);
		_pd.setCancelable(false);
		_pd.show();
	}
	public static void dismissSimpleProgressView(){
		_pd.dismiss();
	}
}
