/*
 * Gives the about popup's cancel image press feedback: it shows the pressed image on ACTION_DOWN
 * and the normal image again on ACTION_UP.
 */
package com.solnerel.zgdream.api;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.geye.zgdap.api.R;

class CancelTouchListener implements View.OnTouchListener
{
	private final ImageView	BtnCancel;

	final AboutPopup		popup;

	CancelTouchListener(AboutPopup owner, ImageView btnCancel)
	{
		this.popup = owner;
		this.BtnCancel = btnCancel;
	}


	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			BtnCancel.setImageResource(R.drawable.cancel_press);
		else if (event.getAction() == MotionEvent.ACTION_UP)
			BtnCancel.setImageResource(R.drawable.cancel);
		// Returning false leaves the touch unconsumed, so the click listener on the same image
		// still fires and dismisses the popup.
		return false;
	}
}
