/*
 * Loads images over HTTP and caches them as JPEG files under a fixed folder on external storage.
 * loadImageAsync starts an ImageFetchThread whose result comes back through an ImageLoadHandler to
 * the caller's LoadCallback. loadCachedBitmap reads back, by the same name, a file written by
 * saveBitmap. fetchDrawable and downloadBitmap fetch synchronously on the calling thread.
 */
package com.solnerel.zgdream.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ImageLoader {

	private static final String TAG = "ListImageLoader";
	/**
	 * Ends with a slash, so file names are appended directly.
	 */
	private String cacheDir = Environment.getExternalStorageDirectory()
			.getAbsolutePath()
			+ "/data/zhougong/";

	/**
	 * Always returns null; the image is delivered later to callback.onImageLoaded along with path
	 * and position.
	 */
	public Drawable loadImageAsync(String path, int position,
			LoadCallback callback) {
		Handler handler = new ImageLoadHandler(this, callback, path, position);
		new ImageFetchThread(this, path, handler).start();

		return null;
	}

	protected Drawable fetchDrawable(String path) {
		Drawable drawable = null;

		try {
			URL url = new URL(path);
			InputStream istream = url.openStream();

			drawable = Drawable.createFromStream(istream, "src");
			istream.close();
		} catch (Exception e) {
			Log.e(TAG, "((((((((((((((((((((" + e.toString());
		}

		return drawable;
	}

	public void saveBitmap(String name, Bitmap bitmap) {
		if (bitmap != null) {
			File dir = new File(cacheDir);
			if(!dir.exists())
				dir.mkdirs();
			// An existing file with the same name is overwritten.
			File path = new File(cacheDir + name);
			try {
				path.createNewFile();
			} catch (IOException e) {
			}
			FileOutputStream out1 = null;
			try {
				out1 = new FileOutputStream(path);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return;
			}
			// Quality 100 is the highest setting; the file is written as JPEG whatever format the
			// source had.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out1);
			try {
				out1.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				out1.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns null when no cached file exists or it cannot be decoded.
	 */
	public Bitmap loadCachedBitmap(String filename) {
		File file = new File(cacheDir + filename);

		if (file.exists()) {
			return BitmapFactory.decodeFile(cacheDir + filename);
		}

		return null;
	}

	// 从服务器取图片
	public static final Bitmap downloadBitmap(String url) {
		// Stays null if the URL is malformed, the connection fails or the stream is not a
		// decodable image.
		Bitmap bm = null;
		try {
			URL aURL = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) aURL.openConnection();
			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();

			bm = BitmapFactory.decodeStream(is);
			is.close();
			conn.disconnect();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bm;
	}

	public interface LoadCallback {
		public void onImageLoaded(Bitmap bitmap, String path, int position);
	}
}
