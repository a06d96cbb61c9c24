/*
 * Shows a short toast on the settings activity for message what 1, which clearAllData posts with a
 * 50 ms delay just before relaunching; other message codes are ignored.
 */
package com.solnerel.zgdream.api;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class RestartHandler extends Handler {
	final SettingFragment fragment;

	RestartHandler(SettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			Toast.makeText(fragment.getActivity(), "初始化数据成功！正在重启应用...",
					Toast.LENGTH_SHORT).show();
			break;
		default:
		}
	}
}
