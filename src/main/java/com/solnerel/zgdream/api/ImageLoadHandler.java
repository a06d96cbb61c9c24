/*
 * Receives the message posted by ImageFetchThread and hands its bitmap, with the path and position
 * captured at creation, to the caller's LoadCallback.
 */
package com.solnerel.zgdream.api;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class ImageLoadHandler extends Handler {
	final ImageLoader loader;
	private final ImageLoader.LoadCallback callback;
	private final String path;
	private final int position;

	ImageLoadHandler(ImageLoader imageloader, ImageLoader.LoadCallback loadcallback, String path, int position) {
		loader = imageloader;
		callback = loadcallback;
		this.path = path;
		this.position = position;
	}

	/**
	 * Runs on the Looper of the thread that created the handler; obj may be null.
	 */
	public void handleMessage(Message message) {
		callback.onImageLoaded((Bitmap) message.obj, path, position);
	}
}
