/*
 * Fades a header image and a layout together, in or out over one second, each time the header is
 * clicked. MainFragment.expanded records the current state, so each click does the opposite of the
 * one before.
 */
package com.solnerel.zgdream.api;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

class AnimationToggleListener implements View.OnClickListener
{
	final MainFragment		fragment;

	private final ImageView	imageView;

	private final LinearLayout	layout;


	AnimationToggleListener(MainFragment fragment, ImageView imageView, LinearLayout layout) {
		this.fragment = fragment;
		this.imageView = imageView;
		this.layout = layout;
	}


	@Override
	public void onClick(View v)
	{
		// expanded starts true in MainFragment, so the first click takes this branch: alpha runs
		// from 1 to 0 and both views become GONE. Because the flag is flipped at the end, the next
		// click takes the other branch.
		if (fragment.expanded)
		{
			AnimationSet animationset = new AnimationSet(true);
			AlphaAnimation adaim = new AlphaAnimation(1.f, 0.f);
			adaim.setDuration(1000);
			animationset.addAnimation(adaim);
			imageView.startAnimation(animationset);
			layout.startAnimation(animationset);
			imageView.setVisibility(View.GONE);
			layout.setVisibility(View.GONE);
			fragment.expanded = false;
		}
		else
		{
			AnimationSet animationset = new AnimationSet(true);
			AlphaAnimation adaim = new AlphaAnimation(0.f, 1.f);
			adaim.setDuration(1000);
			animationset.addAnimation(adaim);
			imageView.startAnimation(animationset);
			layout.startAnimation(animationset);
			imageView.setVisibility(View.VISIBLE);
			layout.setVisibility(View.VISIBLE);
			fragment.expanded = true;
		}
	}

}
