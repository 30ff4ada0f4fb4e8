/*
 * Moves a fishing hook that swings on a line from a fixed pivot until a touch drops it straight
 * along its current angle, then raises it back to resume swinging. Each update advances one fixed
 * step of either the swing (hookRotateMove) or the straight drop and raise (hookTranslationMove).
 * It then rebuilds the bitmap position and the hook tip point from the line end. While dropping,
 * the tip is tested against the game scene; a hit flags a catch, vibrates, and switches to raising
 * at a speed reduced by the fish's weight. When the hook climbs back to the swing radius, the
 * scene releases the fish and swinging restarts.
 */
package com.syverex.app.fishing.old;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.zalbevo.engine.MathUtil;

public class Hook {
	private final int mWidthPixels;
	private final int mHeightPixels;

	/**
	 * The drop ends once the next point passes the screen bottom or goes more than 200 px past
	 * either side.
	 */
	private final float mMaxBoundaryY;
	private final float mMinBoundaryX;
	private final float mMaxBoundaryX;

	private final GameScene mGameScene;
	private final Bitmap mHookBitmap;

	private final float mHookDownSpeed;

	private final Paint mPaint;

	private boolean isRunning;

	private boolean isRotate;

	private float mAngle;
	private final float mX0, mY0;
	private float mRadius;

	/* 摆动起始点角度常量 */
	private final float mMaxAngle;
	/**
	 * Kept in radians for the cosine in the speed formula in reset.
	 */
	private final float mMaxRadian;
	/* 钩子角度基本点坐标常量 */
	private final float mBaseX1, mBaseY1;
	/* 钩子旋转基点在钩子图片中的坐标 */
	private final float mRotateCenterX, mRotateCenterY;
	/**
	 * True only while the hook descends after a touch; a catch or leaving the bounds clears it,
	 * which starts the raise.
	 */
	private boolean mHookDownToWater;

	private float mDisplacementX;
	private float mGravity;
	private boolean mMoveLeft;
	private boolean mMoveUp;
	private float mMaxVelocity;

	private boolean isCaughtFish;
	private float mCaughtFishWeight;

	private float mTime;
	private float mStartPointX;
	private float mStartVelocity;
	private float mCurrentVelocity;

	private float mTmpX1, mTmpY1;

	/* 钩子图片绘制坐标 */
	private float mX, mY;
	/* 钩子坐标 */
	private float mX1, mY1;

	/* 钩子头坐标基点 */
	private final float mHookHeadOffsetX = 4.5f;
	private final float mHookHeadOffsetY = 26.0f;
	/**
	 * Hook tip in bitmap coordinates. Each update maps it into mHookHeadPoints through the same
	 * rotate-then-translate that draw uses, giving the screen point tested for collision.
	 */
	private final float[] mBaseHookHeadPoints;
	private float[] mHookHeadPoints;
	private Matrix mHookHeadPointsMatrix;

	/**
	 * Fixed time added per swing update; pSecondsElapsed is not used, so swing speed follows the
	 * frame count.
	 */
	private final float mTimeSpan = 0.031f;

	public Hook(GameScene pGameScene, int pWidthPixels, int pHeightPixels, Bitmap pHookBitmap,
				float pX0, float pY0, float pRotateCenterX, float pRotateCenterY, float pRadius,
				float pMaxAngle, int pModeId) {
		mGameScene = pGameScene;
		mHookBitmap = pHookBitmap;
		mRadius = pRadius;

		mWidthPixels = pWidthPixels;
		mHeightPixels = pHeightPixels;

		mMaxBoundaryY = mHeightPixels;
		mMinBoundaryX = -200.0f;
		mMaxBoundaryX = mWidthPixels + 200;

		// Distance dropped or raised per update; a 480 px tall screen gives about 14 px.
		mHookDownSpeed = mHeightPixels * 0.029166f;

		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setStrokeWidth(0.5f);
		mPaint.setAntiAlias(true);
		mPaint.setFilterBitmap(true);

		mX0 = pX0;
		mY0 = pY0;
		mBaseX1 = mX0;
		// The rest position is straight below the pivot at full radius.
		mBaseY1 = mY0 + mRadius;

		mMaxAngle = pMaxAngle;
		mMaxRadian = (float) MathUtil.angleToRadian(mMaxAngle);

		mRotateCenterX = pRotateCenterX;
		mRotateCenterY = pRotateCenterY;

		mBaseHookHeadPoints = new float[] { mHookHeadOffsetX, mHookHeadOffsetY };
		mHookHeadPoints = new float[2];

		mHookHeadPointsMatrix = new Matrix();

		reset(pModeId);
	}

