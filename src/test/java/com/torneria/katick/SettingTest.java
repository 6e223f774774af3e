/*
 * Fills Setting's five fields and submits. Valid values land in MainActivity's statics and
 * reappear in the fields when the screen is reopened. A value over 100, or an empty field, shows a
 * toast, leaves all five at -1 and keeps the screen open. Help shows a dialog with the help text.
 */
package com.torneria.katick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
	@Before
	public void setUp() {
		// The statics outlive each test, so every test starts from the unset state of -1 and no
		// saved flag.
		MainActivity.i1 = MainActivity.i2 = MainActivity.i3 = MainActivity.i4 = MainActivity.i5 = -1;
		MainActivity.values_saved = false;
	}

	/**
	 * Joins the five values in order, so one assertion covers all of them.
	 */
	private static String saved() {
		return MainActivity.i1 + " " + MainActivity.i2 + " " + MainActivity.i3 + " " + MainActivity.i4 + " "
				+ MainActivity.i5;
	}

	/**
	 * Needs at least five values, one per field. It returns the screen so callers can check the
	 * toast and whether it is finishing.
	 */
	private Setting save(String... values) {
		Setting screen = Robolectric.buildActivity(Setting.class).setup().get();
		TextView[] fields = { screen.ed1, screen.ed2, screen.ed3, screen.ed4, screen.ed5 };
		for (int n = 0; n < 5; n++) {
			fields[n].setText(values[n]);
		}
		screen.btnsubmit.performClick();
		return screen;
	}

	@Test
	public void fiveValuesAreSavedAndPrefilledOnReopening() {
		// 100 is accepted and 101 is rejected in the next test, so the upper bound includes 100.
		assertTrue(save("10", "20", "30", "40", "100").isFinishing());
		assertTrue(MainActivity.values_saved);
		assertEquals("10 20 30 40 100", saved());
		Setting again = Robolectric.buildActivity(Setting.class).setup().get();
		assertEquals("10", again.ed1.getText().toString());
		assertEquals("100", again.ed5.getText().toString());
	}

	@Test
	public void aValueOver100ResetsAllFive() {
		// A valid save comes first, so the reset to -1 after the bad save is visible, not just
		// left over from setUp.
		save("10", "20", "30", "40", "50");
		Setting screen = save("10", "20", "101", "40", "50");
		assertEquals(screen.getString(R.string.Enter_values_less_than_100), ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
		assertFalse(MainActivity.values_saved);
		assertEquals("-1 -1 -1 -1 -1", saved());
	}

	@Test
	public void anEmptyFieldSavesNothing() {
		Setting screen = save("10", "20", "", "40", "50");
		assertEquals(screen.getString(R.string.Fields_are_empty), ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
		assertEquals("-1 -1 -1 -1 -1", saved());
	}

	@Test
	public void helpOpensTheHelpDialog() {
		Setting screen = Robolectric.buildActivity(Setting.class).setup().get();
		screen.help.performClick();
		Dialog help = ShadowDialog.getLatestDialog();
		assertTrue(help.isShowing());
		// The title is read through the shadow, because Dialog itself has no getter for it.
		assertEquals("HELP", ((ShadowDialog) Shadow.extract(help)).getTitle());
		// The message TextView is the first child of the dialog's content frame.
		TextView text = (TextView) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(screen.getString(R.string.help_message), text.getText().toString());
	}
}
