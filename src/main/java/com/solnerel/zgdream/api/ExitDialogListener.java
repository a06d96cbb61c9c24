/*
 * Pressing any button of the dialog it is set on kills the current process by its own pid, not
 * just the activity.
 */
package com.solnerel.zgdream.api;

import android.content.DialogInterface;

/**
 * Dialog handler that ends the process.
 */
class ExitDialogListener implements DialogInterface.OnClickListener {
	final IndexPage indexPage;

	ExitDialogListener(IndexPage indexpage) {
		indexPage = indexpage;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
