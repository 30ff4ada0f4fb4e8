/*
 * Runs one level of a fishing game on a canvas scene. The constructor decodes the sprites, places
 * the boat and hook, fills a fixed pool of fish sprites from the level's block of Global.MAP_DATA,
 * and builds the status texts and dialogs. Each frame, update moves the hook and the visible fish
 * and counts the timer down until time runs out or no fish are left; levelOver then adds a time
 * bonus, compares money with the goal and queues a lose, pass or win dialog through the delay
 * handler. The dialog callbacks pause the scene, resume it, replay it, move to the next level
 * through resetGame, or go back to the menu.
 */
package com.syverex.app.fishing.old;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.zalbevo.engine.BitmapUtil;
import com.zalbevo.engine.IntegerText;
import com.zalbevo.engine.Scene;
import com.zalbevo.engine.Text;

public class GameScene extends Scene {

	/**
	 * Each whole second left when the level ends is worth this much money; for example, 7 seconds
	 * left adds 70.
	 */
	private final int TIME_BONUS_SCORE = 10;

	private final int mLevelCount = Global.LEVEL_COUNT;
	/**
	 * The pool size is fixed; the constructor allocates every sprite once and resetGame reuses
	 * them.
	 */
	private final int mFishCount = 20;

	private final FishSprite[] mFish = new FishSprite[mFishCount];

	/**
	 * This is the stride of one level's block in Global.MAP_DATA, so level n's fish ids start at
	 * (n - 1) * mMapDataLength.
	 */
	private final int mMapDataLength = Global.MAP_DATA_LEN;

	/**
	 * These dialogs are created lazily, on the first back key, menu key or final-level win.
	 */
	private PauseDialog mPauseDialog;
	private WinDialog mWinDialog;
	private Runnable mWinDelayRunnable;
	private OptionsDialog mOptionsDialog;

	private final Game mGame;

	private final Bitmap mBackgroundBitmap;
	private final Bitmap mShadowBitmap;
	private final Bitmap mOptionUnselected;
	private final Bitmap mOptionSelected;
	private final Typeface mTypeface;

	/**
	 * While true, update skips the hook, the fish and the timer, but the score tip and the delay
	 * handler keep running.
	 */
	private boolean mGamePaused;
	private int mModeId;
	private int mLevelId;
	private int mMoney;

	private int mTimeScore;
	private int mGoal;
	private float mTime;
	private int mTimeValue;

	private final MediaPlayer mSoundUp;
	private final MediaPlayer mSoundMoney;
	private boolean mHasSound;
	private final Vibrator mVibrator;
	private boolean mHasVibrate;

	/**
	 * Runnables given to postDelayRunnable go here. The handler is advanced in update even while
	 * the game is paused, so the dialogs queued by levelOver can still appear.
	 */
	private final DelayRunnableHandler mDelayRunnableHandler;

	private final Bitmap[] mManBitmaps;
	private Bitmap mCurrentManBitmap;

	private final float mBoatX;
	private final float mBoatY;

	private final Hook mHook;
	/**
	 * Fish live below this line, 40 below the hook's lowest point, and checkCollision ignores any
	 * hook point above it.
	 */
	private final float mMinFishY;
	private final float mMaxFishY;

	private float mCaughtFishWeight;
	/**
	 * A value of zero means nothing is on the hook, and releaseCaughtFish returns early in that
	 * case.
	 */
	private int mCaughtFishMoney;

	protected final Bitmap[] mFishBitmaps;
	protected final Bitmap[] mFishCaughtBitmaps;
	
	/**
	 * Only the first mAvailableFishCount slots of mFish are updated, drawn and tested for
	 * collisions.
	 */
	private int mAvailableFishCount;
	/**
	 * The index wraps modulo mMapDataLength, so a level block shorter than the pool is read again
	 * from its start.
	 */
	private int mCurrentFishIndex;
	private int mFishIndexOffset;
	/**
	 * Each released catch lowers this count, and the level ends when it reaches zero.
	 */
	private int mFishLeft;
	
	private int mCurrentFishId;

	private final Text mModeText;
	private final IntegerText mLevelText;
	private final IntegerText mGoalText;
	private final IntegerText mTimeText;
	private final IntegerText mMoneyText;

