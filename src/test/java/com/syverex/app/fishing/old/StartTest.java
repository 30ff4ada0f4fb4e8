package com.syverex.app.fishing.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;

import com.mobclix.android.sdk.MobclixAdView;

import java.util.HashMap;
import java.util.Map;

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

		SQLiteDatabase db = SQLiteDatabase.openDatabase(game.getDatabasePath("nxfishing.db").getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		Map<String, String> settings = new HashMap<String, String>();
		Cursor c = db.rawQuery("select tag, value from nxsettings", null);
		while (c.moveToNext()) settings.put(c.getString(0), c.getString(1));
		c.close();
		assertEquals(game.getUUID(), settings.get("uuid"));
		assertEquals(36, settings.get("uuid").length());
		assertEquals("1", settings.get("sound"));
		assertEquals("1", settings.get("vibrate"));
		assertEquals("0", settings.get("lastplay"));
		c = db.rawQuery("select mode, level from nxlevels order by mode", null);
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
