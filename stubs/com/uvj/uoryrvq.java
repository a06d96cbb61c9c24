// Stand-in for an outside SDK (shipped name com.uvj.uoryrvq) started at launch: only logs.
package com.uvj;

import android.content.Context;
import android.util.Log;

public class uoryrvq {

	public static void a(Context context) {
		Log.i("uoryrvq", "start " + context.getClass().getName());
	}
}
