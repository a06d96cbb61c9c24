/*
 * Tests a first launch end to end: splash, then the intro's start button, then MainActivity. It
 * checks that the splash starts nothing before one second, that the list shows the five category
 * rows in order, and that the menu frame holds a SettingFragment.
 */
package com.solnerel.zgdream.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.geye.zgdap.api.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstLaunchGoesThroughTheIntroToTheMainScreen() throws Exception {
		// Read before launching so the one-second wait is measured from the launch time.
		long launched = SystemClock.uptimeMillis();
		IndexPage index = TestSupport.launch();
		TestSupport.splashWaitsOneSecond(index, launched);
		PageIntroduce intro = TestSupport.follow(index, PageIntroduce.class);
		intro.startButton.performClick();
		MainActivity main = TestSupport.follow(intro, MainActivity.class);
		// Runs pending main-thread work so the adapter and menu fragment are in place before the
		// checks.
		ShadowLooper.idleMainLooper();

		ListAdapter rows = ((ListView) main.findViewById(R.id.gridview)).getAdapter();
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < rows.getCount(); i++)
			names.add(((ClassItem) rows.getItem(i)).getName());
		assertEquals(Arrays.asList("原版周公解梦", "人物类", "动物类", "自然类", "物品类"), names);
		assertTrue(main.getSupportFragmentManager()
				.findFragmentById(R.id.menu_frame_id) instanceof SettingFragment);
	}
}
