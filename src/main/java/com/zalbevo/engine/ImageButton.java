/*
 * A BaseButton drawn from two bitmaps of the same size. Its hit rectangle is taken from the
 * unselected bitmap. The select hooks pick which bitmap is drawn at the top-left corner.
 */
package com.zalbevo.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class ImageButton extends BaseButton {
	
	private final Bitmap mBitmapSelected;
	private final Bitmap mBitmapUnselected;
	private Bitmap mCurrentBitmap;
	
	public ImageButton(Bitmap pBitmapUnselected, Bitmap pBitmapSelected, float pX, float pY, ButtonClickedListener pButtonClickedListener)
	{
		super(pX, pY, pBitmapUnselected.getWidth(), pBitmapUnselected.getHeight(), pButtonClickedListener);
		// The size check keeps the selected image exactly inside the hit rectangle set by the
		// unselected one.
		if (pBitmapSelected.getWidth() != pBitmapUnselected.getWidth() ||
				pBitmapSelected.getHeight() != pBitmapUnselected.getHeight())
		{
			throw new IllegalArgumentException("Selected bitmap must be the same size with Unselected bitmap!");
		}
		mBitmapUnselected = pBitmapUnselected;
		mBitmapSelected = pBitmapSelected;
		mCurrentBitmap = pBitmapUnselected;
	}
	
	@Override
	public void onSelected()
	{
		mCurrentBitmap = mBitmapSelected;
	}

	@Override
	public void onUnselected()
	{
		mCurrentBitmap = mBitmapUnselected;
	}

	@Override
	public void update(float pSecondsElapsed) {

	}

	@Override
	public void doDraw(Canvas pCanvas) {
		// The bitmap is drawn at its natural size with no scaling, at the button's top-left
		// corner.
		pCanvas.drawBitmap(mCurrentBitmap, mX0, mY0, null);
	}
}
