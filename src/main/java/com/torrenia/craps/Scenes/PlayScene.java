/*
 * Runs one craps table screen: it builds the betting areas, dice, chip selector and bankroll bar,
 * then settles each roll from a per-frame update handler. startRolling sets a flag; gameUpdate
 * then animates the dice with rollDice and, once they stop, asks every area in mAreas to pay for
 * the roll, the point or a seven-out. It tracks the point, moves come and don't-come bets onto
 * their numbers and adds the total won to the bankroll. Areas and chips call back into this scene
 * to read the point, the selected chip and the bankroll. Saved state is written to and read from
 * the activity's preferences under matching keys.
 */
package com.torrenia.craps.Scenes;

import android.content.SharedPreferences;

import com.torrenia.craps.Constants;
import com.torrenia.craps.Craps;
import com.torrenia.craps.Objects.Areas.Area;
import com.torrenia.craps.Objects.Areas.ComeArea;
import com.torrenia.craps.Objects.Areas.ComeBetArea;
import com.torrenia.craps.Objects.Areas.DontComeArea;
import com.torrenia.craps.Objects.Areas.DontComeBetArea;
import com.torrenia.craps.Objects.Areas.DontPassArea;
import com.torrenia.craps.Objects.Areas.FieldArea;
import com.torrenia.craps.Objects.Areas.Hardways;
import com.torrenia.craps.Objects.Areas.MiddleBets;
import com.torrenia.craps.Objects.Areas.PassLineArea;
import com.torrenia.craps.Objects.Areas.PlaceBetArea;
import com.torrenia.craps.Objects.ChipSelect;
import com.torrenia.craps.Objects.Dice;
import com.torrenia.craps.Objects.Textures.Textures;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.shape.modifier.AlphaModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.util.GLHelper;
import org.anddev.andengine.util.modifier.ease.EaseStrongIn;
import org.anddev.andengine.util.modifier.ease.EaseStrongOut;

public class PlayScene extends GameScene
{
	private Dice mDice1;
	private Dice mDice2;
	private ArrayList<ChipSelect> mChips = new ArrayList<ChipSelect>();
	private int mSelectedChip;
	/**
	 * Number of faces shown so far in the current roll animation; gameUpdate uses it to slow the
	 * dice down and to decide when the roll is over.
	 */
	private int mDiceRollCount;
	/**
	 * Time in milliseconds of the most recent rollDice call; the later animation steps wait 250 or
	 * 450 ms after it.
	 */
	private long mLastDiceRoll;
	private Sprite mTable;
	private Sprite mBar;
	private Rectangle mLeft;
	private Rectangle mRight;
	private Rectangle mTop;
	private Rectangle mBottom;
	private ChangeableText mBankText;
	private ChangeableText mWinnings;
	private ArrayList<Area> mAreas = new ArrayList<Area>();
	/**
	 * Indexed by dice sum minus one: indexes 0 to 2 and 6 hold null, so sums 4, 5, 6, 8, 9 and 10
	 * land on their own come box.
	 */
	private ArrayList<ComeBetArea> mComes = new ArrayList<ComeBetArea>();
	/**
	 * Uses the same sum-minus-one layout as mComes.
	 */
	private ArrayList<DontComeBetArea> mDontComes = new ArrayList<DontComeBetArea>();
	private ComeArea mCome;
	private DontComeArea mDontCome;
	private AnimatedSprite mButton;
	/**
	 * Starting bankroll; loadSettings replaces it with the saved value, which also defaults to
	 * 1000.
	 */
	private int mBankroll = 1000;
	private int mPoint;
	private boolean mPointSet = false;
	private boolean mDiceRolling = false;
	private boolean mIsLoaded = false;
	/**
	 * Area currently under a long press; it gets a gameUpdate call every frame until longCancel
	 * clears it.
	 */
	private Area mLongStartArea;
	
	public PlayScene(int pLayerCount, Engine baseEngine, Craps pCraps, String pName) 
	{
		super(pLayerCount, baseEngine, pCraps, pName);
	}

	@Override
	protected void onLoadResources() { }

	@Override
	protected void unloadScene() 
	{
		saveSettings();
	}

