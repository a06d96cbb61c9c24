package com.solnerel.zgdream.api;

/**
 * Runs d() on the main activity's sliding menu.
 */
class MainRefreshRunnable implements Runnable {
	final MainActivity activity;

	MainRefreshRunnable(MainActivity mainactivity) {
		activity = mainactivity;
	}

	public void run() {
		activity.slidingMenu.d();
	}
}
