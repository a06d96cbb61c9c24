package com.solnerel.zgdream.api;

/**
 * Closes the main activity's sliding menu, showing the content.
 */
class MainRefreshRunnable implements Runnable {
	final MainActivity activity;

	MainRefreshRunnable(MainActivity mainactivity) {
		activity = mainactivity;
	}

	public void run() {
		activity.slidingMenu.showContent();
	}
}
