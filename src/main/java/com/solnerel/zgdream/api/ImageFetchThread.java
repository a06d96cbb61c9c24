/*
 * Worker for ImageLoader.loadImageAsync: downloads the bitmap, caches it under the URL's last path
 * segment and posts it as message 0.
 */
package com.solnerel.zgdream.api;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class ImageFetchThread extends Thread {
	final ImageLoader loader;
	private final Handler handler;
	private final String url;

	ImageFetchThread(ImageLoader imageloader, String url, Handler handler) {
		loader = imageloader;
		this.url = url;
		this.handler = handler;
	}

	public void run() {
		Bitmap bitmap = ImageLoader.downloadBitmap(url);
		int slash = url.lastIndexOf("/");
		String name = url.substring(slash + 1);
		loader.saveBitmap(name, bitmap);
		// A failed download yields null; saveBitmap skips it, but the null is still posted.
		Message message = handler.obtainMessage(0, bitmap);
		handler.sendMessage(message);
	}
}