	@Override
	protected void onLoadComplete() { }
	
	/**
	 * Called every frame. While rolling, it paces 18 dice changes: counts 0 to 12 change the dice
	 * every frame, counts 13 and 14 change them every 250 ms, and counts 15 to 17 change them
	 * every 450 ms. After the 18th change the else branch waits 450 ms and then settles the roll
	 * once.
	 */
	private void gameUpdate(float pSecondsElapsed)
	{
		if(mLongStartArea != null)
			mLongStartArea.gameUpdate();
		
		if(mDiceRollCount < 18 && mDiceRolling)
		{
			if(mDiceRollCount <= 12)
			{
				mLastDiceRoll = rollDice();
			}
			else if(mDiceRollCount <= 14)
			{
				if(System.currentTimeMillis() > mLastDiceRoll + 250)
				{
					mLastDiceRoll = rollDice();
				}
			}
			else
			{
				if(System.currentTimeMillis() > mLastDiceRoll + 450)
				{
					mLastDiceRoll = rollDice();
				}
			}
		}
		else
		{
			// This branch also runs between rolls, but then mDiceRollCount is 0, so nothing
			// happens. The count is reset before settling, so this block runs only once per roll.
			if(mDiceRollCount >= 14)
			{
				if(System.currentTimeMillis() > mLastDiceRoll + 450)
				{
					mDiceRollCount = 0;
					mDiceRolling = false;
					
					// Fades the four dimming rectangles from half opacity back to clear, which
					// undoes the fade-in from startRolling.
					mTop.addShapeModifier(new AlphaModifier(.3f, 0.5f, 0.0f, EaseStrongOut.getInstance()));
					mBottom.addShapeModifier(new AlphaModifier(.3f, 0.5f, 0.0f, EaseStrongOut.getInstance()));
					mLeft.addShapeModifier(new AlphaModifier(.3f, 0.5f, 0.0f, EaseStrongOut.getInstance()));
					mRight.addShapeModifier(new AlphaModifier(.3f, 0.5f, 0.0f, EaseStrongOut.getInstance()));
					
					int d1 = mDice1.getValue() + 1;
					int d2 = mDice2.getValue() + 1;
					// The sum is compared with the point numbers and with 7 below, so it is used
					// as the two-dice total.
					int sum = d1 + d2;
					
					// Read before any area pays, so the amount moved onto a number box is what sat
					// on the come areas when the dice landed.
					int comePayout = mCome.getChipAmount();
					int dontComePayout = mDontCome.getChipAmount();
					int toBankroll = 0;
					
					// On a seven-out the ordinary pay pass is skipped and only sevenOut is called
					// on the areas. Every other roll, including the come-out, goes through pay
					// first.
					if(!mPointSet || sum != 7)
					{
						for(Area a : mAreas)
						{
							toBankroll += a.pay(d1, d2);
						}
					}
					
					// Come-out roll: only 4, 5, 6, 8, 9 and 10 set a point. Any other sum leaves
					// the puck off.
					if(!mPointSet)
					{
						switch(sum)
						{
							case 4:case 5:case 6:case 8:case 9:case 10:
								mPoint = sum;
								mPointSet = true;
								setOnOffButton();
								break;
						}
					}
					else
					{
						// The point is hit: each area settles through payPoint and the puck goes
						// back to off. Sums that are neither the point nor 7 change no point
						// state.
						if(sum == mPoint)
						{
							for(Area a : mAreas)
							{
								toBankroll += a.payPoint(mPoint);
							}
							
							mPoint = 0;
							mPointSet = false;
							setOnOffButton();
						}
						else if(sum == 7)
						{
							for(Area a : mAreas)
							{
								toBankroll += a.sevenOut();
							}
							
							mPointSet = false;
							mPoint = 0;
							setOnOffButton();
						}
					}
					
					// Moves the come and don't-come amounts onto the number rolled. For example,
					// sum 8 reads index 7, which is the cm8 box. The null slot at index 6 is never
					// read because 7 is not a case.
					switch(sum)
					{
						case 4:case 5:case 6:case 8:case 9:case 10:
							mComes.get(sum - 1).makeBet(comePayout);
							mComes.get(sum - 1).makeChips();
							mDontComes.get(sum - 1).makeBet(dontComePayout);
							mDontComes.get(sum - 1).makeChips();
							break;
					}
					
					// The winnings text shows only when the total is positive; a roll that wins
					// nothing adds zero.
					if(toBankroll > 0)
					{
						mWinnings.setText("+ $" + toBankroll);
						mWinnings.clearShapeModifiers();
						mWinnings.addShapeModifier(new AlphaModifier(4f, 0.7f, 0f, EaseStrongIn.getInstance()));
					}

					// Runs even when the total is zero, which only redraws the bankroll text.
					changeBankroll(toBankroll);
				}
			}
		}
	}
	
