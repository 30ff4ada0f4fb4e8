/*
 * A two-state button that draws either its unchecked or its checked bitmap at the button's
 * position. setChecked changes which bitmap is current, and the selection callbacks leave the
 * drawing unchanged.
 */
package com.syverex.app.fishing.old;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.zalbevo.engine.BaseButton;

public class CheckButton extends BaseButton {
	private final Bitmap mBitmapUnchecked;
	private final Bitmap mBitmapChecked;
	private boolean mChecked;
	private Bitmap mCurrentBitmap;

	public CheckButton(final Bitmap pBitmapUnchecked, final Bitmap pBitmapChecked, final float pX, final float pY, final ButtonClickedListener pButtonClickedListener) {
		// Both bitmaps must be non-null because their sizes are read here, and the button's hit
		// area is taken from them before the size check below runs.
		super(pX, pY, pBitmapUnchecked.getWidth(), pBitmapChecked.getHeight(), pButtonClickedListener);
		// ---------------------------------------------
		// VALIDATE
		// ---------------------------------------------

		if(pBitmapChecked.getWidth() != pBitmapUnchecked.getWidth() || pBitmapChecked.getHeight() != pBitmapUnchecked.getHeight()) {
			// The two states share one hit area, so a bitmap of a different size would be drawn
			// over a region that does not match the touchable area.
			throw new IllegalArgumentException("Checked bitmap must be the same size with Unchecked bitmap!");
		}

		// ---------------------------------------------
		// VARIABLES
		// ---------------------------------------------
		mBitmapUnchecked = pBitmapUnchecked;
		mBitmapChecked = pBitmapChecked;

		// ---------------------------------------------
		// INITIALIZE
		// ---------------------------------------------
		mChecked = false;
		mCurrentBitmap = pBitmapUnchecked;
	}
	
	/**
	 * Only swaps the bitmap that doDraw uses; it does not call the click listener.
	 */
	public void setChecked(final boolean pChecked) {
		mChecked = pChecked;
		mCurrentBitmap = mChecked ? mBitmapChecked : mBitmapUnchecked;
	}

	@Override
	protected void onSelected() {

	}

	@Override
	protected void onUnselected() {

	}

	@Override
	public void update(float pSecondsElapsed) {

	}

	@Override
	public void doDraw(Canvas pCanvas) {
		pCanvas.drawBitmap(mCurrentBitmap, mX0, mY0, null);
	}
}
