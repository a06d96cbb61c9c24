/*
 * Robolectric tests of the main screen and the pages it opens. They cover search and its
 * suggestions, category lists, the original-book list, favourites, sharing, the header toggle, the
 * options menu, the back-key exit popup and the sliding side menu. Helpers read texts and list
 * rows straight from views and adapters and tap rows and buttons. TestSupport.follow builds the
 * activity each tap starts, and the titles and texts asserted are those of the data the app holds
 * after TestSupport.openMain.
 */
package com.solnerel.zgdream.api;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Adapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.geye.zgdap.api.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/**
	 * Builds each row's view from the adapter with no recycled view, so rows are read even though
	 * nothing has been laid out. Each row view must be a TextView.
	 */
	private static List<String> rows(AdapterView<?> v) {
		List<String> r = new ArrayList<String>();
		Adapter a = v.getAdapter();
		for (int i = 0; i < a.getCount(); i++)
			r.add(((TextView) a.getView(i, null, v)).getText().toString());
		return r;
	}

	private static List<String> rows(Activity a) {
		return rows((AdapterView<?>) a.findViewById(R.id.itemlist));
	}

	/**
	 * Clicks row pos with its item id, as a user tap would. It then builds the activity the click
	 * started and returns it typed as next.
	 */
	private static <T extends Activity> T tap(Activity a, int list, int pos, Class<T> next) {
		AdapterView<?> v = a.findViewById(list);
		v.performItemClick(null, pos, v.getItemIdAtPosition(pos));
		return TestSupport.follow(a, next);
	}

	private static void closes(Activity p) {
		p.findViewById(R.id.ImageButton_back).performClick();
		assertTrue(p.isFinishing());
	}

	/** Checks an entry page's title and text, then closes it with its back button. */
	private static void shows(Activity p, String title, String text) {
		assertEquals(title, text(p, R.id.title_name));
		assertEquals(text, text(p, R.id.contexts));
		closes(p);
	}

	/**
	 * Fills the search box and presses search, then builds the result page from the started
	 * intent.
	 */
	private static Activity search(MainActivity m, String word) {
		((TextView) m.findViewById(R.id.actvWord)).setText(word);
		m.findViewById(R.id.btnSelectWord).performClick();
		return TestSupport.follow(m, Page_DreamResult.class);
	}

	/**
	 * With click false it only checks the current state. With click true it taps the favourite
	 * button first and also checks the toast. The icon is compared by its source resource.
	 */
	private static void fav(Activity p, boolean click, int icon, String label, String toast) {
		if (click)
			p.findViewById(R.id.fav).performClick();
		assertEquals(icon, shadowOf(((ImageView) p.findViewById(R.id.favview)).getDrawable())
				.getCreatedFromResId());
		assertEquals(label, text(p, R.id.favtxt));
		if (click)
			assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Returns the app's newest popup window and requires it to be showing.
	 */
	private static PopupWindow popup() {
		PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(w.isShowing());
		return w;
	}

	@Test
	public void searchSuggestsTitlesAndListsMatchingEntries() throws Exception {
		MainActivity m = TestSupport.openMain();
		AutoCompleteTextView box = m.findViewById(R.id.actvWord);
		// 蛇 matches two titles, 大蛇 and 小蛇, listed in that order.
		Activity r = search(m, "蛇");
		assertEquals("搜索： 蛇", text(r, R.id.class_name));
		assertEquals(asList("大蛇", "小蛇"), rows(r));
		shows(tap(r, R.id.itemlist, 1, Page_DreamInfo.class), "小蛇", "梦见小蛇，小麻烦将至，留心细节即可避开。");
		closes(r);
		assertTrue(box.getAdapter() instanceof SuggestCursorAdapter);
		box.showDropDown(); // the box opens it itself only in a visible window; Robolectric's never is
		ListView drop = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
		assertEquals(asList("大蛇", "小蛇"), rows(drop));
		// Picking row 1 fills the box with that row's title, through the adapter's conversion of
		// the row to text.
		drop.performItemClick(null, 1, drop.getItemIdAtPosition(1));
		assertEquals("小蛇", box.getText().toString());
	}

	@Test
	public void searchWithEmptyBoxOnlyWarnsAndNoMatchSaysSo() throws Exception {
		MainActivity m = TestSupport.openMain();
		// With an empty box there is only a toast, and no page starts.
		m.findViewById(R.id.btnSelectWord).performClick();
		assertEquals("请输入梦境关键字！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(m).getNextStartedActivity());
		// 龙 has no entry, yet the page still opens, with a not-found title and an empty list.
		Activity r = search(m, "龙");
		assertEquals("未找到相关内容！", text(r, R.id.class_name));
		assertEquals(0, rows(r).size());
	}

	@Test
	public void categoryRowsOpenTheirEntriesAndRowZeroTheOriginalBook() throws Exception {
		MainActivity m = TestSupport.openMain();
		// Grid row 2 is the animal category with three entries. Row 0 opens OldDreamResult, the
		// original book, rather than a category list.
		Page_DreamList g = tap(m, R.id.gridview, 2, Page_DreamList.class);
		assertEquals("动物类", text(g, R.id.class_name));
		assertEquals(asList("大蛇", "小蛇", "白猫"), rows(g));
		shows(tap(g, R.id.itemlist, 2, Page_DreamInfo.class), "白猫", "梦见白猫，表示贵人在侧，遇事可以多听建议。");
		closes(g);
		OldDreamResult o = tap(m, R.id.gridview, 0, OldDreamResult.class);
		assertEquals(asList("月亮入怀", "井水清澈", "登上高楼", "燕子归巢"), rows(o));
		shows(tap(o, R.id.itemlist, 0, Page_DreamInfo.class), "月亮入怀", "月入怀中，家中将添喜事。");
		closes(o);
	}

	@Test
	public void recreatedMainScreenShowsItsCategoriesAndSideMenuAgain() throws Exception {
		// recreate destroys the activity and builds it again, as a configuration change would. The
		// five categories and the side menu fragment must come back.
		MainActivity m = Robolectric.buildActivity(MainActivity.class, TestSupport.openMain().getIntent())
				.setup().recreate().get();
		AdapterView<?> grid = m.findViewById(R.id.gridview);
		assertEquals(5, grid.getAdapter().getCount());
		assertEquals("动物类", text(tap(m, R.id.gridview, 2, Page_DreamList.class), R.id.class_name));
		android.support.v4.app.Fragment menu = m.getSupportFragmentManager().findFragmentById(R.id.menu_frame_id);
		assertTrue(menu instanceof SettingFragment);
		// After recreation the menu fragment's view must sit directly inside the menu frame.
		assertEquals(m.findViewById(R.id.menu_frame_id), menu.getView().getParent());
	}

	@Test
	public void favouritesMarkUnmarkAndTheListDropsUnmarkedOnReturn() throws Exception {
		MainActivity m = TestSupport.openMain();
		// Marks the first entry of rows 1 and 2, so the favourite list below holds 老师 and 大蛇.
		for (int row = 1; row <= 2; row++) {
			Page_DreamList g = tap(m, R.id.gridview, row, Page_DreamList.class);
			Activity p = tap(g, R.id.itemlist, 0, Page_DreamInfo.class);
			fav(p, false, R.drawable.ico_fav_g, "收藏", null);
			fav(p, true, R.drawable.ico_fav_s, "取消收藏", "已经成功添加收藏!");
		}
		// Menu item 260 opens the favourites, which is Page_DreamList with group id -520.
		shadowOf(m).clickMenuItem(260);
		Intent i = shadowOf(m).getNextStartedActivity();
		assertEquals(Page_DreamList.class.getName(), i.getComponent().getClassName());
		assertEquals(-520, i.getIntExtra("id", 0));
		ActivityController<Page_DreamList> c = Robolectric.buildActivity(Page_DreamList.class, i).setup();
		assertEquals(asList("老师", "大蛇"), rows(c.get()));
		Activity p = tap(c.get(), R.id.itemlist, 1, Page_DreamInfo.class);
		fav(p, false, R.drawable.ico_fav_s, "取消收藏", null);
		// The list is paused and stopped before the unmark, as it is when hidden behind the entry
		// page. Restart and resume must then reload it without 大蛇.
		c.pause().stop();
		fav(p, true, R.drawable.ico_fav_g, "收藏", "已经取消收藏!");
		c.restart().resume();
		assertEquals(asList("老师"), rows(c.get()));
	}

	@Test
	public void shareSendsTheEntryThroughTheChooser() throws Exception {
		// In row 3 the second entry is 梦见彩虹. The subject is the title, and the shared text ends
		// with the entry's body.
		Page_DreamList g = tap(TestSupport.openMain(), R.id.gridview, 3, Page_DreamList.class);
		Activity p = tap(g, R.id.itemlist, 1, Page_DreamInfo.class);
		p.findViewById(R.id.share).performClick();
		Intent c = shadowOf(p).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, c.getAction());
		Intent s = c.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, s.getAction());
		assertEquals("梦见彩虹", s.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(s.getStringExtra(Intent.EXTRA_TEXT).endsWith("梦见彩虹，好消息在路上，耐心等待便会到来。"));
	}

	@Test
	public void headerTapHidesAndShowsItsImageAndText() throws Exception {
		MainActivity m = TestSupport.openMain();
		// Two header taps: the first hides both the image and the text, the second shows them
		// again.
		for (int vis : new int[] { View.GONE, View.VISIBLE }) {
			m.findViewById(R.id.tops).performClick();
			assertEquals(vis, m.findViewById(R.id.img2).getVisibility());
			assertEquals(vis, m.findViewById(R.id.lay2).getVisibility());
		}
	}

	@Test
	public void optionsMenuShowsAboutOpensOriginalBookAndExits() throws Exception {
		MainActivity m = TestSupport.openMain();
		Menu menu = new RoboMenu(m);
		// The options menu is filled into a RoboMenu by a direct call. The item ids used below are
		// 256 for About, 261 for the original book and 258 for exit.
		m.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		List<String> t = new ArrayList<String>();
		for (int i = 0; i < menu.size(); i++)
			t.add(menu.getItem(i).getTitle().toString());
		assertEquals(asList("关于", "收藏夹", "原版解梦", "退出"), t);
		shadowOf(m).clickMenuItem(256);
		PopupWindow w = popup();
		assertEquals("软件信息", text(w.getContentView(), R.id.titles));
		assertTrue(text(w.getContentView(), R.id.textinfo).contains("【软件版本】：1.8"));
		w.getContentView().findViewById(R.id.BtnCancel).performClick();
		assertFalse(w.isShowing());
		shadowOf(m).clickMenuItem(261);
		TestSupport.follow(m, OldDreamResult.class);
		// Opening the original book leaves the main screen running; only exit finishes it.
		assertFalse(m.isFinishing());
		shadowOf(m).clickMenuItem(258);
		assertTrue(m.isFinishing());
	}

	@Test
	public void backKeyAsksAndOnlyExitClosesDatabaseAndActivity() throws Exception {
		MainActivity m = TestSupport.openMain();
		// The first round presses btnBack and must leave the database open and the activity
		// running. The second presses btnOk, after which both are closed.
		for (int btn : new int[] { R.id.btnBack, R.id.btnOk }) {
			m.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			PopupWindow w = popup();
			assertEquals("是否退出应用？", text(w.getContentView(), R.id.content));
			assertTrue(AboutPopup.database.isOpen());
			assertFalse(m.isFinishing());
			w.getContentView().findViewById(btn).performClick();
			assertFalse(w.isShowing());
		}
		assertFalse(AboutPopup.database.isOpen());
		assertTrue(m.isFinishing());
	}

	@Test
	public void homeTogglesTheSideMenuAndSwitchingContentClosesIt() throws Exception {
		MainActivity m = TestSupport.openMain();
		View menu = m.findViewById(R.id.menu_frame_id);
		// Each home press toggles the menu: open, closed, then open.
		for (boolean open : new boolean[] { true, false, true }) {
			shadowOf(m).clickMenuItem(android.R.id.home);
			assertEquals(open, menu.isShown());
		}
		// Switching content with the menu open closes it. The close runs from the looper, so 50 ms
		// of looper time passes before the check.
		m.switchContent(new MainFragment());
		ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
		assertFalse(menu.isShown());
	}
}
