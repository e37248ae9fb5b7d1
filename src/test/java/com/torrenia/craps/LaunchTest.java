/*
 * Steps the game's start through Robolectric in landscape. CrapsSplash hands over to Splash and
 * broadcasts a launcher shortcut, and Splash hands over to Craps. Back on a splash drops the
 * hand-over, Craps shows a LoadingScene until its background load has run, and the Help item opens
 * a screen that closes itself. Table.idle moves only the main looper's clock, so the splash delays
 * fire without real waiting, and Table.follow checks which activity was asked for before building
 * it.
 */
package com.torrenia.craps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torrenia.craps.Scenes.LoadingScene;
import com.torrenia.craps.Scenes.PlayScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class LaunchTest {
	@Test
	public void splashesLeadToCrapsAfterTheirTimes() {
		CrapsSplash crapsSplash = Robolectric.buildActivity(CrapsSplash.class).setup().get();
		// An idle of 3900 ms starts nothing and 200 more start Splash, so the first splash's delay
		// is above 3900 ms and at most 4100.
		Table.idle(3900);
		assertNull(shadowOf(crapsSplash).getNextStartedActivity());
		Table.idle(200);
		Splash splash = Table.follow(crapsSplash, Splash.class);
		assertTrue(crapsSplash.isFinishing());

		Application app = RuntimeEnvironment.getApplication();
		// The shortcut is taken as the first broadcast the application sent, and its launch intent
		// points back at CrapsSplash.
		Intent shortcut = shadowOf(app).getBroadcastIntents().get(0);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
		Intent launch = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals(CrapsSplash.class.getName(), launch.getComponent().getClassName());

		// Splash's delay counts from its setup in follow above: nothing has started by 10400 ms
		// and Craps has by 10600.
		Table.idle(10400);
		assertNull(shadowOf(splash).getNextStartedActivity());
		Table.idle(200);
		Table.follow(splash, Craps.class);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void backOnASplashOpensNothingAndTurningOneOpensCrapsOnce() {
		ActivityController<CrapsSplash> crapsSplash = Robolectric.buildActivity(CrapsSplash.class).setup();
		back(crapsSplash);
		// Back finished and destroyed the splash, so idling past its delay must start nothing.
		Table.idle(5000);
		assertNull(shadowOf(crapsSplash.get()).getNextStartedActivity());

		ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
		back(splash);
		Table.idle(11000);
		assertNull(shadowOf(splash.get()).getNextStartedActivity());

		splash = Robolectric.buildActivity(Splash.class).setup();
		Table.idle(5000);
		// Turning the phone mid-wait builds a new Splash; one Craps start is found afterwards and
		// the empty second query shows there was no second one.
		splash.recreate();
		Table.idle(11000);
		Table.follow(splash.get(), Craps.class);
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
	}

	/** Presses Back; the activity goes as the phone takes it down when it finishes. */
	private static void back(ActivityController<?> pActivity) {
		pActivity.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		pActivity.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(pActivity.get().isFinishing());
		// isFinishing only marks the activity, so pause, stop and destroy are walked by hand
		// before the caller lets time pass.
		pActivity.pause().stop().destroy();
	}

	@Test
	public void crapsLoadsThenShowsTheTable() {
		PausedExecutorService background = new PausedExecutorService();
		// The paused executor holds the loader's work so the LoadingScene can be seen first.
		// runAll then runs that work, and a 16 ms idle runs what it posts to the main looper.
		ShadowPausedAsyncTask.overrideExecutor(background);
		Craps craps = Robolectric.buildActivity(Craps.class).setup().get();
		assertTrue(craps.getEngine().getScene() instanceof LoadingScene);
		background.runAll();
		Table.idle(16);
		PlayScene table = Table.scene(craps);
		assertEquals("$1000", Table.text(table, "mBankText"));
		assertEquals(1, table.getSelectedChip().getValue());
		assertEquals(false, table.isPointSet());
	}

	@Test
	public void helpShowsTheRulesAndCloses() {
		Craps craps = Table.launch().get();
		assertTrue(Table.menu(craps, "Help"));
		Help help = Table.follow(craps, Help.class);
		ScrollView rules = help.findViewById(R.id.ScrollView01);
		String text = ((TextView) rules.getChildAt(0)).getText().toString();
		assertTrue(text, text.contains("PASS LINE") && text.contains("HARDWAYS"));
		help.findViewById(R.id.Button02).performClick();
		assertTrue(help.isFinishing());
	}
}
