// Stand-in for the Umeng analytics SDK's MobclickAgent: logs each event instead of reporting it.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

	public static void onResume(Context context) {
		Log.i("analytics", "resume " + context.getClass().getName());
	}

	public static void onPause(Context context) {
		Log.i("analytics", "pause " + context.getClass().getName());
	}
}