	/**
	 * The order matters: loadSettings reads mAreas, the dice, the chips and mBankText, and mButton
	 * must already exist for setOnOffButton. So the button, areas, dice and bar are all built
	 * before it runs. The update handler is registered last.
	 */
	@Override
	protected void onLoadScene() 
	{
		mTable = new Sprite(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT * .9f, Textures.mTableTexReg)
		{
			@Override
			protected void onInitDraw(final GL10 pGL)
			{
				super.onInitDraw(pGL);
				// Turns texture, texture-coordinate and dither state on before the table
				// background is drawn.
				GLHelper.enableTextures(pGL);
				GLHelper.enableTexCoordArray(pGL);
				GLHelper.enableDither(pGL);
			}
		};
		
		this.getBottomLayer().addEntity(mTable);
		
		// The on/off puck starts at its off position in the top-right corner; setOnOffButton moves
		// it later.
		mButton = new AnimatedSprite(Constants.CAMERA_WIDTH * .91f, Constants.CAMERA_HEIGHT * .07f, Constants.CAMERA_HEIGHT * .1f, Constants.CAMERA_HEIGHT * .1f, Textures.mOnOffTexReg);
		this.getLayer(1).addEntity(mButton);
		
		this.loadAreas();
		this.loadDice();
		this.loadBar();
		this.loadSettings();
		
		this.setTouchAreaBindingEnabled(true);
		
		registerUpdateHandler(new IUpdateHandler()
		{
			@Override
			public void onUpdate(float pSecondsElapsed) 
			{
				gameUpdate(pSecondsElapsed);
			}

			@Override
			public void reset() { }			
		});
	}
	
	
	/**
	 * Builds the bottom wood bar, the five chip buttons and the bankroll and winnings texts.
	 */
	private void loadBar()
	{
		mBar = new Sprite(0, Constants.CAMERA_HEIGHT * .9f, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT * .1f, Textures.mWoodTexReg);
		this.getLayer(1).addEntity(mBar);
		
		for(int i = 0; i < 5; i++)
		{
			TextureRegion tr;
			
			// The loop index is also the chip type, so each chip's place in mChips matches the
			// type that selectChip and getSelectedChip use as an index.
			switch(i)
			{
				case Constants.CHIP_ONE:tr = Textures.mChip1;break;
				case Constants.CHIP_FIVE:tr = Textures.mChip5;break;
				case Constants.CHIP_TWENTY_FIVE:tr = Textures.mChip25;break;
				case Constants.CHIP_HUNDRED:tr = Textures.mChip100;break;
				case Constants.CHIP_FIVE_HUNDRED:tr = Textures.mChip500;break;
				default:tr = Textures.mChip1;break;
			}
			
			// Chips are spaced 7% of the screen width apart, starting at 64%, so chip 4 sits at
			// 92% of the width.
			ChipSelect chip = new ChipSelect(Constants.CAMERA_WIDTH * .64f + Constants.CAMERA_WIDTH * .07f * i, Constants.CAMERA_HEIGHT * .91f, Constants.CAMERA_HEIGHT * .08f, Constants.CAMERA_HEIGHT * .08f, tr, i, this);
			mChips.add(chip);
			this.getLayer(2).addEntity(mChips.get(i));
			this.registerTouchArea(chip);
		}
		
		// ChangeableText is created with room for 10 characters, which caps how long the bankroll
		// and winnings strings can be.
		mBankText = new ChangeableText(Constants.CAMERA_WIDTH * .02f, Constants.CAMERA_HEIGHT * .9f, Textures.mFont, "$" + mBankroll, 10);
		mWinnings = new ChangeableText(Constants.CAMERA_WIDTH * .30f, Constants.CAMERA_HEIGHT * .9f, Textures.mFont, "", 10);
		this.getLayer(2).addEntity(mBankText);
		this.getLayer(2).addEntity(mWinnings);
		mWinnings.setColor(0,1,0);
		// Alpha blending lets the fade-out AlphaModifier in gameUpdate actually fade the green
		// winnings text.
		mWinnings.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	}
	
