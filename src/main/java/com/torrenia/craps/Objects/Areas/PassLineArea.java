/*
 * Handles the pass-line bet and its odds against PlayScene's point state: makeBet and removeBet
 * send chips to the flat bet or the odds depending on whether a point is set, pay settles the flat
 * bet on the come-out roll, and payPoint pays flat bet plus odds when the point is made.
 */
package com.torrenia.craps.Objects.Areas;

import com.torrenia.craps.Scenes.PlayScene;

public class PassLineArea extends Area {
	
	public PassLineArea(String pTag, float pX, float pY, float pW, float pH,
			PlayScene pScene) {
		super(pTag, pX, pY, pW, pH, pScene);
	}
	
	@Override
	public boolean makeBet(int pBet) {
		boolean accepted = false;
		
		if(mScene.isPointSet() && mChipAmount > 0)
		{
			mOdds += pBet;
			accepted = true;
		}
		else if(!mScene.isPointSet()) //if no point set, you can bet on Pass, but not on odds
		{
			mChipAmount += pBet;
			accepted = true;
		}

		return accepted;
	}
	
	@Override
	public int removeBet(int pAmount) {
		
		if(mScene.isPointSet()) //while a point is set, only the odds can be taken back
		{
			if(pAmount > mOdds)
				pAmount = mOdds;
			
			mOdds -= pAmount;
		}
		else
		{
			if(pAmount  > mChipAmount)
				pAmount = mChipAmount;
			
			mChipAmount -= pAmount;
		}
		
		
		makeChips();
		return pAmount;
	}
	
	@Override
	public int payPoint(int pPoint) {
		int pay = 0;
		
		if(mChipAmount == 0)
			return pay;
		
		// E.g. 10 flat and 10 odds on point 4 returns 20 + 10 + 20 = 50; the 1.5x and 1.2x odds
		// are truncated to int.
		pay += (mChipAmount*2); //get the bet
		pay += mOdds; //get the odds
		
		//Odds pay chart
		switch(pPoint)
		{
			case 4:
			case 10:
				pay += (mOdds*2);
				break;
			case 5:
			case 9:
				pay += (int) (mOdds* 1.5f);
				break;			
			case 6:
			case 8:
				pay += (int) (mOdds* 1.2f);
				break;
		}
		
		mChipAmount = 0;
		mOdds = 0;
		winAction();
		clearChips();
		return pay;
	}
	
	@Override
	public int pay(int pDiceA, int pDiceB) {
		int pay = 0;
		
		if(mChipAmount == 0)
			return pay;

		int roll = pDiceA + pDiceB;
		
		
		if(!mScene.isPointSet())
		{			
			switch(roll)
			{
				case 2:
				case 3:
				case 12:
					mChipAmount = 0;
					loseAction();
					break;
				case 7:
				case 11:
					// A come-out 7 or 11 returns only the winnings; mChipAmount is left as it is,
					// so the flat bet stays on the area.
					pay += mChipAmount;
					winAction();
					break;
				default:
					break;
			}
			
		}
		
		return pay;
	}

}
