/*
 * Starts from the launch intent that the package manager gives, opens the activity it names, and
 * polls every 100 ms for up to ten seconds until that activity starts another. Then it opens that
 * second activity and prints every visible non-empty text in its view tree, depth first.
 */
package com.quamenix.engbaby;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the launcher would, under Robolectric: the launcher activity, then the
 * activity that its splash hands over to, and prints what that screen shows.
 * Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.quamenix.engbaby");
		Activity splash = open(launch);
		Intent next = null;
		// If nothing starts within 10 seconds, next stays null and open cannot read its component.
		for (int waited = 0; next == null && waited < 10000; waited += 100) {
			Thread.sleep(100);
			next = shadowOf(splash).getNextStartedActivity();
		}
		Activity main = open(next);
		print(main.getWindow().getDecorView());
	}

	private static Activity open(Intent intent) throws ClassNotFoundException {
		// The class is found by the intent's component name, so each intent must name an explicit
		// component. asSubclass throws if that class is not an Activity.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		System.out.println("== " + type.getSimpleName());
		// Passing the intent lets the activity read its action and extras as it would after a real
		// launch.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void print(View view) {
		// isShown is false when this view or any ancestor is not visible, so hidden panels are
		// skipped along with all their children.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
