/*
 * Exit action: closes the shared AboutPopup.database for every page using it, finishes
 * MainActivity, and dismisses the popup it came from.
 */
package com.solnerel.zgdream.api;

import android.view.View;
import android.widget.PopupWindow;

class ExitClickListener implements View.OnClickListener {

	final MainActivity activity;
	private final PopupWindow popupWindow;

	ExitClickListener(MainActivity mainactivity, PopupWindow popupwindow) {
		activity = mainactivity;
		popupWindow = popupwindow;
	}

	public void onClick(View view) {
		AboutPopup.database.close();
		activity.finish();
		popupWindow.dismiss();
	}
}
