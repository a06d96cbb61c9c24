/*
 * Opens the recommend activity from PageAbout with a fade-in, fade-out transition; PageAbout is
 * not finished here.
 */
package com.solnerel.zgdream.api;

import android.content.Intent;
import android.view.View;

import com.solnerel.recommend.recommend;

class RecommendClickListener implements View.OnClickListener {

	final PageAbout aboutPage;

	RecommendClickListener(PageAbout aboutactivity) {
		aboutPage = aboutactivity;
	}

	public void onClick(View view) {
		Intent intent=new Intent();
        intent.setClass(aboutPage, recommend.class);
        aboutPage.startActivity(intent);
        // Called after startActivity so the fade applies to that launch.
        aboutPage.overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
	}
}
