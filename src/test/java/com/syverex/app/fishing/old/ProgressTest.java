/*
 * Checks that scores and open levels survive a restart and that the save database keeps its rules,
 * by starting the Game more than once in a test and by reading or editing nxfishing.db directly.
 * Each nxscores and nxlevels row carries a code the Game computes from its values. On load, a row
 * whose code no longer matches is ignored, leaving a score of 0 and one open level. Two tests
 * build a version 2 database by hand and check that the Game upgrades it to version 3 and keeps
 * its data. mMoneyForLevels is indexed by mode * 60 + level - 1.
 */
package com.syverex.app.fishing.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J15: progress kept across restarts, and the rules of the save file. */
@RunWith(RobolectricTestRunner.class)
public class ProgressTest {
	/**
	 * Opens the file the Game uses, creating its folder first so a test can write a save before
	 * any Game has run.
	 */
	private static SQLiteDatabase save() {
		File file = RuntimeEnvironment.getApplication().getDatabasePath("nxfishing.db");
		file.getParentFile().mkdirs();
		return SQLiteDatabase.openOrCreateDatabase(file, null);
	}

	/**
	 * The saved score for a mode and level, or -1 when no row exists.
	 */
	private static int savedScore(int pMode, int pLevel) {
		SQLiteDatabase db = save();
		Cursor row = db.rawQuery("select score from nxscores where mode=? and level=?",
				new String[] { String.valueOf(pMode), String.valueOf(pLevel) });
		int score = row.moveToFirst() ? row.getInt(0) : -1;
		row.close();
		db.close();
		return score;
	}

	@Test
	public void scoresAndOpenLevelsComeBackAfterARestartButNotRowsWithAWrongCode() throws Exception {
		Game first = GameHost.start();
		// Modes 1 and 2 each get a score and open levels. The direct updates below then change
		// mode 2's rows without updating their codes.
		first.saveScore(1, 3, 5000, 6000);
		first.saveScore(2, 1, 2100, 2500);
		first.enableLevel(1, 4);
		first.enableLevel(2, 2);
		SQLiteDatabase db = save();
		db.execSQL("update nxscores set score=9999 where mode=2");
		db.execSQL("update nxlevels set level=60 where mode=2");
		db.close();

		// After the restart, mode 1 keeps 6000 at index 60 + 2 (level 3) and its 4 open levels.
		// Mode 2's altered rows are ignored, so its level 1 score reads 0 and only level 1 is
		// open.
		Game second = GameHost.start();
		assertEquals(6000, second.mMoneyForLevels[60 + 2]);
		assertEquals(4, second.getAvailableLevelCount(1));
		assertEquals(0, second.mMoneyForLevels[2 * 60]);
		assertEquals(1, second.getAvailableLevelCount(2));
	}

	@Test
	public void aVersionTwoSaveIsMigratedOnUpgrade() throws Exception {
		// The code comes from the current Game over the same values and time, so this version 2
		// row still passes the check after migration.
		long time = 1300000000000L;
		String code = new Game().getSavedScoreCode(1, 7, 20000, time);
		SQLiteDatabase db = save();
		db.execSQL("create table nxsettings (_id integer primary key autoincrement, tag text not null, value text not null)");
		db.execSQL("insert into nxsettings (tag, value) values ('uuid', 'v2-uuid'), ('sound', '0'), ('vibrate', '1')");
		// Version 2 kept scores in nxsavegame, with a difficulty column that the upgrade takes as
		// the mode.
		db.execSQL("create table nxsavegame (_id integer primary key autoincrement, difficulty integer, level integer,"
				+ " goal integer, score integer, updatetime text not null, code text not null)");
		db.execSQL("insert into nxsavegame (difficulty, level, goal, score, updatetime, code) values (1, 7, 13900, 20000, ?, ?)",
				new Object[] { String.valueOf(time), code });
		db.setVersion(2);
		db.close();

		// Starting the Game upgrades the file. The settings stay, the score moves to mode 1 level
		// 7 at index 60 + 6, and mode 1's next level, 8, opens. Mode 0 has no score and keeps one
		// open level.
		Game game = GameHost.start();
		assertEquals("v2-uuid", game.getUUID());
		assertFalse(game.getHasSound());
		assertEquals(20000, game.mMoneyForLevels[60 + 6]);
		assertEquals(8, game.getAvailableLevelCount(1));
		assertEquals(1, game.getAvailableLevelCount(0));
		db = save();
		assertEquals(3, db.getVersion());
		db.close();
	}