	private final ScoreTip mScoreTip;

	private final PassDialog mPassDialog;
	private final LoseDialog mLoseDialog;
	private final Runnable mPassDelayRunnable;
	private final Runnable mLoseDelayRunnable;

	public GameScene(final Game pGame, final int pModeId,
			final int pWidthPixels, final int pHeightPixels,
			final Bitmap pBackgroundBitmap, final Bitmap pShadowBitmap,
			final Bitmap pOptionUnselected, final Bitmap pOptionSelected,
			final Typeface pTypeface, final MediaPlayer pSoundUp,
			final MediaPlayer pSoundMoney, final Vibrator pVibrator) {

		super(pWidthPixels, pHeightPixels);

		mGame = pGame;

		// Resources
		mBackgroundBitmap = pBackgroundBitmap;
		mShadowBitmap = pShadowBitmap;
		mTypeface = pTypeface;
		mOptionUnselected = pOptionUnselected;
		mOptionSelected = pOptionSelected;

		mSoundUp = pSoundUp;
		mSoundMoney = pSoundMoney;
		mVibrator = pVibrator;

		// Mode Settings
		mGamePaused = false;
		mModeId = pModeId;
		mLevelId = 1;
		mMoney = 0;

		mTimeScore = 0;
		// Goals are stored mode-major; mode 1, level 3 reads GOAL_DATA[1 * LEVEL_COUNT + 2].
		mGoal = Global.GOAL_DATA[mModeId * mLevelCount + mLevelId - 1];
		mTime = Global.GAME_TIME;
		mTimeValue = (int) mTime;

		mHasSound = mGame.getHasSound();
		mHasVibrate = mGame.getHasVibrate();

		// DelayRunnable Handler
		mDelayRunnableHandler = new DelayRunnableHandler(pGame, 0.4f);

		final AssetManager asset = pGame.getAssets();

		// Sprite Positions
		final float centerX = mWidthPixels * 0.5f;

		// Man Sprite
		mManBitmaps = new Bitmap[] {
				BitmapUtil.decodeFromAsset(asset, "gfx/man2.png", Global.KEY),
				BitmapUtil.decodeFromAsset(asset, "gfx/man3.png", Global.KEY) };
		// Math.random() is below 1, so the index is always 0 or 1.
		mCurrentManBitmap = mManBitmaps[(int) (Math.random() * 2)];

		mBoatX = centerX - 147.0f;
		// The boat's top scales with screen height; on an 800-pixel-high screen it is at 75.
		mBoatY = (mHeightPixels * 45 / 480f);

		// The hook hangs at the screen centre, because the 147 offset cancels the boat's offset,
		// and 41 pixels below the boat's top.
		final float hookX = mBoatX + 147.0f;
		final float hookY = mBoatY + 41.0f;

		// Hook Sprite
		mHook = new Hook(this, mWidthPixels, mHeightPixels, BitmapUtil
				.decodeFromAsset(asset, "gfx/hook.png", Global.KEY), hookX, hookY,
				4.0f, 2.0f, 50.0f, 70.0f, pModeId);

		// The fish band depends on the hook's range, so the hook must be built before it.
		final float hookMaxY = mHook.getMaxY();
		mMinFishY = hookMaxY + 40.0f; // The distance between MaxY and MinY is
										// 40.0f
		
		mMaxFishY = mHeightPixels - 50;
		
		mCaughtFishWeight = 0.0f;
		mCaughtFishMoney = 0;

		// Fish Sprites
		mFishBitmaps = new Bitmap[] {
				BitmapUtil.decodeFromAsset(asset, "gfx/f1.png", Global.KEY), // fish1
				BitmapUtil.decodeFromAsset(asset, "gfx/f2.png", Global.KEY), // fish2
				BitmapUtil.decodeFromAsset(asset, "gfx/f3.png", Global.KEY), // fish3
				BitmapUtil.decodeFromAsset(asset, "gfx/f4.png", Global.KEY), // fish4
				BitmapUtil.decodeFromAsset(asset, "gfx/f5.png", Global.KEY), // fish5
				BitmapUtil.decodeFromAsset(asset, "gfx/f6.png", Global.KEY), // fish6
				BitmapUtil.decodeFromAsset(asset, "gfx/f7.png", Global.KEY), // fish7
				BitmapUtil.decodeFromAsset(asset, "gfx/f8.png", Global.KEY), // fish8
				BitmapUtil.decodeFromAsset(asset, "gfx/f9.png", Global.KEY), // fish9
				BitmapUtil.decodeFromAsset(asset, "gfx/f10.png", Global.KEY), // fish10
				BitmapUtil.decodeFromAsset(asset, "gfx/f11.png", Global.KEY), // fish11
				BitmapUtil.decodeFromAsset(asset, "gfx/f12.png", Global.KEY), // fish12
				BitmapUtil.decodeFromAsset(asset, "gfx/f13.png", Global.KEY), // fish13
				BitmapUtil.decodeFromAsset(asset, "gfx/f14.png", Global.KEY), // fish14
				BitmapUtil.decodeFromAsset(asset, "gfx/f15.png", Global.KEY), // fish15
				BitmapUtil.decodeFromAsset(asset, "gfx/f16.png", Global.KEY), // fish16
		};
		mFishCaughtBitmaps = new Bitmap[] {
				BitmapUtil.decodeFromAsset(asset, "gfx/ff1.png", Global.KEY), // fish1
				BitmapUtil.decodeFromAsset(asset, "gfx/ff2.png", Global.KEY), // fish2
				BitmapUtil.decodeFromAsset(asset, "gfx/ff3.png", Global.KEY), // fish3
				BitmapUtil.decodeFromAsset(asset, "gfx/ff4.png", Global.KEY), // fish4
				BitmapUtil.decodeFromAsset(asset, "gfx/ff5.png", Global.KEY), // fish5
				BitmapUtil.decodeFromAsset(asset, "gfx/ff6.png", Global.KEY), // fish6
				BitmapUtil.decodeFromAsset(asset, "gfx/ff7.png", Global.KEY), // fish7
				BitmapUtil.decodeFromAsset(asset, "gfx/ff8.png", Global.KEY), // fish8
				BitmapUtil.decodeFromAsset(asset, "gfx/ff9.png", Global.KEY), // fish9
				BitmapUtil.decodeFromAsset(asset, "gfx/ff10.png", Global.KEY), // fish10
				BitmapUtil.decodeFromAsset(asset, "gfx/ff11.png", Global.KEY), // fish11
				BitmapUtil.decodeFromAsset(asset, "gfx/ff12.png", Global.KEY), // fish12
				BitmapUtil.decodeFromAsset(asset, "gfx/ff13.png", Global.KEY), // fish13
				BitmapUtil.decodeFromAsset(asset, "gfx/ff14.png", Global.KEY), // fish14
				BitmapUtil.decodeFromAsset(asset, "gfx/ff15.png", Global.KEY), // fish15
				BitmapUtil.decodeFromAsset(asset, "gfx/ff16.png", Global.KEY), // fish16
		};

		mAvailableFishCount = 0;
		mCurrentFishIndex = -1;
		
		mFishIndexOffset = (mLevelId - 1) * mMapDataLength;
		for (int i = 0; i < mFishCount; i++) {
			mCurrentFishIndex = (mCurrentFishIndex + 1) % mMapDataLength;
			mCurrentFishId = Global.MAP_DATA[mFishIndexOffset
					+ mCurrentFishIndex];

			// A -1 entry gets a hidden placeholder sprite with id 0, parked off screen, so every
			// pool slot is non-null.
			if (-1 == mCurrentFishId) {

				mFish[i] = new FishSprite(this, mWidthPixels, mHeightPixels,
						0, -100, -100, true, mMinFishY, mMaxFishY, pModeId);
				mFish[i].setVisible(false);
				
			} else {
				
				// This counts every id that is not -1 among the pool's entries, without stopping
				// at the first -1.
				mAvailableFishCount++;
				
				mFish[i] = new FishSprite(this, mWidthPixels, mHeightPixels,
						mCurrentFishId, -100, -100, true, mMinFishY, mMaxFishY, pModeId);
			}
		}
		
		mFishLeft = mAvailableFishCount;

		// Text Sprites
		final float statusRightX = pWidthPixels - 64;
		final Typeface statusTypeface = Typeface.MONOSPACE;

		mModeText = new Text(Global.MODE_STATUS_TEXT[mModeId], 8f, 5f,
				statusTypeface, -5212871, 11, 1.1f,
				Text.HorizontalAlign.LEFT, Text.VerticalAlign.TOP);

		// The status rows are stacked from this height: the second row sits at 10 + h and the
		// third at 15 + 2h, with 5-pixel gaps.
		final float statusLineHeight = mModeText.getHeight();

		mLevelText = new IntegerText("Level:", 1, statusRightX, 5f, 0,
				statusTypeface, -5212871, 11, 1.1f,
				Text.HorizontalAlign.LEFT, Text.VerticalAlign.TOP);

		mGoalText = new IntegerText("Goal :$", mGoal, 8f,
				10f + statusLineHeight, 0, statusTypeface,
				-5212871, 11, 1.1f, Text.HorizontalAlign.LEFT,
				Text.VerticalAlign.TOP);

		mTimeText = new IntegerText("Time :", mTimeValue, statusRightX,
				10f + statusLineHeight, 0, statusTypeface,
				-5212871, 11, 1.1f, Text.HorizontalAlign.LEFT,
				Text.VerticalAlign.TOP);

		mMoneyText = new IntegerText("Money:$", mMoney, 8f,
				15f + statusLineHeight * 2, 0, statusTypeface,
				-5212871, 11, 1.1f, Text.HorizontalAlign.LEFT,
				Text.VerticalAlign.TOP);

		// The tip that shows earned money starts near the hook and rises 40 pixels above it.
		mScoreTip = new ScoreTip(hookX - 20.0f, hookY, hookY - 40.0f, 30.0f,
				-5212871, statusTypeface);

		// Dialogs
		mPassDialog = new PassDialog(mGame, this, pShadowBitmap, pWidthPixels,
				pHeightPixels, pTypeface) {
			@Override
			public void onDialogShow() {
				GameScene.this.pauseGame();
			}

			@Override
			public void onDialogCancel() {
				// Closing the pass dialog advances mLevelId and rebuilds the scene for that level.
				GameScene.this.playNextLevel();
			}
		};

		mLoseDialog = new LoseDialog(this, pShadowBitmap, pWidthPixels,
				pHeightPixels, pTypeface) {
			@Override
			public void onDialogShow() {
				GameScene.this.pauseGame();
			}

			@Override
			public void onDialogCancel() {
				GameScene.this.replay();
			}
		};

		// Each delayed runnable installs its dialog as the child scene before calling
		// onDialogShow, and onDialogShow pauses the game.
		mPassDelayRunnable = new Runnable() {
			@Override
			public void run() {
				setChildScene(mPassDialog);
				mPassDialog.onDialogShow();
			}
		};
		mLoseDelayRunnable = new Runnable() {
			@Override
			public void run() {
				setChildScene(mLoseDialog);
				mLoseDialog.onDialogShow();
			}
		};
	}

