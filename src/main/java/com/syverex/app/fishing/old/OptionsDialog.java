/*
 * Shows a dialog with sound and vibrate check buttons and a Close button, keeping each check in
 * step with the game's stored setting. Both flags are copied from the game at construction and
 * again by resetState. Each click flips the local copy, writes it back to the game and updates the
 * check. Close removes the dialog from its parent scene and, when the dialog was opened from a
 * GameScene, resumes play.
 */
package com.syverex.app.fishing.old;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;

import com.zalbevo.engine.BaseButton;
import com.zalbevo.engine.Scene;
import com.zalbevo.engine.Text;
import com.zalbevo.engine.TextButton;

public class OptionsDialog extends BaseDialog {
	private final Game mGame;
	
	private final Text mSoundText;
	private final CheckButton mSoundButton;
	private final Text mVibrateText;
	private final CheckButton mVibrateButton;
	/**
	 * Local copies of the game's settings. Toggles flip these rather than the game's values, so
	 * they must match the game, which resetState ensures.
	 */
	private boolean mHasSound;
	private boolean mHasVibrate;
	private final TextButton mClose;
	
	public OptionsDialog(final Game pGame, final Scene pContextScene, final Bitmap pBitmap, final Bitmap pOptionUnselected,
	final Bitmap pOptionSelected, final int pScreenWidth, final int pScreenHeight, final Typeface pTypeface) {
		super(pBitmap, pScreenWidth, pScreenHeight, "Options", pTypeface, 20);
		
		this.mGame = pGame;
		this.mHasSound = pGame.getHasSound();
		this.mHasVibrate = pGame.getHasVibrate();
		// This is the dialog's horizontal middle, so the 150-wide Close button's left edge at
		// lCenterX - 75 centres it.
		final float lCenterX = (this.mX + this.mX1) * 0.5f;
		final float lStartX = this.mX + 30;
		final float lStartY = this.mY + 80;
		this.mSoundText = new Text("Sound", lStartX, lStartY, Typeface.MONOSPACE, 0xFF000000, 18, 1.1f, Text.HorizontalAlign.LEFT, Text.VerticalAlign.TOP);
		// Checks sit 160 px right of the label's left edge and 30 px above its top. With lStartX =
		// mX + 30, they start at mX + 190.
		this.mSoundButton = new CheckButton(pOptionUnselected, pOptionSelected, lStartX + 160, lStartY - 30, new BaseButton.ButtonClickedListener() {
			@Override
			public void onButtonClicked() {
				OptionsDialog.this.soundChange();
			}
		});
		
		// The vibrate row sits one label height plus 50 px below the sound row.
		this.mVibrateText = new Text("Vibrate", lStartX, lStartY + 50 + this.mSoundText.getHeight(), Typeface.MONOSPACE, 0xFF000000, 18, 1.1f, Text.HorizontalAlign.LEFT, Text.VerticalAlign.TOP);
		this.mVibrateButton = new CheckButton(pOptionUnselected, pOptionSelected, lStartX + 160, lStartY + 50 + this.mSoundText.getHeight() - 30, new BaseButton.ButtonClickedListener() {
			@Override
			public void onButtonClicked() {
				OptionsDialog.this.vibrateChange();
			}
		});
		
		this.mSoundButton.setChecked(this.mHasSound);
		this.mVibrateButton.setChecked(this.mHasVibrate);
		
		// The 36-high Close button ends 30 px above the dialog's bottom edge mY1.
		final float lBottomY = this.mY1 - 36 - 30;
		this.mClose = new TextButton("Close", lCenterX - 75, lBottomY, 150, 36, pTypeface, 18, 1.1f, true, 0xFF333333, 0xFFDAA520, new BaseButton.ButtonClickedListener() {
			@Override
			public void onButtonClicked() {
				// With no parent scene the click does nothing, so the dialog must be shown as a
				// child scene.
				if (OptionsDialog.this.mParentScene != null) {
					OptionsDialog.this.mParentScene.removeChildScene();

					if (pContextScene instanceof GameScene) {
						((GameScene)pContextScene).resumeGame();
					}
				}
			}
		});
		
		// The count matches the three addButton calls that follow.
		this.registerButtons(3);
		this.addButton(this.mSoundButton);
		this.addButton(this.mVibrateButton);
		this.addButton(this.mClose);
	}
	
	/**
	 * Call this before showing the dialog again, so the checks reflect settings changed since
	 * construction.
	 */
	public void resetState() {
		this.mHasSound = this.mGame.getHasSound();
		this.mHasVibrate = this.mGame.getHasVibrate();
		this.mSoundButton.setChecked(this.mHasSound);
		this.mVibrateButton.setChecked(this.mHasVibrate);
	}
	
	private void soundChange(){
		this.mHasSound = !this.mHasSound;
		this.mGame.setHasSound(this.mHasSound);
		this.mSoundButton.setChecked(this.mHasSound);
	}
	
	private void vibrateChange(){
		this.mHasVibrate = !this.mHasVibrate;
		this.mGame.setHasVibrate(this.mHasVibrate);
		this.mVibrateButton.setChecked(this.mHasVibrate);
	}
	
	@Override
	public void draw(final Canvas pCanvas) {
		super.draw(pCanvas);
		this.mSoundText.draw(pCanvas);
		this.mSoundButton.doDraw(pCanvas);
		this.mVibrateText.draw(pCanvas);
		this.mVibrateButton.doDraw(pCanvas);
		this.mClose.doDraw(pCanvas);
	}
}
