package com.torrenia.craps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.torrenia.craps.Objects.Areas.Area;
import com.torrenia.craps.Scenes.PlayScene;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.anddev.andengine.entity.text.ChangeableText;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

/**
 * Drives the game as the phone does: starts activities as they ask, lets time pass on the main
 * looper and the real clock, and reads what the table shows.
 */
public final class Table {
	private Table() { }

	/** Lets pMillis of real time pass, idling the main looper as it goes. */
	public static void pass(long pMillis) {
		// Each step sleeps 10 ms of real time and moves the looper 16 ms, one engine update.
		long end = System.currentTimeMillis() + pMillis;
		while (System.currentTimeMillis() < end) {
			sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
	}

	/** Lets pMillis pass on the main looper's clock alone. */
	public static void idle(long pMillis) {
		// Runs every main-looper task due within pMillis, with no real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(pMillis));
	}

	/** Lets time pass until pCondition holds, for 20 seconds at most. */
	public static void until(BooleanSupplier pCondition) {
		long end = System.currentTimeMillis() + 20000;
		while (!pCondition.getAsBoolean()) {
			// Checked before each wait, so a condition already true returns at once.
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
			pass(20);
		}
	}

	/** The activity that pActivity started last, built and brought to the front. */
	public static <T extends Activity> T follow(Activity pActivity, Class<T> pExpected) {
		return start(pActivity, pExpected).get();
	}

	private static <T extends Activity> ActivityController<T> start(Activity pActivity, Class<T> pExpected) {
		Intent next = shadowOf(pActivity).getNextStartedActivity();
		// getNextStartedActivity also takes the intent off the queue, so each started activity is
		// followed once.
		if (next == null || !next.getComponent().getClassName().equals(pExpected.getName())) {
			throw new AssertionError("expected " + pExpected.getSimpleName() + " to start, got " + next);
		}
		// Built from the started intent so its extras reach the new activity.
		return Robolectric.buildActivity(pExpected, next).setup();
	}

	/** Launches the game from CrapsSplash; Craps is returned once its play scene is up. */
	public static ActivityController<Craps> launch() {
		CrapsSplash splash = Robolectric.buildActivity(CrapsSplash.class).setup().get();
		// 4000 and 10500 ms cover the splash timers that LaunchTest pins down.
		idle(4000);
		Splash second = follow(splash, Splash.class);
		idle(10500);
		ActivityController<Craps> craps = start(second, Craps.class);
		until(() -> craps.get().getEngine().getScene() instanceof PlayScene);
		return craps;
	}

	/** Picks the options menu item titled pTitle, as a player does. */
	public static boolean menu(Craps pCraps, String pTitle) {
		// Filled by the game's own onCreateOptionsMenu, so the titles are those the player sees.
		RoboMenu menu = new RoboMenu(pCraps);
		pCraps.onCreateOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++) {
			// A title is a CharSequence, so it is compared by content.
			if (pTitle.contentEquals(menu.getItem(i).getTitle())) {
				return pCraps.onOptionsItemSelected(menu.getItem(i));
			}
		}
		throw new AssertionError("no menu item " + pTitle);
	}

	public static PlayScene scene(Craps pCraps) {
		return (PlayScene) pCraps.getEngine().getScene();
	}

	/** The text that one of the play scene's ChangeableText fields shows. */
	public static String text(PlayScene pScene, String pField) {
		return ((ChangeableText) get(pScene, pField)).getText();
	}

	/** A field of the game's own that the table shows but does not hand out. */
	public static Object get(Object pObject, String pField) {
		try {
			return field(pObject, pField).get(pObject);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	/** Stages a field of the game's own, as play would have left it. */
	public static void set(Object pObject, String pField, Object pValue) {
		try {
			field(pObject, pField).set(pObject, pValue);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	private static Field field(Object pObject, String pField) {
		// getDeclaredField sees only one class, so the search climbs to the superclasses.
		for (Class<?> c = pObject.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(pField);
				field.setAccessible(true);
				return field;
			} catch (NoSuchFieldException e) {
				continue;
			}
		}
		throw new AssertionError("no field " + pField);
	}

	/** The betting area that PlayScene built with the tag pTag ("ps0", "fl0", "pl6", ...). */
	@SuppressWarnings("unchecked")
	public static Area area(PlayScene pScene, String pTag) {
		for (Area area : (List<Area>) get(pScene, "mAreas")) {
			if (pTag.equals(get(area, "mTag"))) return area;
		}
		throw new AssertionError("no area " + pTag);
	}

	/** A finger on the game's view at a fraction of the screen's width and height. */
	public static void touch(Activity pActivity, int pAction, float pX, float pY) {
		View screen = pActivity.getWindow().getDecorView();
		long now = SystemClock.uptimeMillis();
		// Fractions become pixels of the decor view; the engine then scales them to camera units.
		MotionEvent event = MotionEvent.obtain(now, now, pAction, pX * screen.getWidth(), pY * screen.getHeight(), 0);
		screen.dispatchTouchEvent(event);
		event.recycle();
	}

	public static void tap(Activity pActivity, float pX, float pY) {
		touch(pActivity, MotionEvent.ACTION_DOWN, pX, pY);
		touch(pActivity, MotionEvent.ACTION_UP, pX, pY);
	}

	private static void sleep(long pMillis) {
		try {
			Thread.sleep(pMillis);
		} catch (InterruptedException e) {
			// Keeps the interrupt flag set for the caller.
			Thread.currentThread().interrupt();
		}
	}
}
