/*
 * Displays an image in a BaseImageView subclass that starts every instance with a default
 * drawable. The overridden getBitmap() works out a corner radius once and returns a black rounded
 * rectangle sized to the view minus twice getDoubleRadio() on each axis. displayImage passes a URL
 * to ImageLoaderUtils to load into this view.
 */
package com.hj.widget.circleImage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.hj.common.R;
import com.hj.lib.img.ImageLoaderUtils;

/**
 * 圆形图片显示
 * 
 */
public class CircleImageView extends BaseImageView{
	//默认的图片
	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setImageResource(R.drawable.lib_circle_image_default_pic);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setImageResource(R.drawable.lib_circle_image_default_pic);
	}

	public CircleImageView(Context context) {
		super(context);
		setImageResource(R.drawable.lib_circle_image_default_pic);
	}


	/**
	 * Draws an opaque black anti-aliased rounded rectangle that fills a new ARGB_8888 bitmap;
	 * pixels outside the rounded corners stay transparent.
	 */
	public static Bitmap getBitmap(int width, int height, int radio) {
		Bitmap bitmaps = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmaps);
		Paint paints = new Paint(Paint.ANTI_ALIAS_FLAG);
		paints.setColor(Color.BLACK);
		canvas.drawRoundRect(new RectF(0, 0, width, height), radio, radio, paints);
		return bitmaps;
	}


	@Override
	public Bitmap getBitmap() {
		// The radius is computed only while radio is not positive, so after the first call it is
		// kept even if the view size changes. Example: a 200x100 view with getDoubleRadio() 5
		// gives max(95, 45) = 95.
		if (radio <= 0)
			radio = Math.max(getWidth() / 2 - getDoubleRadio(), getHeight() / 2 - getDoubleRadio());
		// 创建去掉边框后大小的位图
		return getBitmap(getWidth()-getDoubleRadio()*2,  getHeight()-getDoubleRadio()*2, radio);
	}

	public void displayImage(String url) {
		ImageLoaderUtils.getInstance().displayImage(url, this);
	}
}
