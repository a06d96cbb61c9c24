package com.solnerel.device;

import android.content.Context;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends visit hits: each task is one GET of the url on a background thread; the answer is
 * ignored and a failure is silent.
 */
public class DeviceInfo {
	final Context context;

	public DeviceInfo(Context context) {
		this.context = context;
	}

	public void startTaskN(String url) {
		sendHit(url);
	}

	public void startTaskO(String url) {
		sendHit(url);
	}

	private void sendHit(final String url) {
		new Thread() {
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.getResponseCode();
					conn.disconnect();
				} catch (Exception e) {
				}
			}
		}.start();
	}
}
