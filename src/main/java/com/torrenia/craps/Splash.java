/*
 * Full-screen splash activity. It asks the home launcher to add a Craps shortcut that opens
 * CrapsSplash, then holds a delayed start of Craps on a Handler.
 */
package com.torrenia.craps;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

public class Splash extends Activity {

	/**
	 * Milliseconds, passed to postDelayed.
	 */
	private final int SPLASH_DISPLAY_LENGTH = 10500; 
	private final Handler handler = new Handler();

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    setContentView(R.layout.splashscreen);
	    
	    // Install a launcher shortcut
	    Intent shortcutIntent = new Intent(); 
		Intent launchIntent = new Intent(this, CrapsSplash.class); 
		shortcutIntent.setClassName("com.torrenia.craps", "Craps");
		shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
		shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
		shortcutIntent.putExtra("com.torrenia.craps", "Craps"); 

		Intent intent = new Intent(); 
		// Asks the launcher not to add a second shortcut, since this broadcast goes out on every
		// onCreate.
		intent.putExtra("duplicate", false); 
		intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent); 
		intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Craps"); 
		intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(getBaseContext(), R.drawable.icon)); 
		intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
		
		getBaseContext().sendBroadcast(intent); 
	    
		// After 10.5 seconds Craps starts and this activity finishes, so Back does not return to
		// the splash. Leaving the splash or turning the phone first drops the wait (see onDestroy).
		handler.postDelayed(new Runnable(){

			public void run() {
		    	Intent mainIntent = new Intent(Splash.this, Craps.class);
		    	Splash.this.startActivity(mainIntent);
		    	Splash.this.finish();
			}
		}, SPLASH_DISPLAY_LENGTH);
	}

	@Override
	protected void onDestroy() {
		// A null token removes every pending callback and message on this handler.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
