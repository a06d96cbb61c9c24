/*
 * Shows each DreamItem's title in a grid cell. Recycled cells keep a ViewHolder in their tag, so
 * findViewById runs only once per inflated view.
 */
package com.solnerel.zgdream.api;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.geye.zgdap.api.R;

import java.util.List;

class DreamGridAdapter extends ArrayAdapter<DreamItem> {
	public DreamGridAdapter(Activity act, List<DreamItem> items) {
		// Resource id 0 is passed because getView is overridden and inflates item_gridview itself.
		super(act, 0, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means no recycled cell is available. Otherwise the holder stored in
		// its tag is reused, which requires that every recycled cell was built here.
		if (convertView == null) {
			convertView = ((Activity) getContext()).getLayoutInflater().inflate(
					R.layout.item_gridview, null);
			holder = new ViewHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		DreamItem item = getItem(position);
		holder.titleView.setText(item.getTitle());
		// The position is written on every call because a recycled cell may now show a different
		// item.
		holder.position = position;

		return convertView;
	}

	static class ViewHolder {
		TextView titleView;
		int position;
	}
}
