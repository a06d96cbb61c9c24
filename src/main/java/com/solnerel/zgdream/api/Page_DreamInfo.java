/*
 * Shows one dream entry's title and text, taken from the titles and result extras, with favourite
 * and share actions. The favourite icon and label are set from the fav column of the zgdream row
 * whose title matches. The toggle listener receives the title and icon view, and the share
 * listener the title and text. Analytics sessions are paired in onResume and onPause.
 */
package com.solnerel.zgdream.api;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.geye.zgdap.api.R;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class Page_DreamInfo extends Activity{
	 List<DreamItem> items;

	public void onCreate(Bundle savedInstanceState) {//初始化
		super.onCreate(savedInstanceState);
        setContentView(R.layout.page_dreaminfo);//加载 XML页面
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏显示
        // getExtras must be non-null here, so the opening intent has to carry both keys.
        Bundle bundle = this.getIntent().getExtras();
        String result = bundle.getString("result");
        String title = bundle.getString("titles");
		TextView titleView = (TextView)findViewById(R.id.title_name);
		titleView.setText(title);
		TextView contextView = (TextView)findViewById(R.id.contexts);
		contextView.setText(result);
		ImageButton BackButton = (ImageButton)findViewById(R.id.ImageButton_back);//增加监听 触发返回
        BackButton.setOnClickListener(new InfoBackClickListener(this));
        
		// 收藏按钮
		LinearLayout favLL = (LinearLayout) findViewById(R.id.fav);
		ImageView favicoView = (ImageView) findViewById(R.id.favview);
		// The title is bound as a parameter, so quotes in it need no escaping.
		String sql = "select * from zgdream where title=?";// 条件查询
		Cursor cursor = null;
		try {
			cursor = AboutPopup.database.rawQuery(sql, new String[] { String.valueOf(title) });
			// With no matching row, the icon and label keep their layout defaults.
			if ((cursor.getCount()) != 0) {
				cursor.moveToFirst();
				// Reads fav only from the first matching row when several share the title.
				int fav = cursor.getInt(cursor.getColumnIndex("fav"));
				if (fav != 520) {// 520 是标记收藏
					favicoView
							.setImageResource(R.drawable.ico_fav_g);
					TextView favTxt = (TextView) findViewById(R.id.favtxt);
					favTxt.setText("收藏");
				} else {
					favicoView
							.setImageResource(R.drawable.ico_fav_s);
					TextView favTxt = (TextView) findViewById(R.id.favtxt);
					favTxt.setText("取消收藏");
				}
			}

		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception ignore) {
				}
			}
		}

		favLL.setOnClickListener(new FavoriteToggleListener(this, title, favicoView));
		
		// 分享按钮
		LinearLayout shareLL = (LinearLayout) findViewById(R.id.share);
		// Share uses the same title and text shown on the page.
		shareLL.setOnClickListener(new ShareClickListener(this, title, result));
     }
     
     /**
      * Shows text as a short toast on this activity.
      */
     public void showMessage(final String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
