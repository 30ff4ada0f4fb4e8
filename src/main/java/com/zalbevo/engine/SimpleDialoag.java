/*
 * Declares a dialog type whose constructor takes a background, title, paragraph and shadow-layer
 * settings.
 */
package com.zalbevo.engine;

import android.graphics.Bitmap;

public class SimpleDialoag
{
	public SimpleDialoag(Bitmap pBitmapBackground, String pTitle,TextParagraph pTextParagraph,boolean pHasShandowLayer,int pShandowLayerColor,float pShandowLayerAlpha)
	{

	}
}
