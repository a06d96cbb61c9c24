/*
 * Turns download messages into UI changes on the index page. what -1 shows the error text in
 * msg.obj as a long toast, 1 updates the progress from bytes done in arg1 and total bytes in arg2,
 * and 2 closes the popup and opens the package installer on the file named in msg.obj inside the
 * page's dataApkDir.
 */
package com.solnerel.zgdream.api;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

class DownloadHandler extends Handler {
	final IndexPage page;

	DownloadHandler(IndexPage page) {
		this.page = page;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages are dropped while the handling thread is interrupted.
		if (!Thread.currentThread().isInterrupted()) {
			switch (msg.what) {
			case -1:
				String error = (String) msg.obj;
				Toast.makeText(page, error, Toast.LENGTH_LONG).show();
				break;
			case 1: // 更新进度条
				// Multiplying by 100L keeps the math in long so large byte counts do not overflow
				// int; for example, 512000 of 1024000 bytes gives 50, and the text reads
				// 500KB/1000KB.
				int progress = (int) (msg.arg1 * 100L / msg.arg2);
				page.progressBar.setProgress(progress);
				page.progressText.setText("已经下载：" + msg.arg1 / 1024 + "KB/"
						+ msg.arg2 / 1024 + "KB");
				break;
			case 2: // 下载完毕，提示用户进行安装
				page.popupWindow.dismiss();
				Intent intent = new Intent();
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setAction("android.intent.action.VIEW");
				File apkfile = new File(page.dataApkDir, (String) msg.obj);
				intent.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
				page.startActivity(intent);
				break;
			}
		}
		super.handleMessage(msg);
	}
}
