/*
 * Loads every row of the olddream table from the shared AboutPopup.database, ordered by ID, into
 * DreamItem objects holding id and title, and shows them in a ListView through DreamAdapter. The
 * header changes to a not-found message when the table is empty. Item clicks go to
 * OldDreamItemClickListener and the back button to BackClickListener.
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

public class OldDreamResult extends Activity {
	List<DreamItem> results;
	ListView listView;
	DreamAdapter adapter = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_dreamresult);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		TextView className = (TextView) findViewById(R.id.class_name);
		className.setText("原版周公解梦");
		results = new ArrayList<DreamItem>();

		Cursor c = null;
		try {
			// AboutPopup.database must already be open when this activity is created.
			c = AboutPopup.database.rawQuery(
					"select ID,title from olddream order by ID", null);
			if (c.moveToFirst())
				do {
					DreamItem item = new DreamItem();
					item.setId(c.getInt(0));
					item.setTitle(c.getString(1));
					results.add(item);
				} while (c.moveToNext());
		} finally {
			// The cursor is closed in finally, even if reading a row throws.
			if (c != null)
				try {
					c.close();
					c = null;
				} catch (Exception e) {
				}
		}

		if (results.size() == 0)
			className.setText("未找到相关内容！");
		listView = (ListView) findViewById(R.id.itemlist);
		if (adapter == null) {
			try {
				adapter = new DreamAdapter(this, results);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		listView.setAdapter(adapter);
		// The ListView keeps its own reference to the adapter, so clearing the field does not
		// empty the list.
		adapter = null;
		listView.setOnItemClickListener(new OldDreamItemClickListener(this));
		((ImageButton) findViewById(R.id.ImageButton_back)).setOnClickListener(
				new BackClickListener(this));

	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
