/*
 * Animates a money label that rises from a base point at a fixed speed and hides once it reaches
 * an end height. setScoreAndStartMove shows it from the base. update must be called each frame
 * with the elapsed seconds, and draw paints the label only while it is active.
 */
package com.syverex.app.fishing.old;

import android.graphics.Canvas;
import android.graphics.Typeface;

import com.zalbevo.engine.IntegerText;
import com.zalbevo.engine.Text;

public class ScoreTip {
	private final IntegerText mScoreTip;
	
	private boolean mEnable;
	private final float mBaseX;
	private final float mBaseY;
	private final float mEndY;
	private final float mSpeed;
	private float mY;
	
	public ScoreTip(final float pXPos, final float pYPos, final float pEndY, final float pSpeed, final int pColor, final Typeface pTypeface){
		this.mBaseX = pXPos;
		this.mBaseY = pYPos;
		this.mEndY = pEndY;
		this.mSpeed = pSpeed;
		// The label is bottom-aligned, so mY is the label's bottom edge.
		this.mScoreTip = new IntegerText("$", 0, pXPos, pYPos, 0, pTypeface, pColor, 12, 1.1f, Text.HorizontalAlign.LEFT, Text.VerticalAlign.BOTTOM);

		this.reset();
	}
	
	public void update(final float pSecondsElapsed) {
		if (this.mEnable) {
			this.mY -= this.mSpeed * pSecondsElapsed;
			
			// Example: base 300, end 250, speed 100 px/s. After 0.5 s mY is 250, which is not
			// above the end, so the tip resets and hides.
			if (this.mY > this.mEndY) {
				this.mScoreTip.setPosition(this.mBaseX, this.mY);
			}
			else {
				this.reset();
			}
		}
	}
	
	public void draw(final Canvas pCanvas) {
		if (this.mEnable) {
			this.mScoreTip.draw(pCanvas);
		}
	}
	
	public void reset() {
		this.mY = this.mBaseY;
		this.mScoreTip.setPosition(this.mBaseX, this.mY);
		this.mEnable = false;
	}
	
	/**
	 * Restarts from the base even if a previous score is still rising.
	 */
	public void setScoreAndStartMove(final int pScore) {
		this.reset();
		this.mScoreTip.setIntValue(pScore);
		this.mEnable = true;
	}
}
