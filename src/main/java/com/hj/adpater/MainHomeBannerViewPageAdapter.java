/*
 * Feeds an auto-scrolling banner pager on the home screen. The base adapter asks getItemChildView
 * for an empty page, then instantiateItemViewData fills that page with the banner image for a
 * position. A tap on any image opens that banner's jump target. Each page is a FrameLayout whose
 * first child is a rounded image view, and both the filling code and the click code depend on that
 * layout. Indicator dots use the two drawables returned at the end of the class.
 */
package com.hj.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.hj.AppFactory;
import com.hj.R;
import com.hj.base.activity.BaseActivity;
import com.hj.base.adapter.BaseAutoScrollViewPageAdapter;
import com.hj.model.MainHomeBannerModel;
import com.hj.model.MainHomeJumpModel;
import com.hj.utils.DisplayUtil;
import com.hj.utils.LogUtil;
import com.hj.utils.MainIntentUtils;
import com.hj.widget.circleImage.CircleImageView;

public class MainHomeBannerViewPageAdapter extends BaseAutoScrollViewPageAdapter<MainHomeBannerModel, FrameLayout> {

    private BaseActivity act;

    public MainHomeBannerViewPageAdapter(BaseActivity context, ViewPager viewPager) {
        super(context, viewPager);
        this.act = context;
        // Names the container the base class uses for the indicator dots.
        setPointLayoutId(R.id.point_layout);
    }

    @Override
    public FrameLayout getItemChildView(Context context) {
        FrameLayout frameLayout = new FrameLayout(context);
        //添加图片
        CircleImageView img = new CircleImageView(context);
        // The 5 dp corner radius is converted to pixels for the current screen density.
        img.setRadio(DisplayUtil.dip2px(context, 5.0f));
        img.setScaleType(ImageView.ScaleType.FIT_XY);
        // Every page shares this adapter as its click handler, so onClick works out the banner
        // from the pager position.
        img.setOnClickListener(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frameLayout.addView(img, layoutParams);
        return frameLayout;
    }

    @Override
    public void instantiateItemViewData(FrameLayout v, int po) {
        LogUtil.i("tester position:" + po);
        if (po >= 0) {
            MainHomeBannerModel model = getListDataDataForPosition(po);
            // A missing model yields an empty URL, so the image loader is still called for this
            // page.
            String img =  model ==null ? "": model.getImageShow();
            // Child 0 is the rounded image added in getItemChildView.
            AppFactory.getImageLoaderUtils().displayImage(img, (CircleImageView) v.getChildAt(0));
        }
    }

    @Override
    public void onClick(View view) {
        // Uses the pager's current data position rather than the tapped view. The range check
        // makes an empty list or an out-of-range position do nothing.
        if (getCurrentDataPosition() >= 0 && getCurrentDataPosition() <= getListData().size() - 1) {
            MainHomeBannerModel event = getListDataDataForPosition(getCurrentDataPosition());
            MainHomeJumpModel model = event.getJump();
            if(model !=null){
                MainIntentUtils.startJump(context, model);
            }
        }
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes 90% of the pager width, so part of the neighbouring page shows beside
        // it.
        return 0.9f;
    }

    @Override
    public int getPointUnSelectBackgroundResource() {
        return R.drawable.main_home_bg_banner_point_unselect;
    }

    @Override
    public int getPointSelectBackgroundResource() {
        return R.drawable.main_home_bg_banner_point_select;
    }
}
