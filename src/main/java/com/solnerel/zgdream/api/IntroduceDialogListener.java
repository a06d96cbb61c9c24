/*
 * Whichever dialog button is pressed, ends the whole process by its own pid instead of finishing
 * PageIntroduce.
 */
package com.solnerel.zgdream.api;

import android.content.DialogInterface;

/**
 * Dialog handler that ends the process.
 */
class IntroduceDialogListener implements DialogInterface.OnClickListener {
	final PageIntroduce introducePage;

	IntroduceDialogListener(PageIntroduce pageintroduce) {
		introducePage = pageintroduce;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
