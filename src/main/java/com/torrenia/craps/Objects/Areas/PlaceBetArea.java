/*
 * Settles a place bet on mNumber while a point is set: when that total rolls, pay returns the
 * place rates, or the buy rates when the inherited mBuy flag is set, and other totals leave the
 * bet untouched; onLongPress calls makeBuy only when chips are on the area.
 */
package com.torrenia.craps.Objects.Areas;

import com.torrenia.craps.Scenes.PlayScene;

import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;

public class PlaceBetArea extends Area implements MenuScene.IOnMenuItemClickListener {
	
	private int mNumber;

	public PlaceBetArea(String pTag, float pX, float pY, float pW, float pH,
			PlayScene pScene, int pNumber) {
		super(pTag, pX, pY, pW, pH, pScene);
		
		mNumber = pNumber;
	}

	@Override
	public int pay(int pDiceA, int pDiceB) {
		
		if(mChipAmount == 0 || !mScene.isPointSet())
			return 0;
		
		int pay = 0;
		int roll = pDiceA + pDiceB;
		if(roll == mNumber)
		{
			if(!mBuy)
				{
				switch(mNumber)
				{
					case 4:
					case 10: //9 to 5
						pay = (int) (mChipAmount * 1.8f); 
						break;
					case 5:
					case 9: //7 to 5
						pay = (int) (mChipAmount * 1.4f);
						break;
					case 6:
					case 8: //7 to 6
						pay = (int) (mChipAmount * (7.0f/6.0f));
						break;
				}
			}
			else
				switch(mNumber)
			{
				case 4:
				case 10: //10 to 5
					pay = mChipAmount * 2;
					break;
				case 5:
				case 9: //3 to 2
					pay = (int) (mChipAmount * 1.5f);
					break;
				case 6:
				case 8: //6 to 5
					pay = (int) (mChipAmount * 1.2f);
					break;
			}
			
			winAction();
		}
			
		return pay;
	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,
			float pMenuItemLocalX, float pMenuItemLocalY) {
		return false;
	}

	@Override
	public boolean onLongPress() {
		if(mChipAmount == 0)
			return false;

		makeBuy();
		return true;
	}

}