	/**
	 * Reinitialises the level in place, so the same scene serves replays, next levels and new
	 * modes.
	 */
	public void resetGame(final int pModeId, final int pLevelId) {

		mGamePaused = false;

		mModeId = pModeId;
		mLevelId = pLevelId;

		mHook.reset(pModeId);
		mCurrentManBitmap = mManBitmaps[(int) (Math.random() * 2)];

		// A level after the first starts with the money stored for the level before it; mode 0,
		// level 3 reads mMoneyForLevels[1].
		mMoney = mLevelId <= 1 ? 0
				: mGame.mMoneyForLevels[mModeId * mLevelCount + mLevelId - 2];

		mGoal = Global.GOAL_DATA[mModeId * mLevelCount + mLevelId - 1];
		mTime = Global.GAME_TIME;
		mTimeValue = (int) mTime;
		mCaughtFishWeight = 0.0f;
		mCaughtFishMoney = 0;

		mModeText.setText(Global.MODE_STATUS_TEXT[mModeId]);
		mLevelText.setIntValue(mLevelId);
		mGoalText.setIntValue(mGoal);
		mMoneyText.setIntValue(mMoney);
		mTimeText.setIntValue(mTimeValue);

		mAvailableFishCount = 0;
		mCurrentFishIndex = -1;
		
		mFishIndexOffset = (mLevelId - 1) * mMapDataLength;
		for (int i = 0; i < mFishCount; i++) {
			
			// Unlike the constructor, this loop stops at the first -1. Slots after that point keep
			// their old state but fall outside mAvailableFishCount.
			mCurrentFishIndex = ((mCurrentFishIndex + 1) % mMapDataLength);
			mCurrentFishId = Global.MAP_DATA[mFishIndexOffset
											 + mCurrentFishIndex];
			
			if (-1 == mCurrentFishId) {
				
				break;
				
			} else {
				
				mAvailableFishCount++;
				
				mFish[i].resetFish(pModeId, mCurrentFishId, true, true);
			}
		}
		
		mFishLeft = mAvailableFishCount;

		mScoreTip.reset();
	}
	
