package com.solnerel.zgdream.api;

import android.content.DialogInterface;

/**
 * Dialog handler that only reads the process id.
 */
class ExitDialogListener implements DialogInterface.OnClickListener {
	final IndexPage indexPage;

	ExitDialogListener(IndexPage indexpage) {
		indexPage = indexpage;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		android.os.Process.myPid();
	}
}
