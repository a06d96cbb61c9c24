package com.solnerel.zgdream.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Drives the app as the host does: storage mounted, activities followed, the clock run. */
final class TestSupport {

	/** The paths the in-process server was asked for, in order. */
	static final List<String> requests = new CopyOnWriteArrayList<String>();
	private static HttpServer server;

	/** Starts IndexPage, the launcher, with external storage mounted and its servers played here. */
	static IndexPage launch() throws Exception {
		if (server == null)
			serve(new HashMap<String, byte[]>());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		return Robolectric.buildActivity(IndexPage.class).setup().get();
	}

	/** Runs the main looper's clock and lets background threads work until the condition holds. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		}
	}

	/** Checks that the splash, launched at the given clock time, starts nothing before 1 s, then runs it. */
	static void splashWaitsOneSecond(IndexPage index, long launched) throws InterruptedException {
		for (int i = 0; i < 250 && !index.indexHandler.hasMessages(1); i++)
			Thread.sleep(20);
		long due = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis();
		assertTrue("the splash waits 1 s", due >= launched + 1000);
		ShadowLooper.idleMainLooper(due - 1 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
		assertNull(shadowOf(index).getNextStartedActivity());
		ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
	}

	/** Takes the next activity that from started, checks its class and brings it up. */
	static <T extends Activity> T follow(Activity from, Class<T> type) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity started", next);
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	/** First launch: splash, the intro's 开始, then the main screen. */
	static MainActivity openMain() throws Exception {
		final IndexPage index = launch();
		waitFor(() -> index.isFinishing());
		PageIntroduce intro = follow(index, PageIntroduce.class);
		intro.startButton.performClick();
		MainActivity main = follow(intro, MainActivity.class);
		ShadowLooper.idleMainLooper();
		return main;
	}

	/**
	 * Plays the app's web servers in-process: answers each request by the URL's path from files,
	 * 404 otherwise, and is reached through the http.proxyHost/http.proxyPort setting.
	 */
	static void serve(final Map<String, byte[]> files) throws Exception {
		stopServing();
		requests.clear();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			requests.add(path);
			byte[] body = files.get(path);
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null)
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			exchange.close();
		});
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	static int port() {
		return server.getAddress().getPort();
	}

	static void stopServing() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		if (server != null)
			server.stop(0);
		server = null;
	}
}
