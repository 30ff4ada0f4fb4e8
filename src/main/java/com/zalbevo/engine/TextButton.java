/*
 * A button drawn as centred text with an optional stroke border. Both share one colour, which
 * switches between unselected, selected and a fixed grey when disabled. Selection colour changes
 * and clicks pass through only while enabled.
 */
package com.zalbevo.engine;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

public class TextButton extends BaseButton
{
	private final static int DISABLE_COLOR = 0xFF666666;
	private final Text mText;
	private final Paint mPaint;
	protected boolean mEnable;
	private final boolean mShowBorder;
	private final int mSelectedColor;
	private final int mUnselectedColor;

	public TextButton(String pText, float pX, float pY, float pWidth, float pHeight, Typeface pTypeface, int pTextSize, float pTextScaleX,
			boolean pShowBorder, int pUnselectedColor, int pSelectedColor, ButtonClickedListener pButtonClickedListener)
	{
		super(pX, pY, pWidth, pHeight, pButtonClickedListener);

		mShowBorder = pShowBorder;
		mSelectedColor = pSelectedColor;
		mUnselectedColor = pUnselectedColor;
		// Centred on the button's centre point in both directions, so the label sits in the middle
		// of the rectangle.
		mText = new Text(pText, mCenterX, mCenterY, pTypeface, pUnselectedColor, pTextSize, pTextScaleX, Text.HorizontalAlign.CENTER,
				Text.VerticalAlign.CENTER);
		mPaint = new Paint();
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(pUnselectedColor);
		// mEnable starts false, so this call takes the change branch and sets the enabled colours.
		setEnable(true);
	}

	@Override
	public void update(float pSecondsElapsed)
	{
	}
	public boolean getEnable()
	{
		return mEnable;
	}
	public void setEnable(boolean pEnable)
	{
		if (mEnable != pEnable)
		{
			mEnable = pEnable;
			if (mEnable)
			{
				mText.setColor(mUnselectedColor);
				mPaint.setColor(mUnselectedColor);
			}
			else
			{
				mText.setColor(DISABLE_COLOR);
				mPaint.setColor(DISABLE_COLOR);
			}
		}
	}
	public void onSelected()
	{
		// Ignored while disabled, so the grey stays in place.
		if (mEnable)
		{
			mText.setColor(mSelectedColor);
			mPaint.setColor(mSelectedColor);
		}
	}
	public void onUnselected()
	{
		if (mEnable)
		{
			mText.setColor(mUnselectedColor);
			mPaint.setColor(mUnselectedColor);
		}
	}
	public void onClick()
	{
		// A disabled button does not forward the click to the base class.
		if (mEnable)
		{
			super.onClick();
		}
	}
	public void doDraw(Canvas pCanvas)
	{
		if (mShowBorder)
		{
			pCanvas.drawRect(mX0, mY0, mX1, mY1, mPaint);
		}
		mText.draw(pCanvas);
	}
}
