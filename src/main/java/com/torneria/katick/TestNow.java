/*
 * Runs the scan-and-result screen, with the two names taken from the "first" and "second" extras.
 * Touching each box starts a sweeping line, a sound and a 5000 ms delay. When the later of the two
 * delays ends, both flags are set, so a result is scheduled and Processing opens on top. The
 * result is the next saved value through getsaved when MainActivity.values_saved is true, and
 * otherwise a random 80 to 99 from getrandom. It appears 3000 ms later, together with a flying
 * bird and a message chosen from final_p and MainActivity.choice. btntest clears the scan state
 * for another pair, and btnrestart closes the screen.
 */
package com.torneria.katick;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

public class TestNow extends Activity implements View.OnClickListener,
		View.OnTouchListener {

	TextView header4, message_text,tvresult;
	ImageView s1, s2, line1, line2;
	Button btntest, btnrestart;
	TextView tv1, tv2;
	/**
	 * saved_index picks which saved value getsaved shows next, from 1 to 5. It is a per-instance
	 * field, so it starts at 1 each time this screen is created.
	 */
	int random_p, saved_index = 1;
	/**
	 * touched1 and touched2 block a repeat scan of the same box until btntest resets them. first
	 * and second become true only when each scan's 5000 ms delay ends.
	 */
	boolean touched1 = false;
	boolean touched2 = false;
	boolean first = false;
	boolean second = false;
	MediaPlayer mp1;
	MediaPlayer mp2;
	/**
	 * final_p holds the percentage shown last, and call_message_text reads it to pick the message.
	 */
	int final_p;
	LinearLayout testbk, llbird;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_now);
		header4 = (TextView) findViewById(R.id.header4);
		message_text = (TextView) findViewById(R.id.message_text);
		testbk = (LinearLayout) findViewById(R.id.testbk);
		llbird = (LinearLayout) findViewById(R.id.llbird);
		// A choice of 0 gives the friends background and header, and any other value gives the
		// love header.
		if (MainActivity.choice == 0) {
			testbk.setBackgroundResource(R.drawable.friendbk);
			header4.setText(R.string.FRIENDS);
		} else {
			header4.setText(R.string.LOVE);
		}
		s1 = (ImageView) findViewById(R.id.image_s1);
		s1.setOnTouchListener(this);
		s2 = (ImageView) findViewById(R.id.image_s2);
		s2.setOnTouchListener(this);
		line1 = (ImageView) findViewById(R.id.line1);
		line2 = (ImageView) findViewById(R.id.line2);
		line1.setVisibility(View.INVISIBLE);
		line2.setVisibility(View.INVISIBLE);
		tv1 = (TextView) findViewById(R.id.tv1);
		tv2 = (TextView) findViewById(R.id.tv2);
		tvresult = (TextView) findViewById(R.id.tvresult);
		tvresult.setVisibility(View.INVISIBLE);
		btntest = (Button) findViewById(R.id.btntest);
		// btntest stays hidden until a result has been shown.
		btntest.setVisibility(View.INVISIBLE);
		btnrestart = (Button) findViewById(R.id.btnrestart);
		btntest.setOnClickListener(this);
		btnrestart.setOnClickListener(this);
		tv1.setText(getIntent().getStringExtra("first"));
		tv2.setText(getIntent().getStringExtra("second"));
		Typeface tf = Typeface.createFromAsset(getAssets(),
				"fonts/loveletters.ttf");
		header4.setTypeface(tf);
		btntest.setTypeface(tf);
		btnrestart.setTypeface(tf);
		tvresult.setTypeface(tf);
		message_text.setTypeface(tf);
		// onTouch releases these players and replaces them with new ones on every scan.
		mp1 = MediaPlayer.create(getApplicationContext(), R.raw.sound1);
		mp2 = MediaPlayer.create(getApplicationContext(), R.raw.sound2);
	}

	@Override
	protected void onDestroy() {
		// These are whatever players the fields hold now, since onTouch may have replaced the ones
		// created in onCreate.
		mp1.release();
		mp2.release();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Resets both boxes so a fresh pair of scans is needed. saved_index is kept, so the next
		// saved result follows on from the last one.
		case R.id.btntest:
			s1.setBackgroundResource(R.drawable.box1);
			s2.setBackgroundResource(R.drawable.box1);
			first = false;
			second = false;
			touched1 = false;
			touched2 = false;
			btntest.setVisibility(View.INVISIBLE);
			Toast.makeText(getApplicationContext(), "PLEASE SCAN AGAIN",
					Toast.LENGTH_LONG).show();
			break;
		case R.id.btnrestart:
			// GetName already finished itself, so closing here does not return to it.
			finish();
			break;
		}
	}

	private void getrandom() {

		// nextInt(20) gives 0 to 19, so random_p is 80 to 99. A draw of 7, for example, gives 87,
		// which lands in the top message band.
		random_p = new Random().nextInt(20) + 80;
		final_p = random_p;
		call_animation();
		Handler h = new Handler();
		Runnable ru = new Runnable() {

			@Override
			public void run() {

				tvresult.setText(random_p + "%");
				btntest.setVisibility(View.VISIBLE);
				call_message_text();

			}
		};
		h.postDelayed(ru, 3000);

	}

	/**
	 * Flies llbird across the screen, from beyond its left edge to beyond its right, during the
	 * 3000 ms until the result shows.
	 */
	private void call_animation() {
		TranslateAnimation fly = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1,
				Animation.RELATIVE_TO_PARENT, 1, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
		fly.setDuration(3000);
		llbird.startAnimation(fly);
	}

	/**
	 * Shows i1 to i5 in order, one per completed pair of scans. saved_index advances only when a
	 * result is displayed, so after the fifth it is 6 and random results take over.
	 */
	private void getsaved() {
		if (saved_index == 1) {
			tvresult.setText("...");
			call_animation();
			Handler h = new Handler();
			Runnable ru = new Runnable() {

				@Override
				public void run() {
					final_p = MainActivity.i1;
					tvresult.setText(MainActivity.i1 + "%");
					saved_index++;
					btntest.setVisibility(View.VISIBLE);
					call_message_text();
				}
			};
			h.postDelayed(ru, 3000);
		} else if (saved_index == 2) {
			tvresult.setText("...");
			call_animation();
			Handler h = new Handler();
			Runnable ru = new Runnable() {

				@Override
				public void run() {
					final_p = MainActivity.i2;
					tvresult.setText(MainActivity.i2 + "%");
					saved_index++;
					btntest.setVisibility(View.VISIBLE);
					call_message_text();
				}
			};
			h.postDelayed(ru, 3000);
		} else if (saved_index == 3) {
			tvresult.setText("...");
			call_animation();
			Handler h = new Handler();
			Runnable ru = new Runnable() {

				@Override
				public void run() {
					final_p = MainActivity.i3;
					tvresult.setText(MainActivity.i3 + "%");
					saved_index++;
					btntest.setVisibility(View.VISIBLE);
					call_message_text();
				}
			};
			h.postDelayed(ru, 3000);
		} else if (saved_index == 4) {
			tvresult.setText("...");
			call_animation();
			Handler h = new Handler();
			Runnable ru = new Runnable() {

				@Override
				public void run() {
					final_p = MainActivity.i4;
					tvresult.setText(MainActivity.i4 + "%");
					saved_index++;
					btntest.setVisibility(View.VISIBLE);
					call_message_text();
				}
			};
			h.postDelayed(ru, 3000);
		} else if (saved_index == 5) {
			tvresult.setText("...");
			call_animation();
			Handler h = new Handler();
			Runnable ru = new Runnable() {

				@Override
				public void run() {
					final_p = MainActivity.i5;
					tvresult.setText(MainActivity.i5 + "%");
					saved_index++;
					btntest.setVisibility(View.VISIBLE);
					call_message_text();
				}
			};
			h.postDelayed(ru, 3000);

		} else {
			// Unlike the saved branches, btntest is made visible at once here, before the random
			// result arrives 3000 ms later.
			getrandom();
			btntest.setVisibility(View.VISIBLE);
			Log.i("getrandom()", "getrandom()");
		}

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Only ACTION_DOWN is handled. While touched1 is set, further presses on s1 do
			// nothing.
			if (v.getId() == R.id.image_s1 && touched1 == false) {
				line1.setVisibility(View.VISIBLE);
				s1.setBackgroundResource(R.drawable.box2);
				// With the four-float constructor these are pixel deltas: x stays at 1, and y runs
				// from 0 to the box height. The line therefore sweeps down s1 over 5000 ms and,
				// with fill-after, stays at the bottom.
				TranslateAnimation at = new TranslateAnimation(1, 1, 0,
						s1.getHeight());
				at.setDuration(5000);
				at.setFillAfter(true);
				line1.startAnimation(at);
				touched1 = true;
				mp1.release();
				mp1 = MediaPlayer.create(getApplicationContext(), R.raw.sound1);
				mp1.start();
				mp1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						mp.release();
					}
				});

				Handler h = new Handler();
				Runnable r = new Runnable() {

					// Each box's runnable sets its own flag and then checks both, so only the
					// delay that ends second produces the result. For example, if s1 is pressed at
					// 0 ms and s2 at 2000 ms, s1's run at 5000 ms finds second false, and s2's run
					// at 7000 ms goes on.
					@Override
					public void run() {
						first = true;
						if (first && second) {
							if (MainActivity.values_saved) {
								getsaved();
							} else {
								getrandom();
							}
							// Processing covers this screen for about 4500 ms, longer than the
							// 3000 ms result delay, so the result is already in place when
							// Processing closes.
							Intent i = new Intent(TestNow.this,
									Processing.class);
							startActivity(i);
						}

					}
				};
				h.postDelayed(r, 5000);
			}
			if (v.getId() == R.id.image_s2 && touched2 == false) {
				line2.setVisibility(View.VISIBLE);
				s2.setBackgroundResource(R.drawable.box2);
				TranslateAnimation at2 = new TranslateAnimation(1, 1, 0,
						s2.getHeight());
				// line2 sweeps over 5500 ms, 500 ms longer than line1, while its flag delay stays
				// at 5000 ms.
				at2.setDuration(5500);
				at2.setFillAfter(true);
				line2.startAnimation(at2);
				touched2 = true;
				mp2.release();
				mp2 = MediaPlayer.create(getApplicationContext(), R.raw.sound2);
				mp2.start();
				mp2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						mp.release();

					}
				});
				Handler h = new Handler();
				Runnable r = new Runnable() {

					@Override
					public void run() {
						second = true;
						if (first && second) {
							if (MainActivity.values_saved) {
								getsaved();
							} else {
								getrandom();
							}
							Intent i = new Intent(TestNow.this,
									Processing.class);
							startActivity(i);
						}

					}
				};
				h.postDelayed(r, 5000);
			}

			break;
		}
		// Returning false does not consume the event, so the view's own touch handling still runs.
		return false;
	}
	private void call_message_text(){
		tvresult.setVisibility(View.VISIBLE);
		// The bands are 25 and below, 26 to 50, 51 to 75, and above 75. A saved 60 gives the third
		// message, and any negative value falls in the first. A choice of 0 picks the friend
		// strings, and any other value picks the m strings.
		if(final_p<=25){
			message_text.setText(MainActivity.choice==0?R.string.friend1:R.string.m1);
		}
		else if(final_p>25 && final_p<=50){
			message_text.setText(MainActivity.choice==0?R.string.friend2:R.string.m2);
		}
		else if(final_p>50 && final_p<=75){
			message_text.setText(MainActivity.choice==0?R.string.friend3:R.string.m3);
		}
		else {
			message_text.setText(MainActivity.choice==0?R.string.friend4:R.string.m4);
		}
	}
}
