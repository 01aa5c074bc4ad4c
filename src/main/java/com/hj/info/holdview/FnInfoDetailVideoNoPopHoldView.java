/*
 * Combines a paid-content lock overlay with an inline video player in one list item. initView
 * looks up the views, wires the lock overlay and play button to this holder, and creates one
 * MediaPlayerLayoutBuyController whose only override resizes the player for card or full-screen
 * mode. Sizing uses two pairs of builders: LinearLayout params for the item container and
 * FrameLayout params for the video surface. initData sets the lock state, loads the cover and
 * stops playback on each non-null bind. A play tap, or onStartPlay, starts the video only for a
 * type-2 material with a non-empty URL, and a tap on the lock overlay of a locked item goes to
 * toBuyInfo.
 */
package com.hj.info.holdview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hj.AppFactory;
import com.hj.base.activity.BaseActivity;
import com.hj.info.R;
import com.hj.info.responseData.FnInfoDetailResponseData;
import com.hj.module.mediaPlayer.MediaPlayerLayoutBuyController;
import com.hj.module.mediaPlayer.MyVideoView;
import com.hj.module.mediaPlayer.OnPlayListener;
import com.hj.module.mediaPlayer.VideoControllerLayout;
import com.hj.utils.DisplayUtil;
import com.hj.utils.StringUtil;
import com.nineoldandroids.view.ViewHelper;

public class FnInfoDetailVideoNoPopHoldView extends BaseAudioVideoCommonHoldView<FnInfoDetailResponseData> implements View.OnClickListener{
    private View view;
    private ImageView img;
    private ImageView img_video_play;
    private ImageView img_buf_anim;
    private MyVideoView videoView;
    private View video_start_layout;
    private VideoControllerLayout videoControllerLayout;
    /**
     * Created once in initVideoViewListener; lifecycle, play and full-screen methods dereference
     * it, so initView must run before any of them.
     */
    private MediaPlayerLayoutBuyController mediaPlayerController;
    private View lock_layout;
    private TextView tv_lock;

    public FnInfoDetailVideoNoPopHoldView(BaseActivity baseActivity, OnPlayListener onPlayListener) {
        super(baseActivity, onPlayListener);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fninfo_detail_activity_video_nopop_item;
    }

    @Override
    public void initView(View layout, View.OnClickListener onItemInnerViewClickListener) {
        view = layout;
        lock_layout = findViewById(layout,R.id.lock_layout);
        lock_layout.setOnClickListener(this);
        tv_lock = (TextView)findViewById(layout,R.id.tv_lock);
        img = (ImageView)layout.findViewById(R.id.img);
        img_video_play = (ImageView)layout.findViewById(R.id.img_video_play);
        img_video_play.setOnClickListener(this);
        videoView = (MyVideoView)findViewById(layout,R.id.surface_view);
        videoControllerLayout = (VideoControllerLayout)findViewById(layout,R.id.videControllerLayout);
        video_start_layout = findViewById(layout,R.id.video_start_layout);
        img_buf_anim = (ImageView)findViewById(layout,R.id.img_buf_anim);
        // true selects video-file mode, so setIsVideoFile gets video_start_layout as its view.
        initVideoViewListener(baseActivity, true);
    }

    private void initVideoViewListener(Context context, boolean flag) {
        // The guard keeps one controller and one play listener per holder even if initView runs
        // again.
        if (mediaPlayerController == null) {
            mediaPlayerController = new MediaPlayerLayoutBuyController(context, view,  videoControllerLayout, videoView, flag, null, img_buf_anim) {

                @Override
                public void setViedoLayoutParams(boolean hasMediaController, MyVideoView videoView, View tab) {
                    FrameLayout.LayoutParams params;
                    if (hasMediaController) {
                        params = getFullScreenVideoLayoutParam();

                    } else {
                        params = getNormalVideoLayoutParam();
                    }
                    videoView.initVideoWH(params.width,params.height);
                    // The card container includes margins, so it is larger than the surface; in
                    // full screen both use the swapped screen dimensions.
                    tab.setLayoutParams(hasMediaController?getFullScreenLayoutParam():getNormalLayoutParam());
                }
            };
            mediaPlayerController.setOnPlayListener(onPlayListener);
        }
        mediaPlayerController.setIsVideoFile(flag, flag ? video_start_layout : img_video_play);
    }


    @Override
    public void initData(FnInfoDetailResponseData data, int position, boolean isScrolling) {
        super.initData(data, position,isScrolling);
        if(data == null)return;
        // The lock state is applied whatever the material type; only null data skips it.
        if(isLock()){
            img_video_play.setVisibility(View.GONE);
            lock_layout.setVisibility(View.VISIBLE);
            tv_lock.setText("本视频需要购买观看");
        }else{
            img_video_play.setVisibility(View.VISIBLE);
            lock_layout.setVisibility(View.GONE);
        }

        if (data != null&&data.getMaterial()!=null) {
            AppFactory.getImageLoaderUtils().with(baseActivity)
                    .url(data.getMaterial().getImage()).into(img);
        }
        // Runs on every non-null bind, so a recycled item never keeps playing a previous item's
        // video.
        mediaPlayerController.onStop();
    }

    public LinearLayout.LayoutParams getNormalLayoutParam(){
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)view.getLayoutParams();
        // The side margin is 15dp here; the same value also drives the top margin below.
        int leftMargin = DisplayUtil.dip2px(videoView.getContext(),15);
        int newWidth = DisplayUtil.getScrentWidth(videoView.getContext()) - leftMargin*2;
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