	/**
	 * Builds every betting area and adds it to mAreas, which is the list the pay, save, load and
	 * reset passes walk through. Come and don't-come boxes also go into mComes and mDontComes at
	 * the index of their number minus one.
	 */
	private void loadAreas()
	{		
		//Line areas
		PassLineArea pla = new PassLineArea("ps0", Constants.CAMERA_WIDTH * .004f, Constants.CAMERA_HEIGHT * .760f, Constants.CAMERA_WIDTH * .597f, Constants.CAMERA_HEIGHT * .110f, this);
		mAreas.add(pla);
		DontPassArea dpa = new DontPassArea("dp0", Constants.CAMERA_WIDTH * .004f, Constants.CAMERA_HEIGHT * .645f, Constants.CAMERA_WIDTH * .596f, Constants.CAMERA_HEIGHT * .085f, this);
		mAreas.add(dpa);
		FieldArea fa = new FieldArea("fl0", Constants.CAMERA_WIDTH * .004f, Constants.CAMERA_HEIGHT * .448f, Constants.CAMERA_WIDTH * .597f, Constants.CAMERA_HEIGHT * .194f, this);
		mAreas.add(fa);
		mCome = new ComeArea("cm0", Constants.CAMERA_WIDTH * .004f, Constants.CAMERA_HEIGHT * .240f, Constants.CAMERA_WIDTH * .426f, Constants.CAMERA_HEIGHT * .205f, this);
		mAreas.add(mCome);
		mDontCome = new DontComeArea("dc0", Constants.CAMERA_WIDTH * .004f, Constants.CAMERA_HEIGHT * .010f, Constants.CAMERA_WIDTH * .118f, Constants.CAMERA_HEIGHT * .225f, this);
		mAreas.add(mDontCome);
		
		//Place betting areas
		mComes.add(null);
		mComes.add(null);
		mComes.add(null);
			PlaceBetArea pba = new PlaceBetArea("pl4", Constants.CAMERA_WIDTH * .128f, Constants.CAMERA_HEIGHT * .160f, Constants.CAMERA_WIDTH * .117f, Constants.CAMERA_HEIGHT * .075f, this, 4);
			mAreas.add(pba);
			// Each come box gets the place bet area for the same number.
			ComeBetArea cba = new ComeBetArea("cm4", Constants.CAMERA_WIDTH * .128f, Constants.CAMERA_HEIGHT * .085f, Constants.CAMERA_WIDTH * .117f, Constants.CAMERA_HEIGHT * .075f, this, 4, pba);
			mAreas.add(cba);
			mComes.add(cba);
			
			pba = new PlaceBetArea("pl5", Constants.CAMERA_WIDTH * .251f, Constants.CAMERA_HEIGHT * .160f, Constants.CAMERA_WIDTH * .117f, Constants.CAMERA_HEIGHT * .075f, this, 5);
			mAreas.add(pba);
			cba = new ComeBetArea("cm5", Constants.CAMERA_WIDTH * .251f, Constants.CAMERA_HEIGHT * .085f, Constants.CAMERA_WIDTH * .117f, Constants.CAMERA_HEIGHT * .075f, this, 5, pba);
			mAreas.add(cba);
			mComes.add(cba);
			
			pba = new PlaceBetArea("pl6", Constants.CAMERA_WIDTH * .376f, Constants.CAMERA_HEIGHT * .160f, Constants.CAMERA_WIDTH * .117f, Constants.CAMERA_HEIGHT * .075f, this, 6);
			mAreas.add(pba);
			cba = new ComeBetArea("cm6", Constants.CAMERA_WIDTH * .376f, Constants.CAMERA_HEIGHT * .085f, Constants.CAMERA_WIDTH * .117f, Constants.CAMERA_HEIGHT * .075f, this, 6, pba);
			mAreas.add(cba);
			mComes.add(cba);
			
			// Placeholder for 7, which keeps the 8, 9 and 10 boxes at indexes 7, 8 and 9.
			mComes.add(null);
			
			pba = new PlaceBetArea("pl8", Constants.CAMERA_WIDTH * .500f, Constants.CAMERA_HEIGHT * .160f, Constants.CAMERA_WIDTH * .117f, Constants.CAMERA_HEIGHT * .075f, this, 8);
			mAreas.add(pba);
			cba = new ComeBetArea("cm8", Constants.CAMERA_WIDTH * .500f, Constants.CAMERA_HEIGHT * .085f, Constants.CAMERA_WIDTH * .117f, Constants.CAMERA_HEIGHT * .075f, this, 8, pba);
			mAreas.add(cba);
			mComes.add(cba);
			
			pba = new PlaceBetArea("pl9", Constants.CAMERA_WIDTH * .623f, Constants.CAMERA_HEIGHT * .160f, Constants.CAMERA_WIDTH * .117f, Constants.CAMERA_HEIGHT * .075f, this, 9);
			mAreas.add(pba);
			cba = new ComeBetArea("cm9", Constants.CAMERA_WIDTH * .623f, Constants.CAMERA_HEIGHT * .085f, Constants.CAMERA_WIDTH * .117f, Constants.CAMERA_HEIGHT * .075f, this, 9, pba);
			mAreas.add(cba);
			mComes.add(cba);
			
			pba = new PlaceBetArea("pl10", Constants.CAMERA_WIDTH * .746f, Constants.CAMERA_HEIGHT * .160f, Constants.CAMERA_WIDTH * .119f, Constants.CAMERA_HEIGHT * .075f, this, 10);
			mAreas.add(pba);
			cba = new ComeBetArea("cm10", Constants.CAMERA_WIDTH * .746f, Constants.CAMERA_HEIGHT * .085f, Constants.CAMERA_WIDTH * .119f, Constants.CAMERA_HEIGHT * .075f, this, 10, pba);
			mAreas.add(cba);
			mComes.add(cba);
		
		//DontCome areas
		mDontComes.add(null);
		mDontComes.add(null);
		mDontComes.add(null);
			DontComeBetArea dcba = new DontComeBetArea("dc4", Constants.CAMERA_WIDTH * .128f, Constants.CAMERA_HEIGHT * .004f, Constants.CAMERA_WIDTH * .117f, Constants.CAMERA_HEIGHT * .075f, this, 4);
			mAreas.add(dcba);
			mDontComes.add(dcba);
			
			dcba = new DontComeBetArea("dc5", Constants.CAMERA_WIDTH * .251f, Constants.CAMERA_HEIGHT * .004f, Constants.CAMERA_WIDTH * .117f, Constants.CAMERA_HEIGHT * .075f, this, 5);
			mAreas.add(dcba);
			mDontComes.add(dcba);
			
			dcba = new DontComeBetArea("dc6", Constants.CAMERA_WIDTH * .376f, Constants.CAMERA_HEIGHT * .004f, Constants.CAMERA_WIDTH * .117f, Constants.CAMERA_HEIGHT * .075f, this, 6);
			mAreas.add(dcba);
			mDontComes.add(dcba);
			
			mDontComes.add(null);
			
			dcba = new DontComeBetArea("dc8", Constants.CAMERA_WIDTH * .500f, Constants.CAMERA_HEIGHT * .004f, Constants.CAMERA_WIDTH * .117f, Constants.CAMERA_HEIGHT * .075f, this, 8);
			mAreas.add(dcba);
			mDontComes.add(dcba);
			
			dcba = new DontComeBetArea("dc9", Constants.CAMERA_WIDTH * .623f, Constants.CAMERA_HEIGHT * .004f, Constants.CAMERA_WIDTH * .117f, Constants.CAMERA_HEIGHT * .075f, this, 9);
			mAreas.add(dcba);
			mDontComes.add(dcba);
			
			dcba = new DontComeBetArea("dc10", Constants.CAMERA_WIDTH * .746f, Constants.CAMERA_HEIGHT * .004f, Constants.CAMERA_WIDTH * .118f, Constants.CAMERA_HEIGHT * .075f, this, 10);
			mAreas.add(dcba);
			mDontComes.add(dcba);
			
		//Hardways
		Hardways hw = new Hardways("hd4", Constants.CAMERA_WIDTH * .748f, Constants.CAMERA_HEIGHT * .360f, Constants.CAMERA_WIDTH * .120f, Constants.CAMERA_HEIGHT * .095f, this, 4);
		mAreas.add(hw);
		hw = new Hardways("hd6", Constants.CAMERA_WIDTH * .875f, Constants.CAMERA_HEIGHT * .360f, Constants.CAMERA_WIDTH * .120f, Constants.CAMERA_HEIGHT * .095f, this, 6);
		mAreas.add(hw);
		hw = new Hardways("hd8", Constants.CAMERA_WIDTH * .875f, Constants.CAMERA_HEIGHT * .465f, Constants.CAMERA_WIDTH * .120f, Constants.CAMERA_HEIGHT * .095f, this, 8);
		mAreas.add(hw);
		hw = new Hardways("hd10", Constants.CAMERA_WIDTH * .748f, Constants.CAMERA_HEIGHT * .465f, Constants.CAMERA_WIDTH * .120f, Constants.CAMERA_HEIGHT * .095f, this, 10);
		mAreas.add(hw);
		
		//Middle bets
		MiddleBets mb = new MiddleBets("md7", Constants.CAMERA_WIDTH * .748f, Constants.CAMERA_HEIGHT * .255f, Constants.CAMERA_WIDTH * .250f, Constants.CAMERA_HEIGHT * .095f, this, 7);
		mAreas.add(mb);
		mb = new MiddleBets("md3", Constants.CAMERA_WIDTH * .748f, Constants.CAMERA_HEIGHT * .570f, Constants.CAMERA_WIDTH * .120f, Constants.CAMERA_HEIGHT * .095f, this, 3);
		mAreas.add(mb);
		mb = new MiddleBets("md2", Constants.CAMERA_WIDTH * .875f, Constants.CAMERA_HEIGHT * .570f, Constants.CAMERA_WIDTH * .120f, Constants.CAMERA_HEIGHT * .095f, this, 2);
		mAreas.add(mb);
		mb = new MiddleBets("md11", Constants.CAMERA_WIDTH * .748f, Constants.CAMERA_HEIGHT * .675f, Constants.CAMERA_WIDTH * .120f, Constants.CAMERA_HEIGHT * .095f, this, 11);
		mAreas.add(mb);
		mb = new MiddleBets("md12", Constants.CAMERA_WIDTH * .875f, Constants.CAMERA_HEIGHT * .675f, Constants.CAMERA_WIDTH * .120f, Constants.CAMERA_HEIGHT * .095f, this, 12);
		mAreas.add(mb);
		mb = new MiddleBets("md13", Constants.CAMERA_WIDTH * .748f, Constants.CAMERA_HEIGHT * .780f, Constants.CAMERA_WIDTH * .250f, Constants.CAMERA_HEIGHT * .095f, this, 13);
		mAreas.add(mb);
		
		mb = new MiddleBets("cr", Constants.CAMERA_WIDTH * .675f, Constants.CAMERA_HEIGHT * .452f, Constants.CAMERA_WIDTH * .055f, Constants.CAMERA_HEIGHT * .080f, this, 13);
		mAreas.add(mb);
		mb = new MiddleBets("el", Constants.CAMERA_WIDTH * .612f, Constants.CAMERA_HEIGHT * .452f, Constants.CAMERA_WIDTH * .055f, Constants.CAMERA_HEIGHT * .080f, this, 11);
		mAreas.add(mb);
		
		//add areas to scene
		for(Area a : mAreas)
		{
			// Every area is drawn on layer 1 and responds to touch.
			this.getLayer(1).addEntity(a);
			this.registerTouchArea(a);
		}
	}
	
