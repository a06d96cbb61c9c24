/*
 * Dims IndexPage's enterView image while pressed by lowering its drawable alpha to 100, and
 * restores 255 otherwise.
 */
package com.solnerel.zgdream.api;

import android.view.MotionEvent;
import android.view.View;

class PressAlphaListener implements View.OnTouchListener {
	final IndexPage indexPage;

	PressAlphaListener(IndexPage indexpage) {
		indexPage = indexpage;
	}

	public boolean onTouch(View view, MotionEvent motionevent) {
		// 按下时图片半透明，松开后恢复
		if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
			indexPage.enterView.getDrawable().setAlpha(100);
			indexPage.enterView.invalidate();
		} else {
			indexPage.enterView.getDrawable().setAlpha(255);
			indexPage.enterView.invalidate();
		}
		// Returning false lets the view's own click handling still receive the event.
		return false;
	}
}
