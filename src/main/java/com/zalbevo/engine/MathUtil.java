/*
 * Converts between degrees and radians, using a float approximation of pi widened to double.
 */
package com.zalbevo.engine;

/**
 * 实现一些常用数学计算操作
 */

public class MathUtil
{
	public static final float PI = 3.14159265f;
	
	public static final double angleToRadian(double pAngle)
	{
		return pAngle * (PI / 180);
	}
	
	public static final double radianToAngle(double pRadian)
	{
		return pRadian * (180 / PI);
	}
}