	public float getHookPositionX() {

		return mHook.getCollisionX();
	}

	public float getHookPositionY() {

		return mHook.getCollisionY();
	}

	public float getCaughtWeight() {

		return mCaughtFishWeight;
	}

	public int getCaughtMoney() {

		return mCaughtFishMoney;
	}

	/**
	 * The first visible fish in pool order whose collision segment is within its radius of the
	 * hook point is marked caught, and its weight and money are recorded.
	 */
	public boolean checkCollision(final float pHookPointX,
			final float pHookPointY) {

		if (pHookPointY <= mMinFishY) return false;

		for (int i = 0; i < mAvailableFishCount; i++) {

			if (mFish[i].getVisible() 
					&& checkCollision(pHookPointX,
							pHookPointY, mFish[i].getRadius(),
							mFish[i].getCollisionPointsX0(),
							mFish[i].getCollisionPointsY0(),
							mFish[i].getCollisionPointsX1(),
							mFish[i].getCollisionPointsY1())) {
				
				mFish[i].setFishCaught(true);
				mCaughtFishWeight = mFish[i].getWeight();
				mCaughtFishMoney = mFish[i].getMoney();
				return true;
			}
		}

		return false;
	}

	/**
	 * Measures the point's distance to a segment. Between the ends it uses only the vertical
	 * distance to pLineY0; past either end it uses the squared distance to that endpoint. For
	 * example, with radius 10, point (5,0) and a segment from (10,0) to (30,0), the squared
	 * distance is 25, which is below 100, so the result is true.
	 */
	private boolean checkCollision(final float pX0, final float pY0,
			final float pRadius, final float pLineX0, final float pLineY0,
			final float pLineX1, final float pLineY1) {

		if (pX0 >= pLineX0 && pX0 <= pLineX1) {

			return Math.abs(pY0 - pLineY0) < pRadius;
		}

		else if (pX0 < pLineX0) {

			return ((pX0 - pLineX0) * (pX0 - pLineX0) + (pY0 - pLineY0)
					* (pY0 - pLineY0)) < pRadius * pRadius;

		} else if (pX0 > pLineX1) {

			return ((pX0 - pLineX1) * (pX0 - pLineX1) + (pY0 - pLineY1)
					* (pY0 - pLineY1)) < pRadius * pRadius;
		}

		// This is reached only when a comparison fails, for example when a coordinate is NaN.
		return false;
	}

