/*
 * Closes the PopupWindow built in AboutPopup.show when its cancel image is clicked.
 */
package com.solnerel.zgdream.api;

import android.view.View;
import android.widget.PopupWindow;

class CancelClickListener implements View.OnClickListener
{
	private final PopupWindow	pw;

	final AboutPopup		popup;

	CancelClickListener(AboutPopup popup, PopupWindow pw)
	{
		this.popup = popup;
		this.pw = pw;
	}


	@Override
	public void onClick(View v)
	{
		pw.dismiss();
	}
}
