/*
 * Closes the Page_DreamResult screen on click and asks for a slide-in-left, slide-out-right
 * transition.
 */
package com.solnerel.zgdream.api;

import android.view.View;

class DreamResultBackListener implements View.OnClickListener
{
	final Page_DreamResult	result;

	DreamResultBackListener(Page_DreamResult page)
	{
		this.result = page;
	}


	@Override
	public void onClick(View v)
	{
		result.overridePendingTransition(android.R.anim.slide_in_left,
				android.R.anim.slide_out_right);
		result.finish();
	}
}