	public void setHasSound(final boolean pHasSound) {

		mHasSound = pHasSound;

		// Turning sound off pauses only the reeling sound; the money sound is short and is not
		// stopped.
		if (!mHasSound && mSoundUp.isPlaying()) {

			mSoundUp.pause();
		}
	}

	public void setHasVibrate(final boolean pHasVibrate) {

		mHasVibrate = pHasVibrate;
	}

	public void doVibrate() {

		if (mHasVibrate) {

			// The vibration lasts 50 milliseconds.
			mVibrator.vibrate(50);
		}
	}

	public void playUpSound() {

		if (mHasSound) {

			// The sound is restarted only when it is not already playing, so calling this every
			// frame keeps one continuous loop.
			if (!mSoundUp.isPlaying()) {

				mSoundUp.seekTo(0);
				mSoundUp.start();
			}
		}
	}

	public void stopUpSound() {

		if (mSoundUp.isPlaying()) {

			mSoundUp.pause();
		}
	}

	public void playMoneySound() {

		if (mHasSound) {

			// The money sound rewinds on each call, so back-to-back catches each play it from the
			// start.
			mSoundMoney.seekTo(0);
			mSoundMoney.start();
		}
	}

	public void releaseCaughtFish() {

		if (mCaughtFishMoney == 0) return;

		// The fish count and the money are updated before the caught values are cleared below.
		mFishLeft--;

		stopUpSound();
		playMoneySound();
		mMoney += mCaughtFishMoney;

		mScoreTip.setScoreAndStartMove(mCaughtFishMoney);

		mMoneyText.setIntValue(mMoney);
		mCaughtFishWeight = 0.0f;
		mCaughtFishMoney = 0;
		
		// Every visible fish is told to let go, since the caught one is not tracked by index.
		for (int i = 0; i < mAvailableFishCount; i++) {
			
			if (mFish[i].getVisible()) {
				
				mFish[i].releaseCaughtFish();
			}
		}
	}