        // Top margin is three quarters of the side margin with integer division; if dip2px(15)
        // gives 45, topMargin is 135 / 4 = 33, and width 1080 - 90 = 990 gives height (int)
        // 556.875 = 556.
        param.topMargin = leftMargin * 3 / 4;
        param.bottomMargin = 0;
        param.leftMargin = leftMargin;
        param.rightMargin = leftMargin;
        return param;
    }

    private LinearLayout.LayoutParams getFullScreenLayoutParam(){
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)view.getLayoutParams();
        int newWidth = DisplayUtil.getScrentHeight(view.getContext());
        int newHeight = DisplayUtil.getScrentWidth(view.getContext());
        if(param == null){
            param = new LinearLayout.LayoutParams(newWidth,newHeight);
        }else{
            param.width = newWidth;
            param.height = newHeight;
        }
        // Full screen has no top margin, so both new and reused params clear it.
        param.topMargin = 0;
        param.bottomMargin = 0;
        param.leftMargin = 0;
        param.rightMargin = 0;
        return param;
    }

    /**
     * Only width and height are changed, so any margins already on the video surface's params are
     * kept.
     */
    private FrameLayout.LayoutParams getNormalVideoLayoutParam(){
        FrameLayout.LayoutParams param = (FrameLayout.LayoutParams)videoView.getLayoutParams();
        int leftMargin = DisplayUtil.dip2px(view.getContext(),15);
        int newWidth = DisplayUtil.getScrentWidth(view.getContext()) - leftMargin*2;
        int newHeight = (int)(newWidth*0.5625f);
        if(param == null){
            param = new FrameLayout.LayoutParams(newWidth,newHeight);
        }else{
            param.width = newWidth;
            param.height = newHeight;
        }
        return param;
    }

    private FrameLayout.LayoutParams getFullScreenVideoLayoutParam(){
        FrameLayout.LayoutParams param = (FrameLayout.LayoutParams)videoView.getLayoutParams();
        // Screen height becomes the width and screen width the height, matching the container's
        // full-screen size.
        int newWidth = DisplayUtil.getScrentHeight(baseActivity);
        int newHeight = DisplayUtil.getScrentWidth(baseActivity);
        if(param == null){
            param = new FrameLayout.LayoutParams(newWidth,newHeight);
        }else{
            param.width = newWidth;
            param.height = newHeight;
        }
        return param;
    }


    public void setFullScreen(boolean FulllScreen){
        mediaPlayerController.setFullScreen(FulllScreen);
        // The controller's back image is visible only in full screen.
        videoControllerLayout.setImgeBackVisibility(FulllScreen?View.VISIBLE:View.GONE);
    }


    /**
     * In full screen with a controller present, it calls setRequestedOrientation(false) and
     * returns false; otherwise it returns true and changes nothing.
     */
    public boolean onBack(){
        if(DisplayUtil.isFullScreen(baseActivity) && mediaPlayerController != null){
            mediaPlayerController.setRequestedOrientation(false);
            return false;
        }
        return true;
    }


    public int[]  getScreenLocation(){
        // Index 0 receives the cover's screen x and index 1 its screen y.
        int [] locations = new  int[2] ;
        img.getLocationOnScreen(locations);
        return locations;
    }

    public void onStartPlay(){
        // Ignores the request while the video is playing and the start layout is not fully opaque,
        // so playback is not restarted.
        if(ViewHelper.getAlpha(video_start_layout) != 1 && mediaPlayerController.isPlaying())return;
        if(responseData != null && responseData.getMaterial() != null &&
                responseData.getMaterial().getType() == 2&& !StringUtil.isNullOrEmpty(responseData.getMaterial().getVideoUrl())){
            mediaPlayerController.startPlayAnim(img_video_play);
            mediaPlayerController.onStart(responseData.getMaterial().getVideoUrl());
        }
    }

    @Override
    public void onResume() {
        mediaPlayerController.onReSume();
    }

    @Override
    public void onPause() {
        mediaPlayerController.onPause();
    }

    @Override
    public void onRecycle() {
        mediaPlayerController.onRecycle();
    }

    @Override
    public boolean isNowPlaying() {
        // True only while the controller is playing and not paused.
        return mediaPlayerController.isPlaying() && !mediaPlayerController.isPause();
    }

    @Override
    public String getAudioVideoImageUrl(FnInfoDetailResponseData responseData) {
        // An empty string stands in for a missing data object or material, so the result is never
        // null.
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
        int id = v.getId();
        if (id == R.id.lock_layout) {
            if(isLock()){
                // Unlike the lock-only holder, a locked tap always goes to toBuyInfo without
                // checking infoType; unlocked taps do nothing.
                toBuyInfo();
            }
        } else if (id == R.id.img_video_play) {
            // Same guard and type-2 URL checks as onStartPlay, so a tap and a programmatic start
            // behave the same.
            if(ViewHelper.getAlpha(video_start_layout) != 1 && mediaPlayerController.isPlaying())return;
            if(responseData != null && responseData.getMaterial() != null &&
                    responseData.getMaterial().getType() == 2&& !StringUtil.isNullOrEmpty(responseData.getMaterial().getVideoUrl())){
                mediaPlayerController.startPlayAnim(img_video_play);
                mediaPlayerController.onStart(responseData.getMaterial().getVideoUrl());
            }
        }
    }
}