	private void loadDice()
	{
		mDice1 = new Dice(Constants.CAMERA_WIDTH * .460f, Constants.CAMERA_HEIGHT * .250f, Constants.CAMERA_HEIGHT * .2f, Constants.CAMERA_HEIGHT * .188f, Textures.mDiceTex1, this, "dice1");
		mDice2 = new Dice(Constants.CAMERA_WIDTH * .600f, Constants.CAMERA_HEIGHT * .250f, Constants.CAMERA_HEIGHT * .2f, Constants.CAMERA_HEIGHT * .188f, Textures.mDiceTex2, this, "dice2");
		
		// The four rectangles frame a clear window from 43.5% to 74% of the width and 24% to 44%
		// of the height, where the dice sit. They start fully transparent and are used to dim the
		// rest of the table during a roll.
		mTop = new Rectangle(0,0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT * .242f);
		mBottom = new Rectangle(0,Constants.CAMERA_HEIGHT * .442f,Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT * .560f);
		mLeft = new Rectangle(0,Constants.CAMERA_HEIGHT * .240f, Constants.CAMERA_WIDTH * .435f, Constants.CAMERA_HEIGHT * .202f);
		mRight = new Rectangle(Constants.CAMERA_WIDTH * .74f,Constants.CAMERA_HEIGHT * .240f, Constants.CAMERA_WIDTH * .26f, Constants.CAMERA_HEIGHT * .202f);
		
		mTop.setColor(.1f, .1f, .1f, 0);
		mBottom.setColor(.1f, .1f, .1f, 0);
		mLeft.setColor(.1f, .1f, .1f, 0);
		mRight.setColor(.1f, .1f, .1f, 0);

		this.getLayer(2).addEntity(mDice1);
		this.getLayer(2).addEntity(mDice2);
		this.getLayer(2).addEntity(mTop);
		this.getLayer(2).addEntity(mBottom);
		this.getLayer(2).addEntity(mLeft);
		this.getLayer(2).addEntity(mRight);
		
		this.registerTouchArea(mDice1);
		this.registerTouchArea(mDice2);
	}
	
