/*
 * A HorizontalScrollView that logs arrow-key scroll results and touch handling. Its onTouchEvent
 * still lets the superclass process each event but reports every event as unconsumed.
 */
package com.solnerel.zgdream.api;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class MyHorizontalScrollView extends HorizontalScrollView {
	public MyHorizontalScrollView(Context context) {
		super(context);
	}

	public MyHorizontalScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean arrowScroll(int direction) {
		boolean scrolled = super.arrowScroll(direction);
		Log.e("boolean", "" + scrolled);
		return scrolled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// super.onTouchEvent runs inside the log string, so scrolling still happens. Returning
		// false on ACTION_DOWN means the rest of that gesture is not delivered here.
		Log.d("touchevent", "touchevent" + super.onTouchEvent(ev));
		return false;
	}
}
