/*
 * Shows the pause menu with Resume, Replay and Main Menu buttons, each acting on the game scene
 * that owns the dialog. Resume and Replay first remove the dialog as the scene's child and then
 * resume or restart play. Main Menu calls backToMenu without removing the dialog itself.
 */
package com.syverex.app.fishing.old;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;

import com.zalbevo.engine.BaseButton;
import com.zalbevo.engine.TextButton;

public class PauseDialog extends BaseDialog {
	private final TextButton mResume;
	private final TextButton mReplay;
	private final TextButton mMainMenu;
	
	public PauseDialog(final GameScene pGameScene, final Bitmap pBitmap, final int pScreenWidth, final int pScreenHeight, final Typeface pTypeface) {
		super(pBitmap, pScreenWidth, pScreenHeight, "Game Paused", pTypeface, 18);

		final float lCenterY = pScreenHeight * 0.5f;
		// The 160-wide buttons are centred horizontally. Replay's top is at the screen's vertical
		// middle, with Resume 58 px above (34 height plus 24 gap) and Main Menu 58 px below.
		final float lStartX = pScreenWidth * 0.5f - 80;
		this.mResume = new TextButton("Resume", lStartX, lCenterY - 24 - 34, 160, 34, pTypeface, 16, 1.2f, true, 0xFF000000, 0xFFDAA520, new BaseButton.ButtonClickedListener() {
			@Override
			public void onButtonClicked() {
				pGameScene.removeChildScene();
				pGameScene.resumeGame();
			}
		});
		
		this.mReplay = new TextButton("Replay", lStartX, lCenterY, 160, 34, pTypeface, 16, 1.2f, true, 0xFF000000, 0xFFDAA520, new BaseButton.ButtonClickedListener() {
			@Override
			public void onButtonClicked() {
				pGameScene.removeChildScene();
				pGameScene.replay();
			}
		});
		
		this.mMainMenu = new TextButton("Main Menu", lStartX, lCenterY + 24 + 34, 160, 34, pTypeface, 16, 1.2f, true, 0xFF000000, 0xFFDAA520, new BaseButton.ButtonClickedListener() {
			@Override
			public void onButtonClicked() {
				pGameScene.backToMenu();
			}
		});

		
		this.registerButtons(3);
		this.addButton(this.mResume);
		this.addButton(this.mReplay);
		this.addButton(this.mMainMenu);
	}

	@Override
	public void draw(final Canvas pCanvas) {
		super.draw(pCanvas);
		this.mResume.doDraw(pCanvas);
		this.mReplay.doDraw(pCanvas);
		this.mMainMenu.doDraw(pCanvas);
	}
}
