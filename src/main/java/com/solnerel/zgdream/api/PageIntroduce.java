/*
 * Intro screen: four inflated pages in a ViewPager, with four dot indicators that
 * PageChangeListener updates. The page text and the start button use a font loaded from assets as
 * "light.otf". On the last page the start button fades in the first time it is reached and hands
 * clicks to IntroduceNextClickListener. Back steps to the previous page, and on the first page
 * asks to confirm exit. When launched with pagein 21, any key closes the screen instead.
 */
package com.solnerel.zgdream.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.geye.zgdap.api.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PageIntroduce extends Activity {

	private List<View> pageViews;
	private ViewPager pager;
	private View introView1, introView2, introView3, introView4;
	Typeface typeface;
	Button startButton;
	ImageView indicatorOne, indicatorTwo, indicatorThree, indicatorFour;
	int introPage, currentPage;
	boolean firstRun = true;
	final int flagPrimary = 256;
	final int flagSecondary = 258;
	String utlp;
	String utl;
	String utlt;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_intro);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// The launching intent must carry extras, because getExtras() returns null without them.
		// Missing "pagein" gives 0.
		introPage = getIntent().getExtras().getInt("pagein", 0);
		indicatorOne = (ImageView) findViewById(R.id.r1);
		indicatorTwo = (ImageView) findViewById(R.id.r2);
		indicatorThree = (ImageView) findViewById(R.id.r3);
		indicatorFour = (ImageView) findViewById(R.id.r4);

		// Must run before the typeface lines below, which read introView1 to introView4.
		initPages();
		typeface = Typeface.createFromAsset(getAssets(), "light.otf");
		((TextView) introView1.findViewById(R.id.txt2))
				.setTypeface(typeface);
		((TextView) introView2.findViewById(R.id.txt2))
				.setTypeface(typeface);
		((TextView) introView3.findViewById(R.id.txt2))
				.setTypeface(typeface);
		((TextView) introView1.findViewById(R.id.txt1))
				.setTypeface(typeface);
		((TextView) introView2.findViewById(R.id.txt1))
				.setTypeface(typeface);
		((TextView) introView3.findViewById(R.id.txt1))
				.setTypeface(typeface);
		((TextView) introView4.findViewById(R.id.txt1))
				.setTypeface(typeface);
		startButton = (Button) introView4.findViewById(R.id.kaishi);
		startButton.setTypeface(typeface);
		startButton.setOnClickListener(new IntroduceNextClickListener(this));
	}

	private void initPages() {
		pager = (ViewPager) findViewById(R.id.vPager);
		pageViews = new ArrayList<View>();
		LayoutInflater inflater = getLayoutInflater();
		introView1 = inflater.inflate(R.layout.intro1, null);
		introView2 = inflater.inflate(R.layout.intro2, null);
		introView3 = inflater.inflate(R.layout.intro3, null);
		introView4 = inflater.inflate(R.layout.intro4, null);
		pageViews.add(introView1);
		pageViews.add(introView2);
		pageViews.add(introView3);
		pageViews.add(introView4);
		pager.setAdapter(new IntroPagerAdapter(pageViews));
		pager.setCurrentItem(0);
		pager.setOnPageChangeListener(new PageChangeListener());
	}

	/**
	 * Each page is one fixed View, added in instantiateItem and removed in destroyItem. That view
	 * is also the key object, so isViewFromObject compares by identity. saveState returns null, so
	 * nothing about the pages is persisted.
	 */
	public class IntroPagerAdapter extends android.support.v4.view.PagerAdapter {
		public List<View> views;

		public IntroPagerAdapter(List<View> views) {
			this.views = views;
		}

		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {

			((ViewPager) arg0).removeView(views.get(arg1));

		}

		@Override
		public void finishUpdate(View arg0) {

		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public Object instantiateItem(View arg0, int arg1) {

			((ViewPager) arg0).addView(views.get(arg1), 0);

			return views.get(arg1);

		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return (arg0 == (arg1));
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {

		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View arg0) {

		}

	}

	/***
	 * viewpager的监听类
	 */
	public class PageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(int arg0) {
			currentPage = arg0;

			switch (arg0) {
			case 0:
				indicatorOne.setImageResource(R.drawable.og);
				indicatorTwo.setImageResource(R.drawable.ow);
				indicatorThree.setImageResource(R.drawable.ow);
				indicatorFour.setImageResource(R.drawable.ow);
				break;
			case 1:
				indicatorOne.setImageResource(R.drawable.ow);
				indicatorTwo.setImageResource(R.drawable.og);
				indicatorThree.setImageResource(R.drawable.ow);
				indicatorFour.setImageResource(R.drawable.ow);
				break;
			case 2:
				indicatorOne.setImageResource(R.drawable.ow);
				indicatorTwo.setImageResource(R.drawable.ow);
				indicatorThree.setImageResource(R.drawable.og);
				indicatorFour.setImageResource(R.drawable.ow);
				break;
			case 3:
				indicatorOne.setImageResource(R.drawable.ow);
				indicatorTwo.setImageResource(R.drawable.ow);
				indicatorThree.setImageResource(R.drawable.ow);
				indicatorFour.setImageResource(R.drawable.og);
				// firstRun limits the 2-second fade of the start button to the first visit of the
				// last page in this activity instance.
				if (firstRun) {
					AnimationSet animationSet = new AnimationSet(true);
					AlphaAnimation aa = new AlphaAnimation(0.0f, 1.0f);
					animationSet.setDuration(2000);
					animationSet.addAnimation(aa);
					startButton.startAnimation(animationSet);
					firstRun = false;
				}
				break;
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With pagein 21, any key finishes the screen, skipping the page-back logic.
		if (introPage == 21) {
			finish();
			onDestroy();
		} else {
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
				// Back moves one page left, for example 2 → 1. setCurrentItem then fires
				// onPageSelected, which updates the dots. Only on page 0 does back open the exit
				// dialog, handled by IntroduceDialogListener.
				if (currentPage != 0) {
					currentPage--;
					pager.setCurrentItem(currentPage);
				} else {
					AlertDialog dialog = new AlertDialog.Builder(this)
							.setTitle("提示")
							.setMessage("请确认是否完全退出程序！")
							.setPositiveButton("退出",
									new IntroduceDialogListener(this))
							.setNegativeButton("取消", null).create();

					dialog.show();
				}
			}
		}
		return false;
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	public void onDestroy() {
		super.onDestroy();
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
