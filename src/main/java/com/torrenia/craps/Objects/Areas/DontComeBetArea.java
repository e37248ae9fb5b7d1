/*
 * Don't come bet standing behind one number, with laid odds added by later taps. It wins when a 7
 * comes, through pay or sevenOut, and loses when the number rolls. Taps and swipes act only once a
 * stake exists; with none, the area just flashes red.
 */
package com.torrenia.craps.Objects.Areas;

import com.torrenia.craps.Constants;
import com.torrenia.craps.Scenes.PlayScene;

import org.anddev.andengine.entity.shape.modifier.AlphaModifier;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.ease.EaseStrongOut;

public class DontComeBetArea extends Area {
	
	private int mNumber;
	
	public DontComeBetArea(String pTag, float pX, float pY, float pW,
			float pH, PlayScene pScene, int pNumber) {
		super(pTag, pX, pY, pW, pH, pScene);
		mNumber = pNumber;
	}
	
	@Override
	public boolean makeBet(int pBet) {
		// The first bet sets the stake, and any later one adds to the odds.
		if (mChipAmount != 0) {
			mOdds += pBet;
		} else {
			mChipAmount += pBet;
		}
		return true;
	}
	
	@Override
	public int removeBet(int pBet) {
		if (mChipAmount == 0) {
			return 0;
		}
		int pay = pBet;
		if (pay > mOdds) {
			pay = mOdds;
		}
		mOdds -= pay;
		return pay;
	}
	
	@Override
	public int pay(int pDiceA, int pDiceB) {
		if (mChipAmount == 0) return 0;
		int roll = pDiceA + pDiceB;
		int pay = 0;
		
		// Rolling the number loses both, and the odds amount is returned only while no point is
		// set.
		if (mNumber == roll) {
			if (!mScene.isPointSet()) pay = mOdds;
			mChipAmount = 0;
			mOdds = 0;
			loseAction();
		} else if (roll == 7) {
			// A 7 here returns twice the stake plus the odds, with no odds winnings, unlike
			// sevenOut.
			pay += mChipAmount * 2;
			pay += mOdds;
			mChipAmount = 0;
			mOdds = 0;
			winAction();
		}
		return pay;
	}
	
	/**
	 * Laid odds win 1:2, 2:3 or 5:6, truncated. Example: odds 12 on 6 adds 10.
	 */
	@Override
	public int sevenOut() {
		if (mChipAmount == 0) {
			return 0;
		}
		int pay = mChipAmount * 2;
		pay += mOdds;
		switch(mNumber) {
		case 4:
		case 10:
			pay += (int)(mOdds/2f);
			break;
		case 5:
		case 9:
			// For example, odds of 10 on 5 add (int)6.67, which is 6.
			pay += (int)(mOdds*(1f/1.5f));
			break;
		case 6:
		case 8:
			pay += (int)(mOdds*(1f/1.2f));
			break;
		}
		mChipAmount = 0;
		mOdds = 0;
		// Chips are removed here because winAction keeps them.
		clearChips();
		winAction();
		return pay;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		// While the dice roll, the touch is consumed and ignored.
		if (mScene.isRolling()) return true;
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
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP && mDown + 1000 > System.currentTimeMillis()) {
			if (mChipAmount != 0) {
				if (Math.abs(pTouchAreaLocalX - mDownX) > (Constants.CAMERA_WIDTH * 0.02f) || Math.abs(pTouchAreaLocalY - mDownY) > (Constants.CAMERA_WIDTH * 0.02f)) {
					registerFling();
				} else {
					registerDownTouch();
				}
			} else {
				setColor(1, 0, 0);
				clearShapeModifiers();
				addShapeModifier(new AlphaModifier(1f, 0.5f, 0, EaseStrongOut.getInstance()));
			}
		} 
		return true;
	}

}
