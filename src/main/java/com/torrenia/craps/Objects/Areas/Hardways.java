/*
 * Settles a hard-way bet on mNumber: while a point is set or mWorking holds, pay ignores other
 * totals, clears the bet when mNumber comes up on unequal dice, and pays 7 or 9 times the stake
 * when it comes up as a pair.
 */
package com.torrenia.craps.Objects.Areas;

import com.torrenia.craps.Scenes.PlayScene;

public class Hardways extends Area {

	private int mNumber;
	private boolean mWorking;
			
	public Hardways(String pTag, float pX, float pY, float pW, float pH,
			PlayScene pScene, int pNumber) {
		super(pTag, pX, pY, pW, pH, pScene);
		mNumber = pNumber;
		mWorking = false;
	}

	@Override
	public int pay(int pDiceA, int pDiceB) {
		
		if(mChipAmount == 0 || (!mScene.isPointSet() && !mWorking))
			return 0;
		
		int pay = 0;
		int roll = pDiceA + pDiceB;
		
		if(roll != mNumber)
			return 0;
		
		if(pDiceA != pDiceB)
		{
			mChipAmount = 0;
			loseAction();
			return 0;
		}
		
		switch(mNumber)
		{
		case 4:
		case 10:
			pay = mChipAmount*7;
			break;
		case 6:
		case 8:
			pay = mChipAmount*9;
			break;
		}
		winAction();
			
		return pay;
	}
	
	

}
