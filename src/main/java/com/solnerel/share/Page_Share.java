package com.solnerel.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.geye.zgdap.api.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Share page: a button for each of QQ, QZone and Tencent Weibo hands the app's share text to the
 * system's send chooser, titled for that target.
 */
public class Page_Share extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_share);
		findViewById(R.id.btn_share_qq).setOnClickListener(new QqShareListener(this));
		findViewById(R.id.btn_share_qzone).setOnClickListener(new QzoneShareListener(this));
		findViewById(R.id.btn_share_tencent).setOnClickListener(new TencentShareListener(this));
		findViewById(R.id.ImageButton_back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	public void share(SHARE_MEDIA media) {
		String target;
		switch (media) {
		case QQ:
			target = "QQ";
			break;
		case QZONE:
			target = "QQ空间";
			break;
		default:
			target = "腾讯微博";
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "周公解梦");
		intent.putExtra(Intent.EXTRA_TEXT, "周公解梦：自带解梦数据库，无网络时亦可查梦境。");
		startActivity(Intent.createChooser(intent, "分享到" + target));
	}
}
