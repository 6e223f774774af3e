/*
 * Steps the paused main looper's clock to read Processing's text at 1.5 s and 3 s. It then checks
 * that the screen finishes at exactly 4.5 s and not one millisecond earlier.
 */
package com.torneria.katick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProcessingTest {
	@Test
	public void showsTwoStepsThenClosesAt4500Ms() {
		Processing screen = Robolectric.buildActivity(Processing.class).setup().get();
		idle(1500);
		assertEquals("PROCESSING..", screen.pro.getText().toString());
		idle(1500);
		assertEquals("PROCESSING...", screen.pro.getText().toString());
		// 1499 ms and then 1 ms pin the finish to a total of 4500 ms.
		idle(1499);
		assertFalse(screen.isFinishing());
		idle(1);
		assertTrue(screen.isFinishing());
	}

	/**
	 * idleFor runs every task on the main looper that falls due within the given span.
	 */
	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}
}
