/*
 * Opens TestNow with the names Ann and Bob. Touching both boxes swaps their backgrounds and starts
 * new sound players. Five seconds later Processing starts, and three seconds after that a
 * percentage and a message appear. The tests cover the random 80 to 99 result, the saved values
 * shown in order with their message bands, the reset by test again, releasing the players and the
 * friends look. All of the timing runs through idle().
 */
package com.torneria.katick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TestNowTest {
	/**
	 * Kept so that a test can drive the lifecycle on to destroy.
	 */
	private ActivityController<TestNow> controller;
	private TestNow screen;

	@Before
	public void setUp() {
		// Stands in for the phone's decoder, so that MediaPlayer.create can open the raw sounds.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
		// Set before open(), because the mode is read when the screens are created, as the friends
		// test shows by reopening after changing it.
		MainActivity.choice = 1;
		MainActivity.values_saved = false;
		open();
		// Frames run only when asked, so that the scan lines' animations leave the clock to idle().
		ShadowChoreographer.setPaused(true);
	}

	private void open() {
		Intent names = new Intent().putExtra("first", "Ann").putExtra("second", "Bob");
		controller = Robolectric.buildActivity(TestNow.class, names).setup();
		screen = controller.get();
	}

	private static void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	private static void touch(View box) {
		// One ACTION_DOWN at (1,1) is enough to trigger a box's scan.
		box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
	}

	/**
	 * Gives the drawable resource the background was inflated from, so it can be compared with
	 * R.drawable ids.
	 */
	private int background(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/** Scans both boxes, lets the scan and result delays pass and returns the message shown. */
	private String scan() {
		touch(screen.s1);
		touch(screen.s2);
		// Five seconds after both touches, Processing has started; three more seconds bring the
		// result.
		idle(5);
		assertEquals(Processing.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		idle(3);
		return screen.message_text.getText().toString();
	}

	@Test
	public void scanningBothBoxesShowsAResultFrom80To99() {
		assertEquals("Ann", screen.tv1.getText().toString());
		assertEquals("Bob", screen.tv2.getText().toString());
		assertEquals("LOVE", screen.header4.getText().toString());
		// The players are captured before touching, because each touch releases them into END and
		// creates new ones that then play.
		MediaPlayer[] made = { screen.mp1, screen.mp2 };
		touch(screen.s1);
		touch(screen.s2);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(made[0]).getState());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(made[1]).getState());
		assertEquals(R.drawable.box2, background(screen.s1));
		assertEquals(R.drawable.box2, background(screen.s2));
		assertTrue(screen.mp1.isPlaying() && screen.mp2.isPlaying());
		idle(5);
		assertNotNull(screen.llbird.getAnimation());
		// The result stays hidden while processing runs, even after the bird animation has
		// started.
		assertEquals(View.INVISIBLE, screen.tvresult.getVisibility());
		idle(3);
		// The % sign is stripped so the number can be parsed and range-checked.
		int result = Integer.parseInt(screen.tvresult.getText().toString().replace("%", ""));
		assertTrue(result >= 80 && result <= 99);
		assertEquals(screen.getString(R.string.m4), screen.message_text.getText().toString());
		assertEquals(View.VISIBLE, screen.btntest.getVisibility());
	}

	@Test
	public void savedValuesShowInOrderWithTheirBandsThenARandomOne() {
		MainActivity.values_saved = true;
		MainActivity.i1 = 25;
		MainActivity.i2 = 26;
		MainActivity.i3 = 51;
		MainActivity.i4 = 76;
		MainActivity.i5 = 50;
		// From 25, 26, 51, 76 and 50, the messages show that 25 falls in m1, 26 and 50 in m2, 51
		// in m3 and 76 in m4.
		int[] messages = { R.string.m1, R.string.m2, R.string.m3, R.string.m4, R.string.m2 };
		String shown = "";
		for (int message : messages) {
			assertEquals(screen.getString(message), scan());
			shown += screen.tvresult.getText() + " ";
			// Test again between scans moves on to the next saved value.
			screen.btntest.performClick();
		}
		assertEquals("25% 26% 51% 76% 50% ", shown);
		// After the fifth saved value, the sixth scan falls back to a random result from 80 to 99
		// with message m4.
		assertEquals(screen.getString(R.string.m4), scan());
		assertTrue(screen.tvresult.getText().toString().matches("[89][0-9]%"));
	}

	@Test
	public void testAgainResetsTheBoxesAndNeedsTwoNewScans() {
		scan();
		screen.btntest.performClick();
		assertEquals(R.drawable.box1, background(screen.s1));
		assertEquals(R.drawable.box1, background(screen.s2));
		assertEquals("PLEASE SCAN AGAIN", ShadowToast.getTextOfLatestToast());
		touch(screen.s1);
		// With only one box touched, ten seconds pass without Processing, so both boxes are needed
		// again.
		idle(10);
		assertNull(shadowOf(screen).getNextStartedActivity());
		touch(screen.s2);
		idle(5);
		assertNotNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void restartFinishesAndLeavingReleasesThePlayers() {
		screen.btnrestart.performClick();
		assertTrue(screen.isFinishing());
		// Destroying the activity releases both players, which leaves them in the END state.
		controller.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(screen.mp1).getState());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(screen.mp2).getState());
	}

	@Test
	public void friendsSwapInTheFriendBackgroundHeaderAndMessages() {
		MainActivity.choice = 0;
		open();
		assertEquals(R.drawable.friendbk, background(screen.testbk));
		assertEquals("FRIENDS", screen.header4.getText().toString());
		assertEquals(screen.getString(R.string.friend4), scan());
		// GetName and Processing also read choice when they are created and show the friends
		// background.
		assertEquals(R.drawable.friendbk, background(Robolectric.buildActivity(GetName.class).setup().get().getnamebk));
		assertEquals(R.drawable.friendbk, background(Robolectric.buildActivity(Processing.class).setup().get().probk));
	}
}
