/*
 * A die sprite in the play scene. A quick double touch asks PlayScene to roll, roll picks a random
 * face, and the face is saved to and restored from preferences under the die's tag.
 */
package com.torrenia.craps.Objects;

import android.content.SharedPreferences;

import com.torrenia.craps.Scenes.PlayScene;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Dice extends AnimatedSprite{
	private PlayScene mScene;
	private int mValue;
	/**
	 * Time of the last touch that did not start a roll; 0 means none yet.
	 */
	private long mLastTouch = 0;
	private String mTag;

	public Dice(float pX, float pY, float pWidth, float pHeight, TiledTextureRegion pTextureRegion, PlayScene pScene, String pTag) {
		super(pX, pY, pWidth, pHeight, pTextureRegion);
		mScene = pScene;
		mTag = pTag;
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
			// a second touch within two seconds starts the roll
			if (System.currentTimeMillis() < mLastTouch + 2000)
				mScene.startRolling();
			else
				mLastTouch = System.currentTimeMillis();
		}
		return true;
	}
	
	public int roll(){
		// Math.random is below 1, so the value is 0 to 5.
		mValue = (int)(Math.random() * 6);
		return mValue;
	}
	
	public int getValue(){
		return mValue;
	}
	
	public void loadSettings(final SharedPreferences settings){
		// A missing key gives 1; the value is used directly as the tile index, so the sprite shows
		// the saved face.
		mValue = settings.getInt(mTag, 1);
		this.setCurrentTileIndex(mValue);
	}
	
	public void saveSettings(final SharedPreferences.Editor editor){
		// Only stages the value; the caller must commit or apply the editor.
		editor.putInt(mTag, mValue);
	}
}
