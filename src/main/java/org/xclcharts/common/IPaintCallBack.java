package org.xclcharts.common;

import android.graphics.Paint;

/**
 * @ClassName IPaintCallBack
 * @Description 柱图回调接口
 *
 */
public interface IPaintCallBack {
	
	/**
	 * Called with the item index and the shared Paint just before that item is drawn; changes stay
	 * on the Paint for later items unless reset.
	 */
	public void initPaint(int position, Paint p);

}
