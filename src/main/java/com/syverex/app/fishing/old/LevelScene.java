/*
 * Shows a paged grid of level buttons, twelve per page in four columns and three rows, with Prev
 * and Next controls beneath it. The constructor lays out the column and row positions once, builds
 * one button per level in its page slot, and then appends the two controls so they follow all
 * level buttons. Paging changes mPage and then recomputes both the exclusive end index used by
 * draw and the half-open index range used by onTouchEvent, so only the visible page is drawn and
 * hit-tested. resetPage refreshes lock states and scores from the Game and returns to the first
 * page.
 */
package com.syverex.app.fishing.old;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.zalbevo.engine.BaseButton;
import com.zalbevo.engine.BitmapUtil;
import com.zalbevo.engine.TextButton;

public class LevelScene extends BaseScene {
	private final Game mGame;

	// All level count include locked level
	private final int mLevelCount = Global.LEVEL_COUNT;
	private final int mLevelButtonWidth = 60;
	private final int mLevelCountOfPage = 12;
	/**
	 * Left x of each column and top y of each row within one page; every page reuses these same
	 * slots.
	 */
	private final float[] mColX;
	private final float[] mRowY;

	private final float mXSpacing;

	private final float mYSpacing;

	private final float mControlX0;

	private final float mControlX1;

	private final float mControlY;

	private int mColCount = 4;
	private int mRowCount = mLevelCountOfPage / mColCount;

	private final int mControlWidth = 100;
	private final int mControlHeight;

	private final float mControlYSpacing;

	private final LevelButton[] mLevelButtons;

	private final TextButton mButtonBack;
	private final TextButton mButtonNext;

	private final int mBackButtonIndex;
	private final int mNextButtonIndex;

	private int mAvailableLevelCount;

	private int mPage;

	/**
	 * Exclusive end index of the level buttons drawn for the current page.
	 */
	private int mCurrentMaxLevelIndex;

	/**
	 * Start and exclusive end of the button indices that onTouchEvent hit-tests; these equal level
	 * indices because the level buttons were added first.
	 */
	private int mEnableButtonStart;

	private int mEnableButtonEnd;

	private final int mMaxPageIndex;

