/*
 * Masks a color's alpha down to 255 × fraction, keeping its RGB bits.
 */
package com.hj.utils;

public class ColorUtil {

	public static int getFractionBgColor(float fraction, int colorValue) {
		LogUtil.i("ICaikeeUtils setFractionBgColor fraction:" + fraction);

		int c = (int) (255 * fraction) << 24;

		return (c | 0xffffff) & colorValue;
	}
}
