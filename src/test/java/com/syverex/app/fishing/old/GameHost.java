package com.syverex.app.fishing.old;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.zalbevo.engine.BaseSurfaceView;
import com.zalbevo.engine.Frames;
import com.zalbevo.engine.Scene;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Test helper: starts the real Game in Robolectric and plays it as a player would, with taps on
 * the surface view, keys, and time through the engine's update.
 */
public final class GameHost {
	public static Game start() throws InterruptedException {
		// The host's part: Robolectric's MediaPlayer only knows sounds it was told about.
		for (int id : new int[] { R.raw.soundup, R.raw.soundmoney }) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.syverex.app.fishing.old/" + id),
					new ShadowMediaPlayer.MediaInfo(100, 0));
		}
		Game game = Robolectric.buildActivity(Game.class).setup().get();
		// The loader thread ends by posting the switch to the menu on the main looper.
		long deadline = System.currentTimeMillis() + 30000;
		while (!Frames.switching(view(game))) {
			if (System.currentTimeMillis() > deadline) throw new AssertionError("loader did not finish");
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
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
		RectF bounds = Frames.button(Frames.child(scene) != null ? Frames.child(scene) : scene, pIndex);
		tap(pGame, bounds.centerX(), bounds.centerY());
	}

	/** Opens level pLevel from the menu: Play, the pModeButton-th mode, the level's page, the level. */
	public static void openLevel(Game pGame, int pModeButton, int pLevel) {
		tapButton(pGame, 0);
		tapButton(pGame, pModeButton);
		for (int page = 0; page < (pLevel - 1) / 12; page++) {
			tapButton(pGame, 61);
		}
		tapButton(pGame, pLevel - 1);
	}

	/** A tap, then time for a scene switch to finish. */
	public static void tap(Game pGame, float pX, float pY) {
		touch(pGame, MotionEvent.ACTION_DOWN, pX, pY);
		touch(pGame, MotionEvent.ACTION_UP, pX, pY);
		run(pGame, 0.4f);
	}

	static void touch(Game pGame, int pAction, float pX, float pY) {
		long now = SystemClock.uptimeMillis();
		view(pGame).dispatchTouchEvent(MotionEvent.obtain(now, now, pAction, pX, pY, 0));
	}

	public static void key(Game pGame, int pKeyCode) {
		pGame.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, pKeyCode));
		run(pGame, 0.4f);
	}
}