	public LevelScene(Game game, int width, int height, Bitmap back,
			Bitmap logo, Typeface tf) {
		super(width, height, back, logo, tf);

		// Index of the last page; for example, 30 levels give ceil(30 / 12) - 1 = 2.
		mMaxPageIndex = (int) Math.ceil((double) mLevelCount
				/ mLevelCountOfPage) - 1;
		mRowCount = mLevelCountOfPage / mColCount;
		mColX = new float[mColCount];
		mRowY = new float[mRowCount];

		mGame = game;

		mXSpacing = ((float) mWidthPixels) * 10 / 320;
		mYSpacing = ((float) mHeightPixels) * 18 / 480;
		mControlYSpacing = ((float) mHeightPixels) * 20 / 480;
		mControlHeight = (height < 480 ? 28 : 34);
 		AssetManager assets = mGame.getAssets();
		Bitmap lock = BitmapUtil.decodeFromAsset(assets, "gfx/lock.png",
				Global.KEY);
		// Centers the grid: on a 320 px wide screen the spacing is 10, so with four columns the
		// first x is 160 - 70 * 2 + 5 = 25, the columns start at 25, 95, 165 and 235, and 25 px is
		// left on both sides.
		if (mColCount % 2 == 0) {
			mColX[0] = width * 0.5f - (mLevelButtonWidth + mXSpacing)
					* (mColCount / 2) + mXSpacing * 0.5f;
		} else {
			// With an odd column count the middle column is centered on the screen and the others
			// are placed outward from it.
			mColX[0] = width * 0.5f - mLevelButtonWidth * 0.5f
					- (mLevelButtonWidth + mXSpacing) * (mColCount / 2);
		}
		for (int i = 1; i < mColCount; ++i) {
			mColX[i] = mColX[i - 1] + mLevelButtonWidth + mXSpacing;
		}
		// On screens under 480 px high, the first row sits 8 px below the logo instead of a scaled
		// gap.
		mRowY[0] = height < 480 ? (mLogoY1 + 8.0f) : (mLogoY1 + mYSpacing);
		for (int i = 1; i < mRowCount; ++i) {
			mRowY[i] = mRowY[i - 1] + mYSpacing + mLevelButtonWidth;
		}
		mControlY = mRowY[mRowCount - 1] + mLevelButtonWidth + mControlYSpacing;

		mControlX0 = mColX[0];
		// Right-aligns Next with the end of the last column; in the 320 px example this is 235 +
		// 60 - 100 = 195.
		mControlX1 = mColX[mColCount - 1] + mLevelButtonWidth - mControlWidth;

		mAvailableLevelCount = mGame.getAvailableLevelCount();
		mLevelButtons = new LevelButton[mLevelCount];
		// Total has back and next button.
		registerButtons(mLevelCount + 2);
		// Slots repeat on each page: level index 17 gives 17 % 12 = 5, which is column 1 and row 1
		// on page 1. The number shown on the button is the index plus one.
		for (int i = 0; i < mLevelCount; ++i) {
			mLevelButtons[i] = new LevelButton(mGame, i + 1,
					mColX[i % mLevelCountOfPage % mColCount],
					mRowY[i % mLevelCountOfPage / mColCount], mLevelButtonWidth,
					mLevelButtonWidth, tf, 20, 1.2f, 0xff000000, 0xffffffff,
					0xffc4c6c1, 0xffaad4f1, lock);
			addButton(mLevelButtons[i]);
		}

		mButtonBack = new TextButton("Prev", mControlX0, mControlY,
				mControlWidth, mControlHeight, tf, 16, 1.2f, true, 0xffffffff,
				0xffdaa520, new BaseButton.ButtonClickedListener() {
					// Steps one page back, re-enables Next if it was off, and disables Prev once
					// the first page is reached. The draw end and touch range are recomputed after
					// mPage changes.
					public void onButtonClicked() {
						if (mPage > 0) {
							if (!mButtonNext.getEnable()) {
								mButtonNext.setEnable(true);
							}
							--mPage;
							mCurrentMaxLevelIndex = getCurrentMaxLevelIndex();
							setEnabledButtonIndex();
							if (mPage <= 0) {
								mButtonBack.setEnable(false);
							}
						}
					}
				});

		mButtonNext = new TextButton("Next", mControlX1, mControlY,
				mControlWidth, mControlHeight, tf, 16, 1.2f, true, 0xffffffff,
				0xffdaa520, new BaseButton.ButtonClickedListener() {
					// Mirrors Prev: steps forward, re-enables Prev, and disables Next on the last
					// page.
					public void onButtonClicked() {
						if (mPage < mMaxPageIndex) {
							if (!mButtonBack.getEnable()) {
								mButtonBack.setEnable(true);
							}
							++mPage;
							mCurrentMaxLevelIndex = getCurrentMaxLevelIndex();
							setEnabledButtonIndex();
							if (mPage >= mMaxPageIndex) {
								mButtonNext.setEnable(false);
							}
						}
					}
				});

		// Runs before the controls are added to the button list but after both are constructed,
		// since it sets their enable state.
		resetPage(0);
		addButton(mButtonBack);
		addButton(mButtonNext);
		// The two controls were added last, so their indices are the final two slots of the button
		// list.
		mBackButtonIndex = getButtonCount() - 2;
		mNextButtonIndex = mBackButtonIndex + 1;
	}

	/**
	 * Locks each level past the unlocked count and shows money scores for the rest. modeId picks
	 * a block of 60 scores in mMoneyForLevels, so mode 2 reads entries 120 to 179.
	 */
	public void resetPage(int modeId) {
		mPage = 0;
		mAvailableLevelCount = mGame.getAvailableLevelCount();
		// Only unlocked levels get a setScore call; locked levels are just marked locked.
		for (int i = 0; i < mLevelCount; ++i) {
			if (i < mAvailableLevelCount) {
				mLevelButtons[i].setLocked(false);
				mLevelButtons[i].setScore(mGame.mMoneyForLevels[modeId
						* mLevelCount + i]);
			} else {
				mLevelButtons[i].setLocked(true);
			}
		}
		mCurrentMaxLevelIndex = getCurrentMaxLevelIndex();
		setEnabledButtonIndex();
		mButtonBack.setEnable(false);
		// Next starts disabled only when every level fits on one page.
		if (mMaxPageIndex == mPage) {
			mButtonNext.setEnable(false);
		} else {
			mButtonNext.setEnable(true);
		}
	}

