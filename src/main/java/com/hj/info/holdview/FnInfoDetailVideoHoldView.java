/*
 * Shows a cover image for a type-2 video item, with either a play button or a paid-content lock
 * overlay, without any player of its own. initView wires the lock overlay to this holder and hands
 * the play button to the caller's click listener. initData hides the whole view for anything other
 * than a type-2 material, and otherwise picks overlay or play button from isLock and loads the
 * cover. The lifecycle methods do nothing and isNowPlaying is always false, since no playback
 * happens here.
 */
package com.hj.info.holdview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hj.AppFactory;
import com.hj.arouter.ARouteColumnUtil;
import com.hj.base.activity.BaseActivity;
import com.hj.info.R;
import com.hj.info.responseData.FnInfoDetailResponseData;
import com.hj.module.mediaPlayer.OnPlayListener;
import com.hj.utils.DisplayUtil;

public class FnInfoDetailVideoHoldView extends BaseAudioVideoCommonHoldView<FnInfoDetailResponseData> implements View.OnClickListener{
    private ImageView img_lock;
    private ImageView img;
    private ImageView img_video_play;
    private View view;
    private View lock_layout;
    private TextView tv_lock;


    public FnInfoDetailVideoHoldView(BaseActivity baseActivity, OnPlayListener onPlayListener) {
        super(baseActivity, onPlayListener);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.media_item_video_lock;
    }


    @Override
    public void initView(View layout, View.OnClickListener onItemInnerViewClickListener) {
        view = layout;
        lock_layout = findViewById(layout,R.id.lock_layout);
        lock_layout.setOnClickListener(this);
        tv_lock = (TextView)findViewById(layout,R.id.tv_lock);
        img = (ImageView)layout.findViewById(R.id.img);
        img_video_play = (ImageView)layout.findViewById(R.id.img_video_play);
        img_video_play.setImageResource(R.drawable.info_icon_detail_video_play);
        // Play taps go to the listener passed in, not to this.onClick, which handles only
        // lock_layout.
        img_video_play.setOnClickListener(onItemInnerViewClickListener);
        img_lock = (ImageView)layout.findViewById(R.id.img_lock);
        img_lock.setImageResource(R.drawable.info_icon_detail_video_lock);
    }

    @Override
    public void initData(FnInfoDetailResponseData data, int position, boolean isScrolling) {
        super.initData(data, position,isScrolling);
        // Null data, missing material and any type other than 2 all hide the root view.
        if(data != null && data.getMaterial() != null && data.getMaterial().getType() == 2){
            view.setVisibility(View.VISIBLE);
            // A locked item shows the overlay with its purchase text and hides the play button; an
            // unlocked one does the reverse.
            if(isLock()){
                lock_layout.setVisibility(View.VISIBLE);
                img_video_play.setVisibility(View.GONE);
                tv_lock.setText("付费内容，需购买后观看");
            }else {
                lock_layout.setVisibility(View.GONE);
                img_video_play.setVisibility(View.VISIBLE);
            }
            // The cover is loaded in both lock states, using getAudioVideoImageUrl so a missing
            // material yields an empty URL.
            AppFactory.getImageLoaderUtils().with(baseActivity)
                    .url(getAudioVideoImageUrl(data)).into(img);
        }else{
            view.setVisibility(View.GONE);
        }
    }

    public LinearLayout.LayoutParams getNormalLayoutParam(){
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)view.getLayoutParams();
        int leftMargin = DisplayUtil.dip2px(baseActivity,19);
        int newWidth = DisplayUtil.getScrentWidth(baseActivity) - leftMargin*2;
        // 16:9 card: if dip2px(19) gives 57 on a 1080px screen, width is 966 and height (int)
        // 543.375 = 543.
        int newHeight = (int)(newWidth*0.5625f);
        if(param == null){
            param = new LinearLayout.LayoutParams(newWidth,newHeight);
            param.bottomMargin = 0;
            param.leftMargin = leftMargin;
            param.rightMargin = leftMargin;
        }else{
            param.width = newWidth;
            param.height = newHeight;
        }

        // The margins are assigned after both branches, so reused params get the same 12dp top and
        // 19dp side margins as new ones.
        param.topMargin = DisplayUtil.dip2px(baseActivity,12);
        param.bottomMargin = 0;
        param.leftMargin = leftMargin;
        param.rightMargin = leftMargin;
        return param;
    }

    public int[]  getScreenLocation(){
        int [] locations = new  int[2] ;
        // Fills index 0 with the cover's screen x and index 1 with its screen y.
        img.getLocationOnScreen(locations);
        return locations;
    }
    /**
     * Empty because this holder owns no player to resume, pause or release.
     */
    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onRecycle() {

    }

    @Override
    public boolean isNowPlaying() {
        return false;
    }

    @Override
    public String getAudioVideoImageUrl(FnInfoDetailResponseData responseData) {
        if (responseData != null &&responseData.getMaterial()!=null) {
            return responseData.getMaterial().getImage();
        }
        return "";
    }


    public View getView() {
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lock_layout) {
            if(isLock()){
                // infoType 1 goes to toBuyInfo and 2 opens the column intro for getColumnId; other
                // values do nothing, as does a tap on an unlocked item.
                if (responseData.getInfoType() == 1) {
                    toBuyInfo();
                } else if (responseData.getInfoType() == 2) {
                    ARouteColumnUtil.startColunmnIntro(baseActivity, responseData.getColumnId());
                }
            }
        }
    }
}
