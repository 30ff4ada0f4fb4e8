/*
 * Plays Easy levels through GameHost, which starts the real Game and drives it with taps, keys and
 * simulated time. Each test then checks what the player would see by reading the scene's private
 * fields, the numbers the dialogs show, the media player and vibrator shadows, and the save
 * database. Each test starts its own Game. Levels past the first are reached by calling
 * enableLevel and saveScore first, because a level starts with the money saved for the level
 * before it. Dialog buttons are addressed by index, so each assertion depends on the dialog's
 * button order.
 */
package com.syverex.app.fishing.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.KeyEvent;

import com.zalbevo.engine.Frames;
import com.zalbevo.engine.IntegerText;
import com.zalbevo.highscore.HighScoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** J4 to J9: a level played from the real Game, its end and its dialogs. */
@RunWith(RobolectricTestRunner.class)
public class LevelTest {
	/**
	 * Index of the Easy button in the mode picker. It opens mode 0, which is the mode of the
	 * nxscores and nxlevels rows read below and of the "Easy" high-score category.
	 */
	private static final int EASY = 1;
	/**
	 * Index of the Options button on the main menu.
	 */
	private static final int OPTIONS = 3;

	/**
	 * Goes from the menu to the Easy level picker and taps level pLevel. The level must already be
	 * open; a tap on a locked level is ignored, so the scene stays a LevelScene and the cast
	 * fails.
	 */
	private static GameScene play(Game pGame, int pLevel) {
		GameHost.openLevel(pGame, EASY, pLevel);
		return (GameScene) GameHost.scene(pGame);
	}

	/**
	 * Reads the number currently shown by the IntegerText field pText of a dialog or tip.
	 */
	private static int shown(Object pDialog, String pText) {
		return ((IntegerText) getField(pDialog, pText)).getIntValue();
	}

	/**
	 * The state Robolectric's shadow tracks for the scene's MediaPlayer field pSound. PREPARED
	 * means the player was never started, STARTED means it is playing, and PAUSED means it was
	 * started and then paused.
	 */
	private static ShadowMediaPlayer.State state(GameScene pScene, String pSound) {
		return shadowOf((MediaPlayer) getField(pScene, pSound)).getState();
	}

	/**
	 * The application's vibrator. Its shadow records the length of the last vibration in
	 * milliseconds.
	 */
	private static Vibrator vibrator(Game pGame) {
		return (Vibrator) pGame.getApplication().getSystemService(Service.VIBRATOR_SERVICE);
	}

	@Test
	public void aTapDropsTheHookAndACaughtFishIsReeledUpForItsMoney() throws Exception {
		Game game = GameHost.start();
		GameScene scene = play(game, 1);
		// A level's timer starts at 90 seconds.
		assertEquals(90, GameHost.time(scene));

		// Fish 0 of level 1 is worth 100. The level starts at 0 money because no earlier level has
		// a saved score.
		assertEquals(100, GameHost.catchFish(game, 0));
		assertEquals(100, GameHost.money(scene));
		// With vibration on, which is the default, a catch vibrates for 50 ms.
		assertEquals(50, shadowOf(vibrator(game)).getMilliseconds());
		// The reel sound played while the fish came up, then the money sound.
		assertEquals(ShadowMediaPlayer.State.PAUSED, state(scene, "mSoundUp"));
		assertEquals(ShadowMediaPlayer.State.STARTED, state(scene, "mSoundMoney"));

		// The score tip appears showing the money the catch added, then drifts up: one second
		// later its Y is smaller, and the timer has ticked below 90.
		ScoreTip tip = getField(scene, "mScoreTip");
		assertTrue((Boolean) getField(tip, "mEnable"));
		assertEquals(100, shown(tip, "mScoreTip"));
		float y = getField(tip, "mY");
		GameHost.run(game, 1);
		assertTrue((Float) getField(tip, "mY") < y);
		assertTrue(GameHost.time(scene) < 90);
	}

