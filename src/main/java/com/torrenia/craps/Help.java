package com.torrenia.craps;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * The Help menu's screen: the table's rules and controls, and a button that closes it.
 */
public class Help extends Activity {
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.main2);
		// Button02 of main2 only finishes Help, returning to the screen that opened it.
		findViewById(R.id.Button02).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
}
