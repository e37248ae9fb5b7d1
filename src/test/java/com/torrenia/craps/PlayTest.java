/*
 * Each test launches the full start with an accelerometer registered, then plays through touches
 * scaled from screen fractions, shake events and the options menu. Bankroll, point and area
 * amounts are read through Table's reflection. Dice are random, so roll() checks the puck against
 * whatever faces came up, and tests either compute the expected payout from the sum or roll in a
 * loop until the case they need appears. The restore test swaps mTable for the new activity's
 * scene.
 */
package com.torrenia.craps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;

import com.torrenia.craps.Objects.Dice;
import com.torrenia.craps.Scenes.PlayScene;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

/**
 * Plays the table from the player's input: touches on the game's view (in fractions of the
 * screen), the accelerometer and the options menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class PlayTest {
	/**
	 * Each pair is a fraction of the width, then of the height, which Table.touch multiplies by
	 * the decor view's size. Each one lands on the area whose tag the tests read back, such as
	 * FIELD on fl0; DIE lands on a die.
	 */
	private static final float[] FIELD = {0.30f, 0.545f};
	private static final float[] PASS = {0.30f, 0.815f};
	private static final float[] COME = {0.22f, 0.34f};
	private static final float[] DONT_COME = {0.06f, 0.12f};
	private static final float[] PLACE_6 = {0.43f, 0.20f};
	private static final float[] PLACE_8 = {0.56f, 0.20f};
	private static final float[] DIE = {0.53f, 0.34f};

	private ActivityController<Craps> mController;
	private Craps mCraps;
	private PlayScene mTable;

	@Before
	public void launch() {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// It is registered before Table.launch so the accelerometer already exists when Craps
		// starts; shake() sends its events from this same sensor.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		mController = Table.launch();
		mCraps = mController.get();
		mTable = Table.scene(mCraps);
	}

	private void tap(float[] pAt) {
		Table.tap(mCraps, pAt[0], pAt[1]);
	}

	private void tapChip(int pIndex) {
		// The chip bar lies along y 0.95 from x 0.667 in steps of 0.07, so index 4 sits at 0.947;
		// indices 0 to 4 select 1, 5, 25, 100 and 500.
		Table.tap(mCraps, 0.667f + 0.07f * pIndex, 0.95f);
	}

	private int bankroll() {
		// The bank text reads like "$975"; dropping the first character leaves 975.
		return Integer.parseInt(Table.text(mTable, "mBankText").substring(1));
	}

	private int amount(String pTag) {
		return Table.area(mTable, pTag).getChipAmount();
	}

	private static int face(Object pDice) {
		// The die's value is zero-based, so adding 1 gives pips 1 to 6, and two faces sum from 2
		// to 12.
		return ((Dice) pDice).getValue() + 1;
	}

	/** Rolls by two taps on a die; checks the point against the faces and returns their sum. */
	private int roll() {
		// These are read before the taps, since the roll itself moves or clears the point.
		boolean pointWasOn = mTable.isPointSet();
		int point = mTable.getPoint();
		tap(DIE);
		tap(DIE);
		// The second tap starts the roll at once; until() then lets real time and the looper run
		// until it stops.
		assertTrue(mTable.isRolling());
		Table.until(() -> !mTable.isRolling());
		int sum = face(Table.get(mTable, "mDice1")) + face(Table.get(mTable, "mDice2"));
		// The point numbers are 4, 5, 6, 8, 9 and 10. On the come-out such a sum becomes the point
		// and any other sum leaves 0. With a point on, a 7 or the point clears it and any other
		// sum keeps it, e.g. point 6 and a roll of 8 keep 6.
		boolean number = sum >= 4 && sum <= 10 && sum != 7;
		if (!pointWasOn) {
			assertEquals(number ? sum : 0, mTable.getPoint());
		} else if (sum == 7 || sum == point) {
			assertFalse(mTable.isPointSet());
		} else {
			assertEquals(point, mTable.getPoint());
		}
		return sum;
	}

	private void rollUntilPoint() {
		while (!mTable.isPointSet()) roll();
	}

	@Test
	public void aChipTappedInTheBarIsWhatLaterBetsUse() {
		int[] values = {1, 5, 25, 100, 500};
		for (int i = 0; i < 5; i++) {
			tapChip(i);
			assertEquals(values[i], mTable.getSelectedChip().getValue());
		}
		// With 25 selected, one tap puts 25 on the field and takes it from the 1000 bank.
		tapChip(2);
		tap(FIELD);
		assertEquals(25, amount("fl0"));
		assertEquals(975, bankroll());
	}

	@Test
	public void aTapBetsTheChipUnlessTheAreaRefuses() {
		tap(PASS);
		assertEquals(1, amount("ps0"));
		assertEquals(999, bankroll());
		// Without a point, come and don't come refuse the chip, and the bank stays at 999.
		tap(COME);
		tap(DONT_COME);
		assertEquals(0, amount("cm0") + amount("dc0"));
		assertEquals(999, bankroll());
	}

	@Test
	public void aFlingTakesUpToOneChipBack() {
		tapChip(1);
		tap(FIELD);
		tap(FIELD);
		assertEquals(990, bankroll());
		// Two 5 bets make 10, and a fling with 5 selected takes one 5 back. With 25 selected the
		// fling can only take the 5 left, so the field ends empty and the bank back at 1000.
		fling(FIELD);
		assertEquals(5, amount("fl0"));
		assertEquals(995, bankroll());
		tapChip(2);
		fling(FIELD);
		assertEquals(0, amount("fl0"));
		assertEquals(1000, bankroll());
	}

	private void fling(float[] pAt) {
		Table.touch(mCraps, MotionEvent.ACTION_DOWN, pAt[0], pAt[1]);
		// The finger moves right by 0.04 of the width through a MOVE, so the scene gets a fling
		// rather than a tap.
		Table.touch(mCraps, MotionEvent.ACTION_MOVE, pAt[0] + 0.02f, pAt[1]);
		Table.touch(mCraps, MotionEvent.ACTION_UP, pAt[0] + 0.04f, pAt[1]);
	}

	@Test
	public void holdingAPlaceBetWithChipsTogglesBuyAndVibrates() {
		Table.touch(mCraps, MotionEvent.ACTION_DOWN, PLACE_8[0], PLACE_8[1]);
		// Table.pass advances the real clock and the looper together across the 1100 ms hold. With
		// nothing on place 8, the hold leaves mBuy off and causes no vibration.
		Table.pass(1100);
		Table.touch(mCraps, MotionEvent.ACTION_UP, PLACE_8[0], PLACE_8[1]);
		assertEquals(false, Table.get(Table.area(mTable, "pl8"), "mBuy"));
		assertEquals(0, shadowOf(mCraps.getVibrator()).getMilliseconds());

		tap(PLACE_6);
		Table.touch(mCraps, MotionEvent.ACTION_DOWN, PLACE_6[0], PLACE_6[1]);
		Table.pass(1100);
		Table.touch(mCraps, MotionEvent.ACTION_UP, PLACE_6[0], PLACE_6[1]);
		// After a 1 bet on 6, the same hold sets mBuy and vibrates for 50 ms. It adds no bet: 1
		// stays on the area and 999 in the bank.
		assertEquals(true, Table.get(Table.area(mTable, "pl6"), "mBuy"));
		assertEquals(50, shadowOf(mCraps.getVibrator()).getMilliseconds());
		assertEquals(1, amount("pl6"));
		assertEquals(999, bankroll());
	}

	@Test
	public void twoTapsOnADieRollAndTheBetsSettleOnTheFaces() {
		tap(FIELD);
		tap(PASS);
		int sum = roll();
		// These are the winnings, with the stakes staying on. The field pays 2 on a 2, 3 on a 12
		// and 1 on 3, 4, 9, 10 or 11, and loses on 5 to 8. The pass line wins 1 on 7 or 11. A 2
		// gives 998 + 2 + 0 = 1000 and the text "+ $2".
		int field = sum == 2 ? 2 : sum == 12 ? 3 : (sum >= 5 && sum <= 8) ? 0 : 1;
		int pass = sum == 7 || sum == 11 ? 1 : 0;
		assertEquals(998 + field + pass, bankroll());
		if (field + pass > 0) assertEquals("+ $" + (field + pass), Table.text(mTable, "mWinnings"));
	}

	@Test
	public void comeAndDontComeBetsMoveToTheNumberRolled() {
		while (true) {
			rollUntilPoint();
			// A bet still standing on the base from an earlier roll is not doubled; only an empty
			// base gets a new chip.
			if (amount("cm0") == 0) tap(COME);
			if (amount("dc0") == 0) tap(DONT_COME);
			int sum = roll();
			// On a point number both bets move to the areas tagged with that sum and leave the
			// bases empty. Any other sum goes round again, first rolling until a point is back if
			// the roll cleared it.
			if (sum >= 4 && sum <= 10 && sum != 7) {
				assertEquals(1, amount("cm" + sum));
				assertEquals(1, amount("dc" + sum));
				assertEquals(0, amount("cm0") + amount("dc0"));
				return;
			}
		}
	}

	@Test
	public void aShakeRollsButNotWhileGameIsPaused() {
		SensorManager sensors = (SensorManager) mCraps.getSystemService(Context.SENSOR_SERVICE);
		// The first reading, at x 0, is the baseline. After 100 ms a move to 0.5 does not roll,
		// while a jump to 15 does.
		shake(sensors, 0);
		Table.pass(100);
		shake(sensors, 0.5f);
		assertFalse(mTable.isRolling());
		shake(sensors, 15);
		assertTrue(mTable.isRolling());
		Table.until(() -> !mTable.isRolling());

		// Once the game is paused, even a jump from 0 to 30 starts no roll.
		mController.pause();
		shake(sensors, 0);
		shake(sensors, 30);
		assertFalse(mTable.isRolling());
	}

	private static void shake(SensorManager pSensors, float pX) {
		Sensor accelerometer = pSensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// Each event carries pX along x, nothing on y and 9.8 on z.
		shadowOf(pSensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {pX, 0, 9.8f}).build());
	}

	@Test
	public void newGameClearsBankrollPointAndBets() {
		tap(FIELD);
		rollUntilPoint();
		tap(PASS);
		tap(PLACE_6);
		assertTrue(Table.menu(mCraps, "New game"));
		// New game resets the bank to 1000 and clears the point and every bet placed above.
		assertEquals(1000, bankroll());
		assertFalse(mTable.isPointSet());
		for (String tag : new String[] {"fl0", "ps0", "pl6"}) assertEquals(tag, 0, amount(tag));
	}

	@Test
	public void rateMoreAndShareStartTheirIntents() {
		Table.menu(mCraps, "Rate");
		// Rate and More start intents on market: URIs. Share starts a chooser wrapping a SEND
		// intent whose text names the game.
		assertEquals("market://details?id=com.torrenia.craps", shadowOf(mCraps).getNextStartedActivity().getDataString());
		Table.menu(mCraps, "More");
		assertEquals("market://search?q=publisher.example", shadowOf(mCraps).getNextStartedActivity().getDataString());
		Table.menu(mCraps, "Share");
		Intent chooser = shadowOf(mCraps).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Craps"));
	}

	@Test
	public void pausingSavesTheGameAndTheNextStartRestoresIt() {
		rollUntilPoint();
		tapChip(1);
		tap(FIELD);
		tap(PLACE_6);
		tap(PLACE_6);
		int bankroll = bankroll();
		int point = mTable.getPoint();
		int die1 = face(Table.get(mTable, "mDice1"));
		int die2 = face(Table.get(mTable, "mDice2"));
		// The full teardown runs the pause that saves the game. A new Craps built directly,
		// without the splashes, restores it before its PlayScene appears, so until() waits for
		// that scene.
		mController.pause().stop().destroy();

		Craps next = Robolectric.buildActivity(Craps.class).setup().get();
		Table.until(() -> next.getEngine().getScene() instanceof PlayScene);
		mTable = Table.scene(next);
		assertEquals(bankroll, bankroll());
		assertEquals(point, mTable.getPoint());
		// The restore brings back the 5 chip, 5 on the field, two 5s on place 6, the point and
		// both dice faces.
		assertEquals(5, mTable.getSelectedChip().getValue());
		assertEquals(5, amount("fl0"));
		assertEquals(10, amount("pl6"));
		assertEquals(die1, face(Table.get(mTable, "mDice1")));
		assertEquals(die2, face(Table.get(mTable, "mDice2")));
	}
}
