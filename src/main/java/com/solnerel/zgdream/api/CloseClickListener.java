/*
 * Closes PageAbout on click; finish runs first, then the slide animations are set for the
 * transition it started.
 */
package com.solnerel.zgdream.api;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final PageAbout aboutPage;

	CloseClickListener(PageAbout aboutactivity) {
		aboutPage = aboutactivity;
	}

	public void onClick(View view) {
		aboutPage.finish();
		aboutPage.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}
}
