package com.zalbevo.engine;

/**
 * Integer to chars without allocation, for text that changes every frame.
 */
public class IntegerUtils {

	/**
	 * Number of decimal digits of the magnitude of pValue, e.g. 305 gives 3 and 0 gives 1.
	 */
	public static int stringSize(int pValue) {
		// Widened to long before taking the magnitude, so Integer.MIN_VALUE counts as 2147483648,
		// ten digits, instead of overflowing back to a negative value.
		long value = Math.abs((long) pValue);
		int size = 1;
		while (value >= 10) {
			value /= 10;
			size++;
		}
		return size;
	}

	/**
	 * Writes pValue into pBuf[0..pLength), with a leading '-' when negative; pLength must be the
	 * digit count plus one for the sign.
	 */
	public static void getChars(int pValue, int pLength, char[] pBuf) {
		long value = pValue;
		if (value < 0) {
			pBuf[0] = '-';
			// Negating in long keeps Integer.MIN_VALUE positive: 2147483648 instead of itself.
			value = -value;
		}
		int index = pLength;
		do {
			pBuf[--index] = (char) ('0' + value % 10);
			value /= 10;
		} while (value != 0);
	}
}
