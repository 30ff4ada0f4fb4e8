/*
 * A selectable tile for one level: clicking an unlocked tile asks the game to start that level. A
 * locked tile ignores clicks and shows a lock icon instead of its number and score. The fill
 * colour follows lock state and selection, which setLocked and the selection callbacks change.
 * doDraw paints the border, then the fill, then either the texts or the lock.
 */
package com.syverex.app.fishing.old;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.zalbevo.engine.BaseButton;
import com.zalbevo.engine.IntegerText;
import com.zalbevo.engine.Text;

public class LevelButton extends BaseButton {
	private final int mLevel;

	private final int mSelectedColor;
	private final int mUnselectedColor;

	private int mScore;
	private boolean mLocked;

	private final Bitmap mLockBitmap;
	private final float mLockX;
	private final float mLockY;

	private final Paint mBorderPaint;
	private final Paint mRectPaint;

	private final float mInnerX0, mInnerY0;
	private final float mInnerX1, mInnerY1;

	private final IntegerText mLevelText;
	private final IntegerText mScoreText;

	public LevelButton(final Game pGame, final int pLevel, float pX, float pY, float pWidth, float pHeight, Typeface pTypeface, int pTextSize, float pTextScaleX, int pTextColor, int pBorderColor, int pUnselectedColor, int pSelectedColor, Bitmap pLockBitmap) {
		// The listener captures the final pGame and pLevel; it runs only through onClick, which
		// blocks it while locked.
		super(pX, pY, pWidth, pHeight, new BaseButton.ButtonClickedListener() {
			@Override
			public void onButtonClicked() {
				pGame.playWithLevel(pLevel);
			}
		});

		mLevel = pLevel;

		mLockBitmap = pLockBitmap;

		mSelectedColor = pSelectedColor;
		mUnselectedColor = pUnselectedColor;

		// Centres the lock icon on the button.
		mLockX = mCenterX - mLockBitmap.getWidth() * 0.5f;
		mLockY = mCenterY - mLockBitmap.getHeight() * 0.5f;

		mBorderPaint = new Paint();
		mBorderPaint.setStyle(Paint.Style.STROKE);
		mBorderPaint.setColor(pBorderColor);
		mBorderPaint.setStrokeWidth(1.0f);

		mRectPaint = new Paint();
		mRectPaint.setStyle(Paint.Style.FILL);

		// Insets the fill by half the 1 px border stroke so the fill stays inside the drawn
		// border.
		mInnerX0 = mX0 + 0.5f;
		mInnerY0 = mY0 + 0.5f;
		mInnerX1 = mX1 - 0.5f;
		mInnerY1 = mY1 - 0.5f;

		mLevelText = new IntegerText("", mLevel,
				mCenterX, mCenterY - 4.0f,
				0,
				pTypeface, pTextColor, pTextSize, pTextScaleX,
				Text.HorizontalAlign.CENTER, Text.VerticalAlign.CENTER);
		// The score text is anchored bottom-right, 2 px inside the fill.
		mScoreText = new IntegerText("", 0,
				mInnerX1 - 2.0f, mInnerY1 - 2.0f,
				0,
				Typeface.MONOSPACE, pTextColor, 10, 1.0f,
				Text.HorizontalAlign.RIGHT, Text.VerticalAlign.BOTTOM);

		// New tiles start unlocked in the unselected colour, and mScore stays 0 until setScore is
		// called.
		setLocked(false);
	}

	public void setScore(int pScore) {
		mScore = pScore;

		mScoreText.setIntValue(pScore);
	}

	public void setLocked(boolean pLocked) {
		mLocked = pLocked;
		// Locked tiles take the selected colour. Because onSelected and onUnselected skip locked
		// tiles, that colour stays until the tile is unlocked.
		mRectPaint.setColor(mLocked ? mSelectedColor : mUnselectedColor);
	}

	@Override
	public void onUnselected() {
		if (!mLocked) {
			mRectPaint.setColor(mUnselectedColor);
		}
	}

	@Override
	public void onSelected() {
		if (!mLocked) {
			mRectPaint.setColor(mSelectedColor);
		}
	}

	@Override
	public void onClick() {
		if (!mLocked) {
			super.onClick();
		}
	}

	@Override
	public void update(float pSecondsElapsed) {
	}

	@Override
	public void doDraw(Canvas pCanvas) {
		pCanvas.drawRect(mX0, mY0, mX1, mY1, mBorderPaint);
		pCanvas.drawRect(mInnerX0, mInnerY0, mInnerX1, mInnerY1, mRectPaint);

		if (!mLocked) {
			mLevelText.draw(pCanvas);
			// A score of 0 or less is not drawn.
			if (mScore > 0) {
				mScoreText.draw(pCanvas);
			}
		} else {
			pCanvas.drawBitmap(mLockBitmap, mLockX, mLockY, null);
		}
	}
}
