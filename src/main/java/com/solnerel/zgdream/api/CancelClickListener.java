package com.solnerel.zgdream.api;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Closes the about popup it was built with.
 */
class CancelClickListener implements View.OnClickListener
{
	private final PopupWindow	pw;

	final AboutPopup		popup;

	CancelClickListener(AboutPopup pp, PopupWindow pwp)
	{
		this.popup = pp;
		this.pw = pwp;
	}


	@Override
	public void onClick(View v)
	{
		pw.dismiss();
	}
}
