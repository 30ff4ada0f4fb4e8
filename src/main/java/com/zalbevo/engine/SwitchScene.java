/*
 * Fades a full-screen overlay in and then out over 0.36 seconds to cover a scene change. Alpha
 * rises from 0 over the first half. On the first update past the half, the pending next scene goes
 * once to the listener and is cleared. Alpha then falls, and after the total time the scene resets
 * and reports finish.
 */
package com.zalbevo.engine;

import android.graphics.Canvas;
import android.graphics.Paint;

public class SwitchScene extends Scene
{
	private Scene mNextScene;
	private float mTime;
	private final float mTotalTime=0.36f;
	private final float mHalfTotalTime=mTotalTime/2;
	private int mAlphaValue;
	private final int mMinAlphaValue = 0;
	private final int mMaxAlphaValue = 255;
	/**
	 * 255 over the 0.18-second half, e.g. 0.09 s gives (int)(0.09 × 1416.67) = 127.
	 */
	private final float mAlphaModifyPerSecond= 1416.666666f;
	private final SwitchSceneListener mSwitchSceneListener;
	private int mShadowColor;
	private final Paint mPaint;

	public interface SwitchSceneListener
	{
		public void onSwitchActionFinish();

		public void onSwitchActionHalfPassed(Scene pNextScene);// 开始渐白到非渐白
	}

	public SwitchScene(int pWidthPixels, int pHeightPixels,int pShadowColor,SwitchSceneListener pSwitchSceneListener)
	{
		super(pWidthPixels, pHeightPixels);
		mSwitchSceneListener = pSwitchSceneListener;
		mShadowColor=pShadowColor;
		mPaint = new Paint();
		resetSwitchScene();
	}

	public void setNextScene(Scene pNextScene)
	{
		mNextScene = pNextScene;
	}

	public void resetSwitchScene()
	{
		mAlphaValue = mMinAlphaValue;
		mPaint.setColor(mShadowColor);
		mPaint.setAlpha(mAlphaValue);
		mTime = 0;
	}
	public void setShadowColor(int pShadowColor)
	{
		mShadowColor=pShadowColor;
		// setColor also replaces alpha, so the current fade alpha is set again.
		mPaint.setColor(mShadowColor);
		mPaint.setAlpha(mAlphaValue);
	}
	public void update(float pSecondsElapsed)
	{
		mTime += pSecondsElapsed;

		if (mTime <= mHalfTotalTime)// 渐白到非渐白
		{
			mAlphaValue =mMinAlphaValue+ (int)( mTime*mAlphaModifyPerSecond);
		}
		else
		{
			if (mNextScene != null)
			{
				mSwitchSceneListener.onSwitchActionHalfPassed(mNextScene);
				mNextScene = null; // 防止mTime>mHalfTotalTime再次进入该语句
			}
			mAlphaValue = mMaxAlphaValue -(int)( (mTime-mHalfTotalTime) * mAlphaModifyPerSecond);
			
		}

		mPaint.setAlpha(mAlphaValue);
		if (mTime > mTotalTime)
		{
			// Reset comes first, so the scene is reusable when the listener acts.
			resetSwitchScene();
			mSwitchSceneListener.onSwitchActionFinish();

		}
	}

	public void draw(Canvas pCanvas)
	{
		pCanvas.drawPaint(mPaint);

	}
}
