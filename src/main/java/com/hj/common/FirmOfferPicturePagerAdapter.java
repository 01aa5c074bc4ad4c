/*
 * Pages through the pictures of an HttpFirmOfferPicBeanVo. setData copies its trade pictures into
 * an internal list. Each page is built fresh in instantiateItem and removed in destroyItem.
 */
package com.hj.common;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.hj.lib.img.ImageLoaderUtils;
import com.hj.model.HttpFirmOfferPicBeanVo;
import com.hj.model.HttpFirmOfferPicBodyVo;
import com.hj.utils.StringUtil;
import com.hj.widget.view.ZoomableImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图浏览：每页一张可缩放图片（优先原图，没有原图用缩略图），页面以位置字符串为 tag
 */
public class FirmOfferPicturePagerAdapter extends PagerAdapter {

    private Activity activity;
    private List<HttpFirmOfferPicBodyVo> list = new ArrayList<HttpFirmOfferPicBodyVo>();

    public FirmOfferPicturePagerAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(HttpFirmOfferPicBeanVo data) {
        // Old items are dropped first; null data, a null picture list or null entries leave those
        // items out, so an adapter with nothing to show has zero pages.
        list.clear();
        if (data != null && data.getTradeCap() != null) {
            for (HttpFirmOfferPicBodyVo item : data.getTradeCap()) {
                if (item != null) {
                    list.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the image view itself, so identity is the match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        HttpFirmOfferPicBodyVo item = list.get(position);
        ZoomableImageView imageView = new ZoomableImageView(activity);
        // The tag is the position as a string, for example "3", so a page can be found by its
        // index.
        imageView.setTag("" + position);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // An empty or null artwork URL falls back to the thumbnail.
        String url = StringUtil.isNullOrEmpty(item.getArtworkUrl()) ? item.getThumbnailUrl() : item.getArtworkUrl();
        ImageLoaderUtils.getInstance().displayImage(url, imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
