/*
 * Dismisses the PopupWindow handed in at construction when clicked; the MainActivity is kept, but
 * the click touches only the popup.
 */
package com.solnerel.zgdream.api;

import android.view.View;
import android.widget.PopupWindow;

class DismissPopupListener implements View.OnClickListener {

	final MainActivity activity;
	private final PopupWindow popupWindow;

	DismissPopupListener(MainActivity mainactivity, PopupWindow popupwindow) {
		activity = mainactivity;
		popupWindow = popupwindow;
	}

	public void onClick(View view) {
		popupWindow.dismiss();
	}
}
