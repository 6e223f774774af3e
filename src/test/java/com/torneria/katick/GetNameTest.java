/*
 * Fills GetName's two fields and submits under Robolectric. With both names, it checks that
 * TestNow starts with them in the "first" and "second" extras and that the screen finishes. With
 * one name missing, it checks for the empty-fields toast, that nothing starts and that the screen
 * stays open.
 */
package com.torneria.katick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GetNameTest {
	private GetName screen;

	@Before
	public void setUp() {
		// setup() runs create, start and resume, so the views exist and clicks reach their
		// listeners.
		screen = Robolectric.buildActivity(GetName.class).setup().get();
	}

	@Test
	public void twoNamesOpenTestNowAndFinish() {
		screen.edfirstname.setText("Ann");
		screen.edsecondname.setText("Bob");
		screen.btnsubmit.performClick();
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(TestNow.class.getName(), next.getComponent().getClassName());
		assertEquals("Ann", next.getStringExtra("first"));
		assertEquals("Bob", next.getStringExtra("second"));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void anEmptyFieldShowsAToastAndOpensNothing() {
		screen.edfirstname.setText("Ann");
		// Only the first name is filled, so the second field stays empty.
		screen.btnsubmit.performClick();
		assertEquals(screen.getString(R.string.Fields_are_empty), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertFalse(screen.isFinishing());
	}
}
