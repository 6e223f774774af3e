/*
 * Shows a processing text that grows twice and then closes the screen. Three runnables are chained
 * on one Handler, and each is posted 1500 ms after the previous one has run. The screen therefore
 * finishes about 4500 ms after onCreate.
 */
package com.torneria.katick;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Processing extends Activity {
	TextView pro;
	LinearLayout probk;
	Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.peocess);
		probk = (LinearLayout) findViewById(R.id.probk);
		if (MainActivity.choice == 0) {
			probk.setBackgroundResource(R.drawable.friendbk);
		}
		pro = (TextView) findViewById(R.id.process);

		handler = new Handler();
		Runnable run1 = new Runnable() {

			@Override
			public void run() {
				// Each stage adds a dot and raises the text size, first to 40 and then to 50.
				pro.setText("PROCESSING..");
				pro.setTextSize(40);
				Runnable run2 = new Runnable() {

					@Override
					public void run() {
						pro.setText("PROCESSING...");
						pro.setTextSize(50);
						Runnable run3 = new Runnable() {

							@Override
							public void run() {
								finish();
							}
						};
						// run3 is posted only from inside run2, so the timing comes from the chain
						// rather than from separate timers.
						handler.postDelayed(run3, 1500);
					}
				};
				handler.postDelayed(run2, 1500);
			}
		};
		handler.postDelayed(run1, 1500);
	}

}
