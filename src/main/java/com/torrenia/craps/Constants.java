/*
 * Shared game values: timing values, chip type codes 0 to 4, a preferences name, and the camera
 * size, which Craps overwrites with the screen size during engine load.
 */
package com.torrenia.craps;

public class Constants {
	public final static float BET_TIME = 1.0f;
	public final static float WIN_LOSE_TIME = 5.0f;
	
	public final static int CHIP_ONE = 0;
	public final static int CHIP_FIVE = 1;
	public final static int CHIP_TWENTY_FIVE = 2;
	public final static int CHIP_HUNDRED = 3;
	public final static int CHIP_FIVE_HUNDRED = 4;
	
	public final static float START_ALPHA = 0.5f;
	
	public final static String GAME_PREFS = "GamePrefs";

	public static int CAMERA_WIDTH = 720;
	public static int CAMERA_HEIGHT = 480;
}
