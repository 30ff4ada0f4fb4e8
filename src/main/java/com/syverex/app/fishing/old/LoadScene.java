/*
 * Loading screen that draws the base scene and then a centered "Loading......" label 20 px below
 * the screen center; update does nothing.
 */
package com.syverex.app.fishing.old;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;

import com.zalbevo.engine.Text;

public class LoadScene extends BaseScene {
	private final Text mLoadText;

	public LoadScene(int width, int height, Bitmap back, Bitmap logo,
			Typeface tf) {
		super(width, height, back, logo, tf);
		mLoadText = new Text("Loading......", mCenterX, mCenterY + 20, tf,
				0xffffffff, 24, 1.2f, Text.HorizontalAlign.CENTER, Text.VerticalAlign.CENTER);
	}

	@Override
	public void update(float secondsElapsed) {
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		mLoadText.draw(canvas);
	}
}
