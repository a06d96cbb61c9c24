/*
 * Main screen: a portrait FragmentActivity with an action bar whose home button toggles a
 * SlidingMenu. On a fresh start, the content frame gets a MainFragment and the menu frame gets a
 * SettingFragment. The current content fragment is saved and restored under "mContent". On
 * creation it sends hit-count requests through DeviceInfo. switchContent swaps the content
 * fragment and closes the menu after a short delay. Back opens a custom exit popup. daysBetween is
 * a standalone date helper.
 */
package com.solnerel.zgdream.api;

import android.app.ActionBar;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.geye.zgdap.api.R;
import com.solnerel.device.DeviceInfo;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.Date;

public class MainActivity extends android.support.v4.app.FragmentActivity {
	SlidingMenu slidingMenu;
	public static int menuIndex = 1;
	private android.support.v4.app.Fragment currentContent;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.content_frame);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeAsUpIndicator(R.drawable.btn_menu);
		getActionBar().setTitle("周公解梦");
		getActionBar().show();
		initSlidingMenu();
		// On recreation the fragment manager restores both frames itself, so only the reference is
		// recovered and initFragments is skipped.
		if (savedInstanceState != null) {
			this.currentContent = getSupportFragmentManager().getFragment(
					savedInstanceState, "mContent");
		} else {
			this.currentContent =new MainFragment();
			initFragments();
		}
		DeviceInfo dInfo = new DeviceInfo(this);
		dInfo.startTaskN("http://hits.example/api/addhit?table=dayhitold&field=zgdream");
		// The second request is sent only when the last decimal digit of AboutPopup.version is 1,
		// for example 11 or 21.
		if (AboutPopup.version % 10 == 1)
			dInfo.startTaskO("http://phantom.app.example/akoaddhit.asp?appid=5");

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores the fragment under the same "mContent" key that onCreate reads back.
		getSupportFragmentManager().putFragment(
				outState, "mContent", this.currentContent);
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.acbar_item, menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		// The home button opens or closes the sliding menu. Every other item falls through to the
		// default handling.
		case android.R.id.home:
			slidingMenu.toggle();
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	private void initFragments() {
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame_id, currentContent)
		.commit();
		getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame_id, new SettingFragment())
				.commit();
	}

	/**
	 * onCreate calls this after setContentView, because attachToActivity wraps content that
	 * already exists, and before the fragments are placed.
	 */
	protected void initSlidingMenu() {
		this.slidingMenu = new SlidingMenu(this);
		this.slidingMenu.setMode(0);
		this.slidingMenu.setTouchModeAbove(1);
		this.slidingMenu.setShadowWidthRes(R.dimen.slidingmenu_shadow_width);
		this.slidingMenu.setShadowDrawable(null);
		this.slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		this.slidingMenu.setFadeEnabled(false);
		this.slidingMenu.setFadeDegree(0.50F);
		this.slidingMenu.setTouchModeAbove(1);

		this.slidingMenu.attachToActivity(this, 0);
		this.slidingMenu.setMode(0);

		this.slidingMenu.setMenu(R.layout.menu_frame);
	}

	public SlidingMenu getSlidingMenu() {
		return this.slidingMenu;
	}

	/**
	 * Remembers the fragment so it is saved on recreation. new Handler() needs a Looper, so call
	 * this on the main thread. The menu closes 50 ms after the replace.
	 */
	public void switchContent(android.support.v4.app.Fragment fragment) {
		// Resets the action bar to standard navigation and drops any tabs, so the new fragment
		// starts with a plain bar.
		getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		getActionBar().removeAllTabs();
		getSlidingMenu().setTouchModeAbove(1);
		this.currentContent = fragment;
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame_id, fragment)
		.commit();
		new Handler().postDelayed(new ShowContentRunnable(this), 50);
	}

	private void doNothing() {
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void showExitDialog() {
		showExitPopup(this,findViewById(R.id.content_frame_id));
	}
    /**
     * A focusable popup sized to its content, centered on the given view. Setting a background
     * drawable lets a PopupWindow dismiss on outside touches and back on older platforms. The
     * button labels and message are set here, replacing whatever the layout holds.
     */
    public void showExitPopup(Context context, View view) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
    	View v = inflater.inflate(R.layout.popup_exit, null, false);

        PopupWindow win = new PopupWindow(v, LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, true);
        win.setAnimationStyle(R.style.PopupAnimation2);

        win.setBackgroundDrawable(new BitmapDrawable());
        win.showAtLocation(view, Gravity.CENTER, 0, 0);
        Button btnOk=(Button) v.findViewById(R.id.btnOk);
        btnOk.setText("退出");
        btnOk.setBackgroundResource(R.drawable.bg_btn_red_s);
        // Both listeners get the window, so either can dismiss this popup.
        btnOk.setOnClickListener(new ExitClickListener(this,win));
        Button btnBack=(Button) v.findViewById(R.id.btnBack);
        btnBack.setText("取消");
        btnBack.setOnClickListener(new DismissPopupListener(this,win));
		TextView content=(TextView) v.findViewById(R.id.content);
		content.setText("是否退出应用？");
    }

	/**
	 * 获得两个日期的差
	 */
	public static int daysBetween(Date smdate, Date bdate) {
		// Both calendars use the default time zone. Each is cut to midnight, so only calendar days
		// count: 11:59 pm one day to 12:01 am the next gives 1. The result is negative when bdate
		// is earlier.
		Calendar cal = Calendar.getInstance();
		cal.setTime(smdate);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		Calendar calend = Calendar.getInstance();
		calend.setTime(bdate);
		calend.set(Calendar.HOUR_OF_DAY, 0);
		calend.set(Calendar.MINUTE, 0);
		calend.set(Calendar.SECOND, 0);
		calend.set(Calendar.MILLISECOND, 0);

		long time1 = cal.getTime().getTime();
		long time2 = calend.getTime().getTime();

		// Rounded to whole days of 86,400,000 ms, so a 23- or 25-hour day at a daylight-saving change
		// still counts as one.
		return (int) Math.round((time2 - time1) / (1000d * 3600 * 24));
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event opens the exit popup. The method returns false for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			showExitDialog();
		}
		return false;
	}
}
