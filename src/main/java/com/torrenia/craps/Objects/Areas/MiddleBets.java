/*
 * Settles one-roll proposition bets on mNumber: on a matching total pay returns 30x for 2 or 12,
 * 15x for 3 or 11 and 4x for 7, and otherwise clears the bet, except that mNumber 13 wins 8x on 2,
 * 3 or 12; sevenOut pays a 7 bet 5x and clears any other.
 */
package com.torrenia.craps.Objects.Areas;

import com.torrenia.craps.Scenes.PlayScene;

public class MiddleBets extends Area {
	
	private int mNumber;

	public MiddleBets(String pTag, float pX, float pY, float pW, float pH,
			PlayScene pScene, int pNumber) {
		super(pTag, pX, pY, pW, pH, pScene);
		
		mNumber = pNumber;
	}

	@Override
	public int sevenOut() {
		int pay = 0;
		
		if(mChipAmount == 0)
			return pay;
		
		// A seven-out pays 5x here, while pay gives 4x for a matching 7.
		if(mNumber == 7)
		{
			winAction();
			pay = 5*mChipAmount;
		}
		else
		{
			loseAction();
		}
		
		mChipAmount = 0;
		return pay;
	}

	@Override
	public int pay(int pDiceA, int pDiceB) {
		if(mChipAmount == 0)
			return 0;
		
		int pay = 0;
		int roll = pDiceA+pDiceB;
		
		if(roll == mNumber)
		{
			switch(roll)
			{
				case 2:
				case 12:
					pay = 30*mChipAmount;
					break;
				case 7:
					pay = 4*mChipAmount;
					break;
				case 3:
				case 11:
					pay = 15*mChipAmount;
					break;
			}
			
			winAction();
			
		}
		else if(mNumber == 13)
		{
			// any craps: wins only on 2, 3 or 12
			if(roll != 2 && roll != 3 && roll != 12)
			{
				mChipAmount = 0;
				loseAction();
			}
			else
			{
				// Any craps pays 8x.
				pay = 8 * mChipAmount;
				winAction();
			}
		}
		else
		{
			mChipAmount = 0;
			loseAction();
		}
		return pay;
	}

}
