/*
 * Draws one line of text at a point with a chosen horizontal and vertical alignment. The
 * constructor sets up a paint and measures the width and a height from the font metrics.
 * initPosition then turns the base point into the baseline origin used by draw, plus right and
 * lower edges. setText re-measures and repositions, because CENTER and RIGHT depend on the width.
 */
package com.zalbevo.engine;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

public class Text {

    private String mText;
    private final TextPaint mPaint;

    private float mWidth;
    private final float mHeight;
    private final float mBaseX;
    private final float mBaseY;
    /**
     * Origin passed to drawText: left edge and baseline after alignment.
     */
    private float mX0;
    private float mY0;
    private float mX1;
    private float mY1;
    
    private final HorizontalAlign mHorizontalAlign;
    private final VerticalAlign   mVerticalAlign;
    
    public static enum HorizontalAlign {
    	LEFT,CENTER ,RIGHT
    }
    public static enum VerticalAlign {
    	TOP, CENTER ,BOTTOM
    }
    public Text(String pText, float pX, float pY, Typeface pTypeface, int pColor, int pSize) {
    	// Defaults to unscaled width, with the left edge and baseline at the given point.
    	this(pText,pX,pY,pTypeface,pColor,pSize,1,HorizontalAlign.LEFT,VerticalAlign.BOTTOM);
    }
    public Text(String pText, float pX, float pY, Typeface pTypeface, int pColor, int pSize,float pScaleX,HorizontalAlign pHorizontalAlign ,VerticalAlign pVerticalAlign) {
    	mHorizontalAlign=pHorizontalAlign;
    	mVerticalAlign=pVerticalAlign;
        mBaseX=pX;
        mBaseY=pY;
        mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTypeface(pTypeface);
        mPaint.setColor(pColor);
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(pSize);
        mPaint.setTextScaleX(pScaleX);

        mText = pText;
        // Ascent is negative, so this is its size less the descent, plus 2 pixels: half of it
        // below a line's centre is where that line's baseline goes (CENTER).
        mHeight=(-mPaint.ascent() - mPaint.descent()) + 2;
        // Measured with the configured paint, so typeface, size and scale already count.
        mWidth=mPaint.measureText(mText);
        
        initPosition();
    }
    /**
     * Empty hook for subclasses.
     */
    protected void update(float pSecondsElapsed)
    {
    }

    public void setText(String pText) {
    	// Width is re-measured before repositioning because the alignment offsets use it.
    	mText=pText;
    	mWidth=mPaint.measureText(mText);
    	initPosition();
    }


    public void setShadowLayer(float pShadowWidth, float pXOffset, float pYOffset, int pShadowColor) {
        mPaint.setShadowLayer(pShadowWidth, pXOffset, pYOffset, pShadowColor);
    }
    public void setUnderline(boolean pUnderlineText){
    	mPaint.setUnderlineText(pUnderlineText);
    }
    public void draw(Canvas pCanvas) {
    	pCanvas.drawText(mText,mX0,mY0,mPaint);
    }
    public void setColor(int pColor){
    	mPaint.setColor(pColor);
    }
	public float getX0()
	{
		return mX0;
	}
	public float getY0()
	{
		return mY0;
	}
	public float getX1()
	{
		return mX1;
	}
	public float getY1()
	{
		return mY1;
	}
	public float getWidth()
	{
		return mWidth;
	}
	public float getHeight()
	{
		return mHeight;
	}
	/**
	 * CENTER at x 100 with width 80 gives mX0 60 and mX1 140; LEFT and BOTTOM fall through and
	 * keep the base point.
	 */
	private void initPosition()
	{
        mX0 = mBaseX;
        switch(mHorizontalAlign) {
            case CENTER:
                mX0 = mBaseX - mWidth * 0.5f;
                break;
            case RIGHT:
                mX0 = mBaseX - mWidth;
                break;
        }
        mY0 = mBaseY;
        // mY0 is the text baseline, so TOP moves it down by the text height
        switch(mVerticalAlign) {
            case TOP:
                mY0 = mBaseY + mHeight;
                break;
            case CENTER:
                mY0 = mBaseY + mHeight * 0.5f;
                break;
        }
        mX1=mX0+mWidth;
        // mY1 is measured from the baseline, so it lies a full height below it.
        mY1=mY0+mHeight;
	}
}
