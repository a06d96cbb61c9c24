/*
 * Shows dream titles from zgdream in a ListView through DreamAdapter. The id extra chooses the
 * rows: -1 runs a title search on the name extra, -520 takes rows with fav 520, and other values
 * take the group with that number. Row taps go to DreamResultItemClickListener and the back button
 * to DreamResultBackListener. onResume rebuilds the -520 list when the page is shown again.
 */
package com.solnerel.zgdream.api;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.geye.zgdap.api.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class Page_DreamResult extends Activity {
	DreamAdapter adapter = null;
	String keyword;
	String title;
	int groupId;
	boolean loaded = false;
	ListView listView;
	List<DreamItem> items;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_dreamresult);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		Bundle bundle = this.getIntent().getExtras();
		keyword = bundle.getString("name");
		title = bundle.getString("title");
		groupId = bundle.getInt("id");

		TextView txt_title = (TextView) findViewById(R.id.class_name);
		txt_title.setText(title);

		items = new ArrayList<DreamItem>();
		String sql;
		if (groupId == -1)
			sql = "select ID,title from zgdream where title like ?";
		else if(groupId == -520){
			sql = "select ID,title from zgdream where fav=520";
		}
		else {
			sql = "select ID,title from zgdream where groups=" + groupId;
		}
		// Only id -1 binds a parameter, wrapping the keyword in % wildcards, so "fish" also
		// matches a title like "goldfish".
		String[] args = groupId == -1 ? new String[] { "%" + keyword + "%" } : null;
		Cursor cursor = null;
		try {
			cursor = AboutPopup.database.rawQuery(sql, args);

			// moveToFirst is false for an empty result, leaving items empty.
			if (cursor.moveToFirst()) {
				do {
					DreamItem item = new DreamItem();

					item.setId(cursor.getInt(0));
					item.setTitle(cursor.getString(1));
					items.add(item);
				} while (cursor.moveToNext());
			}
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception ignore) {
				}
			}
		}
		// The heading switches to the not-found notice when nothing matched.
		if (items.size() == 0) {
			TextView txt_titles = (TextView) findViewById(R.id.class_name);
			txt_titles.setText("未找到相关内容！");
		}
		listView = (ListView) findViewById(R.id.itemlist);
		if (adapter == null) {
			try {
				adapter = new DreamAdapter(this, items);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// adapter stays null only if its constructor threw.
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new DreamResultItemClickListener(this));
		ImageButton BackButton = (ImageButton) findViewById(R.id.ImageButton_back);
		BackButton.setOnClickListener(new DreamResultBackListener(this));
	}

	public void onResume() {
		super.onResume();
		// Skipped on the first resume, since onCreate has just loaded the same rows.
		if(groupId == -520&&loaded){
			// Refilled in place because DreamAdapter was built on this list; notifyDataSetChanged
			// then redraws the rows.
			items.clear();
			String sql;
			sql = "select ID,title from zgdream where fav=520";
			Cursor cursor = null;
			try {
				cursor = AboutPopup.database.rawQuery(sql, null);

				if (cursor.moveToFirst()) {
					do {
						DreamItem item = new DreamItem();

						item.setId(cursor.getInt(0));
						item.setTitle(cursor.getString(1));
						items.add(item);
					} while (cursor.moveToNext());
				}
			} finally {
				if (cursor != null) {
					try {
						cursor.close();
					} catch (Exception ignore) {
					}
				}
			}
			adapter.notifyDataSetChanged();
		}
		// Set after the check, so only resumes after the first one reload.
		loaded = true;
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
