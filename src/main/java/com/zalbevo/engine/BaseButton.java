/*
 * Holds the rectangle of an on-screen button, built from a position and a size, along with a
 * selected flag. selectButton and unselectButton call the subclass's onSelected or onUnselected
 * hook only when the flag actually changes. onClick tells the listener, if one is set.
 */
package com.zalbevo.engine;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * 按钮的基类
 */
public abstract class BaseButton {
	
	protected boolean	mButtonSelected;
	protected final float mX0, mY0, mX1, mY1;
	protected final float mCenterX, mCenterY;
	protected ButtonClickedListener mButtonClickedListener;

	public BaseButton(float pX, float pY, float pWidth, float pHeight, ButtonClickedListener pButtonClickedListener) {
		mX0 = pX;
		mY0 = pY;
		mX1 = mX0 + pWidth;
		mY1 = mY0 + pHeight;
		mCenterX = (mX0 + mX1) * 0.5f;
		mCenterY = (mY0 + mY1) * 0.5f;
		mButtonSelected = false;
		mButtonClickedListener = pButtonClickedListener;
	}
	
	public boolean contains(float pX, float pY)
	{
		// All four edges count as inside: a button at (10,10) with width 20 contains x = 30.
		return pX >= mX0 && pX <= mX1 && pY >= mY0 && pY <= mY1;
	}
	
	/**
	 * A new RectF is built on each call, so changing the result does not move the button.
	 */
	public RectF getBounds()
	{
		return new RectF(mX0, mY0, mX1, mY1);
	}

	public void selectButton()
	{
		// The guard stops repeated select calls from running the hook again.
		if (!mButtonSelected)
		{
			// The hook runs before the flag is set, so inside onSelected mButtonSelected is still
			// false.
			onSelected();
			mButtonSelected = true;
		}
	}
	
	public void unselectButton()
	{
		if (mButtonSelected)
		{
			onUnselected();
			mButtonSelected = false;
		}
	}
	
	/**
	 * 更新按钮的状态
	 * @param pSecondsElapsed
	 */
	public abstract void update(float pSecondsElapsed);
	
	/**
	 * 当按钮单击时，方法被调用，如果监听器存在则通知监听器
	 */
	public void onClick() {
		if(mButtonClickedListener != null) {
			mButtonClickedListener.onButtonClicked();
		}
	}
	
	protected abstract void onSelected();

	protected abstract void onUnselected();
	
	public abstract void doDraw(Canvas pCanvas);  

	/**
	 * 按钮单击监听器，当单击按钮时，回调它的方法
	 */
	public interface ButtonClickedListener {
		public void onButtonClicked();
	}

}
