/*
 * Lists dream titles from zgdream in a three-column grid. The intent's id extra picks the query:
 * -1 searches titles containing the name extra, -520 lists rows whose fav is 520, and any other
 * value lists one group. Tapping a cell and the back button are handled by
 * DreamListItemClickListener and DreamListBackListener. For the -520 list, onResume reloads the
 * rows each time the page comes back, so changes made elsewhere show up.
 */
package com.solnerel.zgdream.api;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.geye.zgdap.api.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class Page_DreamList extends Activity {
	DreamGridAdapter adapter = null;
	String keyword;
	String title;
	int groupId;
	boolean loaded = false;
	GridView gridView;
	List<DreamItem> items;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_dreamlist);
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
		else if (groupId == -520) {
			sql = "select ID,title from zgdream where fav=520";
		} else {
			// groupId is an int, so concatenating it yields only digits.
			sql = "select ID,title from zgdream where groups=" + groupId;
		}
		// Only the search binds an argument; e.g. name "sea" becomes "%sea%", matching any title
		// that contains it.
		String[] args = groupId == -1 ? new String[] { "%" + keyword + "%" } : null;
		Cursor cursor = null;
		try {
			cursor = AboutPopup.database.rawQuery(sql, args);

			// Each row gives ID from column 0 and title from column 1.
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
		// An empty result replaces the heading with the not-found notice, but the empty grid is
		// still shown.
		if (items.size() == 0) {
			TextView txt_titles = (TextView) findViewById(R.id.class_name);
			txt_titles.setText("未找到相关内容！");
		}
		gridView = (GridView) findViewById(R.id.itemlist);
		if (adapter == null) {
			try {
				adapter = new DreamGridAdapter(this, items);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		gridView.setNumColumns(3);//列数目
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));// 点击时不显示选中背景
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new DreamListItemClickListener(this));// 监听
		ImageButton BackButton = (ImageButton) findViewById(R.id.ImageButton_back);
		BackButton.setOnClickListener(new DreamListBackListener(this));
	}

	public void onResume() {
		super.onResume();
		// loaded is false on the first resume right after onCreate, which has just filled the
		// list, so the reload is skipped then.
		if (groupId == -520 && loaded) {
			// The adapter was built from this same list, so it is cleared and refilled in place
			// and notifyDataSetChanged then redraws the grid.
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
		loaded = true;
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
