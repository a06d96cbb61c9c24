/*
 * Handles taps on MainFragment's category grid. Position 0 opens OldDreamResult with the popup
 * animation, and any other position opens Page_DreamList for the category at that index.
 */
package com.solnerel.zgdream.api;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.geye.zgdap.api.R;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final MainFragment host;

	ItemClickListener(MainFragment fragment) {
		host = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (position == 0) {
			Intent intent = new Intent();
			intent.setClass(host.getActivity(), OldDreamResult.class);
			host.startActivity(intent);
			host.getActivity().overridePendingTransition(R.anim.popup_enter,
					R.anim.popup_exit);
		} else {
			// host.classes is indexed by grid position, so it must keep the grid's order; its
			// entry at index 0 is never read here, because that cell goes to OldDreamResult.
			ClassItem classobj = host.classes.get(position);
			int id2 = classobj.getId();
			String name = classobj.getName();
			Intent intent = new Intent();
			Bundle args = new Bundle();
			// The category name is sent as both name and title, along with the category id.
			args.putString("name", name);
			args.putString("title", name);
			args.putInt("id", id2);
			intent.putExtras(args);
			intent.setClass(host.getActivity(), Page_DreamList.class);
			host.startActivity(intent);
		}

	}
}
