/*
 * Opens Page_DreamList for the favorites list. It sends the same name, title and id extras that
 * ItemClickListener sends for a category, but with the favorites label and the fixed id -520.
 */
package com.solnerel.zgdream.api;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class FavoriteClickListener implements View.OnClickListener {
	final SettingFragment fragment;

	FavoriteClickListener(SettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		Bundle args = new Bundle();
		args.putString("name", "收藏夹");
		args.putString("title", "收藏夹");
		args.putInt("id", -520);
		intent.putExtras(args);
		intent.setClass(fragment.getActivity(), Page_DreamList.class);
		fragment.startActivity(intent);
	}
}