	/**
	 * Enlarges the chosen chip to 1.25 and resets the others to 1. pType must be 0 to 4, because
	 * it indexes mChips directly.
	 */
	public void selectChip(int pType)
	{
		mSelectedChip = pType;
		
		for(int i = 0; i < 5; i++)
		{
			if(i == pType)
			{
				mChips.get(i).setScale(1.25f);
			}
			else
			{
				mChips.get(i).setScale(1f);
			}
		}
	}
	
	public ChipSelect getSelectedChip()
	{
		return mChips.get(mSelectedChip);
	}
	
	/**
	 * The change is not checked.
	 */
	public void changeBankroll(int pChange)
	{
		mBankroll += pChange;
		mBankText.setText("$" + mBankroll);
	}
	
	public int getBankroll()
	{
		return mBankroll;
	}
	
	public int getPoint()
	{
		return mPoint;
	}
	
	public boolean isPointSet()
	{
		return mPointSet;
	}
	
	/**
	 * The flag check stops a second touch from restarting a roll or stacking more fade-ins;
	 * gameUpdate does the rest.
	 */
	public void startRolling()
	{
		if(!mDiceRolling)
		{
			mDiceRolling = true;
			
			mTop.addShapeModifier(new AlphaModifier(.3f, 0.0f, 0.5f, EaseStrongOut.getInstance()));
			mBottom.addShapeModifier(new AlphaModifier(.3f, 0.0f, 0.5f, EaseStrongOut.getInstance()));
			mLeft.addShapeModifier(new AlphaModifier(.3f, 0.0f, 0.5f, EaseStrongOut.getInstance()));
			mRight.addShapeModifier(new AlphaModifier(.3f, 0.0f, 0.5f, EaseStrongOut.getInstance()));
		}
	}
	
