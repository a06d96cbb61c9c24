/*
 * Each click on the attached view calls share on the given Page_Share with SHARE_MEDIA.TENCENT as
 * the target.
 */
package com.solnerel.share;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class TencentShareListener implements View.OnClickListener {
	final Page_Share page;

	TencentShareListener(Page_Share p) {
		page = p;
	}

	@Override
	public void onClick(View v) {
		page.share(SHARE_MEDIA.TENCENT);
	}

}
