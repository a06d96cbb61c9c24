/*
 * Dialog button handler that ends the app at once by killing its own process, rather than
 * finishing its activities.
 */
package com.solnerel.zgdream.api;

import android.content.DialogInterface;

class ExitProgramClickListener implements android.content.DialogInterface.OnClickListener {
	final IndexHandler handler;

	ExitProgramClickListener(IndexHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
