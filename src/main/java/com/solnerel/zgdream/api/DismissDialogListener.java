/*
 * Dismisses whichever popup IndexPage.popupWindow holds at the moment of the click, not one fixed
 * at construction.
 */
package com.solnerel.zgdream.api;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	final IndexPage indexPage;

	DismissDialogListener(IndexPage indexpage) {
		indexPage = indexpage;
	}

	public void onClick(View view) {
		indexPage.popupWindow.dismiss();
	}
}
