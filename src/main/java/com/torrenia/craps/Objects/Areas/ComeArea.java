/*
 * Come bet that accepts chips only once a point is set. On the next roll, 7 or 11 pays the stake
 * and leaves it in place, 2, 3 or 12 loses it, and any other number clears it unpaid; a seven-out
 * pays twice the stake and clears it.
 */
package com.torrenia.craps.Objects.Areas;

import com.torrenia.craps.Scenes.PlayScene;

public class ComeArea extends Area {
	
	

	public ComeArea(String pTag, float pX, float pY, float pW, float pH,
			PlayScene pScene) {
		super(pTag, pX, pY, pW, pH, pScene);
	}
	
	@Override
	public int sevenOut() {
		if (mChipAmount == 0) return 0;
		int pay = mChipAmount * 2;
		mChipAmount = 0;
		winAction();
		clearChips();
		return pay;
	}
	@Override
	public int pay(int pDiceA, int pDiceB) {
		if (mChipAmount == 0) return 0;
		int roll = pDiceA + pDiceB;
		int pay = 0;
		
		switch(roll) {
		case 7:
		case 11:
			pay = mChipAmount;
			winAction();
			break;
		case 2:
		case 3:
		case 12:
			mChipAmount = 0;
			loseAction();
			break;
		default:
			mChipAmount = 0;
			clearChips();
			break;	
		}
		
		return pay;
	}
	@Override
	public boolean makeBet(int pBet) {
		if (mScene.isPointSet()) {
			super.makeBet(pBet);
			return true;
		}
		return false;
	}

}