	public void reset(int pModeId) {
		isRunning = true;
		isRotate = true;

		isCaughtFish = false;
		mCaughtFishWeight = 0.0f;

		mGravity = Global.HOOK_GRAVITY[pModeId];
		mMoveLeft = true;
		mMoveUp = true;
		mHookDownToWater = false;

		mAngle = 0.0f;

		// Speed at the lowest point, from v = sqrt(2 g r (1 - cos max)). For example, g 4, r 100
		// and max 60 degrees give sqrt(2·4·100·0.5) = 20. Because x slows at g, the hook then
		// stops v²/(2g) = 50 px to each side.
		mMaxVelocity = (float)Math.sqrt(2.0f * mGravity * mRadius * (1 - Math.cos(mMaxRadian)));

		mX1 = mBaseX1;
		mY1 = mBaseY1;

		mX = mX1 - mRotateCenterX;
		mY = mY1 - mRotateCenterY;

		mTime = 0.0f;
		mStartPointX = mX1;
		mStartVelocity = mMaxVelocity;

		mHookHeadPointsMatrix.reset();
		mHookHeadPointsMatrix.postRotate(-mAngle, mRotateCenterX, mRotateCenterY);
		mHookHeadPointsMatrix.postTranslate(mX, mY);
		mHookHeadPointsMatrix.mapPoints(mHookHeadPoints, mBaseHookHeadPoints);
	}

	public float getMaxY() {
		// Lower edge of the bitmap at the rest position, ignoring rotation.
		return mBaseY1 - mRotateCenterY + mHookBitmap.getHeight();
	}

	public void update(float pSecondsElapsed) {
		if (isRunning) {
			if (isRotate) {
				hookRotateMove();
				// The x offset over the y offset from the pivot gives the line's angle from
				// vertical in degrees, negative left of the pivot.
				mAngle = (float) MathUtil.radianToAngle(Math.atan((mTmpX1 - mX0) / (mTmpY1 - mY0)));
				// Time advances only while swinging.
				mTime += mTimeSpan;
			} else {
				hookTranslationMove();
			}

			mX1 = mTmpX1;
			mY1 = mTmpY1;

			/* 计算当前钩子坐标 */
			mX = mX1 - mRotateCenterX;
			mY = mY1 - mRotateCenterY;

			/* 计算钩子头点坐标 */
			mHookHeadPointsMatrix.reset();
			mHookHeadPointsMatrix.postRotate(-mAngle, mRotateCenterX, mRotateCenterY);
			mHookHeadPointsMatrix.postTranslate(mX, mY);
			mHookHeadPointsMatrix.mapPoints(mHookHeadPoints, mBaseHookHeadPoints);

			/* 碰撞检测 */
			if (!isRotate && mHookDownToWater && mGameScene.checkCollision(mHookHeadPoints[0], mHookHeadPoints[1])) {
				isCaughtFish = true;
				mHookDownToWater = false;

				mCaughtFishWeight = mGameScene.getCaughtWeight();

				mGameScene.doVibrate();
			}
		}
	}

