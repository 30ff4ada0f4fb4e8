/*
 * Sends debug, info and error messages to Android's log under one fixed tag.
 */
package com.zalbevo.engine;

import android.util.Log;

public class Logg
{
	private static final String TAG="zalbevo";
	public static void d(String msg)
	{
		Log.d(TAG,msg);
	}
	public static void i(String msg)
	{
		Log.i(TAG,msg);
	}
	public static void e(String msg)
	{
		Log.e(TAG,msg);
	}
}
