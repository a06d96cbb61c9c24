package com.solnerel.zgdream.api;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

/**
 * Hands the downloaded bitmap in message.obj to the callback along with the request's path and
 * position.
 */
class ImageLoadHandler extends Handler {
	final ImageLoader loader;
	private final ImageLoader.LoadCallback callback;
	private final String path;
	private final int position;

	ImageLoadHandler(ImageLoader imageloader, ImageLoader.LoadCallback loadcallback, String s, int i) {
		loader = imageloader;
		callback = loadcallback;
		path = s;
		position = i;
	}

	public void handleMessage(Message message) {
		callback.onImageLoaded((Bitmap) message.obj, path, position);
	}
}
