/*
 * Drives the startup page from messages posted by UpdateCheckRunnable. what 1 leaves the page, 2
 * shows a message with only an exit button, and 3 shows the upgrade dialog, whose buttons are
 * DownloadClickListener, MarketClickListener and CancelUpdateClickListener. Case 3 reads page
 * fields the runnable fills in, such as updateNotes and newVersionName, so those must be set
 * before message 3 is sent, as the runnable does.
 */
package com.solnerel.zgdream.api;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class IndexHandler extends Handler {
	final IndexPage page;

	IndexHandler(IndexPage page) {
		this.page = page;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// The introduction page is shown on first launch or when the installed versionCode is
			// above the saved one; for example, saved 5 with installed 6 takes this branch.
			if ((page.firstLaunch) || (page.versionCode > page.savedVersion)) {
				Intent intent = new Intent();
				intent.setClass(page, PageIntroduce.class);
				Bundle bundle = new Bundle();
				bundle.putInt("pagein", 0);
				intent.putExtras(bundle);
				// The first flag and the current version are committed before leaving, so later
				// starts take the else branch until the version rises again.
				SharedPreferences.Editor editor = page.getPreferences(Context.MODE_PRIVATE).edit();
				editor.putBoolean("first", false);
				editor.putInt("ver", page.versionCode);
				editor.commit();
				page.startActivity(intent);
				page.overridePendingTransition(android.R.anim.fade_in,
						android.R.anim.fade_out);
				page.finish();
			} else {
				Intent intent = new Intent();
				intent.setClass(page, MainActivity.class);
				page.startActivity(intent);
				page.overridePendingTransition(android.R.anim.fade_in,
						android.R.anim.fade_out);
				page.finish();
			}
			break;
		case 2:
			new android.app.AlertDialog.Builder(page).setTitle("提示")
					.setMessage((String) msg.obj)
					.setPositiveButton("退出程序", new ExitProgramClickListener(this))
					.create().show();
			break;
		case 3:
			// The "*#68#*" marker and a CRLF are passed to IndexPage.replaceAll, and the result is
			// written back before the notes go into the dialog.
			page.updateNotes = IndexPage.replaceAll(
					page.updateNotes, "*#68#*", "\r\n");
			// The enter view is shown and the logo animation stopped before the dialog opens.
			page.enterView.setVisibility(View.VISIBLE);
			page.logoView.clearAnimation();
			page.logoView.setVisibility(View.GONE);
			new android.app.AlertDialog.Builder(page)
					.setTitle("升级提示")
					.setMessage(
							(new StringBuilder()).append("检查到有新的软件版本，是否升级？\n[当前版本]：")
									.append(page.versionName)
									.append("\n[新的版本]：").append(page.newVersionName)
									.append("\n[软件更新说明]：\n    ")
									.append(page.updateNotes).toString())
					.setPositiveButton("直接下载",
							new DownloadClickListener(this))
					.setNeutralButton("市场下载", new MarketClickListener(this))
					.setNegativeButton("取消", new CancelUpdateClickListener(this))
					.create().show();
			break;
		default:
		}
	}
}
