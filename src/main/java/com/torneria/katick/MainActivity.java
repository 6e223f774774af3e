/*
 * Shows the start screen and sends each of its five buttons to a different place. Love and friends
 * store 1 or 0 in choice before opening GetName, so the later screens can read the mode from that
 * static field. Setting opens the values screen. Rate opens the store page for this package. Share
 * offers a chooser with the app name and the same store link. The statics live as long as the
 * process, not this activity.
 */
package com.torneria.katick;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * The main screen. choice (1 love, 0 friends) and the five saved percentages i1 to i5 are read by
 * the other screens; -1 marks an unset value, and values_saved tells TestNow to show them.
 */
public class MainActivity extends Activity implements View.OnClickListener {
	/**
	 * Starts at 0 as a Java default, so until love is tapped, readers see the friends mode.
	 */
	static int choice;
	static int i1 = -1, i2 = -1, i3 = -1, i4 = -1, i5 = -1;
	static boolean values_saved;
	Button love, friend, setting, rate, share;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		love = (Button) findViewById(R.id.love);
		friend = (Button) findViewById(R.id.friend);
		setting = (Button) findViewById(R.id.setting);
		rate = (Button) findViewById(R.id.rate);
		share = (Button) findViewById(R.id.share);
		love.setOnClickListener(this);
		friend.setOnClickListener(this);
		setting.setOnClickListener(this);
		rate.setOnClickListener(this);
		share.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String link = "market://details?id=" + getPackageName();
		switch (v.getId()) {
		case R.id.love:
			// Set before startActivity so that GetName, and the screens after it, read the new
			// mode when they are created.
			choice = 1;
			startActivity(new Intent(MainActivity.this, GetName.class));
			break;
		case R.id.friend:
			choice = 0;
			startActivity(new Intent(MainActivity.this, GetName.class));
			break;
		case R.id.setting:
			startActivity(new Intent(MainActivity.this, Setting.class));
			break;
		case R.id.rate:
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
			break;
		case R.id.share:
			Intent i = new Intent(Intent.ACTION_SEND);
			i.setType("text/plain");
			i.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " " + link);
			// The chooser wraps the send intent so the user picks a target app each time, under
			// the Share string as title.
			startActivity(Intent.createChooser(i, getString(R.string.Share)));
			break;
		}
	}
}
