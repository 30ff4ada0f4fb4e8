/*
 * Animates one fish that swims horizontally using a 2 by 7 frame sheet taken from the game scene,
 * and turns back when it passes an off-screen bound. Speed and animation duration come from Global
 * tables with a row for each mode and a column for each fish type; weight, money and collision
 * radius are set for each fish type. resetFish reuses the same sprite for a new type, mode or
 * position. Once caught it follows the scene's hook and is drawn with a separate caught bitmap
 * until releaseCaughtFish hides it. Two collision points along its top are refreshed after every
 * move.
 */
package com.syverex.app.fishing.old;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.zalbevo.engine.AnimatedSprite;

public class FishSprite extends AnimatedSprite{
	
	// ---------------------------------------------
	// CONSTANTS
	// ---------------------------------------------
	private static final int mRows = 2;
	private static final int mCols = 7;
	private final int mMinXOffset = 5;
	
	// ---------------------------------------------
	// VARIABLES
	// ---------------------------------------------

	private final GameScene mGameScene;

	private final int mWidthPixels;
	private final int mHeightPixels;
	private final int mHalfWidthPixels;

	private final float mMinY;
	private final float mMaxY;

	private int mCurrentFishIndex;
	private boolean mMoveRight;

	// Fish Stuff
	private Bitmap mCaughtBitmap;
	private float mCaughtOffsetX;
	private float mCaughtOffsetY;	
	private float mBundaryMinX;
	private float mBundaryMaxX;
	private int mModeId;
	private float mWeight;	
	private int mMoney;
	private float mCollisionRadius;
	
	private float mCollisionPointsX0;
	private float mCollisionPointsY0;	
	private float mCollisionPointsX1;
	private float mCollisionPointsY1;
	
	private int mDuration = 300;
	
	private boolean mBeenCaught;
	private boolean mRunning;
	
	public FishSprite(final GameScene pGameScene,
						final int pWidthPixels, 
						final int pHeightPixels,
						final int pFishIndex, 
						final float pX,
						final float pY,
						final boolean pMoveRight,
						final float pMinY,
						final float pMaxY,
						final int pModeId) {
		super(pX, pY, pGameScene.mFishBitmaps[pFishIndex], mRows, mCols);
		// ---------------------------------------------
		// VARIABLES
		// ---------------------------------------------
		mGameScene = pGameScene;
		
		mWidthPixels = pWidthPixels;
		mHeightPixels = pHeightPixels;
		// Sets the swimming direction in the random resetFish: a fish placed left of this line
		// swims right.
		mHalfWidthPixels = (int) (mWidthPixels * 0.5f);

		mMinY = pMinY;
		mMaxY = pMaxY;
		
		// ---------------------------------------------
		// INITIALIZE
		// ---------------------------------------------

		// Initialize fish
		mCurrentFishIndex = pFishIndex;
		mMoveRight = pMoveRight;
		
		mCaughtBitmap = mGameScene.mFishCaughtBitmaps[ mCurrentFishIndex];
		mCaughtOffsetX = Global.FISH_CAUGHT_OFFSSET_X[mCurrentFishIndex];
		mCaughtOffsetY = Global.FISH_CAUGHT_OFFSSET_Y[mCurrentFishIndex];
		
		// mWidth is the frame width from the base sprite, so this bound is 5 pixels past the point
		// where the fish has fully left the left edge.
		mBundaryMinX = -mWidth - mMinXOffset;
		mBundaryMaxX = mWidthPixels + mWidth + mMinXOffset;
		
		mModeId = pModeId;
		// The table index is mode * FISH_TYPE_COUNT + fish index, so each mode has its own block
		// of per-type values.
		mVelocityX = Global.FISH_SPEED[mModeId * Global.FISH_TYPE_COUNT + mCurrentFishIndex];
		mDuration = Global.FISH_DURATION[mModeId * Global.FISH_TYPE_COUNT + mCurrentFishIndex];
		// Weight is scaled to the screen height against a 480-pixel base, so a table weight of 10
		// becomes 15 on a 720-pixel-high screen.
		mWeight = Global.FISH_WEIGHT[mCurrentFishIndex] * mHeightPixels / 480.0f;
		mMoney = Global.FISH_MONEY[mCurrentFishIndex];
		mCollisionRadius = Global.FISH_COLLISION_RADIUS[mCurrentFishIndex];
		
		refreshCollisionPoints();

		mBeenCaught = false;
		mRunning = true;
	}
	
