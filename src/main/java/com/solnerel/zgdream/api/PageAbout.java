/*
 * About screen: shows the installed version name and sends clicks on the recommend, privacy and
 * back controls to their own listeners, each given this activity.
 */
package com.solnerel.zgdream.api;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.geye.zgdap.api.R;
import com.umeng.analytics.MobclickAgent;

public class PageAbout extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);

		// If the package lookup fails, ver stays empty and the label shows only its prefix.
		String ver = "";
		try {
			ver = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}

		((TextView) (findViewById(R.id.txt_ver)))
				.setText("软件版本：" + ver);
		LinearLayout recommendLayout = (LinearLayout) findViewById(R.id.btn_recommend);
		LinearLayout privacyLayout = (LinearLayout) findViewById(R.id.btn_yinsi);
		LinearLayout btn_qq = (LinearLayout) findViewById(R.id.btn_qq);

		recommendLayout.setOnClickListener(new RecommendClickListener(this
				));
		privacyLayout.setOnClickListener(new PrivacyClickListener(this
				));

		((ImageButton) findViewById(R.id.ImageButton_back)).setOnClickListener(new CloseClickListener(this
				));
	}

	public void showToast(String str) {
		Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