	public void hookRotateMove() {
		/* 通过初速度、时间和加速度计算位移和当前速度 */
		if (mMoveUp) {
			// mMoveUp means moving away from the centre and slowing; otherwise the hook falls back
			// toward the centre and speeds up.
			mDisplacementX = mStartVelocity * mTime - 0.5f * mTime * mTime * mGravity;
			mCurrentVelocity = mStartVelocity - mGravity * mTime;
		} else {
			mDisplacementX = mStartVelocity * mTime + 0.5f * mTime * mTime * mGravity;
			mCurrentVelocity = mStartVelocity + mGravity * mTime;
		}

		/* 依据运动方向修正位移 */
		if (mMoveLeft) {
			mTmpX1 = mStartPointX - mDisplacementX;
		} else {
			mTmpX1 = mStartPointX + mDisplacementX;
		}

		/* 运动到达中点 */
		if ((mMoveLeft && !mMoveUp && mTmpX1 <= mBaseX1) ||
				(!mMoveLeft && !mMoveUp && mTmpX1 >= mBaseX1)) {
			// Snaps exactly to the centre so overshoot does not carry into the next half swing,
			// which restarts there at full speed with time reset.
			mTmpX1 = mBaseX1;
			mMoveUp = !mMoveUp;
			mStartPointX = mBaseX1;

			mTime = 0.0f;
			mStartVelocity = mMaxVelocity;
		}

		/* 由圆形轨迹方程计算纵坐标 */
		mTmpY1 = (float) Math.sqrt(mRadius * mRadius - (mTmpX1 - mX0) * (mTmpX1 - mX0)) + mY0;

		/* 运动到达极限位置 */
		if (mCurrentVelocity <= 0.0f) {
			mMoveLeft = !mMoveLeft;
			mMoveUp = !mMoveUp;

			mStartPointX = mTmpX1;
			mTime = 0.0f;
			mStartVelocity = 0.0f;
		}
	}

	public void hookTranslationMove() {
		if (isRunning) {
			// The angle stays frozen from the touch, so the drop follows the line's direction.
			final double radian = (float)MathUtil.angleToRadian(mAngle);

			if (mHookDownToWater) {
				/* 钩子位移到水中 */
				mTmpY1 = (float)(mY1 + mHookDownSpeed * Math.cos(radian));
			} else if (isCaughtFish) {
				/* 钩子位移到水面 */
				mTmpY1 = (float)(mY1 - (mHookDownSpeed - mCaughtFishWeight) * Math.cos(radian));
				// Called on every update while a fish is being raised.
				mGameScene.playUpSound();
			} else {
				/* 钩子位移在水面 */
				mTmpY1 = (float)(mY1 - mHookDownSpeed * Math.cos(radian));
			}
			// Keeps the new point on the straight line through the current point at the frozen
			// angle.
			mTmpX1 = (float)(mX1 + (mTmpY1 - mY1) * Math.tan(radian));

			if (mTmpY1 > mMaxBoundaryY ||
							mTmpX1 < mMinBoundaryX ||
							mTmpX1 > mMaxBoundaryX) {
				// Leaving the bounds only ends the descent; the next update begins raising the
				// hook.
				mHookDownToWater = false;
			} else {
				// Once the hook being raised is back within the swing radius, swinging resumes.
				if (!mHookDownToWater && !isRotate && mTmpY1 <= mRadius * Math.cos(radian) + mY0) {
					mGameScene.releaseCaughtFish();

					isCaughtFish = false;
					mCaughtFishWeight = 0.0f;

					isRotate = true;
					// Snaps the end onto the circle at the frozen angle, so x becomes x0 + r·sin
					// of the angle.
					mTmpY1 = (float)(mRadius * Math.cos(radian) + mY0);
					mTmpX1 = (float)(mX0 + (mTmpY1 - mY0) * Math.tan(radian));
				}
			}
		}
	}

	public float getCollisionX() {
		return mHookHeadPoints[0];
	}

	public float getCollisionY() {
		return mHookHeadPoints[1];
	}

	public void draw(Canvas pCanvas) {
		// Line from the pivot to the current hook end.
		pCanvas.drawLine(mX0, mY0, mX1, mY1, mPaint);

		pCanvas.save();

		pCanvas.translate(mX, mY);
		// Same rotation as mHookHeadPointsMatrix, so the drawn tip matches the collision point.
		pCanvas.rotate(-mAngle, mRotateCenterX, mRotateCenterY);
		pCanvas.drawBitmap(mHookBitmap, 0.0f, 0.0f, mPaint);

		pCanvas.restore();
	}

	public void onTouchDown() {
		// Ignored unless swinging, so repeated touches during a drop do nothing.
		if (isRotate) {
			isRotate = false;

			mHookDownToWater = true;
		}
	}
}
