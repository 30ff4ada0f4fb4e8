/*
 * Drives the main menu, mode picker, level picker and help pages of a real Game by button index
 * and the Back key. It checks the scene that is showing, the settings that were saved and the
 * colours drawn on screen. Button indices are not mode ids: the assertions show KID opens mode 4,
 * EASY mode 0 and HARD mode 2. Colours come from drawing the whole 320 by 470 view into a bitmap,
 * so each colour check depends on what the screen paints at the sampled point.
 */
package com.syverex.app.fishing.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.graphics.RectF;
import android.view.KeyEvent;

import com.zalbevo.engine.Frames;
import com.zalbevo.engine.IntegerText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J2, J3, J10, J11 and J14: the menu and the pickers, played from the real Game. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	/**
	 * Indices of the main menu's buttons.
	 */
	private static final int PLAY = 0, CONTINUE = 1, HELP = 4;
	/**
	 * Indices of the mode picker's buttons.
	 */
	private static final int KID = 0, EASY = 1, HARD = 3;
	/**
	 * Level buttons take indices 0 to 59, one per level, with 12 levels on a page, so the page
	 * arrows come after them.
	 */
	private static final int PREV = 60, NEXT = 61;
	/**
	 * The colour at the centre of a locked level button; an open button shows a different colour
	 * there.
	 */
	private static final int LOCK = 0xFF37474F;

	/** The colour the screen shows at (pX, pY). */
	private static int shownAt(Game pGame, float pX, float pY) {
		return Frames.draw(GameHost.view(pGame), 320, 470).getPixel((int) pX, (int) pY);
	}

	/** The colour the screen shows at the centre of the pIndex-th button. */
	private static int shownAt(Game pGame, int pIndex) {
		// Frames.button gives the bounds of the scene's pIndex-th button, and the colour is
		// sampled at its centre.
		RectF bounds = Frames.button(GameHost.scene(pGame), pIndex);
		return shownAt(pGame, bounds.centerX(), bounds.centerY());
	}

	@Test
	public void modePickerSavesTheModeAndOpensItsLevelPickerBackGoesBack() throws Exception {
		Game game = GameHost.start();
		// A saved score for mode 4 level 1 appears on that level's button in the picker.
		game.saveScore(4, 1, 2000, 777);
		GameHost.tapButton(game, PLAY);
		assertTrue(GameHost.scene(game) instanceof ModeScene);
		GameHost.tapButton(game, KID);
		assertTrue(GameHost.scene(game) instanceof LevelScene);
		// Picking a mode records it as the last mode played, both in the Game and as the lastplay
		// setting.
		assertEquals(4, game.getLastPlay());
		assertEquals("4", GameHost.setting(game, "lastplay"));
		LevelButton first = ((LevelButton[]) getField(GameHost.scene(game), "mLevelButtons"))[0];
		assertEquals(777, ((IntegerText) getField(first, "mScoreText")).getIntValue());

		// Back steps back one picker at a time.
		GameHost.key(game, KeyEvent.KEYCODE_BACK);
		assertTrue(GameHost.scene(game) instanceof ModeScene);
		GameHost.key(game, KeyEvent.KEYCODE_BACK);
		assertTrue(GameHost.scene(game) instanceof MenuScene);
	}

	@Test
	public void levelPickerPagesShowsLocksIgnoresLockedTapsAndStartsALevel() throws Exception {
		Game game = GameHost.start();
		// Levels 1 to 14 of mode 0 are open. On page 1, the button for level 14 (index 13) is open
		// and the one for level 15 (index 14) is locked.
		game.enableLevel(0, 14);
		GameHost.tapButton(game, PLAY);
		GameHost.tapButton(game, EASY);
		LevelScene levels = (LevelScene) GameHost.scene(game);
		assertNotEquals(LOCK, shownAt(game, 11));

		// PREV on page 0 and NEXT on the last page leave the page unchanged. Four NEXT taps from
		// page 1 stop at page 4, the fifth and last page, and three PREV taps return to page 1.
		GameHost.tapButton(game, PREV);
		assertEquals(0, (int) getField(levels, "mPage"));
		GameHost.tapButton(game, NEXT);
		assertEquals(1, (int) getField(levels, "mPage"));
		assertNotEquals(LOCK, shownAt(game, 13));
		assertEquals(LOCK, shownAt(game, 14));
		// A tap on a locked level does nothing.
		GameHost.tapButton(game, 14);
		assertTrue(GameHost.scene(game) instanceof LevelScene);
		for (int i = 0; i < 4; i++) GameHost.tapButton(game, NEXT);
		assertEquals(4, (int) getField(levels, "mPage"));
		for (int i = 0; i < 3; i++) GameHost.tapButton(game, PREV);
		assertEquals(1, (int) getField(levels, "mPage"));
		GameHost.tapButton(game, 13);
		GameScene play = (GameScene) GameHost.scene(game);
		assertEquals(14, (int) getField(play, "mLevelId"));
		assertEquals(0, (int) getField(play, "mModeId"));
	}

	@Test
	public void continuePlaysTheLastModeAtItsHighestOpenLevel() throws Exception {
		Game game = GameHost.start();
		// Opening the Hard picker records mode 2 as the last mode played. Continue on the menu
		// then starts that mode at its highest open level, 5.
		game.enableLevel(2, 5);
		GameHost.tapButton(game, PLAY);
		GameHost.tapButton(game, HARD);
		GameHost.key(game, KeyEvent.KEYCODE_BACK);
		GameHost.key(game, KeyEvent.KEYCODE_BACK);
		GameHost.tapButton(game, CONTINUE);
		GameScene play = (GameScene) GameHost.scene(game);
		assertEquals(2, (int) getField(play, "mModeId"));
		assertEquals(5, (int) getField(play, "mLevelId"));
	}

	@Test
	public void helpShowsTwoPagesAndBackReturnsToTheMenu() throws Exception {
		Game game = GameHost.start();
		// Help has two pages, told apart by the pixel at the centre. Button 1 moves forward and
		// does nothing on page 2. Button 0 moves back, and on page 1 it leaves for the menu.
		GameHost.tapButton(game, HELP);
		assertTrue(GameHost.scene(game) instanceof HelpScene);
		int page1 = shownAt(game, 160, 200);
		GameHost.tapButton(game, 1);
		int page2 = shownAt(game, 160, 200);
		assertNotEquals(page1, page2);
		GameHost.tapButton(game, 1);
		assertEquals(page2, shownAt(game, 160, 200));
		GameHost.tapButton(game, 0);
		assertEquals(page1, shownAt(game, 160, 200));
		GameHost.tapButton(game, 0);
		assertTrue(GameHost.scene(game) instanceof MenuScene);

		GameHost.tapButton(game, HELP);
		GameHost.tapButton(game, 1);
		// Back from page 2 goes straight to the menu, not to page 1.
		GameHost.key(game, KeyEvent.KEYCODE_BACK);
		assertTrue(GameHost.scene(game) instanceof MenuScene);
	}

	@Test
	public void backOnTheMenuClosesTheGame() throws Exception {
		Game game = GameHost.start();
		// Back on the main menu finishes the activity.
		GameHost.key(game, KeyEvent.KEYCODE_BACK);
		assertTrue(game.isFinishing());
	}
}
