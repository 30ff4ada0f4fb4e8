/*
 * Shows a two-page help screen over a shared background, with Back and Next buttons beneath the
 * help image. The page index mPage is the only state that changes after construction. The two
 * button listeners move it between 0 and 1, and draw picks the help bitmap from it. Back on the
 * first page, or the hardware back key on either page, hands control to the game's menu scene.
 */
package com.syverex.app.fishing.old;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.KeyEvent;

import com.zalbevo.engine.BaseButton;
import com.zalbevo.engine.BitmapUtil;
import com.zalbevo.engine.Scene;
import com.zalbevo.engine.TextImageButton;

public class HelpScene extends Scene {
	private final Game mGame;

	private final Bitmap mBackgroundBitmap;
	private final Bitmap mHelpBitmap1;
	private final Bitmap mHelpBitmap2;

	/**
	 * Only ever 0 or 1; written by the button listeners and read by draw.
	 */
	private int mPage;

	private final float mHelpX;
	private final float mHelpY;

	private final TextImageButton mBack;
	private final TextImageButton mNext;

	public HelpScene(Game pGame, int pWidthPixels, int pHeightPixels, Bitmap pBackgroundBitmap, Typeface pTypeface, int pDecodePassword) {
		super(pWidthPixels, pHeightPixels);

		mGame = pGame;
		mBackgroundBitmap = pBackgroundBitmap;

		final AssetManager assetManager = pGame.getAssets();

		mHelpBitmap1 = BitmapUtil.decodeFromAsset(assetManager, "gfx/help1.png", pDecodePassword);
		mHelpBitmap2 = BitmapUtil.decodeFromAsset(assetManager, "gfx/help2.png", pDecodePassword);
		final Bitmap backBitmap = BitmapUtil.decodeFromAsset(assetManager, "gfx/back.png", pDecodePassword);
		final Bitmap nextBitmap = BitmapUtil.decodeFromAsset(assetManager, "gfx/next.png", pDecodePassword);

		final int helpWidth = mHelpBitmap1.getWidth();

		// Centres the image horizontally using the first help bitmap's width, and both pages are
		// drawn at this same spot.
		mHelpX = pWidthPixels * 0.5f - helpWidth * 0.5f;
		// The first term scales with screen height before the fixed 52 px lift, so a 480 px height
		// gives 93 - 52 = 41 and an 800 px height gives 155 - 52 = 103.
		mHelpY = pHeightPixels * 93 / 480.0f - 52.0f;

		// Both buttons sit 15 px below the bottom edge of the help image.
		final float buttonsY = mHelpY + mHelpBitmap1.getHeight() + 15.0f;

		mBack = new TextImageButton(mHelpX + 12.0f, buttonsY, 85.0f, 34.0f,
				backBitmap, backBitmap,
				"Back", pTypeface, Color.WHITE, -2448096, 16, 1.2f, 10,
				TextImageButton.TextImageAlign.TORIGHT,
				new BaseButton.ButtonClickedListener() {
					@Override
					public void onButtonClicked() {
						// On the second page Back returns to the first page; on the first page it
						// leaves for the menu.
						if (mPage > 0) {
							mPage -= 1;
						} else {
							mGame.nextScene(Game.SceneType.MENU_SCENE);
						}
					}
				});
		// Right-aligned 12 px in from the image's right edge, mirroring Back's 12 px left inset,
		// with the 85 px button width subtracted.
		mNext = new TextImageButton(mHelpX + helpWidth - 12.0f - 85.0f, buttonsY, 85.0f, 34.0f,
				nextBitmap, nextBitmap,
				"Next", pTypeface, Color.WHITE, -2448096, 16, 1.2f, 10,
				TextImageButton.TextImageAlign.TOLEFT,
				new BaseButton.ButtonClickedListener() {
					@Override
					public void onButtonClicked() {
						// Caps the index at 1, so Next does nothing on the last page.
						if (mPage < 1) {
							mPage += 1;
						}
					}
				});

		mPage = 0;

		// The count matches the two buttons added right after.
		registerButtons(2);
		addButton(mBack);
		addButton(mNext);
	}

	@Override
	public void update(float pSecondsElapsed) {
	}

	@Override
	public void draw(Canvas pCanvas) {
		pCanvas.drawBitmap(mBackgroundBitmap, 0.0f, 0.0f, null);
		if (mPage == 0) {
			pCanvas.drawBitmap(mHelpBitmap1, mHelpX, mHelpY, null);
		} else {
			pCanvas.drawBitmap(mHelpBitmap2, mHelpX, mHelpY, null);
		}
		mBack.doDraw(pCanvas);
		mNext.doDraw(pCanvas);
	}

	@Override
	public boolean onKeyDown(int pKeyCode, int pAction) {
		boolean isHandled;
		// Goes straight to the menu from either page instead of stepping back one page.
		if (pKeyCode == KeyEvent.KEYCODE_BACK && pAction == KeyEvent.ACTION_DOWN) {
			mGame.nextScene(Game.SceneType.MENU_SCENE);
			isHandled = true;
		} else {
			isHandled = super.onKeyDown(pKeyCode, pAction);
		}
		return isHandled;
	}
}