	@Test
	public void catchingEveryFishPassesWithTheTimeBonusSavesTheScoreAndOpensTheNextLevel() throws Exception {
		Game game = GameHost.start();
		GameScene scene = play(game, 1);
		// mAvailableFishCount is the number of the level's fish in play. catchFish puts each one
		// under the hook in turn, so the loop clears the level.
		int fish = getField(scene, "mAvailableFishCount");
		for (int i = 0; i < fish; i++) GameHost.catchFish(game, i);
		GameHost.run(game, 0.5f);
		PassDialog pass = (PassDialog) Frames.child(scene);
		// The half second lets the scene notice the cleared level and open the pass dialog. The
		// bonus is 10 per second left on top of the 2000 from the fish: with 80 seconds left the
		// bonus is 800 and the money 2800.
		int bonus = 10 * GameHost.time(scene);
		assertTrue(bonus > 0);
		assertEquals(2000 + bonus, GameHost.money(scene));
		assertEquals(bonus, shown(pass, "mTimeText"));
		assertEquals(GameHost.money(scene), shown(pass, "mMoneyText"));

		// The pass writes an nxscores row for mode 0 level 1. Its code must equal
		// getSavedScoreCode over the same mode, level, score and update time. The pass also raises
		// mode 0's open level in nxlevels to 2.
		SQLiteDatabase db = GameHost.saveFile(game);
		Cursor row = db.rawQuery("select score, updatetime, code from nxscores where mode=0 and level=1", null);
		assertTrue(row.moveToFirst());
		assertEquals(GameHost.money(scene), row.getInt(0));
		assertEquals(game.getSavedScoreCode(0, 1, row.getInt(0), row.getLong(1)), row.getString(2));
		row.close();
		row = db.rawQuery("select level from nxlevels where mode=0", null);
		assertTrue(row.moveToFirst());
		assertEquals(2, row.getInt(0));
		row.close();
		db.close();
		assertEquals(2, game.getAvailableLevelCount(0));

		// Pass dialog button 2 goes to the next level on the same scene, carrying the money over
		// and resetting the timer.
		int saved = GameHost.money(scene);
		GameHost.tapButton(game, 2);
		assertNull(Frames.child(scene));
		assertEquals(2, (int) getField(scene, "mLevelId"));
		assertEquals(saved, GameHost.money(scene));
		assertEquals(90, GameHost.time(scene));
	}

	@Test
	public void timeRunningOutBelowTheGoalShowsTheLoseDialog() throws Exception {
		Game game = GameHost.start();
		GameScene scene = play(game, 1);
		// One fish gives 100, far below level 1's goal of 2050. Running 91 seconds empties the
		// timer and opens the lose dialog, which shows the level, the goal, the time left and the
		// money.
		GameHost.catchFish(game, 0);
		GameHost.run(game, 91);
		LoseDialog lose = (LoseDialog) Frames.child(scene);
		assertEquals(1, shown(lose, "mLevelText"));
		assertEquals(2050, shown(lose, "mGoalText"));
		assertEquals(0, shown(lose, "mTimeText"));
		assertEquals(100, shown(lose, "mMoneyText"));

		// Lose dialog button 0 replays: money goes back to the starting 0 and the timer to 90.
		// After a second timeout, button 1 leaves for the main menu.
		GameHost.tapButton(game, 0);
		assertNull(Frames.child(scene));
		assertEquals(0, GameHost.money(scene));
		assertEquals(90, GameHost.time(scene));
		GameHost.run(game, 91);
		GameHost.tapButton(game, 1);
		assertTrue(GameHost.scene(game) instanceof MenuScene);
	}

	@Test
	public void aLevelPassesOnlyWhenTheMoneyReachesTheGoal() throws Exception {
		Game game = GameHost.start();
		// Level 2 starts with the money saved for level 1. With no catch, the run with 3499 loses
		// and the run with 3500 passes, so level 2's goal is 3500.
		game.enableLevel(0, 2);
		game.saveScore(0, 1, 2050, 3499);
		GameScene scene = play(game, 2);
		GameHost.run(game, 91);
		assertTrue(Frames.child(scene) instanceof LoseDialog);
		// Lose dialog button 1 returns to the menu, so play can open level 2 again.
		GameHost.tapButton(game, 1);

		// A higher score replaces the saved 3499.
		game.saveScore(0, 1, 2050, 3500);
		// The returned scene is not kept; the checks below keep reading the scene object from the
		// first run.
		play(game, 2);
		GameHost.run(game, 91);
		assertTrue(Frames.child(scene) instanceof PassDialog);
		// Replay starts the level again from the money it started with.
		GameHost.tapButton(game, 0);
		assertNull(Frames.child(scene));
		assertEquals(2, (int) getField(scene, "mLevelId"));
		assertEquals(3500, GameHost.money(scene));
		assertEquals(90, GameHost.time(scene));
	}

