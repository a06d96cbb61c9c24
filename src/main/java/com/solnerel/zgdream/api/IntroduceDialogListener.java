package com.solnerel.zgdream.api;

import android.content.DialogInterface;

/**
 * Dialog handler that only reads the process id.
 */
class IntroduceDialogListener implements DialogInterface.OnClickListener {
	final PageIntroduce introducePage;

	IntroduceDialogListener(PageIntroduce pageintroduce) {
		introducePage = pageintroduce;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		android.os.Process.myPid();
	}
}
