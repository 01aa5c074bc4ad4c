/*
 * Builds a photo view with a small badge view overlapping its bottom-right corner, both created in
 * code as children of this RelativeLayout. The constructors first fix the photo size, either from
 * 40dp defaults or from XML attributes, and only then call init. init sizes the photo and derives
 * the badge's size and overlap from that width. The display methods then swap the photo and show
 * the badge only for the flagged case.
 */
package com.hj.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.hj.common.R;
import com.hj.utils.DisplayUtil;
import com.hj.widget.circleImage.CircleImageView;

public class ImageViewVLayout extends RelativeLayout {
	
	
    private CircleImageView iv_photo;
    private View iv_v;
    
	/**
	 * Photo size in pixels. init later caps the width at 50dp before deriving the badge size, so
	 * after construction this field can differ from the photo's real width.
	 */
	private int imageView_w;
	private int imageView_h;

	
	public ImageViewVLayout(Context context) {
		super(context);

		imageView_w = DisplayUtil.dip2px(context, 40);
        imageView_h = DisplayUtil.dip2px(context, 40);

        // The one-argument path passes null attrs, so these 40dp defaults are its only size
        // source.
        init(context, null, 0,0);
	}
	
	 public ImageViewVLayout(Context context, AttributeSet attrs) {
	        super(context, attrs);
	        // initFromAttributes must run before init, because init reads imageView_w and
	        // imageView_h to lay out both children.
	        initFromAttributes(context,attrs,0,0);
	        init(context, attrs, 0,0);
	    }

	    public ImageViewVLayout(Context context, AttributeSet attrs, int defStyleAttr) {
	        super(context, attrs, defStyleAttr);
	        initFromAttributes(context,attrs,defStyleAttr,0);
	        init(context, attrs, defStyleAttr,0);
	    }
	    
	    private void initFromAttributes(Context context, AttributeSet attrs,int defStyleAttr,int defStyleRes) {
	        if (attrs != null) {
	            TypedArray typedArray = context.obtainStyledAttributes(attrs,
	                    R.styleable.ImageViewVLayout, defStyleAttr, defStyleRes);
	            imageView_w= typedArray.getDimensionPixelSize(R.styleable.ImageViewVLayout_imageView_w, DisplayUtil.dip2px(context, 40));
	            imageView_h= typedArray.getDimensionPixelSize(R.styleable.ImageViewVLayout_imageView_h, DisplayUtil.dip2px(context, 40));

	            typedArray.recycle();
	        }
	    }



    private void init(Context context,AttributeSet attrs,int defStyleAttr,int defStyleRes){
    	 // The layout's own attrs and defStyleAttr are also handed to the photo view.
    	 iv_photo = new CircleImageView(context, attrs,defStyleAttr);
    	 iv_photo.setId(R.id.iv_photo);
         iv_photo.setImageResource(R.drawable.default_pic_xrz);
         //图标
         RelativeLayout.LayoutParams img_params= new RelativeLayout.LayoutParams(imageView_w,imageView_h);
		 img_params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		 addView(iv_photo,img_params);
		 // v
		 iv_v=new View(context);
		 iv_v.setBackgroundResource(R.drawable.icon_v);
		 iv_v.setId(R.id.iv_v);
		 iv_v.setVisibility(GONE);
		 int def_h=DisplayUtil.dip2px(context, 50);
		 // The overlap uses the uncapped width, but the badge size uses the capped one. For
		 // example, at density 2 a 60dp photo gives imageView_w 120 and v_l 27; the cap is 100, so
		 // v_wh is 35.
		 int v_l=(imageView_w*9)/40;
		 if(imageView_w>def_h){
			  imageView_w=def_h;
		 }
	 	 int v_wh=(imageView_w*14)/40;
		 RelativeLayout.LayoutParams view_params= new RelativeLayout.LayoutParams(v_wh,v_wh);
		 view_params.addRule(ALIGN_BOTTOM, R.id.iv_photo);
		 view_params.addRule(RIGHT_OF,R.id.iv_photo);
		 // A negative left margin pulls the badge, which is placed right of the photo, back by v_l
		 // so it overlaps the photo's edge.
		 view_params.setMargins(-v_l, 0, 0, 0);
		 addView(iv_v,view_params);
    }
    
    public  void displayImagePhoto(String image,boolean isFnUser){
    	iv_photo.displayImage(image);
    	if (isFnUser) {
    		iv_v.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the badge's layout space, unlike the GONE set in init.
			iv_v.setVisibility(View.INVISIBLE);
		}
    	
    }
    public  void displayImagePhoto(String image,int type){
    	iv_photo.displayImage(image);
    	// Only type 3 shows the badge; every other value hides it.
    	if (type==3) {
    		iv_v.setVisibility(View.VISIBLE);
		} else {
			iv_v.setVisibility(View.INVISIBLE);
		}
    	
    }
    /**
     * This sets the image, replacing the default picture set in init.
     */
    public  void displayResource(int drawable){
    	iv_photo.setImageResource(drawable);
    	iv_v.setVisibility(View.INVISIBLE);
    	
    }
    
    
    
    public View getIv_v() {
		return iv_v;
	}
    public ImageView getIv_photo() {
		return iv_photo;
	}
}
