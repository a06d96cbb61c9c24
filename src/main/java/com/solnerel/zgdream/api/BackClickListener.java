/*
 * Click handler that closes OldDreamResult, first setting a slide-from-left exit animation and
 * then finishing the activity.
 */
package com.solnerel.zgdream.api;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final OldDreamResult resultPage;

	BackClickListener(OldDreamResult page) {
		resultPage = page;
	}

	@Override
	public void onClick(View v) {
		resultPage.overridePendingTransition(android.R.anim.slide_in_left,
				android.R.anim.slide_out_right);
		resultPage.finish();
	}
}