	@Override
	public void update(final float pSecondsElapsed) {

		// The tip keeps animating during dialogs, so a final catch's tip can finish.
		mScoreTip.update(pSecondsElapsed);

		if (!mGamePaused) {

			mHook.update(pSecondsElapsed);
			
			for (int i = 0; i < mAvailableFishCount; i++) {
				
				if (mFish[i].getVisible()) {
					
					mFish[i].update(pSecondsElapsed);
				}
			}

			mTime -= pSecondsElapsed;
			// Rounding up keeps the display at 1 until time actually expires; 2.3 seconds left
			// shows 3. Negative time is then clamped to 0.
			mTimeValue = (int) Math.ceil(mTime);
			mTimeValue = (mTimeValue < 0 ? 0 : mTimeValue);
			mTimeText.setIntValue(mTimeValue);

			// levelOver pauses the game, so this branch runs only once per level.
			if (mTime <= 0.0f || mFishLeft <= 0) {

				levelOver();
			}
		}

		mDelayRunnableHandler.update(pSecondsElapsed);
	}

	protected void levelOver() {

		pauseGame();

		// The bonus uses the rounded-up whole seconds, so a level cleared with 2.3 seconds left
		// earns 30.
		mTimeScore = mTimeValue * TIME_BONUS_SCORE;

		mMoney += mTimeScore;

		mMoneyText.setIntValue(mMoney);

		// If Failed, then lose dialog.
		if (mMoney < mGoal) {

			mLoseDialog.resetDialog(mLevelId, mGoal, mTimeScore, mMoney);
			postDelayRunnable(mLoseDelayRunnable);

		} else {

			// The score is saved for both passes and wins, before either dialog is queued.
			mGame.saveScore(mModeId, mLevelId, mGoal, mMoney);

			// If last level passed, then win dialog.
			if (mLevelId == mLevelCount) {

				if (mWinDialog == null) {

					mWinDialog = new WinDialog(mGame, this, mShadowBitmap,
							mWidthPixels, mHeightPixels, mTypeface) {
						@Override
						public void onDialogShow() {
							GameScene.this.pauseGame();
						}

						@Override
						public void onDialogCancel() {
							GameScene.this.backToMenu();
						}
					};

					mWinDelayRunnable = new Runnable() {
						@Override
						public void run() {
							setChildScene(mWinDialog);
							mWinDialog.onDialogShow();
						}
					};
				}

				mWinDialog.resetDialog(mModeId, mLevelId, mTimeScore, mMoney);
				postDelayRunnable(mWinDelayRunnable);

			}

			// If Pass, then pass dialog.
			else {

				// Passing a level unlocks the next one before the pass dialog is shown.
				mGame.enableLevel(mModeId, mLevelId + 1);

				mPassDialog.resetDialog(mModeId, mLevelId, mTimeScore, mMoney);
				postDelayRunnable(mPassDelayRunnable);
			}
		}
	}

	public void postDelayRunnable(final Runnable pRunnable) {

		mDelayRunnableHandler.setRunnable(pRunnable);
	}

