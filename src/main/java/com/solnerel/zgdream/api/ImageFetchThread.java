package com.solnerel.zgdream.api;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

/**
 * Downloads, caches under the last path segment of the url, then posts the bitmap, even if null.
 */
class ImageFetchThread extends Thread {
	final ImageLoader loader;
	private final Handler handler;
	private final String url;

	ImageFetchThread(ImageLoader imageloader, String s, Handler handler1) {
		loader = imageloader;
		url = s;
		handler = handler1;
	}

	public void run() {
		Bitmap bitmap = ImageLoader.downloadBitmap(url);
		int i = url.lastIndexOf("/");
		int j = url.length();
		// For "x/y/pic.jpg" the cache name is "pic.jpg".
		String s = url.substring(i + 1, j);
		loader.saveBitmap(s, bitmap);
		Message message = handler.obtainMessage(0, bitmap);
		handler.sendMessage(message);
	}
}
