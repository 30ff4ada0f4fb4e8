package com.syverex.app.fishing.old;

import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.zalbevo.engine.BaseSurfaceView;
import com.zalbevo.engine.Frames;
import com.zalbevo.engine.IntegerText;
import com.zalbevo.engine.Scene;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test helper: starts the real Game in Robolectric and plays it as a player would, with taps on
 * the surface view, keys, and time through the engine's update.
 */
public final class GameHost {
	public static Game start() throws InterruptedException {
		// The host's part: Robolectric's MediaPlayer only knows sounds it was told about.
		for (int id : new int[] { R.raw.soundup, R.raw.soundmoney }) {
			// MediaInfo(100, 0) makes each sound last 100 ms and prepare with no delay, so the
			// sounds the game loads have a state the tests can read.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.syverex.app.fishing.old/" + id),
					new ShadowMediaPlayer.MediaInfo(100, 0));
		}
		Game game = Robolectric.buildActivity(Game.class).setup().get();
		// The loader thread ends by posting the switch to the menu on the main looper.
		long deadline = System.currentTimeMillis() + 30000;
		// Idling the main looper runs the posted switch. Sleeping gives the loader thread time to
		// run. The deadline makes a stuck loader fail after 30 s instead of hanging the run.
		while (!Frames.switching(view(game))) {
			if (System.currentTimeMillis() > deadline) throw new AssertionError("loader did not finish");
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		// 0.4 s is the time a scene switch needs to finish, the same as after each tap and key.
		run(game, 0.4f);
		return game;
	}

	public static BaseSurfaceView view(Game pGame) {
		return Frames.view(pGame);
	}

	public static Scene scene(Game pGame) {
		return Frames.scene(view(pGame));
	}

	public static void run(Game pGame, float pSeconds) {
		Frames.run(view(pGame), pSeconds);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the pIndex-th button of the open dialog, or else of the current scene. */
	public static void tapButton(Game pGame, int pIndex) {
		Scene scene = scene(pGame);
		// While a dialog is open as the child scene it takes every touch, so its buttons are the
		// ones to hit.
		RectF bounds = Frames.button(Frames.child(scene) != null ? Frames.child(scene) : scene, pIndex);
		tap(pGame, bounds.centerX(), bounds.centerY());
	}

	/** Opens level pLevel from the menu: Play, the pModeButton-th mode, the level's page, the level. */
	public static void openLevel(Game pGame, int pModeButton, int pLevel) {
		tapButton(pGame, 0);
		tapButton(pGame, pModeButton);
		// Twelve levels to a page, and level buttons are numbered by level, not by place on the
		// page. Level 14, for example, presses Next (button 61) once, since (14 - 1) / 12 = 1,
		// then taps button 13.
		for (int page = 0; page < (pLevel - 1) / 12; page++) {
			tapButton(pGame, 61);
		}
		tapButton(pGame, pLevel - 1);
	}

	/**
	 * Drops the hook near the low point of its swing, puts fish pIndex of the level where the
	 * hook's head will be on the next frame, and plays until it is reeled up. Returns the money
	 * the catch added.
	 */
	public static int catchFish(Game pGame, int pIndex) {
		GameScene scene = (GameScene) scene(pGame);
		BaseSurfaceView view = view(pGame);
		// Waits until the hook is within 8 px of x = 160. The 500-frame cap turns a hook that
		// never swings there into a failure.
		for (int frame = 0; Math.abs(scene.getHookPositionX() - 160) > 8; frame++) {
			if (frame > 500) throw new AssertionError("the hook does not swing");
			Frames.run(view, Frames.FRAME);
		}
		touch(pGame, MotionEvent.ACTION_DOWN, 160, 460);
		// One frame's movement after the drop is measured, so the next position can be predicted
		// as the current one plus (dx, dy).
		float x = scene.getHookPositionX(), y = scene.getHookPositionY();
		Frames.run(view, Frames.FRAME);
		float dx = scene.getHookPositionX() - x, dy = scene.getHookPositionY() - y;
		// Lets the hook sink until its next position is below mMinFishY, inside the band where
		// fish swim.
		for (int frame = 0; scene.getHookPositionY() + dy <= ReflectionHelpers.<Float>getField(scene, "mMinFishY"); frame++) {
			if (frame > 500) throw new AssertionError("the hook does not drop");
			Frames.run(view, Frames.FRAME);
		}
		FishSprite fish = ReflectionHelpers.<FishSprite[]>getField(scene, "mFish")[pIndex];
		int level = ReflectionHelpers.getField(scene, "mLevelId");
		// MAP_DATA holds 20 entries per level, so fish 3 of level 2 is entry 23. The fish is
		// centred on the hook's next x and placed one radius above its next y.
		fish.resetFish(ReflectionHelpers.<Integer>getField(scene, "mModeId"), Global.MAP_DATA[(level - 1) * 20 + pIndex],
				scene.getHookPositionX() + dx - fish.getWidth() * 0.5f, scene.getHookPositionY() + dy - fish.getRadius(), true, false);
		int money = money(scene);
		// The money changes only once the fish is reeled all the way up, so this waits for the
		// whole catch.
		for (int frame = 0; money(scene) == money; frame++) {
			if (frame > 500) throw new AssertionError("no fish reeled up");
			Frames.run(view, Frames.FRAME);
		}
		// Runs what the catch posted to the main looper before the caller checks sounds or
		// vibration.
		shadowOf(Looper.getMainLooper()).idle();
		return money(scene) - money;
	}

	public static int money(GameScene pScene) {
		return ReflectionHelpers.getField(pScene, "mMoney");
	}

	/** The seconds the level's timer shows. */
	public static int time(GameScene pScene) {
		return ReflectionHelpers.<IntegerText>getField(pScene, "mTimeText").getIntValue();
	}

	/** The game's save file, opened to read. */
	public static SQLiteDatabase saveFile(Game pGame) {
		return SQLiteDatabase.openDatabase(pGame.getDatabasePath("nxfishing.db").getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
	}

	/** A setting as the save file holds it. */
	public static String setting(Game pGame, String pTag) {
		SQLiteDatabase db = saveFile(pGame);
		Cursor cursor = db.rawQuery("select value from nxsettings where tag=?", new String[] { pTag });
		String value = cursor.moveToFirst() ? cursor.getString(0) : null;
		cursor.close();
		db.close();
		return value;
	}

	/** A tap, then time for a scene switch to finish. */
	public static void tap(Game pGame, float pX, float pY) {
		touch(pGame, MotionEvent.ACTION_DOWN, pX, pY);
		touch(pGame, MotionEvent.ACTION_UP, pX, pY);
		run(pGame, 0.4f);
	}

	static void touch(Game pGame, int pAction, float pX, float pY) {
		// Down time and event time are the same, so each event stands on its own and carries no
		// gesture history.
		long now = SystemClock.uptimeMillis();
		view(pGame).dispatchTouchEvent(MotionEvent.obtain(now, now, pAction, pX, pY, 0));
	}

	public static void key(Game pGame, int pKeyCode) {
		pGame.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, pKeyCode));
		run(pGame, 0.4f);
	}
}
