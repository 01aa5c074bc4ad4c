/*
 * Holds the home banner: a ViewPager sized from the screen width, whose pages come from
 * MainHomeBannerViewPageAdapter. initView must run before initData, because it creates the adapter
 * that initData fills. A null or empty banner list hides the whole header view; otherwise the list
 * replaces the adapter's data. CardTransformer shifts the pages sideways.
 */
package com.hj.holdview;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.hj.R;
import com.hj.adpater.MainHomeBannerViewPageAdapter;
import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.model.MainHomeBannerModel;
import com.hj.utils.DisplayUtil;

import java.util.List;

/**
 * <p>描述：banner</p>
 */
public class MainHomeBannerHoldView extends BaseHoldView<List<MainHomeBannerModel>> {
    private ViewPager pager_banner;
    private MainHomeBannerViewPageAdapter viewPageAdapter;
    private View headBannerView;

    public MainHomeBannerHoldView(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.include_main_home_head_layout;
    }

    @Override
    public void initView(View convertView, View.OnClickListener onClickListener) {
        this.headBannerView = convertView;
        this.pager_banner = (ViewPager) headBannerView.findViewById(R.id.pager_banner);
        // The height keeps an 86:324 ratio to the screen width minus 36dp; e.g. a 1080px screen at
        // density 3 gives 1080 - 108 = 972 wide and 972 * 86 / 324 = 258px high.
        int with = DisplayUtil.getScrentWidth(baseActivity)-DisplayUtil.dip2px( baseActivity,36);
        int height = with * 86/324;
        // The cast requires the pager's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) pager_banner.getLayoutParams();
        if(layoutParams==null){
            layoutParams= new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, height);
            pager_banner.setLayoutParams(layoutParams);
        }else {
            layoutParams.height = height;
        }
        pager_banner.setPageMargin(DisplayUtil.dip2px( baseActivity,10));
        viewPageAdapter=new MainHomeBannerViewPageAdapter(baseActivity,pager_banner);

        pager_banner.setAdapter(viewPageAdapter);
        pager_banner.setPageTransformer(false, new CardTransformer(DisplayUtil.dip2px( baseActivity,18)));

    }

    @Override
    public void initData(List<MainHomeBannerModel> banner, int holderPosition, boolean isHolderNoData) {
        // Clearing first means an empty update removes the old pages before the header is hidden.
        viewPageAdapter.getListData().clear();
        if(banner==null || banner.size()<=0){
            headBannerView.setVisibility(View.GONE);
        }else {
            viewPageAdapter.getListData().addAll(banner);
            headBannerView.setVisibility(View.VISIBLE);
        }
        viewPageAdapter.notifyDataSetChanged();
    }
    public class CardTransformer implements ViewPager.PageTransformer {
        private int translationX;
        private ViewPager mViewPager;

        public CardTransformer(int translationX) {
            this.translationX = translationX;
        }

        @Override
        public void transformPage(View page, float position) {
            if (mViewPager == null) {
                mViewPager = (ViewPager) page.getParent();
            }

            // Pages whose horizontal translation is zero or negative are moved right by the
            // configured offset; a page already shifted right is left alone.
            if (page == null || page.getTranslationX() <= 0) {
                page.setTranslationX(translationX);
            }
        }

    }


}
