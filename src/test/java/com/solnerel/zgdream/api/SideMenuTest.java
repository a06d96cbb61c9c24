/*
 * Robolectric tests of the side menu's rows and of the main screen's ad slot. Each runs against a
 * local server that TestSupport fills from a path-to-bytes map and that is stopped after every
 * test. Ad tests store an ad in the addata1 preferences before the main screen opens. The picture
 * is either placed in the data/zhougong cache on external storage or served for download. The last
 * tests count the visit requests that reach the server and call static helpers of several classes
 * directly.
 */
package com.solnerel.zgdream.api;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.geye.zgdap.api.R;
import com.solnerel.recommend.recommend;
import com.solnerel.share.Page_Share;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.*;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SideMenuTest {
	/**
	 * The ad tests read pic7.png back from the cache directory, so the picture's file name is its
	 * cache name.
	 */
	static final String PIC = "/ad/pic7.png", GO = "http://go.example/offer";

	@After
	public void stop() {
		TestSupport.stopServing();
	}

	private MainActivity open(Map<String, byte[]> files) throws Exception {
		TestSupport.serve(files);
		return TestSupport.openMain();
	}

	// Opens the side menu with the action bar's home item, then taps the row.
	private static void tap(MainActivity main, int id) {
		shadowOf(main).clickMenuItem(android.R.id.home);
		main.findViewById(id).performClick();
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	/**
	 * The directory the clear-data row empties and the one ad pictures are cached in.
	 */
	private static File cache() {
		return new File(Environment.getExternalStorageDirectory(), "data/zhougong");
	}

	/**
	 * Encodes a blank w×h bitmap as PNG, so a picture's size can be checked after the app decodes
	 * it.
	 */
	private static byte[] png(int w, int h) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	/**
	 * Stores an ad with ver 3, a picture url ending in PIC and a tap target GO. Without a ver the
	 * slot stays hidden, as adSlotIsHiddenWithoutAVer checks.
	 */
	private static void ad() {
		RuntimeEnvironment.getApplication().getSharedPreferences("addata1", 0).edit().putInt("ver", 3)
				.putString("picurl", "http://data.example" + PIC).putString("gourl", GO).commit();
	}

	/**
	 * Requires the slot to be visible, and returns its bitmap or null while no picture has been
	 * set yet.
	 */
	private static Bitmap shown(MainActivity main) {
		ImageView img = (ImageView) main.findViewById(R.id.imgad);
		assertEquals(View.VISIBLE, img.getVisibility());
		return img.getDrawable() == null ? null : ((BitmapDrawable) img.getDrawable()).getBitmap();
	}

	@Test
	public void favouritesOpensTheFavouriteList() throws Exception {
		MainActivity main = open(new HashMap<>());
		tap(main, R.id.btn_fav);
		assertEquals(-520, TestSupport.follow(main, Page_DreamList.class).groupId);
	}

	@Test
	public void clearDataAsksThenWipesAndRestartsOrCancels() throws Exception {
		MainActivity main = open(new HashMap<>());
		tap(main, R.id.btn_clear);
		// Negative, then a second of looper time: the cache keeps its files, nothing restarts and
		// the main screen stays open.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(cache().list().length > 0);
		assertNull(shadowOf(main).getNextStartedActivity());
		assertFalse(main.isFinishing());

		tap(main, R.id.btn_clear);
		// Positive empties data/zhougong, toasts, starts the splash page again and finishes the
		// main screen.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(0, cache().list().length);
		assertEquals("初始化数据成功！正在重启应用...", ShadowToast.getTextOfLatestToast());
		assertEquals(IndexPage.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTrue(main.isFinishing());
	}

	@Test
	public void shareButtonsOpenTheChooserForTheirTarget() throws Exception {
		MainActivity main = open(new HashMap<>());
		tap(main, R.id.btn_share);
		Page_Share share = TestSupport.follow(main, Page_Share.class);
		int[] ids = { R.id.btn_share_qq, R.id.btn_share_qzone, R.id.btn_share_tencent };
		String[] titles = { "分享到QQ", "分享到QQ空间", "分享到腾讯微博" };
		// Each of the three buttons starts its own chooser, titled 分享到 followed by the target's
		// name.
		for (int i = 0; i < 3; i++) {
			click(share, ids[i]);
			Intent chooser = shadowOf(share).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			assertEquals(titles[i], chooser.getStringExtra(Intent.EXTRA_TITLE));
			assertEquals(Intent.ACTION_SEND,
					((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
		}
	}

	@Test
	public void aboutShowsTheVersionRecommendAndPrivacy() throws Exception {
		MainActivity main = open(new HashMap<>());
		tap(main, R.id.btn_about);
		PageAbout about = TestSupport.follow(main, PageAbout.class);
		assertEquals("软件版本：1.8", ((TextView) about.findViewById(R.id.txt_ver)).getText().toString());
		click(about, R.id.btn_recommend);
		recommend rec = TestSupport.follow(about, recommend.class);
		click(rec, R.id.recommend_back);
		assertTrue(rec.isFinishing());
		click(about, R.id.btn_yinsi);
		Page_WebDis web = TestSupport.follow(about, Page_WebDis.class);
		assertEquals("隐私及免责", ((TextView) web.findViewById(R.id.txt_name)).getText().toString());
		// The privacy page loads this fixed url into its WebView.
		assertEquals("http://coupon.example/data/copyright/privacy.html",
				shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
		click(web, R.id.ImageButton_back);
		assertTrue(web.isFinishing());
		click(about, R.id.ImageButton_back);
		assertTrue(about.isFinishing());
	}

	@Test
	public void adSlotIsHiddenWithoutAVer() throws Exception {
		MainActivity main = open(new HashMap<>());
		assertEquals(View.GONE, main.findViewById(R.id.imgad).getVisibility());
	}

	@Test
	public void adSlotShowsTheCachedPictureAndATapOpensGourl() throws Exception {
		ad();
		cache().mkdirs();
		// The server has no files, so a 7×5 picture on screen can only come from this cached file.
		try (FileOutputStream out = new FileOutputStream(new File(cache(), "pic7.png"))) {
			out.write(png(7, 5));
		}
		MainActivity main = open(new HashMap<>());
		assertEquals(7, shown(main).getWidth());
		assertEquals(5, shown(main).getHeight());
		main.findViewById(R.id.imgad).performClick();
		Intent go = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, go.getAction());
		assertEquals(GO, go.getDataString());
	}

	@Test
	public void adSlotDownloadsAndCachesAnUncachedPicture() throws Exception {
		ad();
		// Nothing is cached: the 9×4 picture comes from the server, is shown, and is written to
		// the cache under its file name.
		MainActivity main = open(Collections.singletonMap(PIC, png(9, 4)));
		TestSupport.waitFor(() -> shown(main) != null);
		assertEquals(9, shown(main).getWidth());
		assertEquals(4, shown(main).getHeight());
		Bitmap saved = BitmapFactory.decodeFile(new File(cache(), "pic7.png").getPath());
		assertEquals(9, saved.getWidth());
		assertEquals(4, saved.getHeight());
	}

	@Test
	public void adSlotShowsAPictureWhoseNameIsTooLongToCache() throws Exception {
		ad();
		// A 300-character file name is longer than common file systems allow for one name, which
		// is 255 bytes. The picture can't be cached, but the downloaded image must still show.
		String pic = "/ad/" + "p".repeat(300) + ".png";
		RuntimeEnvironment.getApplication().getSharedPreferences("addata1", 0).edit()
				.putString("picurl", "http://data.example" + pic).commit();
		MainActivity main = open(Collections.singletonMap(pic, png(9, 4)));
		TestSupport.waitFor(() -> shown(main) != null);
		assertEquals(9, shown(main).getWidth());
	}

	// The second launch skips the intro and goes straight to MainActivity.
	private Set<String> hits(int version, boolean first) throws Exception {
		AboutPopup.version = version;
		TestSupport.serve(new HashMap<>());
		if (first)
			TestSupport.openMain();
		else {
			IndexPage index = TestSupport.launch();
			TestSupport.waitFor(index::isFinishing);
			TestSupport.follow(index, MainActivity.class);
		}
		TestSupport.waitFor(() -> TestSupport.requests.size() == 3);
		return new HashSet<>(TestSupport.requests);
	}

	@Test
	public void visitHitsReachTheServerTheSecondOnlyForVersionEndingIn1() throws Exception {
		String xml = "/data/zgdream/updata.xml", n = "/api/addhit";
		// Version 21 sends the XML request and both hits. Version 20 sends only the XML request
		// and /api/addhit.
		assertEquals(new HashSet<>(Arrays.asList(xml, n, "/akoaddhit.asp")), hits(21, true));
		assertEquals(new HashSet<>(Arrays.asList(xml, n)), hits(20, false));
	}

	@Test
	public void publicHelpersWorkAsWritten() throws Exception {
		// Every occurrence is replaced and the dot is matched literally. When the target is
		// absent, the text comes back unchanged.
		assertEquals("a+b+c+", IndexPage.replaceAll("a.b.c.", ".", "+"));
		assertEquals("x", IndexPage.replaceAll("x", "y", "z"));
		assertEquals("a+b+c+", MainFragment.replaceAll("a.b.c.", ".", "+"));
		assertEquals("x", MainFragment.replaceAll("x", "y", "z"));

		// Months count from 0, so these times fall on either side of a leap day and are only 20
		// minutes apart. daysBetween still answers 2, counting calendar days crossed, and swapping
		// the two gives -2.
		Calendar from = new GregorianCalendar(2024, 1, 28, 23, 50), to = new GregorianCalendar(2024, 2, 1, 0, 10);
		assertEquals(2, MainActivity.daysBetween(from.getTime(), to.getTime()));
		assertEquals(-2, MainActivity.daysBetween(to.getTime(), from.getTime()));

		ClassAdapter adapter = new ClassAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>());
		// A null bitmap gives false. A real one is written into the app's files dir as b.png and
		// decodes back to width 3.
		assertFalse(adapter.saveBitmap(null, "none.png"));
		assertTrue(adapter.saveBitmap(Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888), "b.png"));
		assertEquals(3, BitmapFactory.decodeFile(
				RuntimeEnvironment.getApplication().getFileStreamPath("b.png").getPath()).getWidth());
		RuntimeEnvironment.getApplication().getFileStreamPath("d.png").mkdirs(); // a folder can't be opened
		assertFalse(adapter.saveBitmap(Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888), "d.png"));

		// 9000 ASCII bytes is more than two 4096-byte chunks (8192), and a different last
		// character proves the tail is kept.
		char[] text = new char[9000];
		Arrays.fill(text, 'q');
		text[8999] = 'z';
		String s = new String(text);
		assertEquals(s, new Page_WebDis().readStream(new ByteArrayInputStream(s.getBytes("UTF-8"))));
		Arrays.fill(text, 0, 3000, '梦'); // 3 bytes each: chunks of 4096 bytes split characters
		// 3000 three-byte characters make 9000 bytes. 4096 is 3×1365+1, so chunk edges fall inside
		// characters, and the decoded text must still match.
		s = new String(text, 0, 3000);
		assertEquals(s, new Page_WebDis().readStream(new ByteArrayInputStream(s.getBytes("UTF-8"))));
	}
}