	/**
	 * Shows a new face on each die and counts the change. The returned time is stored in
	 * mLastDiceRoll to pace the slower animation steps.
	 */
	public long rollDice()
	{
		mDice1.setCurrentTileIndex(mDice1.roll());
		mDice2.setCurrentTileIndex(mDice2.roll());
		mDiceRollCount++;
		
		return System.currentTimeMillis();
	}
	
	/**
	 * Tile 0 is the off puck in the corner. Tile 1 is the on puck, placed above the point's
	 * number. Any other point value leaves the puck where it was.
	 */
	private void setOnOffButton()
	{
		if(!mPointSet)
		{
			mButton.setCurrentTileIndex(0);
			mButton.setPosition(Constants.CAMERA_WIDTH * .91f, Constants.CAMERA_HEIGHT * .07f);
		}
		else
		{
			mButton.setCurrentTileIndex(1);
			
			switch(mPoint)
			{
				case 4:mButton.setPosition(Constants.CAMERA_WIDTH * .200f, Constants.CAMERA_HEIGHT * .010f);break;
				case 5:mButton.setPosition(Constants.CAMERA_WIDTH * .325f, Constants.CAMERA_HEIGHT * .010f);break;
				case 6:mButton.setPosition(Constants.CAMERA_WIDTH * .445f, Constants.CAMERA_HEIGHT * .010f);break;
				case 8:mButton.setPosition(Constants.CAMERA_WIDTH * .570f, Constants.CAMERA_HEIGHT * .010f);break;
				case 9:mButton.setPosition(Constants.CAMERA_WIDTH * .690f, Constants.CAMERA_HEIGHT * .010f);break;
				case 10:mButton.setPosition(Constants.CAMERA_WIDTH * .820f, Constants.CAMERA_HEIGHT * .010f);break;
			}
		}
	}
	
