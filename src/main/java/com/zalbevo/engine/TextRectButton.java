/*
 * Draws a rounded-rectangle button with a border and a centered text label, and its fill color
 * shows whether it is selected or disabled. Geometry is fixed in the constructor from the bounds
 * inherited from BaseButton. The selection callbacks and setEnable only recolor mRectPaint. Clicks
 * reach BaseButton only while the button is enabled.
 */
package com.zalbevo.engine;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

public class TextRectButton extends BaseButton {
	protected final Paint mBorderPaint;
	protected final Paint mRectPaint;
	protected final Text mText;
	protected boolean mEnable;
	protected final int mSelectedColor;
	protected final int mUnselectedColor;
	private final RectF mInnerRect;
	private final RectF mBorderRect;

	private final float mInnerX0;
	private final float mInnerY0;
	private final float mInnerX1;
	private final float mInnerY1;

	public TextRectButton(String pText, float pX, float pY, float pWidth,
			float pHeight, Typeface pTypeface, int pTextSize,
			float pBorderWidth, float pTextScaleX, int pTextColor,
			int pBorderColor, int pUnselectedColor, int pSelectedColor,
			ButtonClickedListener pButtonClickedListener) {
		super(pX, pY, pWidth, pHeight, pButtonClickedListener);
		mSelectedColor = pSelectedColor;
		mUnselectedColor = pUnselectedColor;

		// The fill is inset by a quarter of the border width on the sides and a fifth on top and
		// bottom, so a border of 10 gives 2.5 and 2; the border stroke, centered on the outer
		// rectangle, covers the fill's edge.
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

		mText = new Text(pText, mCenterX, mCenterY, pTypeface, pTextColor,
				pTextSize, pTextScaleX, Text.HorizontalAlign.CENTER,
				Text.VerticalAlign.CENTER);

		mInnerX0 = mX0 + borderWidthX;
		mInnerY0 = mY0 + borderWidthY;
		mInnerX1 = mX1 - borderWidthX;
		mInnerY1 = mY1 - borderWidthY;

		mBorderRect = new RectF(mX0, mY0, mX1, mY1);
		mInnerRect = new RectF(mInnerX0, mInnerY0, mInnerX1, mInnerY1);

		// mEnable starts false, so this call passes the change check and gives the fill its
		// unselected color instead of Paint's default.
		setEnable(true);
	}

	public boolean getEnable() {
		return mEnable;
	}

	public void setEnable(boolean pEnable) {
		// Repeating the current value does nothing, so setEnable(true) on an enabled, selected
		// button keeps the selected color; a disabled button is filled with the selected color.
		if (mEnable != pEnable) {
			mEnable = pEnable;
			mRectPaint.setColor(mEnable ? mUnselectedColor : mSelectedColor);
		}
	}

	@Override
	public void onSelected() {
		// Ignored while disabled, so the fill keeps the disabled color.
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
		// The fill is drawn before the border so the stroke overlaps its corners; the text comes
		// last, on top.
		pCanvas.drawRoundRect(mInnerRect, 5f, 5f, mRectPaint);
		pCanvas.drawRoundRect(mBorderRect, 6f, 6f, mBorderPaint);
		mText.draw(pCanvas);
	}

}
