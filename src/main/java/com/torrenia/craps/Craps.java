/*
 * Hosts the game in AndEngine. onLoadEngine publishes the activity through the static Instance,
 * sizes a landscape camera to the screen and writes that size into Constants for later layout
 * code; onLoadScene then returns a loading scene as the first thing shown. Play itself lives in
 * SceneManager, which this activity drives from three places: the options menu's new game item,
 * onPause, and the accelerometer, where a fast enough shake calls roll. The sensor listener is
 * active only between onResume and onPause. The menu also opens help, store and share screens.
 */
package com.torrenia.craps;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import com.flurry.android.FlurryAgent;
import com.torrenia.craps.Scenes.LoadingScene;
import com.torrenia.craps.Scenes.SceneManager;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class Craps extends BaseGameActivity implements SensorEventListener{
	/**
	 * Set in onLoadEngine before the SceneManager is built, so other classes can reach this
	 * activity and, through it, the camera, vibrator and scene manager.
	 */
	public static Craps Instance;
	private SceneManager mSceneManager;
	private Camera mCamera;
	private Vibrator mVibrator;
	private SensorManager mSensorManager;
	/**
	 * Group id shared by every menu item; the item ids are offsets from Menu.FIRST, which is 1, so
	 * they run from 2 to 6.
	 */
	private static final int TOP_MENU_ID = 0;
	private static final int NEW_GAME_ID = Menu.FIRST + 1;
	private static final int HELP_MENU_ID = Menu.FIRST + 2;
	private static final int RATE_MENU_ID = Menu.FIRST + 3;
	private static final int SHARE_MENU_ID = Menu.FIRST + 4;
	private static final int MORE_MENU_ID = Menu.FIRST + 5;
	
	/**
	 * Reading and time of the previous accelerometer event; onSensorChanged compares each new
	 * event against them.
	 */
	private float mLastX, mLastY, mLastZ;
    private Sensor mAccelerometer;
    long mLastUpdate;
	
	protected int getLayoutID() {
		return R.layout.main;
	}

	protected int getRenderSurfaceViewID() {
		return R.id.xmlad;
	}

	@Override
	public Engine onLoadEngine() {
		FlurryAgent.onStartSession(this, "FLURRY_API_KEY");
		
		Instance = this;
		this.mSceneManager = new SceneManager(Instance);
		
		// Written before the camera and any scene exist, because layout code such as ChipSelect
		// sizes itself from these fields.
		Constants.CAMERA_WIDTH = getWindowManager().getDefaultDisplay().getWidth();
		Constants.CAMERA_HEIGHT = getWindowManager().getDefaultDisplay().getHeight();
		this.mCamera = new Camera(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT);
		// The ratio policy keeps the screen's aspect ratio when the camera view is scaled to the
		// surface.
		EngineOptions eo = new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT), this.mCamera);
		// Touch events are handled on the engine's update thread, so touch handlers change the
		// scene in step with game updates.
		eo.getTouchOptions().setRunOnUpdateThread(true);
		mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mAccelerometer = mSensorManager .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		return new Engine(eo);
	}

	@Override
	public Scene onLoadScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());
		// The loading scene is the first scene the engine shows.
		LoadingScene loadingScene = new LoadingScene(1,this.mEngine, this);
		loadingScene.LoadResources(true);
		return loadingScene;
	}
	
	public SceneManager getSceneManager(){
		return this.mSceneManager;
	}
	
	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		if (pKeyCode == KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(pKeyCode, pEvent);
		}
		return super.onKeyDown(pKeyCode, pEvent);
	}
	
	public Camera getCamera(){
		return this.mCamera;
	}

	public void onLoadResources() {}

	public void onLoadComplete() {
		// Ends the analytics session begun in onLoadEngine, so it spans only engine and scene
		// loading.
		FlurryAgent.onEndSession(this);
	}
	 @Override
	 public void onResume() 
	    {
	        super.onResume();
	        // Listens only while in the foreground; paired with the unregister in onPause.
	        mSensorManager.registerListener(this, mAccelerometer , SensorManager.SENSOR_DELAY_NORMAL);
	    }
	 @Override
	    public void onPause() 
	    {
	        super.onPause();
	        // SceneManager is told of the pause before the accelerometer stops.
	        mSceneManager.onPause();
	        mSensorManager.unregisterListener(this);
	    }
	
	//MENU
	private static String RATE_MARKET = "market://details?id=com.torrenia.craps";
	private static String MORE_MARKET = "market://search?q=publisher.example";
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
	    
	    MenuItem newgame = menu.add(TOP_MENU_ID, NEW_GAME_ID, 0, R.string.menu_newgame);
		newgame.setIcon(android.R.drawable.ic_menu_add);
		
		MenuItem helpmenu = menu.add(TOP_MENU_ID, HELP_MENU_ID, 0, R.string.menu_helpmenu);
		helpmenu.setIcon(android.R.drawable.ic_menu_help);
		
		MenuItem rate = menu.add(TOP_MENU_ID, RATE_MENU_ID, 0, R.string.menu_rate);
		rate.setIcon(android.R.drawable.btn_star);
		
		MenuItem share = menu.add(TOP_MENU_ID, SHARE_MENU_ID, 0, R.string.menu_share);
		share.setIcon(android.R.drawable.ic_menu_share);
		MenuItem more = menu.add(TOP_MENU_ID, MORE_MENU_ID, 0, R.string.menu_more);
		more.setIcon(android.R.drawable.ic_menu_more);
	    return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Each handled id returns true; any other id falls through to false.
		switch (item.getItemId()) {
		case RATE_MENU_ID:
		{
			Intent marketIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(RATE_MARKET));
		    startActivity(marketIntent);
		    return true;
		}
		case MORE_MENU_ID:
		{
			Intent marketIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(MORE_MARKET));
		    startActivity(marketIntent);
		    return true;
		}
		case HELP_MENU_ID:
			// Help opens with request code 0.
			Intent myIntent = new Intent(this,Help.class); 
		    startActivityForResult(myIntent,0);
			return true;
			case SHARE_MENU_ID:
		{
			String text="Free Android Game -Craps!";
			String description = "Check out Craps! - the best free casino game for your Android phone : https://market.android.com/details?id=com.torrenia.craps";
			// ACTION_SEND with text/plain lets the chooser offer any app that can send text; the
			// recipient list holds one empty address.
			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			String[] to = new String[] {""};
			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, to);
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, text);
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, description);
			emailIntent.setType("text/plain");
			startActivity(Intent.createChooser(emailIntent, "Share"));
			return true;
		}
		case NEW_GAME_ID:
			mSceneManager.newGame();
			return true;
		}
		return false;
	}

	public Vibrator getVibrator() {
		return mVibrator;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
	    float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        long curTime = System.currentTimeMillis();
        // Milliseconds since the previous event; on the first event mLastUpdate is 0, so the gap
        // is huge and the speed too small to roll.
        float diffTime = curTime - mLastUpdate;

        // shake speed since the last sensor event
        float speed = (float) Math.sqrt(Math.pow(x - mLastX, 2)
                + Math.pow(y - mLastY, 2) + Math.pow(z - mLastZ, 2)
                ) / diffTime;
        // Example: a change of 3 on one axis within 40 ms gives 0.075, above 0.07, and calls roll;
        // the same change over 50 ms gives 0.06 and does not.
        if (speed > 0.07f){
        	mSceneManager.roll();
        }
        mLastX = x;
        mLastY = y;
        mLastZ = z;
        // Time is read again after the check, so the next gap is measured from here.
        mLastUpdate = System.currentTimeMillis();
	}

}