	/**
	 * Resuming first means the scene is not left paused if it is shown again.
	 */
	public void backToMenu() {

		removeChildScene();
		resumeGame();
		mGame.nextScene(Game.SceneType.MENU_SCENE);
	}

	/**
	 * Items are drawn back to front, so the score tip and the texts appear over the fish and the
	 * hook.
	 */
	@Override
	public void draw(final Canvas pCanvas) {

		// Draw Background
		pCanvas.drawBitmap(mBackgroundBitmap, 0, 0, null);

		// Draw Man
		pCanvas.drawBitmap(mCurrentManBitmap, mBoatX, mBoatY, null);

		// Draw Hook
		mHook.draw(pCanvas);

		// Draw Fishes
		for (int i = 0; i < mAvailableFishCount; i++) {
			
			if (mFish[i].getVisible()) {
				
				mFish[i].draw(pCanvas);
			}
		}

		// Draw texts
		mModeText.draw(pCanvas);
		mLevelText.draw(pCanvas);
		mGoalText.draw(pCanvas);
		mTimeText.draw(pCanvas);
		mMoneyText.draw(pCanvas);

		// Draw Score Tip
		mScoreTip.draw(pCanvas);
	}

	@Override
	public boolean onKeyDown(final int pKeyCode, final int pAction) {

		boolean isHandled = false;

		// An open dialog takes every key first; otherwise the back key opens the pause dialog and
		// the menu key opens the options dialog.
		if (mChildScene != null) {

			isHandled = mChildScene.onKeyDown(pKeyCode, pAction);

		} else if (pAction == KeyEvent.ACTION_DOWN
				&& pKeyCode == KeyEvent.KEYCODE_BACK) {

			if (mPauseDialog == null) {

				mPauseDialog = new PauseDialog(this, mShadowBitmap,
						mWidthPixels, mHeightPixels, mTypeface) {
					@Override
					public void onDialogShow() {
						GameScene.this.pauseGame();
					}

					@Override
					public void onDialogCancel() {
						GameScene.this.resumeGame();
					}
				};
			}

			setChildScene(mPauseDialog);
			mPauseDialog.onDialogShow();

			isHandled = true;

		} else if (pAction == KeyEvent.ACTION_DOWN
				&& pKeyCode == KeyEvent.KEYCODE_MENU) {

			if (mOptionsDialog == null) {

				mOptionsDialog = new OptionsDialog(mGame, this, mShadowBitmap,
						mOptionUnselected, mOptionSelected, mWidthPixels,
						mHeightPixels, mTypeface) {
					@Override
					public void onDialogShow() {
						GameScene.this.pauseGame();
					}

					@Override
					public void onDialogCancel() {
						GameScene.this.resumeGame();
					}
				};
			}

			// The options dialog's state is reset each time before it is shown again.
			mOptionsDialog.resetState();

			setChildScene(mOptionsDialog);
			mOptionsDialog.onDialogShow();

			isHandled = true;
		}

		return isHandled;
	}

	public void replay() {

		resetGame(mModeId, mLevelId);
	}

	public void playNextLevel() {

		// The pre-increment updates mLevelId before resetGame reads and stores it.
		resetGame(mModeId, ++mLevelId);
	}

	public void pauseGame() {

		mGamePaused = true;

		// Pausing also silences the reeling sound so it does not play behind a dialog.
		if (mSoundUp.isPlaying()) {

			mSoundUp.pause();
		}
	}

	public void resumeGame() {

		mGamePaused = false;
	}

	@Override
	public boolean onTouchEvent(final int pAction, final float pX,
			final float pY) {

		// The hook reacts only when no child scene, such as a dialog, took the touch.
		// The event is always reported as handled.
		if (!super.onTouchEvent(pAction, pX, pY) && pAction == MotionEvent.ACTION_DOWN) {

			mHook.onTouchDown();
		}

		return true;
	}

	@Override
	public void onDestroy() {

		super.onDestroy();

		// The reeling sound is only paused here; the player objects are not released.
		if (mSoundUp.isPlaying()) {

			mSoundUp.pause();
		}
	}

	@Override
	public void onResume() {

		super.onResume();
	}
}