	public void resetFish(final int pModeId, final int pFishIndex, final boolean pFullyRandomX, final boolean pNeedPreUpdate) {
		// Random fish Y, for the tile size of the new fish type's sheet
		final Bitmap fishBitmap = mGameScene.mFishBitmaps[pFishIndex];
		// Uses the tile height of the new type's sheet (sheet height / 2 rows), which may differ
		// from the current sprite's frame size.
		final float randomY = getRandomY(fishBitmap.getHeight() / mRows);

		// Random fish X, anywhere on screen or just outside an edge
		final float randomX;
		if(pFullyRandomX) {
			randomX = getFullyRandomX(fishBitmap.getWidth() / mCols);
		} else {
			randomX = getRandomX(fishBitmap.getWidth() / mCols);
		}

		// Fish that start just off the left edge end up moving right, and fish that start off the
		// right edge move left.
		resetFish(pModeId, pFishIndex, randomX, randomY, randomX < mHalfWidthPixels, pNeedPreUpdate);
	}

	public void resetFish(final int pModeId, final int pFishIndex, final float pX, final float pY, final boolean pMoveRight, final boolean pNeedPreUpdate) {
		// Clear old animation
		mRunning = false;
		// Stops the running animation before the sheet and frame range can change below.
		super.stopAnimation();

		mModeId = pModeId;

		// Reset graphics
		if(pFishIndex != mCurrentFishIndex) {
			resetAnimatedSprite(pX, pY, mGameScene.mFishBitmaps[pFishIndex], mRows, mCols);
			// Initialize fish
			mCurrentFishIndex = pFishIndex;
			
			mCaughtBitmap = mGameScene.mFishCaughtBitmaps[mCurrentFishIndex];
			mCaughtOffsetX = Global.FISH_CAUGHT_OFFSSET_X[mCurrentFishIndex];
			mCaughtOffsetY = Global.FISH_CAUGHT_OFFSSET_Y[mCurrentFishIndex];
			mCollisionRadius = Global.FISH_COLLISION_RADIUS[mCurrentFishIndex];
		}
		mBundaryMinX = -mWidth - mMinXOffset;
		mBundaryMaxX = mWidthPixels + mMinXOffset;
		
		mMoveRight = pMoveRight;
		float tmpX = pX;
		// An out-of-range position is snapped to the bound the fish enters from: the left bound
		// when moving right, the right bound when moving left.
		if(tmpX < mBundaryMinX || tmpX > mBundaryMaxX) {
			tmpX = mMoveRight ? mBundaryMinX : mBundaryMaxX;
		}
		setPosition(tmpX, pY);
		refreshCollisionPoints();
		
		// set speed for the mode
		mVelocityX = Global.FISH_SPEED[mModeId * Global.FISH_TYPE_COUNT + mCurrentFishIndex];
		mDuration = Global.FISH_DURATION[mModeId * Global.FISH_TYPE_COUNT + mCurrentFishIndex];
		mWeight = Global.FISH_WEIGHT[mCurrentFishIndex] * mHeightPixels / 480.0f;
		mMoney = Global.FISH_MONEY[mCurrentFishIndex];
		mBeenCaught = false;

		
		// Start moving
		if(mMoveRight) {
			setVelocity(mVelocityX, 0);
			// Right-moving fish loop frames 7 through 13 and left-moving fish loop frames 0
			// through 6 of the 14 frames.
			animation(13 - 6, 13, mDuration, LOOP_CONTINUOUS, null);
		}else {
			setVelocity(-mVelocityX, 0);
			animation(0, 6, mDuration, LOOP_CONTINUOUS, null);
		}
		mRunning = true;
		mVisible = true;
		if(pNeedPreUpdate) {
			// Passes an elapsed time of 1 second to the base update, so the sprite starts with one
			// second of motion and animation already applied.
			super.update(1);
		}
	}
	