	/**
	 * Half-open range of level indices for the current page, clamped at the level count; page 1
	 * gives 12 to 24.
	 */
	private void setEnabledButtonIndex() {
		mEnableButtonStart = mPage * mLevelCountOfPage;
		mEnableButtonEnd = (mPage + 1) * mLevelCountOfPage;
		if (mEnableButtonEnd > mLevelCount) {
			mEnableButtonEnd = mLevelCount;
		}
	}

	@Override
	public void update(float secondsElapsed) {
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		// Draws only the current page's level buttons, from its first index up to the clamped end.
		for (int i = mPage * mLevelCountOfPage; i < mCurrentMaxLevelIndex; ++i) {
			mLevelButtons[i].doDraw(canvas);
		}
		mButtonBack.doDraw(canvas);
		mButtonNext.doDraw(canvas);
	}

	@Override
	public boolean onKeyDown(int keyCode, int action) {
		boolean ret = true;
		if (keyCode == KeyEvent.KEYCODE_BACK && action == KeyEvent.ACTION_DOWN) {
			mGame.nextScene(Game.SceneType.MODE_SCENE);
		} else {
			ret = super.onKeyDown(keyCode, action);
		}
		return ret;
	}

	@Override
	public boolean onTouchEvent(int action, float x, float y) {
		// Hit-tests the visible page's level buttons first, then the two controls. Buttons on
		// other pages share the same screen slots, so scanning them would match the wrong level.
		if (mButtons != null) {
			mCurrentButtonId = -1;
			for (int i = mEnableButtonStart; i < mEnableButtonEnd; ++i) {
				if (mButtons[i].contains(x, y)) {
					mCurrentButtonId = i;
					break;
				}
			}

			if (-1 == mCurrentButtonId) {
				// Check the control.
				if (mButtons[mBackButtonIndex].contains(x, y)) {
					mCurrentButtonId = mBackButtonIndex;
				} else if (mButtons[mNextButtonIndex].contains(x, y)) {
					mCurrentButtonId = mNextButtonIndex;
				}
			}

			// A touch outside every active button drops any selection and reports the event as
			// unhandled.
			if (-1 == mCurrentButtonId) {
				if (-1 != mSelectedButtonId) {
					mButtons[mSelectedButtonId].unselectButton();
					mSelectedButtonId = -1;
				}
				return false;
			}

			switch (action) {
			// Down selects the touched button and clears a different earlier selection.
			case MotionEvent.ACTION_DOWN:
				if (-1 != mSelectedButtonId
						&& mSelectedButtonId != mCurrentButtonId) {
					mButtons[mSelectedButtonId].unselectButton();
				}
				mSelectedButtonId = mCurrentButtonId;
				mButtons[mSelectedButtonId].selectButton();
				break;
			// Up fires a click only if the selection survived; moving off the button or missing
			// every button has already cleared it.
			case MotionEvent.ACTION_UP:
				if (-1 != mSelectedButtonId) {
					mButtons[mSelectedButtonId].onClick();
					mButtons[mSelectedButtonId].unselectButton();
					mSelectedButtonId = -1;
				}
				break;
			// Dragging onto another button cancels the selection without selecting the new button.
			case MotionEvent.ACTION_MOVE:
				if (-1 != mSelectedButtonId
						&& mSelectedButtonId != mCurrentButtonId) {
					mButtons[mSelectedButtonId].unselectButton();
					mSelectedButtonId = -1;
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				if (-1 != mSelectedButtonId) {
					mButtons[mSelectedButtonId].unselectButton();
					mSelectedButtonId = -1;
				}
				break;
			}
			return true;
		}
		return false;
	}

	/**
	 * Gives the same clamped end as setEnabledButtonIndex and serves as the exclusive draw limit;
	 * the last page of 30 levels ends at 30, not 36.
	 */
	private int getCurrentMaxLevelIndex() {
		int indexMax = (mPage + 1) * mLevelCountOfPage;
		if (indexMax > mLevelCount) {
			indexMax = mLevelCount;
		}
		return indexMax;
	}
}
