/*
 * Handles the don't-pass bet using the point state shared through PlayScene: before a point, chips
 * form the flat bet, which pay settles on the come-out roll; once a point is set, extra chips
 * become odds, and sevenOut or payPoint settles the flat bet and odds together.
 */
package com.torrenia.craps.Objects.Areas;

import com.torrenia.craps.Scenes.PlayScene;

public class DontPassArea extends Area {

	public DontPassArea(String pTag, float pX, float pY, float pW, float pH,
			PlayScene pScene) {
		super(pTag, pX, pY, pW, pH, pScene);
	}

	@Override
	public boolean makeBet(int pBet) {
		boolean accepted = false;
		// Odds are accepted only on top of an existing flat bet; with no flat bet the chips are
		// refused.
		if(!mScene.isPointSet())
		{
			mChipAmount += pBet;
			accepted = true;
		}
		else if(mChipAmount>0)
		{
			mOdds += pBet;
			accepted = true;
		}
		return accepted;
	}
	
	@Override
	public int removeBet(int pBet) {
		if(mOdds > 0)
		{
			if(pBet > mOdds)
				pBet = mOdds;
			
			mOdds -= pBet;
		}
		else
		{
			if(pBet  > mChipAmount)
				pBet = mChipAmount;
			
			mChipAmount -= pBet;
		}
		
		return pBet;
	}

	@Override
	public int sevenOut() {
		
		int pay = 0;
		
		if(mChipAmount == 0)
			return pay;
		
		// The flat bet comes back doubled and the odds return stake plus winnings truncated to
		// int, e.g. point 4 with 10 in odds adds 10 + 5.
		pay = mChipAmount * 2;
		pay += mOdds;
		switch(mScene.getPoint())
		{
		case 4:
		case 10:
			pay += (int) (mOdds * 0.5f);
			break;
		case 5:
		case 9:
			pay += (int) (mOdds * (2.0f/3.0f));
			break;				
		case 6:
		case 8:
			pay += (int) (mOdds * (5.0f/6.0f));
			break;
		}
		
		mChipAmount = 0;
		mOdds = 0;
		clearChips();
		winAction();
		return pay;
	}

	@Override
	public int payPoint(int pPoint) {
		if(mChipAmount != 0)
		{
			mChipAmount = 0;
			mOdds = 0;
			loseAction();
		}
		else
			return 0;
		return 0;
	}

	@Override
	public int pay(int pDiceA, int pDiceB) {
		if(mChipAmount == 0 || (mScene.isPointSet()))
			return 0;
		
		int pay = 0;
		int roll = pDiceA + pDiceB;
		switch(roll)
		{
			case 2:
			case 3:
				pay = mChipAmount;
				winAction();
				break;
			case 7:
			case 11:
				mChipAmount = 0;
				loseAction();
				break;
			default:
				break;
			
		}
		
		return pay;
	}

	
}
