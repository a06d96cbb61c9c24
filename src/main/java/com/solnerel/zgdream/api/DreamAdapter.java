/*
 * Adapts a list of DreamItem to rows of item_listview, showing each item's title and recycling row
 * views through a holder kept in the view tag.
 */
package com.solnerel.zgdream.api;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.geye.zgdap.api.R;

import java.util.List;

class DreamAdapter extends ArrayAdapter<DreamItem> {

	public DreamAdapter(Activity context,
			List<DreamItem> objects) {
		// Resource id 0 is passed because getView inflates rows itself.
		super(context, 0, objects);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		// Only a fresh row is inflated and gets a holder; a recycled row reuses the TextView
		// cached in its tag.
		if (convertView == null) {
			convertView = ((Activity) getContext()).getLayoutInflater()
					.inflate(R.layout.item_listview, null);
			holder = new ViewHolder();

			holder.title = (TextView) convertView.findViewById(R.id.title);
			

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		DreamItem item = getItem(position);
		holder.title.setText(item.getTitle());
		

		holder.position = position;
		return convertView;
	}

	static class ViewHolder {
		int position;
		TextView title;		
	}

}