	@Test
	public void anUpgradeKeepsTheOpenLevelsOfASaveThatHasThem() throws Exception {
		long time = 1300000000000L;
		// This version 2 save already has an nxlevels table, with a valid code for mode 3 at level
		// 9, and the upgrade keeps those 9 levels.
		String code = new Game().getSettingsCode(3, 9, time);
		SQLiteDatabase db = save();
		db.execSQL("create table nxsettings (_id integer primary key autoincrement, tag text not null, value text not null)");
		db.execSQL("insert into nxsettings (tag, value) values ('lastplay', '3')");
		db.execSQL("create table nxsavegame (_id integer primary key autoincrement, difficulty integer, level integer,"
				+ " goal integer, score integer, updatetime text not null, code text not null)");
		db.execSQL("create table nxlevels (_id integer primary key autoincrement, mode integer, level integer,"
				+ " updatetime text not null, code text not null)");
		db.execSQL("insert into nxlevels (mode, level, updatetime, code) values (3, 9, ?, ?)", new Object[] { String.valueOf(time), code });
		db.setVersion(2);
		db.close();

		assertEquals(9, GameHost.start().getAvailableLevelCount(3));
	}

	@Test
	public void aSavedScoreIsReplacedByAHigherOneOrWhenItsCodeIsWrong() throws Exception {
		Game game = GameHost.start();
		// A lower score does not replace a higher one, either on disk or in mMoneyForLevels.
		game.saveScore(0, 1, 2050, 3000);
		game.saveScore(0, 1, 2050, 2500);
		assertEquals(3000, savedScore(0, 1));
		assertEquals(3000, game.mMoneyForLevels[0]);
		game.saveScore(0, 1, 2050, 3500);
		assertEquals(3500, savedScore(0, 1));

		SQLiteDatabase db = save();
		// Once the saved code is wrong, any new score replaces the row, even 100, and a restart
		// loads it.
		db.execSQL("update nxscores set code='broken'");
		db.close();
		game.saveScore(0, 1, 2050, 100);
		assertEquals(100, savedScore(0, 1));
		assertEquals(100, GameHost.start().mMoneyForLevels[0]);
	}

	@Test
	public void passingAnEarlierLevelAgainKeepsTheLaterLevelsOpen() throws Exception {
		// Five levels are open. Passing level 2 again, with level 1's 5000 at or above its goal,
		// must not lower the open count to 3.
		Game game = GameHost.start();
		game.enableLevel(0, 5);
		game.saveScore(0, 1, 2050, 5000);
		GameHost.openLevel(game, 1, 2);
		GameHost.run(game, 91);
		assertEquals(5, game.getAvailableLevelCount(0));
		// Pass dialog: Replay; then Back, the pause dialog's Main Menu, and Continue.
		GameHost.tapButton(game, 0);
		GameHost.key(game, KeyEvent.KEYCODE_BACK);
		GameHost.tapButton(game, 2);
		GameHost.tapButton(game, 1);
		// Continue starts mode 0 at level 5, which is still the highest open level, and a fresh
		// start reads 5 back from the save.
		assertEquals(5, (int) getField(GameHost.scene(game), "mLevelId"));
		assertEquals(5, GameHost.start().getAvailableLevelCount(0));
	}
}
