/*
 * Runs at most one pending Runnable on the game's UI thread once enough frame time has been added
 * through update. Setting a new Runnable replaces any pending one and restarts the timer.
 */
package com.syverex.app.fishing.old;

public class DelayRunnableHandler {

	private final Game mGame;

	private final float mTotalDelayTime;
	private float mDelayTime;
	private Runnable mCurrentRunnable;

	public DelayRunnableHandler(final Game pGame, final float pTotalDelayTime) {
		super();
		mGame = pGame;
		mTotalDelayTime = pTotalDelayTime;
	}

	public void reset() {
		mDelayTime = 0;
		mCurrentRunnable = null;
	}

	public void setRunnable(final Runnable pRunnable) {
		mCurrentRunnable = pRunnable;
		mDelayTime = 0;
	}

	public void update(final float pSecondsElapsed) {
		if (mCurrentRunnable != null) {
			mDelayTime += pSecondsElapsed;
			// The test is strict: with a 1.0 second delay and 0.4 second frames, the Runnable runs
			// on the third update, when 1.2 seconds have built up.
			if (mDelayTime > mTotalDelayTime) {
				mGame.runOnUiThread(mCurrentRunnable);
				// Clearing afterwards means each Runnable runs once; later updates do nothing
				// until setRunnable is called again.
				reset();
			}
		}
	}
}
