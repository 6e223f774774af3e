/*
 * Collects two names and, once both are non-empty, opens TestNow with them as the "first" and
 * "second" extras and closes itself. When MainActivity.choice is 0 the background switches to the
 * friend image; any other value keeps the layout's own background. One typeface, loaded from the
 * assets folder, is applied to the header, both labels and the button.
 */
package com.torneria.katick;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class GetName extends Activity implements View.OnClickListener {
	LinearLayout getnamebk;
	EditText edfirstname, edsecondname;
	Button btnsubmit;
	TextView header2, enter_name1, enter_name2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.getname);
		getnamebk = (LinearLayout) findViewById(R.id.getnamebk);
		if (MainActivity.choice == 0) {
			getnamebk.setBackgroundResource(R.drawable.friendbk);
		}
		edfirstname = (EditText) findViewById(R.id.edfirstname);
		edsecondname = (EditText) findViewById(R.id.edsecondname);
		btnsubmit = (Button) findViewById(R.id.btnsubmit);
		btnsubmit.setOnClickListener(this);
		header2 = (TextView) findViewById(R.id.header2);
		enter_name1 = (TextView) findViewById(R.id.enter_name1);
		enter_name2 = (TextView) findViewById(R.id.enter_name2);

		Typeface tf = Typeface.createFromAsset(getAssets(),
				"fonts/loveletters.ttf");
		header2.setTypeface(tf);
		enter_name1.setTypeface(tf);
		enter_name2.setTypeface(tf);
		btnsubmit.setTypeface(tf);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnsubmit:
			// Only exactly empty text is rejected, so a name made only of spaces passes.
			if (edfirstname.getText().toString().equals("")
					|| edsecondname.getText().toString().equals("")) {
				Toast.makeText(this, R.string.Fields_are_empty, Toast.LENGTH_SHORT).show();
			} else {
				// TestNow reads the names back under the same "first" and "second" keys, so these
				// strings must match there.
				Intent i = new Intent(GetName.this, TestNow.class);
				i.putExtra("first", edfirstname.getText().toString());
				i.putExtra("second", edsecondname.getText().toString());
				startActivity(i);
				// Finishing here means this screen does not stay beneath TestNow.
				finish();
			}
			break;
		}
	}
}
