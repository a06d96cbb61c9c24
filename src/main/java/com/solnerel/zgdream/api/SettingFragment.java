/*
 * Builds the settings page and wires the favorites, clear-data, share and about buttons, plus an
 * ad image, to their listener classes. The ad appears only when the "addata1" preferences hold a
 * version above 0; UpdateCheckRunnable writes that file for the ad whose adid is 1. The picture
 * comes from a cached bitmap or an asynchronous load. Clearing data deletes the contents of the
 * app folder on external storage, posts a delayed message to RestartHandler and relaunches the
 * app.
 */
package com.solnerel.zgdream.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.geye.zgdap.api.R;

import java.io.File;
import java.io.IOException;

public class SettingFragment extends android.support.v4.app.Fragment {
	/**
	 * Receives the delayed message that clearAllData posts before restarting.
	 */
	private Handler handler = new RestartHandler(this);
	View view;

	public SettingFragment() {
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.page_setting, null);
		String versionName = null;
		try {
			versionName = getActivity().getPackageManager()
					.getPackageInfo(getActivity().getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		// The light.otf asset font is applied to the four text labels.
		Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "light.otf");
		((TextView) view.findViewById(R.id.txt1)).setTypeface(tf);
		((TextView) view.findViewById(R.id.txt2)).setTypeface(tf);
		((TextView) view.findViewById(R.id.txt3)).setTypeface(tf);
		((TextView) view.findViewById(R.id.txt4)).setTypeface(tf);

		LinearLayout btnClear = (LinearLayout) view
				.findViewById(R.id.btn_clear);
		LinearLayout btnAbout = (LinearLayout) view
				.findViewById(R.id.btn_about);
		LinearLayout btnShare = (LinearLayout) view
				.findViewById(R.id.btn_share);
		LinearLayout btnFav = (LinearLayout) view.findViewById(R.id.btn_fav);
		btnClear.setClickable(true);
		btnAbout.setClickable(true);
		btnShare.setClickable(true);
		btnFav.setClickable(true);
		btnFav.setOnClickListener(new FavoriteClickListener(this));
		btnClear.setOnClickListener(new ClearDataClickListener(this));
		btnShare.setOnClickListener(new ShareAppClickListener(this));
		btnAbout.setOnClickListener(new AboutClickListener(this));
		SharedPreferences sharedPreferences = getActivity().getSharedPreferences(
				"addata1", Context.MODE_PRIVATE);

		ImageView imgad = (ImageView) view.findViewById(R.id.imgad);
		// ver defaults to 0 when no ad data has been saved, which keeps the ad hidden.
		int ver = sharedPreferences.getInt("ver", 0);
		// The click listener is attached even when the image ends up hidden.
		imgad.setOnClickListener(new AdClickListener(this, sharedPreferences));
		if (ver > 0) {
			imgad.setVisibility(View.VISIBLE);
			String str = sharedPreferences.getString("picurl", "");

			// The file name is the text after the last slash, so "ads/pic/banner.png" gives
			// "banner.png". Without a slash, lastIndexOf returns -1 and the whole string is used;
			// the empty default gives an empty name.
			String picname = str.substring((str.lastIndexOf("/") + 1),
					str.length());

			ImageLoader imageLoader = new ImageLoader();
			// A cached bitmap is shown at once; otherwise AdImageCallback sets the image when the
			// asynchronous load finishes.
			Bitmap bitmap = imageLoader.loadCachedBitmap(picname);
			if (bitmap != null) {
				imgad.setImageBitmap(bitmap);
			} else {
				imageLoader.loadImageAsync(str, 0, new AdImageCallback(this,
						imgad));
			}

		} else {
			imgad.setVisibility(View.GONE);
		}
		return view;
	}

	// Wipes the app's data folder on external storage, then restarts the app
	public void clearAllData() {
		try {
			// With deleteSelf false, everything inside /data/zhougong is removed but the folder
			// itself stays.
			deleteFiles((new StringBuilder())
					.append(Environment.getExternalStorageDirectory()
							.getAbsolutePath()).append("/data/zhougong")
					.toString(), false);
			// The toast message is queued with a 50 ms delay and restartApp runs right away; if
			// deleteFiles throws, neither happens.
			Message msg = new Message();
			msg.what = 1;
			handler.sendMessageDelayed(msg, 50L);
			restartApp();
		} catch (IOException e) {
		}
	}

	/**
	 * Finishes the current activity and starts the package's launch intent with
	 * FLAG_ACTIVITY_CLEAR_TOP.
	 */
	private void restartApp() {
		getActivity().finish();
		Intent intent = getActivity().getPackageManager()
				.getLaunchIntentForPackage(getActivity().getPackageName());
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	// Recursively deletes the contents of a path; when deleteSelf is set the
	// path itself is deleted too (a directory only once it is empty)
	public void deleteFiles(String path, boolean deleteSelf) throws IOException {
		// A null or empty path does nothing, since TextUtils.isEmpty covers both.
		if (!TextUtils.isEmpty(path)) {
			File file = new File(path);
			if (file.isDirectory()) {
				File children[] = file.listFiles();
				// Children are deleted with deleteSelf true, so subfolders are emptied depth first
				// before their parent is checked.
				for (int i = 0; i < children.length; i++)
					deleteFiles(children[i].getAbsolutePath(), true);
			}
			// A directory is deleted only if it is empty by now, so one undeletable file keeps
			// every folder above it; for example, if a/b/c.txt stays, both b and a remain.
			if (deleteSelf)
				if (!file.isDirectory())
					file.delete();
				else if (file.listFiles().length == 0)
					file.delete();
		}
	}
}