	private void refreshCollisionPoints() {
		// Two points on one horizontal line, each inset by the radius: for mX 100, mY 50, width 80
		// and radius 10 they are (110, 60) and (170, 60).
		mCollisionPointsX0 = mX + mCollisionRadius;
		mCollisionPointsX1 = mX + mWidth - mCollisionRadius;
		mCollisionPointsY0 = mY + mCollisionRadius;
		mCollisionPointsY1 = mCollisionPointsY0;
	}
	
	public float getWeight() {
		return mWeight;
	}
	
	public int getMoney() {
		return mMoney;
	}
	
	public void setFishCaught(final boolean pBeenCaught) {
		mBeenCaught = pBeenCaught;
	}
	
	public void releaseCaughtFish() {
		// Acts only on a fish marked as caught; it then stays stopped and hidden until resetFish
		// runs again.
		if(mBeenCaught) {
			mBeenCaught = false;
			
			mRunning = false;
			mVisible = false;
		}
	}

	public float getRadius() {
		return mCollisionRadius;
	}
	
	public float getCollisionPointsX0() {
		return mCollisionPointsX0;
	}

	public float getCollisionPointsY0() {
		return mCollisionPointsY0;
	}

	public float getCollisionPointsX1() {
		return mCollisionPointsX1;
	}

	public float getCollisionPointsY1() {
		return mCollisionPointsY1;
	}
	
	// ===========================================================
	// METHODS
	// ===========================================================
	
	/**
	 * Randomly return a position just outside the left or right edge
	 * @param pFishWidth
	 */
	private float getRandomX(final float pFishWidth) {
		// Picks each edge about half the time; the left position uses the fish width so the whole
		// fish starts off-screen.
		return (Math.random() * 1000 > 500) ? mWidthPixels + mMinXOffset : -pFishWidth - mMinXOffset;
	}

	/**
	 * Return a position on the whole screen
	 * @param pFishWidth
	 */
	private float getFullyRandomX(final float pFishWidth) {
		// Ensure fish can be seen on screen
		return (float) (Math.random() * (mWidthPixels - pFishWidth) + 0.5f  * pFishWidth);
	}
	
	/**
	 * Random Y for fish, kept between mMinY and mMaxY
	 * @param pFishHeight
	 */
	private float getRandomY(final float pFishHeight) {
		final float randomY = (float) (Math.random() * (mMaxY - mMinY) + mMinY);
		// Keeps the fish's bottom inside mMaxY: with mMinY 100, mMaxY 400 and height 60, a draw of
		// 370 would reach 430, so 340 is returned.
		return ((randomY + pFishHeight) <= mMaxY) ? randomY : (mMaxY - pFishHeight);
	}
	
	// ===========================================================
	// Methods from Parent
	// ===========================================================

	@Override
	public void update(final float pSecondsElapsed) {	
		// A stopped or hidden fish neither moves nor follows the hook.
		if(mRunning && mVisible) {
			if(!mBeenCaught) {
				super.update(pSecondsElapsed);

				// Update collision points
				refreshCollisionPoints();

				// Turn around once out of bounds
				// Crossing either bound rebuilds the fish heading the other way from its current
				// spot.
				if (mX > mBundaryMaxX || mX < mBundaryMinX) {
					// Calls resetFish with the current position, which lies past the bound it
					// crossed, so it is snapped back to that bound and then swims the other way.
					resetFish(mModeId, mCurrentFishIndex, mX, mY, !mMoveRight, false);
				}
			}else {
				// Positions the fish so that its per-type offset lines up with the hook point.
				setPosition(mGameScene.getHookPositionX() - mCaughtOffsetX, mGameScene.getHookPositionY() - mCaughtOffsetY);
				// Update collision points
				refreshCollisionPoints();
			}
		}
	}
	
	@Override
	public void draw(final Canvas pCanvas) {
		if(mVisible) {
			if(!mBeenCaught) {
				super.draw(pCanvas);
			}else {
				// A caught fish shows a single still bitmap in place of the swimming animation.
				pCanvas.drawBitmap(mCaughtBitmap, mX, mY, null);
			}
		}
	}
}
