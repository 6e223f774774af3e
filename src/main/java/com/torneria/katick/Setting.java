/*
 * Edits five percentages held in the static fields i1 to i5 of MainActivity, which TestNow later
 * shows one by one. On opening, the fields are filled from the stored values unless all five are
 * -1. Saving needs all five filled in, parses them and keeps them only if none is above 100. It
 * then sets MainActivity.values_saved to true and closes. Any other click opens a help dialog.
 */
package com.torneria.katick;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class Setting extends Activity implements View.OnClickListener {
	EditText ed1, ed2, ed3, ed4, ed5;
	Button btnsubmit,help;
	TextView header3, enterper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		ed1 = (EditText) findViewById(R.id.ed1);
		ed2 = (EditText) findViewById(R.id.ed2);
		ed3 = (EditText) findViewById(R.id.ed3);
		ed4 = (EditText) findViewById(R.id.ed4);
		ed5 = (EditText) findViewById(R.id.ed5);

		// -1 marks an unsaved value, but if even one value differs from -1, all five are shown, so
		// any -1 among them appears as text.
		if (MainActivity.i1 != -1 || MainActivity.i2 != -1
				|| MainActivity.i3 != -1 || MainActivity.i4 != -1
				|| MainActivity.i5 != -1) {
			ed1.setText("" + MainActivity.i1);
			ed2.setText("" + MainActivity.i2);
			ed3.setText("" + MainActivity.i3);
			ed4.setText("" + MainActivity.i4);
			ed5.setText("" + MainActivity.i5);
		}
		btnsubmit = (Button) findViewById(R.id.btnsubmit);
		btnsubmit.setOnClickListener(this);
		btnsubmit.setText(R.string.SAVE);
		help=(Button)findViewById(R.id.help);
		help.setOnClickListener(this);
		help.setText(R.string.HELP);
		header3 = (TextView) findViewById(R.id.header3);
		enterper = (TextView) findViewById(R.id.enter_per);

		Typeface tf = Typeface.createFromAsset(getAssets(),
				"fonts/loveletters.ttf");
		header3.setTypeface(tf);
		enterper.setTypeface(tf);
		btnsubmit.setTypeface(tf);
		help.setTypeface(tf);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnsubmit:
			if (ed1.getText().toString().equals("")
					|| ed2.getText().toString().equals("")
					|| ed3.getText().toString().equals("")
					|| ed4.getText().toString().equals("")
					|| ed5.getText().toString().equals("")) {
				Toast.makeText(this,
						R.string.Fields_are_empty, Toast.LENGTH_SHORT).show();
			} else {
				// Integer.parseInt throws NumberFormatException for text that is not a whole
				// number, for example "12.5". Negative numbers pass the check below.
				MainActivity.i1 = Integer.parseInt(ed1.getText().toString());
				MainActivity.i2 = Integer.parseInt(ed2.getText().toString());
				MainActivity.i3 = Integer.parseInt(ed3.getText().toString());
				MainActivity.i4 = Integer.parseInt(ed4.getText().toString());
				MainActivity.i5 = Integer.parseInt(ed5.getText().toString());
				// Only values above 100 are rejected; 100 itself passes. On rejection all five go
				// back to -1 and count as unsaved.
				if (MainActivity.i1 > 100 || MainActivity.i2 > 100
						|| MainActivity.i3 > 100 || MainActivity.i4 > 100
						|| MainActivity.i5 > 100) {
					Toast.makeText(this,
							R.string.Enter_values_less_than_100,
							Toast.LENGTH_SHORT).show();
					MainActivity.i1 = MainActivity.i2 = MainActivity.i3 = MainActivity.i4 = MainActivity.i5 = -1;
					MainActivity.values_saved = false;
				} else {
					// With values_saved true, TestNow shows these saved values instead of random
					// ones.
					MainActivity.values_saved = true;
					finish();
				}

			}
			break;
		// The help button is the only other view registered with this listener, so any other id
		// lands here.
		default:
			Dialog dia=new Dialog(Setting.this);
			dia.setTitle("HELP");
			dia.setContentView(R.layout.help_dialog);
			dia.show();
		}

	}
}
