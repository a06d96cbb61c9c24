/*
 * Opens the privacy and disclaimer page in Page_WebDis, passing the address and heading under the
 * url and name keys it reads.
 */
package com.solnerel.zgdream.api;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class PrivacyClickListener implements View.OnClickListener {

	final PageAbout aboutPage;

	PrivacyClickListener(PageAbout aboutactivity) {
		aboutPage = aboutactivity;
	}

	public void onClick(View view) {
		Intent intent=new Intent();
 		Bundle bundle = new Bundle();
		intent.setClass(aboutPage, Page_WebDis.class);
        bundle.putString("url", "http://coupon.example/data/copyright/privacy.html");
        bundle.putString("name", "隐私及免责");
        intent.putExtras(bundle);
        // No transition override here, so the default animation applies.
        aboutPage.startActivity(intent); 
	}
}
