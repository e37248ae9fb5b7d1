/*
 * Settles the one-roll field bet: pay returns twice the stake on 2, three times on 12, the stake
 * on 3, 4, 9, 10 or 11, and clears the bet on any other total.
 */
package com.torrenia.craps.Objects.Areas;

import com.torrenia.craps.Scenes.PlayScene;

public class FieldArea extends Area {

	public FieldArea(String pTag, float pX, float pY, float pW, float pH,
			PlayScene pScene) {
		super(pTag, pX, pY, pW, pH, pScene);
	}

	@Override
	public int pay(int pDiceA, int pDiceB) {
		
		if(mChipAmount == 0)
			return 0;
		
		int pay = 0;
		int roll = pDiceA + pDiceB;
		
		switch(roll)
		{
			case 2:
				pay = mChipAmount * 2;
				break;
			case 12:
				pay = mChipAmount * 3;
				break;
			case 3:
			case 4:
			case 9:
			case 10:
			case 11:
				pay = mChipAmount;
				break;
			default:
				mChipAmount = 0;
				loseAction();
				break;	
	
		}
		
		if(pay > 0)
			winAction();
		
		return pay;
	}

}
