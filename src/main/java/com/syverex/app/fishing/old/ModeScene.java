/*
 * Difficulty selection screen: five stacked buttons each start play with a fixed mode id, and Back
 * returns to the main menu. The ids do not follow screen order: Kid passes 4, while Easy, Normal,
 * Hard and Crazy pass 0 to 3.
 */
package com.syverex.app.fishing.old;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.view.KeyEvent;

import com.zalbevo.engine.BaseButton;
import com.zalbevo.engine.TextButton;

public class ModeScene extends BaseScene {

	private final Game mGame;

	private final TextButton mKid;
	private final TextButton mEasy;
	private final TextButton mNormal;
	private final TextButton mHard;
	private final TextButton mCrazy;

	public ModeScene(final Game game, int width, int height, Bitmap back,
			Bitmap logo, Typeface tf) {
		super(width, height, back, logo, tf);

		mGame = game;

		// Vertical gap between buttons: 20 px on a 480 px tall screen, scaled with the height.
		float dist = height * 20 / 480.0f;

		// Buttons are 28 px tall below 480 px height and 34 px otherwise. Row n starts at ty + n *
		// (tbh + dist), so at height 480 the rows begin at ty, ty + 54 and ty + 108.
		float tbh = height < 480 ? 28 : 34;

		float tx = mCenterX - 90;
		float ty = mLogoY1 + dist;

		mKid = new TextButton("Kid", tx, ty, 180, tbh, tf, 16, 1.4f, true,
				0xffffffff, 0xffdaa520, new BaseButton.ButtonClickedListener() {
					public void onButtonClicked() {
						game.playWithMode(4);
					}
				});
		mEasy = new TextButton("Easy", tx, ty + tbh + dist, 180, tbh,
				tf, 16, 1.4f, true, 0xffffffff, 0xffdaa520,
				new BaseButton.ButtonClickedListener() {
					public void onButtonClicked() {
						game.playWithMode(0);
					}
				});
		mNormal = new TextButton("Normal", tx, ty + (tbh + dist) * 2, 180, tbh,
				tf, 16, 1.4f, true, 0xffffffff, 0xffdaa520,
				new BaseButton.ButtonClickedListener() {
					public void onButtonClicked() {
						game.playWithMode(1);
					}
				});
		mHard = new TextButton("Hard", tx, ty + (tbh + dist) * 3, 180, tbh,
				tf, 16, 1.4f, true, 0xffffffff, 0xffdaa520,
				new BaseButton.ButtonClickedListener() {
					public void onButtonClicked() {
						game.playWithMode(2);
					}
				});
		mCrazy = new TextButton("Crazy", tx, ty + (tbh + dist) * 4, 180, tbh,
				tf, 16, 1.4f, true,
				 0xffffffff, 0xffdaa520,
				new BaseButton.ButtonClickedListener() {
					public void onButtonClicked() {
						game.playWithMode(3);
					}
				});

		registerButtons(5);
		addButton(mKid);
		addButton(mEasy);
		addButton(mNormal);
		addButton(mHard);
		addButton(mCrazy);
	}

	@Override
	public void update(float secondsElapsed) {
	}

	@Override
	public void draw(Canvas c) {
		super.draw(c);

		mKid.doDraw(c);
		mEasy.doDraw(c);
		mNormal.doDraw(c);
		mHard.doDraw(c);
		mCrazy.doDraw(c);
	}

	@Override
	public boolean onKeyDown(int keyCode, int action) {
		boolean ret = true;
		// Back consumes the key and returns to the main menu; other keys go to the base scene.
		if (keyCode == KeyEvent.KEYCODE_BACK && action == KeyEvent.ACTION_DOWN) {
			mGame.nextScene(Game.SceneType.MENU_SCENE);
		} else {
			ret = super.onKeyDown(keyCode, action);
		}
		return ret;
	}

}
