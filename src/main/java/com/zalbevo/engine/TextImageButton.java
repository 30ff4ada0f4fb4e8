/*
 * Draws a button made of a bitmap plus a text label, placed relative to each other by one of seven
 * alignments. The constructor computes the image's top-left corner and the label's anchor once,
 * from the bounds inherited from BaseButton. After that, onSelected and onUnselected only swap
 * which bitmap and which text color are used. doDraw then paints whichever state is current.
 */
package com.zalbevo.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;

public class TextImageButton extends BaseButton {
	/**
	 * The TO values put the image against one edge of the bounds with the text beside it, outside
	 * the image; the IN values center the image and lay the text over it, at its left edge, center
	 * or right edge.
	 */
	public enum TextImageAlign {
		TOTOP, TORIGHT, TOBOTTOM, TOLEFT, INLEFT, INCENTER, INRIGHT
	}

	private final TextImageAlign mTextImageAlign;
	private final Bitmap mBitmapUnselected;
	private final Bitmap mBitmapSelected;
	private final int mTextImageSpacing;
	private final Text mText;
	private int mTextColorUnselected;
	private int mTextColorSelected;
	/**
	 * Bitmap drawn by doDraw; it starts as the unselected one and is swapped by the selection
	 * callbacks or setCurrentBitmap.
	 */
	private Bitmap mCurrentBitmap;
	/**
	 * Top-left corner of the image, fixed at construction from the selected bitmap's size.
	 */
	private float mImageX;
	private float mImageY;

	public TextImageButton(float pX, float pY, float pWidth, float pHeight,
			Bitmap pBitmapUnselected, Bitmap pBitmapSelected, String pText,
			Typeface pTypeface, int pTextColorUnselected,
			int pTextColorSelected, int pTextSize, float pTextScaleX,
			int pTextImageSpacing, TextImageAlign pTextImageAlign,
			ButtonClickedListener pButtonClickedListener) {
		super(pX, pY, pWidth, pHeight, pButtonClickedListener);

		// Both bitmaps must match in size because mImageX and mImageY are computed once from the
		// selected bitmap and reused for whichever is drawn; a mismatch throws
		// IllegalArgumentException before any field is set.
		if (pBitmapSelected.getWidth() != pBitmapUnselected.getWidth()
				|| pBitmapSelected.getHeight() != pBitmapUnselected.getHeight()) {
			throw new IllegalArgumentException(
					"Selected bitmap must be the same size with Unselected bitmap!");
		}

		mTextImageAlign = pTextImageAlign;
		mBitmapUnselected = pBitmapUnselected;
		mBitmapSelected = pBitmapSelected;
		mTextImageSpacing = pTextImageSpacing;
		mTextColorUnselected = pTextColorUnselected;
		mTextColorSelected = pTextColorSelected;

		// Start in the unselected state; every Text built below uses the unselected color to match
		// it.
		mCurrentBitmap = mBitmapUnselected;

		switch (mTextImageAlign) {
		case TOTOP:
			// The image is centered horizontally with its bottom edge on mY1, and the text is
			// bottom-aligned mTextImageSpacing above it; mY1 100, bitmap height 40 and spacing 5
			// give mImageY 60 and a text anchor y of 55.
			mImageX = mCenterX - mBitmapSelected.getWidth() * 0.5f;
			mImageY = mY1 - mBitmapSelected.getHeight();

			mText = new Text(pText, mCenterX, mImageY - mTextImageSpacing,
					pTypeface, mTextColorUnselected, pTextSize, pTextScaleX,
					Text.HorizontalAlign.CENTER, Text.VerticalAlign.BOTTOM);

			// Overflow past the top is only logged with the minimum height needed; construction
			// still succeeds and the text is drawn outside the bounds.
			if (mText.getY0() < mY0)
				Logg.e("the height must be at least : "
						+ (mText.getHeight() + mTextImageSpacing + mBitmapSelected
								.getHeight()));
			break;
		case TORIGHT:
			// The image sits on the left edge, vertically centered, and the text starts
			// mTextImageSpacing to its right; passing mX1 only produces a log.
			mImageX = mX0;
			mImageY = mCenterY - mBitmapSelected.getHeight() * 0.5f;

			mText = new Text(pText,
					mImageX + mBitmapSelected.getWidth() + mTextImageSpacing,
					mCenterY, pTypeface, mTextColorUnselected, pTextSize,
					pTextScaleX, Text.HorizontalAlign.LEFT, Text.VerticalAlign.CENTER);

			if (mText.getX1() > mX1)
				Logg.e("the width must be at least : "
						+ (mText.getWidth() + mTextImageSpacing + mBitmapSelected
								.getWidth()));
			break;
		case TOBOTTOM:
			// The image's top edge sits on mY0 and the text hangs below it, top-aligned after the
			// spacing.
			mImageX = mCenterX - mBitmapSelected.getWidth() * 0.5f;
			mImageY = mY0;

			mText = new Text(pText, mCenterX, mImageY
					+ mBitmapSelected.getHeight() + mTextImageSpacing,
					pTypeface, mTextColorUnselected, pTextSize, pTextScaleX,
					Text.HorizontalAlign.CENTER, Text.VerticalAlign.TOP);

			if (mText.getY1() > mY1)
				Logg.e("the height must be st least : "
						+ (mText.getHeight() + mTextImageSpacing + mBitmapSelected
								.getHeight()));
			break;
		case TOLEFT:
			// The image sits on the right edge and the text is right-aligned to end
			// mTextImageSpacing left of it.
			mImageX = mX1 - mBitmapSelected.getWidth();
			mImageY = mCenterY - mBitmapSelected.getHeight() * 0.5f;

			mText = new Text(pText, mImageX - mTextImageSpacing, mCenterY,
					pTypeface, mTextColorUnselected, pTextSize, pTextScaleX,
					Text.HorizontalAlign.RIGHT, Text.VerticalAlign.CENTER);

			if (mText.getX0() < mX0)
				Logg.e("the width must be at least : "
						+ (mText.getWidth() + mTextImageSpacing + mBitmapSelected
								.getWidth()));
			break;
		case INLEFT:
			// The IN alignments center the image in the bounds and put the text on it; here the
			// text starts mTextImageSpacing inside the image's left edge, and no overflow is
			// checked.
			mImageX = mCenterX - mBitmapSelected.getWidth() * 0.5f;
			mImageY = mCenterY - mBitmapSelected.getHeight() * 0.5f;

			mText = new Text(pText, mImageX + mTextImageSpacing, mCenterY,
					pTypeface, mTextColorUnselected, pTextSize, pTextScaleX,
					Text.HorizontalAlign.LEFT, Text.VerticalAlign.CENTER);
			break;
		case INCENTER:
			mImageX = mCenterX - mBitmapSelected.getWidth() * 0.5f;
			mImageY = mCenterY - mBitmapSelected.getHeight() * 0.5f;

			mText = new Text(pText, mCenterX, mCenterY, pTypeface,
					mTextColorUnselected, pTextSize, pTextScaleX,
					Text.HorizontalAlign.CENTER, Text.VerticalAlign.CENTER);
			break;
		case INRIGHT:
			mImageX = mCenterX - mBitmapSelected.getWidth() * 0.5f;
			mImageY = mCenterY - mBitmapSelected.getHeight() * 0.5f;

			// Text is right-aligned to end mTextImageSpacing inside the image's right edge;
			// mImageX 20, width 60 and spacing 4 give a right anchor of 76.
			mText = new Text(pText, mImageX + mBitmapSelected.getWidth()
					- mTextImageSpacing, mCenterY, pTypeface,
					mTextColorUnselected, pTextSize, pTextScaleX,
					Text.HorizontalAlign.RIGHT, Text.VerticalAlign.CENTER);
			break;
		default:
			mText = new Text(pText, 0, 0, pTypeface, mTextColorUnselected,
					pTextSize, pTextScaleX, Text.HorizontalAlign.LEFT,
					Text.VerticalAlign.TOP);
			break;
		}
	}

