/*
 * Opens the advertisement's target address in whatever app handles a view intent. The address is
 * read from the "gourl" entry of the preferences that the settings fragment passes in.
 */
package com.solnerel.zgdream.api;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

class AdClickListener implements View.OnClickListener {
	final SettingFragment fragment;
	private final SharedPreferences prefs;

	AdClickListener(SettingFragment fragment, SharedPreferences prefs) {
		this.fragment = fragment;
		this.prefs = prefs;
	}

	@Override
	public void onClick(View v1) {
		// When no "gourl" entry has been saved yet, the built-in default address is used, so the
		// click still opens something before any ad data exists.
		Uri uri = Uri.parse(prefs.getString("gourl",
				"http://data.example/data/jiakao/web/wait/wait.htm"));
		Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
		fragment.startActivity(intent1);
	}
}
