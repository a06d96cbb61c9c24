/*
 * Opens the about screen when a settings entry is clicked. The fragment's activity is used both to
 * build the explicit intent and to apply the popup enter and exit animations to the transition.
 */
package com.solnerel.zgdream.api;

import android.content.Intent;
import android.view.View;

import com.geye.zgdap.api.R;

class AboutClickListener implements View.OnClickListener {
	final SettingFragment fragment;

	AboutClickListener(SettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), PageAbout.class);
		fragment.startActivity(intent);
		fragment.getActivity().overridePendingTransition(R.anim.popup_enter2,
				R.anim.popup_exit2);
	}
}
