/*
 * Draws a full-screen background bitmap at the origin with a logo centred horizontally over it.
 * Its constructor works out the logo's bounds once and keeps them in protected fields for
 * subclasses to use.
 */
package com.syverex.app.fishing.old;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;

import com.zalbevo.engine.Scene;

public abstract class BaseScene extends Scene {

	private final Bitmap mBackgroundBitmap;
	private final Bitmap mLogoBitmap;
	
	protected final float mCenterX;
	protected final float mCenterY;
	protected final float mLogoX;
	protected final float mLogoY;
	protected final float mLogoX1;
	protected final float mLogoY1;

	public BaseScene(final int pWidthPixels, final int pHeightPixels, final Bitmap pBackgroundBitmap, final Bitmap pLogoBitmap, Typeface pTypeface) {
		super(pWidthPixels, pHeightPixels);
		mBackgroundBitmap = pBackgroundBitmap;
		mLogoBitmap = pLogoBitmap;
		mCenterX = 0.5f * pWidthPixels;
		mCenterY = 0.5f * pHeightPixels;
		
		final int logoWidth = mLogoBitmap.getWidth();
		final int logoHeight = mLogoBitmap.getHeight();
		mLogoX = mCenterX - 0.5f * logoWidth;
		// Scales the logo's vertical anchor from a 480-pixel-high layout: at height 480 with a
		// 100-pixel-high logo, mLogoY is 93 - 60 = 33.
		mLogoY = 93 * mHeightPixels / 480.0f - 0.6f * logoHeight;
		mLogoX1 = mLogoX + logoWidth;
		mLogoY1 = mLogoY + logoHeight;
	}

	@Override
	public void draw(Canvas pCanvas) {
		pCanvas.drawBitmap(mBackgroundBitmap, 0, 0, null);
		pCanvas.drawBitmap(mLogoBitmap, mLogoX, mLogoY, null);
	}

}