	public void setShadowLayer(float pShadowWidth, float pXOffset,
			float pYOffset, int pShadowColor) {
		mText.setShadowLayer(pShadowWidth, pXOffset, pYOffset, pShadowColor);
	}

	public void setUnderline(boolean pUnderlineText) {
		mText.setUnderline(pUnderlineText);
	}

	@Override
	public void onSelected() {
		// Selection swaps bitmap and text color together; the position never changes.
		mCurrentBitmap = mBitmapSelected;
		mText.setColor(mTextColorSelected);
	}

	@Override
	public void onUnselected() {
		mCurrentBitmap = mBitmapUnselected;
		mText.setColor(mTextColorUnselected);
	}

	protected Bitmap getBitmapUnselected() {
		return mBitmapUnselected;
	}

	protected Bitmap getBitmapSelected() {
		return mBitmapSelected;
	}

	/**
	 * Lets subclasses draw another bitmap at the precomputed position; the next onSelected or
	 * onUnselected call replaces it.
	 */
	protected void setCurrentBitmap(Bitmap pCurrentBitmap) {
		mCurrentBitmap = pCurrentBitmap;
	}

	@Override
	public void update(float pSecondsElapsed) {

	}

	@Override
	public void doDraw(Canvas pCanvas) {
		// The image is painted first so the text lands on top, which the IN alignments need for
		// the label to show over the image.
		pCanvas.drawBitmap(mCurrentBitmap, mImageX, mImageY, null);
		mText.draw(pCanvas);
	}

}