	@Test
	public void passingLevelSixtyShowsTheWinDialogAndOpensNoFurtherLevel() throws Exception {
		Game game = GameHost.start();
		game.enableLevel(0, 60);
		// The score saved for level 59 gives level 60 a start of 172350, enough to pass with no
		// catch. Passing the last level opens the win dialog instead of the pass dialog, and the
		// open count stays at 60.
		game.saveScore(0, 59, 170800, 172350);
		GameScene scene = play(game, 60);
		GameHost.run(game, 91);
		assertTrue(Frames.child(scene) instanceof WinDialog);
		assertEquals(60, game.getAvailableLevelCount(0));

		GameHost.tapButton(game, 0);
		assertNull(Frames.child(scene));
		assertEquals(60, (int) getField(scene, "mLevelId"));
		GameHost.run(game, 91);
		// After level 60 passes again, win dialog button 1 starts the high-score activity with the
		// level, the money as the score and the mode's category name. The dialog stays open, and
		// button 2 then goes to the menu.
		GameHost.tapButton(game, 1);
		Intent submit = shadowOf(game).getNextStartedActivity();
		assertEquals(HighScoreActivity.class.getName(), submit.getComponent().getClassName());
		assertEquals(60, submit.getIntExtra(HighScoreActivity.HIGHSCORE_INTENT_LEVEL, 0));
		assertEquals(172350, submit.getIntExtra(HighScoreActivity.HIGHSCORE_INTENT_SCORE, 0));
		assertEquals("Easy", submit.getStringExtra(HighScoreActivity.HIGHSCORE_INTENT_CATEGORY));
		GameHost.tapButton(game, 2);
		assertTrue(GameHost.scene(game) instanceof MenuScene);
	}

	@Test
	public void backPausesTheLevelAndThePauseDialogResumesReplaysOrLeaves() throws Exception {
		Game game = GameHost.start();
		GameScene scene = play(game, 1);
		// Back during play opens the pause dialog, which stops the timer: three seconds later it
		// shows the same value. Back again closes the dialog and time runs again.
		GameHost.key(game, KeyEvent.KEYCODE_BACK);
		assertTrue(Frames.child(scene) instanceof PauseDialog);
		int time = GameHost.time(scene);
		GameHost.run(game, 3);
		assertEquals(time, GameHost.time(scene));
		GameHost.key(game, KeyEvent.KEYCODE_BACK);
		assertNull(Frames.child(scene));
		GameHost.run(game, 3);
		assertTrue(GameHost.time(scene) < time);

		// Pause dialog button 0 resumes play.
		GameHost.key(game, KeyEvent.KEYCODE_BACK);
		GameHost.tapButton(game, 0);
		assertNull(Frames.child(scene));
		time = GameHost.time(scene);
		GameHost.run(game, 3);
		assertTrue(GameHost.time(scene) < time);

		// Pause dialog button 1 replays: the 100 from the catch is gone and the timer restarts at
		// 90. Button 2 leaves for the menu.
		GameHost.catchFish(game, 0);
		GameHost.key(game, KeyEvent.KEYCODE_BACK);
		GameHost.tapButton(game, 1);
		assertNull(Frames.child(scene));
		assertEquals(0, GameHost.money(scene));
		assertEquals(90, GameHost.time(scene));

		GameHost.key(game, KeyEvent.KEYCODE_BACK);
		GameHost.tapButton(game, 2);
		assertTrue(GameHost.scene(game) instanceof MenuScene);
	}

	@Test
	public void optionsAreSavedAndObeyedAndCloseResumesTheLevel() throws Exception {
		Game game = GameHost.start();
		// From the main menu the options dialog opens as a child of the menu scene. Button 0 turns
		// sound off and button 1 turns vibration off, and each change is written to nxsettings as
		// "0" at once.
		GameHost.tapButton(game, OPTIONS);
		assertTrue(Frames.child(GameHost.scene(game)) instanceof OptionsDialog);
		GameHost.tapButton(game, 0);
		GameHost.tapButton(game, 1);
		assertEquals("0", GameHost.setting(game, "sound"));
		assertEquals("0", GameHost.setting(game, "vibrate"));
		GameHost.key(game, KeyEvent.KEYCODE_BACK);
		assertNull(Frames.child(GameHost.scene(game)));

		// With both off, a catch does not vibrate and starts neither player, so both stay
		// PREPARED.
		GameScene scene = play(game, 1);
		GameHost.catchFish(game, 0);
		assertEquals(0, shadowOf(vibrator(game)).getMilliseconds());
		assertEquals(ShadowMediaPlayer.State.PREPARED, state(scene, "mSoundUp"));
		assertEquals(ShadowMediaPlayer.State.PREPARED, state(scene, "mSoundMoney"));

		// During play the menu key opens the same dialog, and the timer holds as it does under the
		// pause dialog. Button 1 turns vibration back on, button 2 closes the dialog, and the next
		// catch vibrates again.
		GameHost.key(game, KeyEvent.KEYCODE_MENU);
		assertTrue(Frames.child(scene) instanceof OptionsDialog);
		int time = GameHost.time(scene);
		GameHost.run(game, 3);
		assertEquals(time, GameHost.time(scene));
		GameHost.tapButton(game, 1);
		assertEquals("1", GameHost.setting(game, "vibrate"));
		GameHost.tapButton(game, 2);
		assertNull(Frames.child(scene));
		GameHost.run(game, 3);
		assertTrue(GameHost.time(scene) < time);
		GameHost.catchFish(game, 1);
		assertEquals(50, shadowOf(vibrator(game)).getMilliseconds());
	}
}
