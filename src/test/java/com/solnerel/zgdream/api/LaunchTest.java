/*
 * Robolectric tests of the launch path: the splash, the update check against a local server, the
 * update dialog's buttons, a database that fails to open, the intro pages and the exit question.
 * Before each test TestSupport serves an empty map, and the server stops after it. launch swaps in
 * a map whose update XML has a SYSINFO version, and that version decides whether the update prompt
 * appears.
 */
package com.solnerel.zgdream.api;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_NEUTRAL;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.geye.zgdap.api.R;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	/**
	 * These are 5000 zero bytes. The progress must read 4KB/4KB, since 5000/1024 is cut to 4, and
	 * the saved file must match byte for byte.
	 */
	private static final byte[] APK = new byte[5000];
	/**
	 * The exit dialog's message, checked by quits before it answers.
	 */
	private static final String EXIT = "请确认是否完全退出程序！";

	/** No update file: the server answers 404. */
	@Before
	public void noUpdate() throws Exception {
		TestSupport.serve(new HashMap<String, byte[]>());
	}

	@After
	public void stop() {
		TestSupport.stopServing();
	}

	/**
	 * Binds port 0 to get a free loopback port, then closes it on return. A later connection to
	 * that port is refused, which makes a download fail with ConnectException.
	 */
	private static String closedPort() throws Exception {
		try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			return "" + s.getLocalPort();
		}
	}

	/** Serves an update file of the given version; url's @ stands for the server's port. */
	private static IndexPage launch(int version, String url) throws Exception {
		Map<String, byte[]> files = new HashMap<String, byte[]>();
		// serve comes first so that TestSupport.port() knows the port for the url. The files are
		// put into the same map afterwards.
		TestSupport.serve(files);
		files.put("/a.apk", APK);
		// Holds two ads, with ver 2 and ver 3, and an ad attribute of 21. The assertions show
		// *#68#* becoming & in gourl and a line break in the update notes. A null url leaves the
		// url attribute out.
		files.put("/data/zgdream/updata.xml", ("<root><aditem ver=\"2\" adid=\"1\" picurl=\"p1\" "
				+ "gourl=\"g?a=1*#68#*b=2\">t1</aditem><aditem ver=\"3\" adid=\"2\" picurl=\"p2\" gourl=\"g\">"
				+ "t2</aditem><SYSINFO version=\"" + version + "\" ad=\"21\" versionname=\"1.9\" "
				+ "versionintroduce=\"a*#68#*b\"" + (url == null ? "" : " url=\"http://127.0.0.1:"
				+ url.replace("@", "" + TestSupport.port()) + "\"") + "/></root>").getBytes("UTF-8"));
		return TestSupport.launch();
	}

	private static IndexPage prompt(String url) throws Exception {
		// Version 19 brings up the update dialog, while 18 in
		// laterLaunchGoesStraightToTheMainScreen does not.
		IndexPage p = launch(19, url);
		TestSupport.waitFor(() -> p.enterView.getVisibility() == View.VISIBLE);
		return p;
	}

	/**
	 * Presses a button of the newest alert dialog, then runs the main looper so the work the click
	 * posted is done before any assertion.
	 */
	private static void click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	private static String message() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/**
	 * Consumes the next started activity and checks its class. If nothing was started it fails
	 * with a NullPointerException.
	 */
	private static void next(Activity a, Class<?> type) {
		assertEquals(type.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	private static void key(Activity a, int code) {
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
	}

	/**
	 * Runs a first launch to its end and returns the intent the splash started, which is the
	 * intro's. After this, a further launch skips the intro.
	 */
	private static Intent introIntent() throws Exception {
		IndexPage p = TestSupport.launch();
		TestSupport.waitFor(p::isFinishing);
		return shadowOf(p).getNextStartedActivity();
	}

	@Test
	public void laterLaunchGoesStraightToTheMainScreen() throws Exception {
		introIntent();
		// The time is taken before the launch, so splashWaitsOneSecond can measure the splash
		// delay from it.
		long launched = SystemClock.uptimeMillis();
		IndexPage p = launch(18, null);
		TestSupport.splashWaitsOneSecond(p, launched);
		next(p, MainActivity.class);
	}

	@Test
	public void unopenableDatabaseAsksToQuit() throws Exception {
		// A directory at the database's path can't be opened as a database file, so initialisation
		// fails.
		new File(Environment.getExternalStorageDirectory(), "data/zhougong/dream.db").mkdirs();
		TestSupport.launch();
		TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("初始化数据失败！", message());
		assertEquals("退出程序", ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).getText());
	}

	@Test
	public void updateCheckSavesAdsAndPromptsForANewerVersion() throws Exception {
		// It is set to 1 so that reading 21 below shows the ad attribute of SYSINFO was stored
		// here.
		AboutPopup.version = 1;
		// addata2 already holds ver 3, equal to the second ad's ver, and it must keep picurl old.
		// So an ad whose ver matches the saved one is not rewritten.
		RuntimeEnvironment.getApplication().getSharedPreferences("addata2", 0).edit()
				.putInt("ver", 3).putString("picurl", "old").commit();
		IndexPage p = prompt("@/a.apk");
		// addata1 was empty, so the first ad, ver 2, is saved in full with its text t1.
		assertEquals("{adtext=t1, gourl=g?a=1&b=2, picurl=p1, ver=2}",
				new TreeMap<>(p.getSharedPreferences("addata1", 0).getAll()).toString());
		assertEquals("{picurl=old, ver=3}", new TreeMap<>(p.getSharedPreferences("addata2", 0).getAll()).toString());
		assertEquals(21, AboutPopup.version);
		assertEquals("升级提示", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		// The current name 1.8 comes from the app; the new name and the notes come from the XML.
		assertEquals("检查到有新的软件版本，是否升级？\n[当前版本]：1.8\n[新的版本]：1.9\n[软件更新说明]：\n    a\r\nb",
				message());
		// Tapping enterView with the dialog still open moves on, and on a first launch it goes to
		// the intro.
		p.enterView.performClick();
		ShadowLooper.idleMainLooper();
		next(p, PageIntroduce.class);
	}

	@Test
	public void directDownloadSavesTheFileAndStartsTheInstaller() throws Exception {
		IndexPage p = prompt("@/a.apk");
		click(BUTTON_POSITIVE);
		TestSupport.waitFor(() -> shadowOf(p).peekNextStartedActivity() != null);
		assertEquals("已经下载：4KB/4KB", p.progressText.getText().toString());
		File apk = new File(Environment.getExternalStorageDirectory(), "data/apk/a.apk");
		assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));
		Intent install = shadowOf(p).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(Uri.fromFile(apk), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());

		// A url on a closed port: the failure shows as a toast naming the exception, and no
		// installer starts.
		IndexPage failed = prompt(closedPort() + "/a.apk");
		click(BUTTON_POSITIVE);
		TestSupport.waitFor(() -> ShadowToast.shownToastCount() > 0);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("ConnectException"));
		assertNull(shadowOf(failed).getNextStartedActivity());
	}

	@Test
	public void marketCancelAndMissingUrl() throws Exception {
		// With no url attribute, neutral opens a market link and negative goes to the main screen.
		// Positive toasts that the url is missing and then also goes to the main screen.
		IndexPage p = prompt(null);
		click(BUTTON_NEUTRAL);
		Intent market = shadowOf(p).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market", market.getScheme());
		// Each button needs a fresh launch, because a click leaves the prompt page.
		p = prompt(null);
		click(BUTTON_NEGATIVE);
		next(p, MainActivity.class);
		p = prompt(null);
		click(BUTTON_POSITIVE);
		assertEquals("获取升级地址失败！！", ShadowToast.getTextOfLatestToast());
		next(p, MainActivity.class);
	}

	@Test
	public void introDotsFollowThePageAndBackStepsBack() throws Exception {
		PageIntroduce intro = Robolectric.buildActivity(PageIntroduce.class, introIntent()).setup().get();
		ViewPager pager = (ViewPager) intro.findViewById(R.id.vPager);
		// The intro has four pages. Moving forward lights only the current dot, each BACK steps
		// one page back, and BACK on page 0 brings up the exit question.
		assertEquals(4, pager.getAdapter().getCount());
		for (int i = 1; i < 4; i++) {
			pager.setCurrentItem(i);
			dots(intro, i);
		}
		for (int i = 2; i >= 0; i--) {
			key(intro, KeyEvent.KEYCODE_BACK);
			assertEquals(i, pager.getCurrentItem());
			dots(intro, i);
		}
		key(intro, KeyEvent.KEYCODE_BACK);
		quits(intro);
	}

	/** Answers the exit question 取消, then, asked again, 退出: only 退出 ends the process. */
	private static void quits(Activity a) {
		assertEquals(EXIT, message());
		click(BUTTON_NEGATIVE);
		// Kills are checked through ShadowProcess, which records them instead of ending the test
		// JVM. Negative must leave the process alive.
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		key(a, KeyEvent.KEYCODE_BACK);
		click(BUTTON_POSITIVE);
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	private static void dots(PageIntroduce p, int current) {
		// Dots are compared by the resource they were created from: og for the current page, ow
		// for the others.
		ImageView[] dots = { p.indicatorOne, p.indicatorTwo, p.indicatorThree, p.indicatorFour };
		for (int i = 0; i < 4; i++)
			assertEquals(i == current ? R.drawable.og : R.drawable.ow,
					shadowOf(dots[i].getDrawable()).getCreatedFromResId());
	}

	@Test
	public void introOpenedWithPagein21OnlyCloses() throws Exception {
		// With pagein 21 the start button only finishes the intro and starts nothing. Any key,
		// here A, also finishes it.
		Intent in = introIntent().putExtra("pagein", 21);
		PageIntroduce intro = Robolectric.buildActivity(PageIntroduce.class, in).setup().get();
		intro.startButton.performClick();
		assertTrue(intro.isFinishing());
		assertNull(shadowOf(intro).getNextStartedActivity());
		intro = Robolectric.buildActivity(PageIntroduce.class, in).setup().get();
		key(intro, KeyEvent.KEYCODE_A);
		assertTrue(intro.isFinishing());
	}

	@Test
	public void backOnTheSplashAsksToQuit() throws Exception {
		IndexPage p = TestSupport.launch();
		// BACK on the splash brings up the same exit question as on the intro's first page.
		key(p, KeyEvent.KEYCODE_BACK);
		quits(p);
	}
}
