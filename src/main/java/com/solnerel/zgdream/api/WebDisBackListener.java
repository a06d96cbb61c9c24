/*
 * Closes Page_WebDis on click and asks for a slide-in-left, slide-out-right transition.
 */
package com.solnerel.zgdream.api;

import android.view.View;

class WebDisBackListener implements View.OnClickListener
{
	final Page_WebDis	webDis;

	WebDisBackListener(Page_WebDis page)
	{
		this.webDis = page;
	}


	@Override
	public void onClick(View v)
	{
		webDis.overridePendingTransition(android.R.anim.slide_in_left,
				android.R.anim.slide_out_right);
		webDis.finish();
	}
}
