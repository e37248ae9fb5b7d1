/*
 * Checks payouts by calling pay, payPoint and sevenOut directly on areas looked up by tag, so no
 * dice are thrown. Each test saves bets as tag-amount and tag-odds preferences, lets a new Craps
 * restore them, and sets mPoint and mPointSet by reflection to choose the come-out or a given
 * point. The return value is what the area hands back to the player. The getChipAmount checks tell
 * a bet that stays up after settling from one that was cleared.
 */
package com.torrenia.craps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.torrenia.craps.Objects.Areas.Area;
import com.torrenia.craps.Objects.Areas.ComeArea;
import com.torrenia.craps.Objects.Areas.ComeBetArea;
import com.torrenia.craps.Objects.Areas.DontComeArea;
import com.torrenia.craps.Objects.Areas.DontComeBetArea;
import com.torrenia.craps.Objects.Areas.DontPassArea;
import com.torrenia.craps.Objects.Areas.PassLineArea;
import com.torrenia.craps.Scenes.PlayScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The rules the bets rest on, through the areas of a started Craps. Bets are staged as a saved
 * game that Craps restores; the point is set on the scene as a roll would set it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class RulesTest {
	private PlayScene mTable;

	/** Starts Craps over a saved game of tag, amount and odds triples. */
	private void start(Object... pBets) {
		// The preferences are committed before Craps is built, so the restore reads them; e.g.
		// "ps0", 10, 0 saves ps0amount 10 and ps0odds 0.
		SharedPreferences.Editor saved = RuntimeEnvironment.getApplication().getSharedPreferences("Craps", 0).edit();
		for (int i = 0; i < pBets.length; i += 3) {
			saved.putInt(pBets[i] + "amount", (Integer) pBets[i + 1]);
			saved.putInt(pBets[i] + "odds", (Integer) pBets[i + 2]);
		}
		saved.commit();
		Craps craps = Robolectric.buildActivity(Craps.class).setup().get();
		Table.until(() -> craps.getEngine().getScene() instanceof PlayScene);
		mTable = Table.scene(craps);
	}

	/** Puts the puck on pPoint, or off for 0. */
	private void point(int pPoint) {
		Table.set(mTable, "mPoint", pPoint);
		// mPointSet follows the argument: point(6) turns the puck on and point(0) turns it off.
		Table.set(mTable, "mPointSet", pPoint != 0);
	}

	private Area a(String pTag) {
		return Table.area(mTable, pTag);
	}

	private static void assertShownAsWin(Area pArea) {
		// A win shows as pure green, with red 0 and green 1.
		assertEquals(0f, Table.get(pArea, "mRed"));
		assertEquals(1f, Table.get(pArea, "mGreen"));
	}

	@Test
	public void passAndDontPassOnTheComeOut() {
		start("ps0", 10, 0, "dp0", 10, 0);
		// On the come-out a 2 takes the pass bet and pays don't pass 10, which stays up. A 12 pays
		// don't pass nothing and leaves it standing. An 11 then pays a fresh pass bet 10 and takes
		// don't pass.
		assertEquals(0, a("ps0").pay(1, 1));
		assertEquals(0, a("ps0").getChipAmount());
		assertEquals(10, a("dp0").pay(1, 1));
		assertEquals(10, a("dp0").getChipAmount());
		assertEquals(0, a("dp0").pay(6, 6));
		assertEquals(10, a("dp0").getChipAmount());

		assertTrue(((PassLineArea) a("ps0")).makeBet(10));
		assertEquals(10, a("ps0").pay(5, 6));
		assertEquals(10, a("ps0").getChipAmount());
		assertEquals(0, a("dp0").pay(5, 6));
		assertEquals(0, a("dp0").getChipAmount());
	}

	@Test
	public void lineBetsWithOddsWhenThePointIsMade() {
		start("ps0", 10, 10, "dp0", 10, 12);
		point(6);
		assertEquals(0, a("ps0").pay(3, 3));
		// A 6 passed to pay does not settle line bets; payPoint does. Pass returns bet 10 + win 10
		// + odds 10 + 12, the odds paying 6:5. Don't pass gets nothing, and both areas end empty.
		assertEquals(10 + 10 + 10 + 12, a("ps0").payPoint(6));
		assertEquals(0, a("dp0").payPoint(6));
		assertEquals(0, a("ps0").getChipAmount() + a("dp0").getChipAmount());
	}

	@Test
	public void lineBetsWithOddsOnASevenOut() {
		start("ps0", 10, 10, "dp0", 10, 30);
		point(5);
		assertEquals(0, a("ps0").sevenOut());
		// Don't pass returns bet 10 + win 10 + the 30 laid + 20, the lay against 5 paying 2:3.
		assertEquals(10 + 10 + 30 + 20, a("dp0").sevenOut());
		assertEquals(0, a("ps0").getChipAmount() + a("dp0").getChipAmount());
	}

	@Test
	public void comeBetsMoveToANumberAndSettle() {
		start("cm0", 10, 0, "cm5", 10, 0);
		point(9);
		ComeArea come = (ComeArea) a("cm0");
		// With the point on, an 11 pays come 10 and a 2 takes it. A new come bet rolled to an 8
		// leaves the base and returns nothing.
		assertEquals(10, come.pay(5, 6));
		assertEquals(0, come.pay(1, 1));
		assertEquals(0, come.getChipAmount());
		come.makeBet(10);
		assertEquals(0, come.pay(4, 4));
		assertEquals(0, come.getChipAmount());

		ComeBetArea six = (ComeBetArea) a("cm6");
		six.makeBet(10);
		six.makeBet(10);
		// Two bets of 10 on come 6 settle as a bet and odds of 10 each: 10 + 10 at even money and
		// 10 + 12 at 6:5, after which the area is empty.
		assertEquals(10 + 10 + 10 + 12, six.pay(3, 3));
		assertEquals(0, six.getChipAmount());
		// A seven takes come bets on numbers but pays the come base bet plus even money, 20.
		assertEquals(0, a("cm5").sevenOut());
		assertEquals(0, a("cm5").getChipAmount());
		come.makeBet(10);
		assertEquals(20, come.sevenOut());
	}

	@Test
	public void dontComeBetsMoveToANumberAndSettle() {
		start("dc0", 10, 0);
		point(8);
		DontComeArea dontCome = (DontComeArea) a("dc0");
		assertEquals(10, dontCome.pay(1, 2));
		assertEquals(0, dontCome.pay(6, 6));
		assertEquals(10, dontCome.getChipAmount());
		// With the point on, don't come wins 10 on a 3, stands on a 12 and loses on a 7.
		assertEquals(0, dontCome.pay(3, 4));
		assertEquals(0, dontCome.getChipAmount());

		DontComeBetArea four = (DontComeBetArea) a("dc4");
		four.makeBet(10);
		four.makeBet(20);
		// A four takes both the don't come 4 bet and its odds.
		assertEquals(0, four.pay(2, 2));
		assertEquals(0, four.getChipAmount());
		DontComeBetArea six = (DontComeBetArea) a("dc6");
		six.makeBet(10);
		six.makeBet(12);
		// On a seven, don't come 6 returns 10 + 10 and the 12 laid + 10, the lay against 6 paying
		// 5:6. Once the area is empty it returns 0.
		assertEquals(10 + 10 + 12 + 10, six.sevenOut());
		assertEquals(0, six.getChipAmount());
		assertEquals(0, six.sevenOut());
	}

	@Test
	public void comeAndDontComeOddsAreOffOnTheComeOut() {
		start("cm8", 10, 10, "cm9", 10, 10, "dc5", 10, 10, "dc10", 10, 10);
		// With no point set, odds come back unpaid. An 8 gives come 8 its bet 10 + win 10 + odds
		// 10, and a 7 loses come 9's bet but returns its 10 odds. Don't come mirrors this on 5 and
		// 10.
		assertEquals(10 + 10 + 10, a("cm8").pay(4, 4));
		assertEquals(10, a("cm9").pay(3, 4));
		assertEquals(10, a("dc5").pay(2, 3));
		assertEquals(10 + 10 + 10, a("dc10").pay(3, 4));
		for (String tag : new String[] {"cm8", "cm9", "dc5", "dc10"}) assertEquals(tag, 0, a(tag).getChipAmount());
	}

	@Test
	public void fieldSettlesEveryRoll() {
		start("fl0", 10, 0);
		// 10 on the field gets 20 on a 2, 30 on a 12 and 10 on a 3, and the bet stays up; a 5
		// takes it.
		assertEquals(20, a("fl0").pay(1, 1));
		assertEquals(30, a("fl0").pay(6, 6));
		assertEquals(10, a("fl0").pay(1, 2));
		assertEquals(10, a("fl0").getChipAmount());
		assertEquals(0, a("fl0").pay(2, 3));
		assertEquals(0, a("fl0").getChipAmount());
	}

	@Test
	public void placeBetsWorkWithAPointAndPayMoreWhenBought() {
		start("pl4", 10, 0, "pl5", 10, 0, "pl6", 30, 0, "pl8", 10, 0);
		assertEquals(0, a("pl4").pay(2, 2));
		point(9);
		// Place bets pay nothing on the come-out. With a point on, 4 pays 9:5 (18), 5 pays 7:5
		// (14) and 30 on 6 pays 7:6 (35). Bought, they pay 2:1 (20), 3:2 (15) and 6:5 (36), the 30
		// staying up. A seven takes place 8.
		assertEquals(18, a("pl4").pay(1, 3));
		assertEquals(14, a("pl5").pay(2, 3));
		assertEquals(35, a("pl6").pay(3, 3));
		for (String tag : new String[] {"pl4", "pl5", "pl6"}) a(tag).makeBuy();
		assertEquals(20, a("pl4").pay(1, 3));
		assertEquals(15, a("pl5").pay(2, 3));
		assertEquals(36, a("pl6").pay(3, 3));
		assertEquals(30, a("pl6").getChipAmount());
		assertEquals(0, a("pl8").sevenOut());
		assertEquals(0, a("pl8").getChipAmount());
	}

	@Test
	public void hardwaysAreOffOnTheComeOutAndLoseTheEasyWay() {
		start("hd4", 10, 0, "hd6", 10, 0, "hd8", 10, 0, "hd10", 10, 0);
		// Hardways are off without a point. Once a point is on, an easy 8 (3+5) takes hd8, a hard
		// 4 pays 70 and a hard 6 pays 90 while both stay up, and a seven takes hd10.
		assertEquals(0, a("hd8").pay(4, 4));
		point(5);
		assertEquals(0, a("hd8").pay(3, 5));
		assertEquals(0, a("hd8").getChipAmount());
		assertEquals(70, a("hd4").pay(2, 2));
		assertEquals(90, a("hd6").pay(3, 3));
		assertEquals(10, a("hd6").getChipAmount());
		assertEquals(0, a("hd10").sevenOut());
		assertEquals(0, a("hd10").getChipAmount());
	}

	@Test
	public void oneRollBets() {
		start("md7", 10, 0, "md2", 10, 0, "md3", 10, 0, "md11", 10, 0, "md12", 10, 0, "md13", 10, 0);
		// Single rolls at 10 each: a 7 pays 40, a 2 pays 300 and a 3 pays 150. md13 pays 80 on a
		// 3, turns green and keeps its 10; md11 loses on that 3, and md13 loses on a 7. Through
		// sevenOut, md7 returns 50 and md12 nothing.
		assertEquals(40, a("md7").pay(3, 4));
		assertEquals(300, a("md2").pay(1, 1));
		assertEquals(150, a("md3").pay(1, 2));
		assertEquals(80, a("md13").pay(1, 2));
		assertShownAsWin(a("md13"));
		assertEquals(10, a("md13").getChipAmount());
		assertEquals(0, a("md11").pay(1, 2));
		assertEquals(0, a("md11").getChipAmount());
		assertEquals(0, a("md13").pay(3, 4));
		assertEquals(0, a("md13").getChipAmount());
		assertEquals(50, a("md7").sevenOut());
		assertEquals(0, a("md12").sevenOut());
		assertEquals(0, a("md7").getChipAmount() + a("md12").getChipAmount());
	}

	@Test
	public void areasRefuseBetsTheRulesDoNotAllow() {
		start();
		// Come and don't come refuse bets before a point, while pass takes 5 on the come-out. Once
		// the point is 6, don't pass refuses and pass takes 10 more. Asking 25 back returns only
		// that 10 and leaves the first 5.
		assertFalse(((ComeArea) a("cm0")).makeBet(5));
		assertFalse(((DontComeArea) a("dc0")).makeBet(5));
		PassLineArea pass = (PassLineArea) a("ps0");
		assertTrue(pass.makeBet(5));
		point(6);
		assertFalse(((DontPassArea) a("dp0")).makeBet(5));
		assertTrue(pass.makeBet(10));
		assertEquals(10, pass.removeBet(25));
		assertEquals(5, pass.getChipAmount());
		assertEquals(0, a("cm0").getChipAmount() + a("dc0").getChipAmount() + a("dp0").getChipAmount());
	}
}
