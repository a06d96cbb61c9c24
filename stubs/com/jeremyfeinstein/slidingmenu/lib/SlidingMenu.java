// Stand-in for the SlidingMenu side-menu library (com.jeremyfeinstein.slidingmenu), the members MainActivity calls.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds the activity's content and a menu; the open menu sits at the left and pushes the content
 * right, leaving the behind offset of content in sight.
 */
public class SlidingMenu extends FrameLayout {
	private final FrameLayout content;
	private final FrameLayout menu;
	private int mode;
	private int touchModeAbove;
	private int shadowWidth;
	private Drawable shadowDrawable;
	private int behindOffset;
	private boolean fadeEnabled;
	private float fadeDegree;

	public SlidingMenu(Activity activity) {
		super(activity);
		content = new FrameLayout(activity);
		menu = new FrameLayout(activity);
		menu.setVisibility(View.GONE);
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
				Gravity.LEFT));
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setTouchModeAbove(int touchModeAbove) {
		this.touchModeAbove = touchModeAbove;
	}

	public void setShadowWidthRes(int resId) {
		shadowWidth = getResources().getDimensionPixelSize(resId);
	}

	public void setShadowDrawable(Drawable drawable) {
		shadowDrawable = drawable;
	}

	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
	}

	public void setFadeEnabled(boolean fadeEnabled) {
		this.fadeEnabled = fadeEnabled;
	}

	public void setFadeDegree(float fadeDegree) {
		this.fadeDegree = fadeDegree;
	}

	/** Attaches to the activity's window: takes its content view's children in their place. */
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
		while (root.getChildCount() > 0) {
			View child = root.getChildAt(0);
			root.removeViewAt(0);
			content.addView(child);
		}
		root.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMenu(int layoutRes) {
		LayoutInflater.from(getContext()).inflate(layoutRes, menu, true);
	}

	/** Shows the content: closes the menu. */
	public void showContent() {
		menu.setVisibility(View.GONE);
		content.setTranslationX(0);
	}

	/** Toggles the menu. */
	public void toggle() {
		if (menu.getVisibility() == View.VISIBLE) {
			showContent();
			return;
		}
		int width = getWidth() - behindOffset;
		menu.getLayoutParams().width = width;
		menu.setVisibility(View.VISIBLE);
		content.setTranslationX(width);
	}
}
