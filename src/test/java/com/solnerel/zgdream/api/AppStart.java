/*
 * Robolectric run that walks the app forward from its launcher activity without any input. It
 * builds each started activity in turn and polls the main looper for new dialogs and activity
 * starts. For each screen and dialog it prints the visible texts. Only the latest activity is
 * watched, so starts made by earlier screens are not followed.
 */
package com.solnerel.zgdream.api;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: does the host's part as Android would (storage mounted, the launcher activity
 * started, the clock running) and follows each activity the app starts, printing each screen's
 * class and the texts it shows. Left out of the normal test run; see the README.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		// Storage is set to mounted before the activity is built, so the first screen already sees
		// it in that state.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The launcher activity is resolved from the package manager, as a home screen would do
		// it, so the run needs no class name.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity activity = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
				.setup().get();
		Dialog shown = null;
		print(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
		// There are up to 100 rounds of 50 ms real sleep plus 100 ms of looper time each. Reaching
		// a new screen resets step to 0, so the run ends only after 100 quiet rounds, at least 5
		// seconds of sleeping.
		for (int step = 0; step < 100; step++) {
			// The real sleep gives background threads time to finish and post their results to the
			// main thread.
			Thread.sleep(50);
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			Dialog dialog = ShadowDialog.getLatestDialog();
			// Comparing with the last printed dialog keeps one dialog from being printed again on
			// every round.
			if (dialog != null && dialog != shown && dialog.isShowing()) {
				shown = dialog;
				print("dialog", dialog.getWindow().getDecorView());
			}
			// getNextStartedActivity consumes the start, so each one is built only once. An
			// implicit intent, such as a chooser, has no component and is skipped.
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null && next.getComponent() != null) {
				activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
						.asSubclass(Activity.class), next).setup().get();
				print(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
				step = 0;
			}
		}
	}

	private static void print(String screen, View root) {
		StringBuilder texts = new StringBuilder();
		collect(root, texts);
		System.out.println("[" + screen + "]" + texts);
	}

	/**
	 * Walks the tree depth first. A view that isn't VISIBLE is skipped with its whole subtree, and
	 * each non-empty TextView, buttons included, adds one indented line.
	 */
	private static void collect(View view, StringBuilder texts) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.append("\n  ").append(((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), texts);
	}
}
