/*
 * Checks that the launcher opens MainActivity, reads the five button labels, and checks what each
 * button starts. getNextStartedActivity removes the intent it returns, so each click through the
 * helper sees only the intent its own tap started.
 */
package com.torneria.katick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity main;

	@Before
	public void setUp() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Returns null if the click started nothing.
	 */
	private Intent click(int id) {
		main.findViewById(id).performClick();
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void launcherOpensTheMainScreenWithItsFiveButtons() {
		Intent start = main.getPackageManager().getLaunchIntentForPackage(main.getPackageName());
		assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
		String words = "";
		for (int id : new int[] { R.id.love, R.id.friend, R.id.setting, R.id.rate, R.id.share }) {
			// Each label is followed by a space, which is why the expected string ends with one.
			words += ((Button) main.findViewById(id)).getText() + " ";
		}
		assertEquals("LOVE FRIENDS Setting Rate Share ", words);
	}

	@Test
	public void loveAndFriendsSetChoiceAndOpenGetName() {
		// Friends is tapped before love, so each assertion shows the click itself wrote choice
		// rather than a leftover value.
		assertEquals(GetName.class.getName(), click(R.id.friend).getComponent().getClassName());
		assertEquals(0, MainActivity.choice);
		assertEquals(GetName.class.getName(), click(R.id.love).getComponent().getClassName());
		assertEquals(1, MainActivity.choice);
	}

	@Test
	public void settingRateAndShareOpenTheirScreens() {
		assertEquals(Setting.class.getName(), click(R.id.setting).getComponent().getClassName());
		Intent rate = click(R.id.rate);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.torneria.katick", rate.getDataString());
		Intent chooser = click(R.id.share);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		// The chooser carries the real send intent in EXTRA_INTENT, so it is unwrapped to check
		// the action, type and text.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		// endsWith, because the text begins with the app name and a space before the link.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("market://details?id=com.torneria.katick"));
	}
}
