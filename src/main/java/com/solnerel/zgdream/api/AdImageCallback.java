/*
 * Receives the result of an asynchronous image load and shows the bitmap in the ad image view it
 * was built with; the path and position arguments are not used.
 */
package com.solnerel.zgdream.api;

import android.graphics.Bitmap;
import android.widget.ImageView;

class AdImageCallback implements ImageLoader.LoadCallback {
	final SettingFragment fragment;
	private final ImageView imageView;

	AdImageCallback(SettingFragment fragment, ImageView imageView) {
		this.fragment = fragment;
		this.imageView = imageView;
	}

	@Override
	public void onImageLoaded(Bitmap bitmap, String path, int position) {
		// A null bitmap, as from a failed load, leaves the view's current image as it is.
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		}
	}
}
