package com.torrenia.craps;

import com.torrenia.craps.Scenes.PlayScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The README's start: does the phone launcher's part (CrapsSplash, then Splash, then Craps) and
 * prints what the table shows once the play scene is up. The phone is held in landscape, as the
 * game asks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class StartGame {
	@Test
	public void start() {
		// Waits out both splashes, then up to 20 seconds for the play scene.
		Craps craps = Table.launch().get();
		PlayScene table = Table.scene(craps);
		// Printed for whoever runs the test; nothing here is asserted.
		System.out.println("Craps table is up. " + Constants.CAMERA_WIDTH + "x" + Constants.CAMERA_HEIGHT);
		System.out.println("Bankroll: " + Table.text(table, "mBankText"));
		System.out.println("Selected chip: $" + table.getSelectedChip().getValue());
		System.out.println("Point: " + (table.isPointSet() ? "on " + table.getPoint() : "off"));
	}
}
