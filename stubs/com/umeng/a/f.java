// Stand-in for the Umeng analytics SDK under its shipped short name (com.umeng.a.f): logs each event instead of reporting it.
package com.umeng.a;

import android.content.Context;
import android.util.Log;

public class f {

	/** On pause. */
	public static void a(Context context) {
		Log.i("analytics", "pause " + context.getClass().getName());
	}

	/** On resume. */
	public static void b(Context context) {
		Log.i("analytics", "resume " + context.getClass().getName());
	}

	/** At launch. */
	public static void d(Context context) {
		Log.i("analytics", "launch " + context.getClass().getName());
	}
}
