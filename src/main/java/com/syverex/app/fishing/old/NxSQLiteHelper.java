package com.syverex.app.fishing.old;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.UUID;

/**
 * Opens the game's SQLite store and creates or upgrades the score, settings and level tables,
 * telling the game whether this was a fresh install or an update.
 */
public class NxSQLiteHelper extends SQLiteOpenHelper {
	private final Game mGame;
	
	public NxSQLiteHelper(final Game pGame, final String pDBName, final SQLiteDatabase.CursorFactory pFactory, final int pVersion) {
		super(pGame, pDBName, pFactory, pVersion);
		
		this.mGame = pGame;
	}

	@Override
	public void onCreate(final SQLiteDatabase pDB) {
		/* Scores table. */
		this.createScoreTable(pDB);
		
		// Settings are stored as tag/value text rows; the uuid row is generated once here and
		// identifies this install for score submission.
		pDB.execSQL("create table if not exists nxsettings (_id integer primary key autoincrement, tag text not null, value text not null)");
			pDB.execSQL("insert into nxsettings (tag, value) values ('uuid', '" + UUID.randomUUID().toString() + "')");
			pDB.execSQL("insert into nxsettings (tag, value) values ('sound', '1')");
			pDB.execSQL("insert into nxsettings (tag, value) values ('vibrate', '1')");
			pDB.execSQL("insert into nxsettings (tag, value) values ('lastplay', '0')");
			
		/* Levels table. */
		this.createLevelTable(pDB);
		
		// Only a fresh create marks the install type as INSTALL; onUpgrade marks it UPDATE
		// instead.
		this.mGame.setInstallType(Game.InstallType.INSTALL);
	}

	@Override
	public void onUpgrade(final SQLiteDatabase pDB, final int pOldVersion, final int pNewVersion) {
		// Both tables use "if not exists", and the levels are seeded only into an empty table, so
		// these calls are harmless when the tables already exist.
		this.createScoreTable(pDB);
		
		/* Levels table. */
		this.createLevelTable(pDB);
		
		// The upgrade adds the lastplay setting only where the save has none.
		if (DatabaseUtils.longForQuery(pDB, "select count(*) from nxsettings where tag=?", new String[] { "lastplay" }) == 0)
			pDB.execSQL("insert into nxsettings (tag, value) values ('lastplay', '0')");
		
		/* Migrate from version 2! */
		if (2 == pOldVersion) {
			// A failure during the version 2 migration is thrown on: the whole upgrade is rolled
			// back and the save stays at version 2, to be migrated at the next start.
			/* Migrate high-score table. */
			pDB.execSQL("insert into nxscores (mode, level, goal, score, updatetime, code) select difficulty as mode, level, goal, score, updatetime, code from nxsavegame");

			/* Migrate level table. */
			final long lUpdateTime = System.currentTimeMillis();
			int lLevel;

			// Only modes 0 to 3 are migrated, although createLevelTable seeds five modes, 0 to
			// 4.
			for (int lMode = 0; lMode < 4 ; lMode++) {
				final Cursor lCursor = pDB.rawQuery("select level from nxscores where mode=" + lMode + " order by level desc limit 1", null);
				lCursor.moveToFirst();

				if (!lCursor.isAfterLast()) {
					// The unlocked level is one past the highest scored level, e.g. a best of
					// level 7 unlocks level 8.
					lLevel = lCursor.getInt(0) + 1;
					
					lCursor.close();
				}
				else {
					lCursor.close();
					// A mode with no scores keeps the level 1 row seeded by createLevelTable.
					continue;
				}

				// Level 1 is already the seeded value, so only a higher level needs an update
				// and a new code.
				if (lLevel > 1) {
					pDB.execSQL("update nxlevels set level=" + lLevel + ", updatetime='" + lUpdateTime + "', code='" + this.mGame.getSettingsCode(lMode, lLevel, lUpdateTime) + "' where mode=" + lMode);
				}
			}
		}
		
		this.mGame.setInstallType(Game.InstallType.UPDATE);
	}
	
	private void createScoreTable(final SQLiteDatabase pDB) {
		pDB.execSQL("create table if not exists nxscores (_id integer primary key autoincrement, mode integer, level integer, goal integer, score integer, updatetime text not null, code text not null)");
	}
	
	private void createLevelTable(final SQLiteDatabase pDB) {
		pDB.execSQL("create table if not exists nxlevels (_id integer primary key autoincrement, mode integer, level integer, updatetime text not null, code text not null)");
		// Only an empty table is seeded: the game reads a mode's rows in order, so seed rows added
		// after saved ones would reopen only level 1.
		if (DatabaseUtils.longForQuery(pDB, "select count(*) from nxlevels", null) > 0)
			return;

		final long lUpdateTime = System.currentTimeMillis();
		// Every mode starts at level 1, and its code is derived from mode, level and the shared
		// timestamp, so all three must be written together.
		pDB.execSQL("insert into nxlevels (mode, level, updatetime, code) values (0, 1, '" + lUpdateTime + "', '" + this.mGame.getSettingsCode(0, 1, lUpdateTime) + "')");
		pDB.execSQL("insert into nxlevels (mode, level, updatetime, code) values (1, 1, '" + lUpdateTime + "', '" + this.mGame.getSettingsCode(1, 1, lUpdateTime) + "')");
		pDB.execSQL("insert into nxlevels (mode, level, updatetime, code) values (2, 1, '" + lUpdateTime + "', '" + this.mGame.getSettingsCode(2, 1, lUpdateTime) + "')");
		pDB.execSQL("insert into nxlevels (mode, level, updatetime, code) values (3, 1, '" + lUpdateTime + "', '" + this.mGame.getSettingsCode(3, 1, lUpdateTime) + "')");
		pDB.execSQL("insert into nxlevels (mode, level, updatetime, code) values (4, 1, '" + lUpdateTime + "', '" + this.mGame.getSettingsCode(4, 1, lUpdateTime) + "')");
	}
}