	/**
	 * Writes each area's state, both dice, the bankroll, the point and the selected chip under the
	 * keys loadSettings reads, then commits them in one step.
	 */
	private void saveSettings()
	{
		SharedPreferences.Editor editor = Craps.Instance.getPreferences(0).edit();
		
		for(Area a : mAreas)
		{
			a.saveSettings(editor);
		}
		
		mDice1.saveSettings(editor);
		mDice2.saveSettings(editor);
		
		editor.putInt("bankroll", mBankroll);
		editor.putInt("point", mPoint);
		editor.putBoolean("pointSet", mPointSet);
		editor.putInt("chip", mSelectedChip);
		
		editor.commit();
	}

	private void loadSettings()
	{
		SharedPreferences s = Craps.Instance.getPreferences(0);
		
		for(Area a : mAreas)
		{
			a.loadSettings(s);
		}
		
		mDice1.loadSettings(s);
		mDice2.loadSettings(s);
		
		// Defaults give a fresh table when nothing was saved: no point, a bankroll of 1000 and the
		// first chip selected.
		mPoint = s.getInt("point", 0);
		mPointSet = s.getBoolean("pointSet", false);
		mBankroll = s.getInt("bankroll", 1000);
		mSelectedChip = s.getInt("chip", 0);
		
		// Applies the loaded values to the screen: chip highlight, puck and bankroll text.
		selectChip(mSelectedChip);
		setOnOffButton();
		mBankText.setText("$" + mBankroll);
		
		mIsLoaded = true;
	}
	
	public boolean isLoaded()
	{
		return mIsLoaded;
	}
	
	public boolean isRolling()
	{
		return mDiceRolling;
	}
	
	/**
	 * Resets the money, the point and every area. The selected chip and the dice faces are kept.
	 */
	public void newGame()
	{
		mBankroll = 1000;
		mPoint = 0;
		mPointSet = false;
		setOnOffButton();
		mBankText.setText("$" + mBankroll);
		
		for(Area a : mAreas)
		{
			a.resetArea();
		}
	}
	
	public void makeBuy(Area pArea)
	{
		pArea.makeBuy();
	}
	
	/**
	 * Remembers the pressed area so that gameUpdate can call its gameUpdate every frame.
	 */
	public void longStart(Area pArea)
	{
		mLongStartArea = pArea;
	}
	
	public void longCancel()
	{
		mLongStartArea = null;
	}
	
	public Craps getCraps()
	{
		return mCraps;
	}
}
