/*
 * Positive-button handler of the clear-data dialog; it reaches the settings fragment through its
 * owning listener and runs clearAllData.
 */
package com.solnerel.zgdream.api;

import android.content.DialogInterface;

class ConfirmClearListener implements DialogInterface.OnClickListener {
	final ClearDataClickListener owner;

	ConfirmClearListener(ClearDataClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.fragment.clearAllData();
	}
}
