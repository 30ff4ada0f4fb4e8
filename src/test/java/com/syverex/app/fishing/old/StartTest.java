/*
 * Checks the first start on an empty save. The main menu shows, and nxsettings holds a UUID, sound
 * and vibration on, and last mode 0. nxlevels has one row per mode 0 to 4, each with level 1 open.
 * The ad banner, the first child of the layout holding the game view, is present but set to GONE.
 */
package com.syverex.app.fishing.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;

import com.mobclix.android.sdk.MobclixAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J1: the start. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startCreatesTheSaveFileAndShowsTheMenuWithoutAnAd() throws Exception {
		Game game = GameHost.start();
		assertTrue(GameHost.scene(game) instanceof MenuScene);

		assertEquals(game.getUUID(), GameHost.setting(game, "uuid"));
		// 36 is the length of a UUID in its usual hyphenated text form.
		assertEquals(36, game.getUUID().length());
		assertEquals("1", GameHost.setting(game, "sound"));
		assertEquals("1", GameHost.setting(game, "vibrate"));
		assertEquals("0", GameHost.setting(game, "lastplay"));
		SQLiteDatabase db = GameHost.saveFile(game);
		Cursor c = db.rawQuery("select mode, level from nxlevels order by mode", null);
		assertEquals(5, c.getCount());
		for (int mode = 0; c.moveToNext(); mode++) {
			assertEquals(mode, c.getInt(0));
			assertEquals(1, c.getInt(1));
			assertEquals(1, game.getAvailableLevelCount(mode));
		}
		c.close();
		db.close();

		ViewGroup layout = (ViewGroup) GameHost.view(game).getParent();
		View banner = layout.getChildAt(0);
		assertTrue(banner instanceof MobclixAdView);
		assertEquals(View.GONE, banner.getVisibility());
	}
}
