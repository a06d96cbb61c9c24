/*
 * Dialog button handler that leaves the page held by the given handler for the main screen. It
 * starts MainActivity, finishes the page and sets a fade for the switch.
 */
package com.solnerel.zgdream.api;

import android.content.DialogInterface;
import android.content.Intent;

class CancelUpdateClickListener implements android.content.DialogInterface.OnClickListener {
	final IndexHandler handler;

	CancelUpdateClickListener(IndexHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setClass(handler.page, MainActivity.class);
		handler.page.startActivity(intent);
		handler.page.finish();
		handler.page.onDestroy();
		System.gc();
		// This is called after startActivity and finish, so the fade applies to this switch.
		handler.page.overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);
	}
}
