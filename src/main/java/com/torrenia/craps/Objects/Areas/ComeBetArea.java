/*
 * Come bet standing on one number, with odds added by later taps. pay settles it when the number
 * or a 7 rolls. A spot with no stake hands its touches to the linked PlaceBetArea, so the same
 * region also takes place bets.
 */
package com.torrenia.craps.Objects.Areas;

import com.torrenia.craps.Constants;
import com.torrenia.craps.Scenes.PlayScene;

import org.anddev.andengine.entity.shape.modifier.AlphaModifier;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.ease.EaseStrongOut;

public class ComeBetArea extends Area {
	
	private int mNumber;
	private PlaceBetArea mPlace;

	public ComeBetArea(String pTag, float pX, float pY, float pW, float pH,
			PlayScene pScene, int pNumber, PlaceBetArea pPlace) {
		super(pTag, pX, pY, pW, pH, pScene);
		mNumber = pNumber;
		mPlace = pPlace;
	}
	
	@Override
	public int pay(int pDiceA, int pDiceB) {
		if (mChipAmount == 0) return 0;
		int roll = pDiceA + pDiceB;
		int pay = 0;
		
		// Hitting the number returns twice the stake plus the odds. Odds winnings are added only
		// while a point is set: 2:1 on 4 and 10, 3:2 on 5 and 9, and 6:5 on 6 and 8, truncated, so
		// odds of 5 on 9 add 7.
		if (roll == mNumber) {
			pay += mChipAmount * 2;
			pay += mOdds;
			if (mScene.isPointSet()) {
				switch(mNumber) {
				case 4:
				case 10:
					pay += mOdds*2;
				break;
				case 5:
				case 9:
					pay += (int)(mOdds*1.5f);
					break;
				case 6:
				case 8:
					pay += (int)(mOdds*1.2f);
					break;
				}
			}
			mChipAmount = 0;
			mOdds = 0;
			winAction();
		} else if (roll == 7) {
			// A 7 loses the stake but hands back the odds amount.
			pay = mOdds;
			mChipAmount = 0;
			mOdds = 0;
			loseAction();
		}
		return pay;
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
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		if (mScene.isRolling()) return true;
		// With no stake, the touch is handled wholly by the place bet.
		if (mChipAmount == 0) return mPlace.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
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
