/*
 * Leaves PageIntroduce on click. When introPage is 21 the page just closes; for any other value it
 * first opens MainActivity with a fade, then closes.
 */
package com.solnerel.zgdream.api;

import android.content.Intent;
import android.view.View;

class IntroduceNextClickListener implements View.OnClickListener {
	final PageIntroduce introducePage;

	IntroduceNextClickListener(PageIntroduce pageintroduce) {
		introducePage = pageintroduce;
	}

	public void onClick(View view) {
		if (introducePage.introPage == 21) {
			introducePage.finish();
			introducePage.onDestroy();
			 return;
		}else{
			Intent intent=new Intent();
	 		intent.setClass(introducePage, MainActivity.class);
	        introducePage.startActivity(intent);
	        // Called right after startActivity so the fade applies to that launch.
	        introducePage.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	        introducePage.finish();
	        introducePage.onDestroy();
	        System.gc();
	        return;
		}
		
	}
}
