/*
 * Handles the direct-download button of the upgrade dialog that IndexHandler builds, using the
 * package address UpdateCheckRunnable stored on the page.
 */
package com.solnerel.zgdream.api;

import android.content.DialogInterface;
import android.content.Intent;

class DownloadClickListener implements android.content.DialogInterface.OnClickListener {
	final IndexHandler handler;

	DownloadClickListener(IndexHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// With an address, the download popup is shown. When the address is null or empty, a toast
		// is shown, MainActivity is started and the page closes, so startup still continues.
		if (handler.page.apkUrl != null && handler.page.apkUrl.length() > 0) {
			handler.page.showDownloadPopup(handler.page.apkUrl);
		} else {
			handler.page.showToast("获取升级地址失败！！");
			Intent intent = new Intent();
			intent.setClass(handler.page, MainActivity.class);
			handler.page.startActivity(intent);
			handler.page.finish();
			handler.page.onDestroy();
			System.gc();
		}
	}
}
