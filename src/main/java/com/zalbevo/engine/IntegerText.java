/*
 * Draws a fixed label followed by an integer, both with one paint and on one baseline. The layout
 * width comes from a table of widths of runs of '2' characters, looked up by how many characters
 * the number has, so it changes only when that count changes. initPosition turns the base point
 * and the two alignments into the two draw origins. The constructor, setPosition and any
 * setIntValue call that changes the count all run it.
 */
package com.zalbevo.engine;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

public class IntegerText {

    private final TextPaint mPaint;
    private final String    mLabelText;
    private final float     mHeight;
    private final int       mLabelIntSpacing;
    private final Text.HorizontalAlign mHorizontalAlign;
    private final Text.VerticalAlign   mVerticalAlign;
    private final float           mLabelWidth;
    private float           mWidth;

    private float mBaseX;
    private float mBaseY;
    private float mLabelX0;
    private float mLabelY0;
    private float mIntX0;
    private float mIntY0;

    /**
     * Holds the number's characters; eleven slots fit the longest int text, a minus sign plus ten
     * digits.
     */
    private char[] mIntChars = new char[11];
    /**
     * Widths of 0 to 11 '2' characters; a number of n characters is laid out with entry n.
     */
    private float[] mIntTextWidths;
    private int     mIntValue;
    private int     mIntLength;

    public IntegerText(String pLabelText, int pIntValue, float pX, float pY,
                                int pLabelIntSpacing,
                                Typeface pTypeface,
                                int pColor,
                                int textSize,
                                float pTextScaleXFactor,
                                Text.HorizontalAlign pHorizontalAlign,
                                Text.VerticalAlign pVerticalAlign) {

        mBaseX  = pX;
        mBaseY  = pY;
        mLabelIntSpacing = pLabelIntSpacing;
        mHorizontalAlign = pHorizontalAlign;
        mVerticalAlign = pVerticalAlign;

        mLabelText = pLabelText;
        mIntValue = pIntValue;
        // Character count of the value, with one added for negative values; it indexes
        // mIntTextWidths and bounds how much of mIntChars is drawn.
        mIntLength = mIntValue < 0 ? IntegerUtils.stringSize(-mIntValue) + 1 : IntegerUtils.stringSize(mIntValue);
        IntegerUtils.getChars(mIntValue, mIntLength, mIntChars);

        mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTypeface(pTypeface);
        mPaint.setColor(pColor);
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(textSize);
        mPaint.setTextScaleX(pTextScaleXFactor);

        final char[] PRECALCULATED_WIDTH_CHARS = { '2', '2', '2', '2', '2', '2', '2', '2', '2', '2', '2' };

        mIntTextWidths = new float[] {
                0,
                mPaint.measureText(PRECALCULATED_WIDTH_CHARS, 0, 1),
                mPaint.measureText(PRECALCULATED_WIDTH_CHARS, 0, 2),
                mPaint.measureText(PRECALCULATED_WIDTH_CHARS, 0, 3),
                mPaint.measureText(PRECALCULATED_WIDTH_CHARS, 0, 4),
                mPaint.measureText(PRECALCULATED_WIDTH_CHARS, 0, 5),
                mPaint.measureText(PRECALCULATED_WIDTH_CHARS, 0, 6),
                mPaint.measureText(PRECALCULATED_WIDTH_CHARS, 0, 7),
                mPaint.measureText(PRECALCULATED_WIDTH_CHARS, 0, 8),
                mPaint.measureText(PRECALCULATED_WIDTH_CHARS, 0, 9),
                mPaint.measureText(PRECALCULATED_WIDTH_CHARS, 0, 10),
                mPaint.measureText(PRECALCULATED_WIDTH_CHARS, 0, 11),
        };

        mLabelWidth = mPaint.measureText(mLabelText);
        // E.g. a label 60 wide and spacing 4 with a three-character number give 64 plus the width
        // of "222".
        mWidth = mLabelWidth + mLabelIntSpacing + mIntTextWidths[mIntLength];
        // Height is the ascent's size less the descent (ascent is negative) plus 2 pixels, as in
        // Text; it is fixed once the paint is set up.
        mHeight = (-mPaint.ascent() - mPaint.descent()) + 2;

        initPosition();
    }

    public void setPosition(float pX, float pY) {
        if(mBaseX != pX || mBaseY != pY) {
            mBaseX = pX;
            mBaseY = pY;
            
            initPosition();
        }
    }

    /**
     * 99 to 100 changes the count from 2 to 3 and re-lays out, while 100 to 101 only rewrites the
     * characters.
     */
    public void setIntValue(int pIntValue) {
        if(mIntValue != pIntValue) {
            mIntValue = pIntValue;
            
            final int intLength = mIntValue < 0 ? IntegerUtils.stringSize(-mIntValue) + 1 : IntegerUtils.stringSize(mIntValue);
            if(mIntLength != intLength) {
                mIntLength = intLength;
                mWidth = mLabelWidth + mLabelIntSpacing + mIntTextWidths[mIntLength];
                initPosition();
            }
            
            // Runs after mIntLength is updated, so the characters are written for the new count.
            IntegerUtils.getChars(mIntValue, mIntLength, mIntChars);
        }
    }

    public int getIntValue() {
        return mIntValue;
    }
    
    public float getHeight() {
        return mHeight;
    }
    
    public float getWidth() {
        return mWidth;
    }
    /**
     * One paint serves label and number, so both change colour together.
     */
    public void setColor(int pColor){
    	mPaint.setColor(pColor);
    }
    public void draw(Canvas canvas) {
        canvas.drawText(mLabelText, mLabelX0, mLabelY0, mPaint);
        // Draws only the first mIntLength characters, so leftovers from a longer earlier value are
        // not shown.
        canvas.drawText(mIntChars, 0, mIntLength, mIntX0, mIntY0, mPaint);
    }

    /**
     * LEFT and BOTTOM keep the base point. CENTER at x 200 with width 100 puts the label at 150,
     * and the number starts after the label and the spacing.
     */
    private void initPosition() {
        mLabelX0 = mBaseX;
        switch(mHorizontalAlign) {
            case CENTER:
                mLabelX0 = mBaseX - mWidth * 0.5f;
                break;
            case RIGHT:
                mLabelX0 = mBaseX - mWidth;
                break;
        }

        mIntX0 = mLabelX0 + mLabelWidth + mLabelIntSpacing;

        mLabelY0 = mBaseY;
        switch(mVerticalAlign) {
            case TOP:
                mLabelY0 = mBaseY + mHeight;
                break;
            case CENTER:
                mLabelY0 = mBaseY + mHeight * 0.5f;
                break;
        }
        mIntY0 = mLabelY0;
    }
}
