/*
 * Tests the splash activity Baby. A touch must end the splash early and start MainBabyActivity.
 * Leaving the splash must start nothing, even after its timer would have run out. Both tests wait
 * on the real clock, so each takes a few seconds.
 */
package com.quamenix.engbaby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BabyTest {

	@Test
	public void touchEndsTheSplashAndStartsTheMainScreen() throws Exception {
		Baby baby = Robolectric.buildActivity(Baby.class).setup().get();
		baby.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		Intent next = null;
		// well under the 4 s splash, so only the touch can have ended it
		for (int waited = 0; next == null && waited < 2000; waited += 50) {
			Thread.sleep(50);
			next = shadowOf(baby).getNextStartedActivity();
		}
		assertEquals(MainBabyActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(baby.isFinishing());
	}

	@Test
	public void leavingTheSplashStartsNoMainScreen() throws Exception {
		ActivityController<Baby> controller = Robolectric.buildActivity(Baby.class);
		// a short splash, so a thread left waiting would start the main screen within the sleep below
		controller.get()._splashTime = 2000;
		Baby baby = controller.setup().get();
		baby.onBackPressed();
		// The rest of the lifecycle also runs, so no later callback may start the main screen
		// either.
		controller.pause().stop().destroy();
		// 2500 ms is past the 2000 ms splash set above, so a timer left running would already have
		// started an activity.
		Thread.sleep(2500);
		assertNull(shadowOf(baby).getNextStartedActivity());
	}
}
