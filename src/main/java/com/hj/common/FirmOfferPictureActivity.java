/*
 * Shows one or more images in a full-screen ViewPager, built from intent extras. The base activity
 * must call initParams before initView, because initView passes data to the adapter. onCreate then
 * tunes the pager after super.onCreate has assigned viewPager. A touch listener swallows all
 * gestures until a 500 ms delayed task sets isCanScroll. Selecting a page resets the zoom of that
 * page's image.
 */
package com.hj.common;

import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.hj.base.activity.BaseActivity;
import com.hj.model.HttpFirmOfferPicBeanVo;
import com.hj.model.HttpFirmOfferPicBodyVo;
import com.hj.utils.NetworkHttpUtil;
import com.hj.utils.ToastUtil;
import com.hj.widget.view.ZoomableImageView;

import java.util.ArrayList;

/**
 * @Description 查看公司报价图片
 */
public class FirmOfferPictureActivity extends BaseActivity {
    private ViewPager viewPager;
    private FirmOfferPicturePagerAdapter adapter;
    private HttpFirmOfferPicBeanVo data;
    private boolean isCanScroll = false;
    private int pos = 0;

    @Override
    public int startEnterAnim() {
        // The screen fades in when opened and fades out on back.
        return R.anim.window_fade_in;
    }

    @Override
    public int startExitAnim() {
        return R.anim.no_alpha;
    }

    @Override
    public int backEnterAnim() {
        return R.anim.window_fade_out;
    }

    @Override
    public int backExitAnim() {
        return R.anim.no_alpha;
    }

    @Override
    public int getAppRootLayoutRes() {
        // -1 tells the base activity there is no app root layout.
        return -1;
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.activity_firmoffer_picture;
    }

    @Override
    public void initActionBarLayout() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing network only shows a toast; the screen still opens and loads its pages.
        if (!NetworkHttpUtil.isNetworkAvailable(this, false))
            ToastUtil.showShortMsg("\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u4f60\u7684\u7f51\u7edc\u662f\u5426\u901a\u7545");
        // Keeps up to six pages on each side of the current page alive, so neighbouring images are
        // not rebuilt while swiping.
        viewPager.setOffscreenPageLimit(6);

        // paging stays blocked for a short while after opening
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isCanScroll = true;
            }
        }, 500);
    }

    @Override
    public void initParams() {
        // Prefers the full bean in "datas". Otherwise it wraps the single "data" item in a
        // one-item tradeCap list; if that extra is also absent, the list holds one null entry.
        data = (HttpFirmOfferPicBeanVo) getIntent().getSerializableExtra("datas");
        if (data == null) {
            HttpFirmOfferPicBodyVo itemData = (HttpFirmOfferPicBodyVo) getIntent().getSerializableExtra("data");
            data = new HttpFirmOfferPicBeanVo();
            ArrayList<HttpFirmOfferPicBodyVo> lists = new ArrayList<HttpFirmOfferPicBodyVo>();
            lists.add(itemData);
            data.setTradeCap(lists);
        }
        // The starting page defaults to 0 when "pos" is not supplied.
        pos = getIntent().getIntExtra("pos", 0);
    }

    @Override
    public void initLoadingLayout() {
    }

    @Override
    public void initView() {
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        adapter = new FirmOfferPicturePagerAdapter(this);
        viewPager.setAdapter(adapter);
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                // Returning true consumes the touch, so the pager cannot page until isCanScroll
                // becomes true.
                if (!isCanScroll) {
                    return true;
                }
                return false;
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                // Finds the page by its tag, the index as a string (page 2 uses the tag "2"), and
                // resets that image's zoom; a page not yet created gives null and is skipped.
                ZoomableImageView iv = (ZoomableImageView) viewPager.findViewWithTag("" + arg0);
                if (iv != null) iv.resetImage();
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // The data is set before setCurrentItem, so the requested position refers to pages that
        // already exist.
        adapter.setData(data);
        viewPager.setCurrentItem(pos);
    }

    @Override
    public void getData(int loadingStyle) {
    }
}
