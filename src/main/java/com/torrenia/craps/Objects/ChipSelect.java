/*
 * A touchable chip in the play scene's chip tray. Its type code sets a bet value from 1 to 500.
 * Touching it tells PlayScene which chip is selected and briefly shows a label above it. The label
 * is a blob sprite with the value as text; both are added to the scene's layer 1 when the chip is
 * built and stay invisible until a touch flashes them.
 */
package com.torrenia.craps.Objects;

import android.opengl.GLES10;

import com.torrenia.craps.Constants;
import com.torrenia.craps.Objects.Textures.Textures;
import com.torrenia.craps.Scenes.PlayScene;

import org.anddev.andengine.entity.shape.modifier.AlphaModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.ease.EaseStrongIn;

public class ChipSelect extends Sprite{
	protected ChangeableText mText;
	protected Sprite mBlob;
	private PlayScene mScene;
	private int mValue;
	private int mType;
	private float mCX, mCY;
	protected float mBlobW, mBlobH;
	protected float mBlobX, mBlobY;
	
	/**
	 * A type outside the five chip codes leaves the value 0. The chip centre is kept for placing
	 * the label, and the scene must already have layer 1 because createBlob adds to it here.
	 */
	public ChipSelect(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion, final int pType, PlayScene pScene) {
		super(pX, pY, pWidth, pHeight, pTextureRegion);
		this.mType = pType;
		switch(this.mType){
		case Constants.CHIP_ONE:
			this.mValue = 1;
			break;
		case Constants.CHIP_FIVE:
			this.mValue = 5;
			break;
		case Constants.CHIP_TWENTY_FIVE:
			this.mValue = 25;
			break;
		case Constants.CHIP_HUNDRED:
			this.mValue = 100;
			break;
		case Constants.CHIP_FIVE_HUNDRED:
			this.mValue = 500;
			break;
		}
		mScene = pScene;
		mCX = (pWidth / 2) + pX;
		mCY = (pHeight / 2) + pY;
		createBlob();
	}
	
	protected void createBlob(){
		// The label sits above the chip, its top 14% of the screen height above the chip centre
		// and clamped at 0. Example on 720x480 with centre (100, 400): y = 400 - 67.2 = 332.8,
		// height 48.
		float x = mCX - (0.06f * Constants.CAMERA_WIDTH);
		if (x < 0)
			x = 0;
		float y = mCY - (0.14f * Constants.CAMERA_HEIGHT);
		if (y < 0)
			y = 0;
		mBlobX = x;
		mBlobY = y;
		mBlobH = 0.10f * Constants.CAMERA_HEIGHT;
		// The width must be known before the blob is built; resizeText sets mBlobW from the
		// value's digit count.
		resizeText();
		// x is recomputed to centre the blob on the chip; value 25 on 720x480 gives width 50.88,
		// so x = 100 - 25.44 = 74.56.
		x = mCX - mBlobW/2;
		mBlob = new Sprite(x, mBlobY, mBlobW, mBlobH, Textures.mBlobTexReg);
		// Room for 3 characters, enough for the longest chip value, 500; the text starts 0.5% of
		// the screen width inside the blob.
		mText = new ChangeableText(x + 0.005f * Constants.CAMERA_WIDTH, mBlobY, Textures.mFont, String.valueOf(mValue), 3);
		// Hidden until the chip is touched.
		mBlob.setAlpha(0);
		mText.setAlpha(0);
		// Standard alpha blending so the fade is visible.
		this.mBlob.setBlendFunction(GLES10.GL_SRC_ALPHA, GLES10.GL_ONE_MINUS_SRC_ALPHA);
		this.mText.setBlendFunction(GLES10.GL_SRC_ALPHA, GLES10.GL_ONE_MINUS_SRC_ALPHA);
		mScene.getLayer(1).addEntity(mBlob);
		mScene.getLayer(1).addEntity(mText);
	}
	
	protected void resizeText(){
		float modW = 1;
		// modW is the digit count, with values up to 9 giving 1 and values above 9999 capped at 5;
		// width is 1% of screen height plus 3.2% of screen width per digit.
		if (mValue > 9 && mValue < 100){
			modW = 2;
		}else
		if (mValue > 99 && mValue < 1000){
			modW = 3;
		}else
		if (mValue > 999 && mValue < 10000){
			modW = 4;
		}else
		if (mValue > 9999){
			modW = 5;
		}
		mBlobW = 0.01f * Constants.CAMERA_HEIGHT + (0.032f * Constants.CAMERA_WIDTH) * modW;
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Only the press selects a chip; returning true consumes every touch on the chip.
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
			mScene.selectChip(mType);
			displayBlob();
		}
		return true;
	}
	
	protected void displayBlob(){
		// Clearing first restarts the fade on repeated taps instead of stacking modifiers.
		this.mBlob.clearShapeModifiers();
		this.mText.clearShapeModifiers();
		// Jumps to alpha 0.7 and fades to 0 over 1.5 seconds; the strong ease-in keeps it visible
		// most of that time and drops it near the end.
		this.mBlob.addShapeModifier(new AlphaModifier(1.5f, 0.7f, 0.0f, EaseStrongIn.getInstance()));
		this.mText.addShapeModifier(new AlphaModifier(1.5f, 0.7f, 0.0f, EaseStrongIn.getInstance()));
	}
	
	public int getValue(){
		return mValue;
	}
}
