/*
 * Closes Page_DreamInfo on click, setting the slide-from-left exit animation before calling
 * finish.
 */
package com.solnerel.zgdream.api;

import android.view.View;

class InfoBackClickListener implements View.OnClickListener {

	final Page_DreamInfo infoPage;

	InfoBackClickListener(Page_DreamInfo dreaminfo) {
		infoPage = dreaminfo;
	}

	public void onClick(View view) {
		infoPage.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
		infoPage.finish();
	}
}
