/*
 * Shows a fixed 260 by 270 pixel dialog panel centred on the screen, drawn over a full-screen
 * shadow bitmap, with a centred title near its top edge. The back key closes it by removing it
 * from its parent scene and then calling onDialogCancel, which subclasses can override along with
 * onDialogShow.
 */
package com.syverex.app.fishing.old;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.KeyEvent;

import com.zalbevo.engine.Scene;
import com.zalbevo.engine.Text;

public class BaseDialog extends Scene implements IDialogListener {

	private final int mWidthPixels;
	private final int mHeightPixels;
	private final Bitmap mShandowBitmap;
	
	protected final float mX; 
	protected final float mY; 
	protected final float mX1;
	protected final float mY1;	
	
	private final Text mTitle;
	
	private final Paint mRectPaint;
	private final Paint mBorderPaint;
	private final RectF mBorderRect;
	private final RectF mInnerRect;
	
	public BaseDialog(final Bitmap pShadowBitmap, final int pWidthPixels, final int pHeightPixels, String pTitle, Typeface pTypeface, final int pTitleSize) {
		super(pWidthPixels, pHeightPixels);
		mWidthPixels = pWidthPixels;
		mHeightPixels = pHeightPixels;
		mShandowBitmap = pShadowBitmap;
		// Centres the panel: on an 800 by 480 screen mX is 270 and mY is 105, so the panel spans
		// 270..530 horizontally and 105..375 vertically.
		mX = (mWidthPixels - 260) * 0.5f;
		mY = (mHeightPixels - 270) * 0.5f;
		mX1 = mX + 260;
		mY1 = mY + 270;
		
		// The title is anchored at its top centre, 26 pixels below the panel's top edge.
		mTitle = new Text(pTitle, 0.5f * pWidthPixels, mY + 26, pTypeface, Color.BLACK, pTitleSize, 1.2f, Text.HorizontalAlign.CENTER, Text.VerticalAlign.TOP);
		
		mRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mRectPaint.setStyle(Paint.Style.FILL);
		mRectPaint.setAntiAlias(true);
		mRectPaint.setColor(Color.WHITE);

		mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mBorderPaint.setStyle(Paint.Style.STROKE);
		mBorderPaint.setColor(Color.LTGRAY);
		mBorderPaint.setStrokeWidth(6);
		mBorderPaint.setAntiAlias(true);
		
		// The fill is inset 2 pixels on each side, so the 6-pixel border stroke, which is centred
		// on the outer rectangle and reaches 3 pixels inward, covers the seam between fill and
		// border.
		final float innerX0 = mX + 2;
		final float innerY0 = mY + 2;
		final float innerX1 = mX1 - 2;
		final float innerY1 = mY1 - 2;

		mBorderRect = new RectF(mX, mY, mX1, mY1);
		mInnerRect = new RectF(innerX0, innerY0, innerX1, innerY1);
	}
	
	@Override
	public void onDialogShow() {

	}
	
	@Override
	public void onDialogCancel() {

	}

	@Override
	public void update(float pSecondsElapsed) {

	}

	@Override
	public void draw(Canvas pCanvas) {
		// The order matters: shadow first, then white fill, then border, then title, so each layer
		// paints over the one before it.
		pCanvas.drawBitmap(mShandowBitmap, 0, 0, null);
		pCanvas.drawRoundRect(mInnerRect, 5, 5, mRectPaint);
		pCanvas.drawRoundRect(mBorderRect, 6, 6, mBorderPaint);
		mTitle.draw(pCanvas);
	}

	@Override
	public boolean onKeyDown(int pKeyCode, int pAction) {
		// Handled only while the dialog is attached to a parent scene; otherwise the key goes to
		// the base handling.
		if (pKeyCode == KeyEvent.KEYCODE_BACK && pAction == KeyEvent.ACTION_DOWN && mParentScene != null) {
			mParentScene.removeChildScene();
			onDialogCancel();
			// Returning true consumes the back key so the parent scene does not also react to it.
			return true;
		}
		return super.onKeyDown(pKeyCode, pAction);
	}
	
	
}
