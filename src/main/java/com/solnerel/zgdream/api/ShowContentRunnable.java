package com.solnerel.zgdream.api;

/**
 * Closes the main activity's sliding menu, showing the content.
 */
class ShowContentRunnable implements Runnable {
	final MainActivity activity;

	ShowContentRunnable(MainActivity mainactivity) {
		activity = mainactivity;
	}

	public void run() {
		activity.slidingMenu.showContent();
	}
}
