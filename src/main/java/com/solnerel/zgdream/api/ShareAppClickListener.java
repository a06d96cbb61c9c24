/*
 * Settings-fragment click handler that opens the share page from the fragment's activity, sliding
 * it in with the popup enter and exit animations.
 */
package com.solnerel.zgdream.api;

import android.content.Intent;
import android.view.View;

import com.geye.zgdap.api.R;
import com.solnerel.share.Page_Share;

class ShareAppClickListener implements View.OnClickListener {
	final SettingFragment fragment;

	ShareAppClickListener(SettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), Page_Share.class);
		fragment.startActivity(intent);
		// The transition is set on the activity right after the start, so it applies to this
		// launch.
		fragment.getActivity().overridePendingTransition(R.anim.popup_enter2,
				R.anim.popup_exit2);
	}
}
