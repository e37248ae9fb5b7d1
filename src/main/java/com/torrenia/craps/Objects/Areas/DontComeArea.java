/*
 * Don't come bet that accepts chips only once a point is set. On the next roll, 7 or 11 loses it,
 * 2 or 3 pays the stake and leaves it in place, 12 changes nothing, and other numbers clear it
 * unpaid; a seven-out uses the base loss.
 */
package com.torrenia.craps.Objects.Areas;

import com.torrenia.craps.Scenes.PlayScene;

public class DontComeArea extends Area {
	
	

	public DontComeArea(String pTag, float pX, float pY, float pW, float pH,
			PlayScene pScene) {
		super(pTag, pX, pY, pW, pH, pScene);
	}
	
	@Override
	public boolean makeBet(int pBet) {
		if (mScene.isPointSet()) {
			super.makeBet(pBet);
			return true;
		}
		return false;
	}
	
	@Override
	public int pay(int pDiceA, int pDiceB) {
		if (mChipAmount == 0) return 0;
		int roll = pDiceA + pDiceB;
		int pay = 0;
		
		switch(roll) {
		case 7:
		case 11:
			mChipAmount = 0;
			loseAction();
			break;
		case 2:
		case 3:
			pay = mChipAmount;
			winAction();
			break;
		case 12:
			break;
		default:
			mChipAmount = 0;
			clearChips();
			break;	
		}
		
		return pay;
	}

}
