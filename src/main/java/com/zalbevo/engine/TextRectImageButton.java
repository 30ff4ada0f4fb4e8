/*
 * Draws a rounded-rectangle button with a border and a bitmap centered inside, and its fill color
 * shows the selected or disabled state. Positions are computed once in the constructor from the
 * bounds inherited from BaseButton. The selection callbacks and setEnable only recolor mRectPaint.
 * Clicks pass to BaseButton only while the button is enabled.
 */
package com.zalbevo.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

public class TextRectImageButton extends BaseButton {
	private final Bitmap mBitmap;
	private final Paint mBorderPaint;
	private final Paint mRectPaint;
	private boolean mEnable;
	private final int mSelectedColor;
	private final int mUnselectedColor;
	private final RectF mInnerRect;
	private final RectF mBorderRect;

	private final float mInnerX0;
	private final float mInnerY0;
	private final float mInnerX1;
	private final float mInnerY1;
	private final float mBitmapX;
	private final float mBitmapY;

	public TextRectImageButton(Bitmap pBitmap, float pX, float pY,
			float pWidth, float pHeight, Typeface pTypeface, int pTextSize,
			float pBorderWidth, float pTextScaleX, int pTextColor,
			int pBorderColor, int pUnselectedColor, int pSelectedColor,
			ButtonClickedListener pButtonClickedListener) {
		super(pX, pY, pWidth, pHeight, pButtonClickedListener);
		mSelectedColor = pSelectedColor;
		mUnselectedColor = pUnselectedColor;

		mBitmap = pBitmap;

		// These are the same insets as TextRectButton: a quarter of the border width on the sides
		// and a fifth on top and bottom, so a border of 8 gives 2 and 1.6.
		float borderWidthX = pBorderWidth * 0.25f;
		float borderWidthY = pBorderWidth * 0.2f;

		mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mBorderPaint.setStyle(Paint.Style.STROKE);
		mBorderPaint.setColor(pBorderColor);
		mBorderPaint.setStrokeWidth(pBorderWidth);
		mBorderPaint.setAntiAlias(true);

		mRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mRectPaint.setStyle(Paint.Style.FILL);
		mRectPaint.setAntiAlias(true);

		// This top-left corner centers the bitmap on the button; a 40 by 20 bitmap on a center of
		// (100, 50) is drawn from (80, 40).
		mBitmapX = mCenterX - mBitmap.getWidth() * 0.5f;
		mBitmapY = mCenterY - mBitmap.getHeight() * 0.5f;

		mInnerX0 = mX0 + borderWidthX;
		mInnerY0 = mY0 + borderWidthY;
		mInnerX1 = mX1 - borderWidthX;
		mInnerY1 = mY1 - borderWidthY;

		mBorderRect = new RectF(mX0, mY0, mX1, mY1);
		mInnerRect = new RectF(mInnerX0, mInnerY0, mInnerX1, mInnerY1);
		// Sets the initial fill to the unselected color.
		setEnable(true);
	}

	public boolean getEnable() {
		return mEnable;
	}

	public void setEnable(boolean pEnable) {
		// Unlike TextRectButton, this always reapplies the color, so setEnable(true) on a selected
		// button resets the fill to the unselected color; a disabled button uses the selected
		// color.
		mEnable = pEnable;
		mRectPaint.setColor(mEnable ? mUnselectedColor : mSelectedColor);
	}

	@Override
	public void onSelected() {
		// Ignored while disabled, so the disabled color stays.
		if (mEnable)
			mRectPaint.setColor(mSelectedColor);
	}

	@Override
	public void onUnselected() {
		if (mEnable)
			mRectPaint.setColor(mUnselectedColor);
	}

	@Override
	public void onClick() {
		// BaseButton's click handling runs only while the button is enabled.
		if (mEnable)
			super.onClick();
	}

	@Override
	public void update(float pSecondsElapsed) {

	}

	@Override
	public void doDraw(Canvas pCanvas) {
		// The fill is drawn first, then the border over its edges, then the bitmap on top of both.
		pCanvas.drawRoundRect(mInnerRect, 5f, 5f, mRectPaint);
		pCanvas.drawRoundRect(mBorderRect, 6f, 6f, mBorderPaint);
		pCanvas.drawBitmap(mBitmap, mBitmapX, mBitmapY, null);
	}

}
