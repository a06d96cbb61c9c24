/*
 * Closes the Page_DreamList screen on click and asks for a slide-in-left, slide-out-right
 * transition.
 */
package com.solnerel.zgdream.api;

import android.view.View;

class DreamListBackListener implements View.OnClickListener
{
	final Page_DreamList	list;

	DreamListBackListener(Page_DreamList page)
	{
		this.list = page;
	}


	@Override
	public void onClick(View v)
	{
		list.overridePendingTransition(android.R.anim.slide_in_left,
				android.R.anim.slide_out_right);
		list.finish();
	}
}
