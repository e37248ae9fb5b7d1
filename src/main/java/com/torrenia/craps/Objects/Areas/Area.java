/*
 * Holds one wager on the table (a stake, an optional odds amount and a buy flag) in a region that
 * is invisible until it flashes. A tap places the selected chip value through makeBet and a swipe
 * withdraws through removeBet. A held press is caught by gameUpdate polling the press start time.
 * Each change redraws chip sprites on scene layer 1 with makeChips and fades a label blob on layer
 * 2. Subclasses override makeBet, removeBet, pay and sevenOut with their bet's rules, and the base
 * pay methods return 0.
 */
package com.torrenia.craps.Objects.Areas;

import android.content.SharedPreferences;

import com.torrenia.craps.Constants;
import com.torrenia.craps.Objects.Textures.Textures;
import com.torrenia.craps.Scenes.PlayScene;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.shape.modifier.AlphaModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.ease.EaseStrongIn;
import org.anddev.andengine.util.modifier.ease.EaseStrongOut;

public class Area extends Rectangle {
	
	protected PlayScene mScene;
	private String mTag;
	/**
	 * Chip sprites currently added to scene layer 1; makeChips rebuilds this list and clearChips
	 * empties it.
	 */
	protected ArrayList<Sprite> mChips = new ArrayList<Sprite>();
	protected int mChipAmount = 0;
	protected int mOdds = 0;
	protected boolean mBuy = false;
	protected float mCX;
	protected float mCY;
	/**
	 * Time and local position of the last ACTION_DOWN, compared on ACTION_UP to tell a tap from a
	 * swipe.
	 */
	protected long mDown;
	protected float mDownX;
	protected float mDownY;
	protected Sprite mBlob;
	protected ChangeableText mText;
	protected float mBlobX;
	protected float mBlobY;
	protected float mBlobW;
	protected float mBlobH;
	/**
	 * Start of the current press; gameUpdate treats any nonzero value as a pending long press.
	 */
	protected long mLongStartTime;
	
	
	public Area(String pTag, float pX, float pY, float pW, float pH, PlayScene pScene) {
		super(pX, pY, pW, pH);
		mTag = pTag;
		mScene = pScene;
		mCX = pX + pW/2;
		mCY = pY + pH/2;
		setAlpha(0);
		createBlob();
	}
	
	protected void createBlob() {
		float bX = mCX - (0.06f * Constants.CAMERA_WIDTH);
		if (bX < 0) bX = 0;
		float bY = mCY - (0.14f * Constants.CAMERA_HEIGHT);
		if (bY < 0) bY = 0;	
		mBlobX = bX;
		mBlobY = bY;
		mBlobH = 0.10f * Constants.CAMERA_HEIGHT;
		resizeText();
		mBlob = new Sprite(mBlobX, mBlobY, mBlobW, mBlobH, Textures.mBlobTexReg);
		// The last argument caps the label length, so a label such as 99999 / 99999 fills all 13
		// characters.
		mText = new ChangeableText(mBlobX+(0.005f*Constants.CAMERA_WIDTH), mBlobY, Textures.mFont, String.valueOf(mChipAmount), 13);
		mBlob.setAlpha(0);
		mText.setAlpha(0);
		mBlob.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mText.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mScene.getLayer(2).addEntity(mBlob);
		mScene.getLayer(2).addEntity(mText);
	}
	protected void resizeText() {
		// Width is counted in digit cells: one per digit of the stake, plus the odds digits and
		// 2.3 for the separator when odds exist. For example, stake 150 with odds 20 gives 3 + 3.3
		// = 6.3 cells, or 0.2268 of the camera width, and a stake of 0 still counts one cell.
		float modW = 1f;
		if (mChipAmount > 9 && mChipAmount < 100) {
			modW = 2f;
		} else if (mChipAmount > 99 && mChipAmount < 1000) {
			modW = 3f;
		} else if (mChipAmount > 999 && mChipAmount < 10000) {
			modW = 4f;
		} else if (mChipAmount > 9999) {
			modW = 5f;
		}
		if (mOdds > 0 && mOdds < 10) {
			modW += 2.3;
		} else if (mOdds > 9 && mOdds < 100) {
			modW += 3.3;
		} else if (mOdds > 99 && mOdds < 1000) {
			modW += 4.3;
		}  else if (mOdds > 999 && mOdds < 10000) {
			modW += 5.3;
		}  else if (mOdds > 9999) {
			modW += 6.3;
		}
		mBlobW = 0.036f * Constants.CAMERA_WIDTH * modW;
	}
	
	/**
	 * The scene must call this regularly, because a hold is detected only by polling and not by a
	 * touch event.
	 */
	public void gameUpdate() {
		// Fires once a press has been held for 800 ms; longCancel is called right after,
		// so it fires only once.
		if (mLongStartTime != 0 && mLongStartTime + 800 < System.currentTimeMillis()) {
			if (onLongPress()) mScene.getCraps().getVibrator().vibrate(50);
			mScene.longCancel();
		}
	}
	
