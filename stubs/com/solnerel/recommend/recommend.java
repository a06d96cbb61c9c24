// Stand-in for the maker's app-recommendation screen: a title bar whose back button closes it.
package com.solnerel.recommend;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.geye.zgdap.api.R;

public class recommend extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recommend);
		findViewById(R.id.recommend_back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
}
