// Stand-in for the Umeng analytics SDK under its shipped short name (com.umeng.a.f): logs each event instead of reporting it.
package com.umeng.a;

import android.content.Context;
import android.util.Log;

public class f {

	/** At launch. */
	public static void d(Context context) {
		Log.i("analytics", "launch " + context.getClass().getName());
	}
}
