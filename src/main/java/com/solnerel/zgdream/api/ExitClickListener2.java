package com.solnerel.zgdream.api;

import android.content.DialogInterface;

class ExitClickListener2 implements android.content.DialogInterface.OnClickListener {
	final IndexHandler handler;

	ExitClickListener2(IndexHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
