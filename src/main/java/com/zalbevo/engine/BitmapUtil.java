/*
 * Loads Bitmaps from plain assets, from assets encoded with BitmapCodec, or from the classpath.
 * All three use one shared set of decode options. Each catches its exceptions, prints the stack
 * trace and then returns the result it has, which stays null when the stream fails.
 */
package com.zalbevo.engine;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtil
{
	final static BitmapFactory.Options mDecodeOptions = new BitmapFactory.Options();
	
	static
	{
		// RGB_565 stores 2 bytes per pixel and has no alpha, so any transparency in the images is
		// lost.
		mDecodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
		mDecodeOptions.inPurgeable = true;
		mDecodeOptions.inInputShareable = true;
	}

	public static Bitmap createFromAsset(AssetManager pAsset, final String pName)
	{
		Bitmap result = null;
		try (InputStream in = pAsset.open(pName))
		{
			result = BitmapFactory.decodeStream(in, null, mDecodeOptions);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		return result;
	}
	
	public static Bitmap decodeFromAsset(AssetManager pAsset, final String pName, int pPassword)
	{
		Bitmap result = null;
		try (InputStream in = pAsset.open(pName))
		{
			// The whole asset is read and decoded into memory before BitmapFactory sees any of it.
			byte[] byteArray = BitmapCodec.decodeFromInputStream(in, pPassword);
			result = BitmapFactory.decodeStream(new ByteArrayInputStream(byteArray), null, mDecodeOptions);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		return result;
	}
	
	public static Bitmap createFromClasspath(final String path)
	{
		Bitmap result = null;
		try (InputStream in = BitmapUtil.class.getResourceAsStream(path))
		{
			result = BitmapFactory.decodeStream(in, null, mDecodeOptions);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}
}
