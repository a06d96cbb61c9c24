/*
 * Asks for confirmation before all data is cleared. Only the positive button acts, through
 * ConfirmClearListener, which reaches back into the fragment via this object's fragment field; the
 * negative button has a null listener, so it only closes the dialog.
 */
package com.solnerel.zgdream.api;

import android.app.AlertDialog;
import android.view.View;

class ClearDataClickListener implements View.OnClickListener {
	final SettingFragment fragment;

	ClearDataClickListener(SettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(fragment.getActivity())
				.setTitle("清除所有数据")
				.setMessage(
						"您将要清除所有数据，恢复到首次安装软件状态(可用于修复数据异常问题)，是否确定执行？")
				.setPositiveButton("确定", new ConfirmClearListener(this))
				.setNegativeButton("取消", null).create().show();
	}
}