	/**
	 * Base areas ignore long presses; an override returns true to trigger the 50 ms vibration.
	 */
	protected boolean onLongPress() {return false;}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// While the dice roll, the touch is consumed but changes nothing.
		if (!mScene.isRolling()) {
			if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
				mDown = System.currentTimeMillis();
				mDownX = pTouchAreaLocalX;
				mDownY = pTouchAreaLocalY;
				mScene.longStart(this);
				mLongStartTime = System.currentTimeMillis();
			} 
			if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
				mScene.longCancel();
			}
			// Only a release within 1000 ms of the press counts. Moving over 2% of the camera
			// width on either axis makes it a swipe, so at width 800 a move of 17 px withdraws and
			// 16 px bets.
			if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP && mDown + 1000 > System.currentTimeMillis()) {
				if (Math.abs(pTouchAreaLocalX - mDownX) > (Constants.CAMERA_WIDTH * 0.02f) || Math.abs(pTouchAreaLocalY - mDownY) > (Constants.CAMERA_WIDTH * 0.02f)) {
					registerFling();
				} else {
					registerDownTouch();
				}
			} 
		}
		return true;
	}
	
	/**
	 * Withdraws up to the selected chip value, returns it to the bankroll and flashes red; if
	 * nothing came off, nothing changes.
	 */
	protected void registerFling() {
		int bet = mScene.getSelectedChip().getValue();
		int removed = removeBet(bet);
		if (removed > 0) {
			mScene.changeBankroll(removed);
			makeChips();
			setColor(1, 0, 0);
			displayBlob();
			clearShapeModifiers();
			addShapeModifier(new AlphaModifier(1f, 0.5f, 0, EaseStrongOut.getInstance()));
		}
	}
	
	/**
	 * The bet is capped at the bankroll, so with 3 left a 25 chip bets 3. An accepted bet is
	 * debited and flashes green, while a refused one flashes red.
	 */
	protected void registerDownTouch() {
		int bet = mScene.getSelectedChip().getValue();
		if (bet > mScene.getBankroll()) bet = mScene.getBankroll();
		if (makeBet(bet)) {
			mScene.changeBankroll(bet*-1);
			makeChips();
			setColor(0, 1, 0);
			displayBlob();
		} else {
			setColor(1, 0, 0);
		}
		clearShapeModifiers();
		addShapeModifier(new AlphaModifier(1f, 0.5f, 0, EaseStrongOut.getInstance()));
	}
	
	/**
	 * The label reads the stake, or stake / odds, and is re-centred on mCX with its left edge
	 * clamped at 0. It keeps its y and fades from alpha 0.7 to 0 over 1.5 s.
	 */
	protected void displayBlob() {
		if (mOdds > 0) {
			mText.setText(mChipAmount + " / " + mOdds);
		} else {
			mText.setText(String.valueOf(mChipAmount));
		}
		resizeText();
		mBlob.setWidth(mBlobW);
		float newX = mCX - (mBlobW/2);
		if (newX < 0) newX = 0;
		mBlob.setPosition(newX, mBlob.getY());
		mText.setPosition(newX+(0.005f*Constants.CAMERA_WIDTH), mText.getY());
		mBlob.clearShapeModifiers();
		mText.clearShapeModifiers();
		mBlob.addShapeModifier(new AlphaModifier(1.5f, 0.7f, 0, EaseStrongIn.getInstance()));
		mText.addShapeModifier(new AlphaModifier(1.5f, 0.7f, 0, EaseStrongIn.getInstance()));
	}
	
	public int payPoint(int pPoint) {
		return 0;
	}
	
	public int pay(int pDiceA, int pDiceB) {
		return 0;
	}
	
	/**
	 * An empty area is left as is; otherwise the stake, odds and buy flag are lost.
	 */
	public int sevenOut() {
		if (mChipAmount == 0) {
			return 0;
		}
		mChipAmount = 0;
		mOdds = 0;
		mBuy = false;
		loseAction();
		return 0;
	}
	
	public int getChipAmount() {
		return mChipAmount;
	}
	
	protected boolean makeBet(int pBet) {
		mChipAmount += pBet;
		return true;
	}
	
	/**
	 * Returns the amount withdrawn, at most the stake, and leaves the odds alone. For example,
	 * stake 10 with a request of 25 returns 10 and clears the buy flag. A stake reaching exactly 0
	 * with buy set also clears the flag and redraws the chips.
	 */
	public int removeBet(int pBet) {
		if (mChipAmount == 0) {
			return 0;
		}
		int pay = pBet;
		if (pay > mChipAmount) {
			pay = mChipAmount;
			mBuy = false;
		}
		mChipAmount -= pay;
		if (mChipAmount == 0 && mBuy) {
			mBuy = false;
			makeChips();
		}
		return pay;
	}
	
	public void makeBuy() {
		if (mBuy) {
			mBuy = false;
		} else {
			mBuy = true;
		}
		makeChips();
	}
	
	protected void loseAction() {
		// Losing removes the chip sprites, while winAction keeps them.
		setColor(1, 0, 0, 1);
		clearShapeModifiers();
		addShapeModifier(new AlphaModifier(5f, 0.5f, 0, EaseStrongOut.getInstance()));
		clearChips();
	}
	
	protected void winAction() {
		setColor(0, 1, 0, 1);
		clearShapeModifiers();
		addShapeModifier(new AlphaModifier(5f, 0.5f, 0, EaseStrongOut.getInstance()));
	}
	
	public void loadSettings(SharedPreferences settings) {
		// Keys are the tag plus a suffix, so each area needs its own tag; loading redraws the
		// chips but not the label.
		mChipAmount = settings.getInt(mTag + "amount", 0);
		mOdds = settings.getInt(mTag + "odds", 0);
		mBuy = settings.getBoolean(mTag + "buy", false);
		makeChips();
	}
	
	public void saveSettings(SharedPreferences.Editor editor) {
		editor.putInt(mTag + "amount", mChipAmount);
		editor.putInt(mTag + "odds", mOdds);
		editor.putBoolean(mTag + "buy", mBuy);
	}
	
	/**
	 * Splits each amount greedily from 500 down to 1, so 137 becomes 100, 25, 5, 5, 1, 1, and each
	 * chip sits 0.005 of the camera width above the last. With odds, the stake stack shifts left
	 * by chipsize/1.9 and the odds stack sits 0.74 chipsize right of center. A buy marker at 75%
	 * size goes on the stake stack.
	 */
	public void makeChips() {
		clearChips();
		float chipsize = 0.08f * Constants.CAMERA_HEIGHT;
		TextureRegion curChip;
		int remaining = mChipAmount;
		float offset = 0;
		float oddsoffset = 0;
		Sprite newChip;
		if (mOdds > 0) oddsoffset = chipsize/1.9f;
		while(remaining > 0) {
			if (remaining-500 >= 0) {
				remaining -= 500;
				curChip = Textures.mChip500;
			} else if (remaining-100 >= 0) {
				remaining -= 100;
				curChip = Textures.mChip100;
			} else if (remaining-25 >= 0) {
				remaining -= 25;
				curChip = Textures.mChip25;
			} else if (remaining-5 >= 0) {
				remaining -= 5;
				curChip = Textures.mChip5;
			} else {
				remaining -= 1;
				curChip = Textures.mChip1;
			}
			newChip = new Sprite(mX + (mWidth - chipsize)/2 - oddsoffset, mY + (mHeight - chipsize)/2 - offset,
					chipsize, chipsize, curChip);
			mChips.add(newChip);
			offset += 0.005f * Constants.CAMERA_WIDTH;
		}
		if (mBuy) {
			newChip = new Sprite(mX + (mWidth - 0.75f*chipsize)/2 - oddsoffset, mY + (mHeight - 0.75f*chipsize)/2 - 0.75f*offset,
					chipsize*0.75f, chipsize*0.75f, Textures.mBuyTexReg);
			mChips.add(newChip);
		}
		if (mOdds > 0) {
			remaining = mOdds;
			offset = 0;
			oddsoffset = 0.74f*chipsize;
			while(remaining > 0) {
				if (remaining-500 >= 0) {
					remaining -= 500;
					curChip = Textures.mChip500;
				} else if (remaining-100 >= 0) {
					remaining -= 100;
					curChip = Textures.mChip100;
				} else if (remaining-25 >= 0) {
					remaining -= 25;
					curChip = Textures.mChip25;
				} else if (remaining-5 >= 0) {
					remaining -= 5;
					curChip = Textures.mChip5;
				} else {
					remaining -= 1;
					curChip = Textures.mChip1;
				}
				newChip = new Sprite(mX + (mWidth - chipsize)/2 + oddsoffset, mY + (mHeight - chipsize)/2 - offset,
						chipsize, chipsize, curChip);
				mChips.add(newChip);
				offset += 0.005f * Constants.CAMERA_WIDTH;
			}
		}
		for (Sprite chip : mChips) {
			mScene.getLayer(1).addEntity(chip);
		}
	}
	
	public void clearChips() {
		for (Sprite chip : mChips) {
			mScene.getLayer(1).removeEntity(chip);
		}
		mChips.clear();
	}
	
	/**
	 * Drops all wager state and chips without touching the label or the bankroll.
	 */
	public void resetArea() {
		clearChips();
		mChipAmount = 0;
		mOdds = 0;
		mBuy = false;
	}
	
}
