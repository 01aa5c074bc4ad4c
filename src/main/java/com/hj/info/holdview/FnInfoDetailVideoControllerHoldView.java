/*
 * Binds one detail item to an inline video player whose container can be moved while the list
 * scrolls and switched between a card size and full screen. initView looks up the child views and
 * creates a single MediaPlayerLayoutBuyController, whose overrides hide the container on stop,
 * show it on start, and size it through the two layout-param builders. initData loads the cover
 * image and stops playback for material type 2. A play request, from the button or from
 * onStartPlay, starts the video only when the material is type 2 with a non-empty video URL.
 * initView must run before every other method, since each one uses the controller or views it
 * sets.
 */
package com.hj.info.holdview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.hj.AppFactory;
import com.hj.base.activity.BaseActivity;
import com.hj.info.R;
import com.hj.info.responseData.FnInfoDetailResponseData;
import com.hj.module.mediaPlayer.MediaPlayerLayoutBuyController;
import com.hj.module.mediaPlayer.MyVideoView;
import com.hj.module.mediaPlayer.OnPlayListener;
import com.hj.module.mediaPlayer.VideoControllerLayout;
import com.hj.utils.DisplayUtil;
import com.nineoldandroids.view.ViewHelper;

import org.xclcharts.common.StringUtil;

public class FnInfoDetailVideoControllerHoldView extends BaseAudioVideoCommonHoldView<FnInfoDetailResponseData> implements View.OnClickListener {

    /**
     * Created once in initVideoViewListener; every lifecycle, play and full-screen method
     * dereferences it without a null check except onBack.
     */
    private MediaPlayerLayoutBuyController mediaPlayerController;
    private View video_layout;
    private MyVideoView videoView;
    private VideoControllerLayout videoControllerLayout;
    private View video_start_layout;
    private ImageView img_buf_anim;
    private ImageView img;
    private ImageView img_video_play;
    private int statusBarHeight = -1;

    public FnInfoDetailVideoControllerHoldView(BaseActivity baseActivity, OnPlayListener onPlayListener) {
        super(baseActivity, onPlayListener);
    }

    public View getView() {
        return video_layout;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.media_item_video_play_controller;
    }

    @Override
    public void initView(View layout, View.OnClickListener onItemInnerViewClickListener) {
        video_layout = layout;
        img = (ImageView)findViewById(layout,R.id.img);
        img_video_play = (ImageView)findViewById(layout,R.id.img_video_play);
        img_video_play.setOnClickListener(this);
        videoView = (MyVideoView)findViewById(layout,R.id.surface_view);
        videoControllerLayout = (VideoControllerLayout)findViewById(layout,R.id.videControllerLayout);
        video_start_layout = findViewById(layout,R.id.video_start_layout);
        img_buf_anim = (ImageView)findViewById(layout,R.id.img_buf_anim);
        // Passing true puts the controller in video-file mode, so setIsVideoFile below receives
        // video_start_layout instead of img_video_play.
        initVideoViewListener(video_layout.getContext(), true);
    }


    private void initVideoViewListener(Context context, boolean flag) {
        // The guard keeps one controller and one play listener even if initView runs again; only
        // the setIsVideoFile call below repeats.
        if (mediaPlayerController == null) {
            mediaPlayerController = new MediaPlayerLayoutBuyController(context, video_layout,  videoControllerLayout, videoView, flag, null, img_buf_anim) {
                @Override
                public void onStop() {
                    // Hiding the container before super.onStop means any stop, including the one
                    // initData triggers, collapses the player area.
                    video_layout.setVisibility(View.GONE);
                    super.onStop();
                }

                @Override
                public void onStart(String path) {
                    // The container is revealed only for a non-empty path while the controller is
                    // stopped and not playing, so a repeated start during playback leaves
                    // visibility alone.
                    if (!StringUtil.isNullOrEmpty(path) && this.isStop() && !this.isPlaying()) {
                        video_layout.setVisibility(View.VISIBLE);
                    }
                    super.onStart(path);
                }

                @Override
                public int getIconVideoPlay() {
                    return R.drawable.info_icon_detail_video_play;
                }



                @Override
                public void setViedoLayoutParams(boolean hasMediaController, MyVideoView videoView, View tab) {
                    FrameLayout.LayoutParams params;
                    if (hasMediaController) {
                        params = getFullScreenVideoLayoutParam();

                    } else {
                        params = getNormalVideoLayoutParam();
                    }
                    videoView.initVideoWH(params.width,params.height);
                    tab.setLayoutParams(params);
                    fullScreenCallBack(hasMediaController);
                }
            };
            mediaPlayerController.setOnPlayListener(onPlayListener);
        }
        mediaPlayerController.setIsVideoFile(flag, flag ? video_start_layout : img_video_play);
    }

    /**
     * Empty hook called after every size change with the chosen mode; a subclass can override it
     * to react to full screen.
     */
    public void fullScreenCallBack(boolean hasMediaController){

    }

    @Override
    public void initData(FnInfoDetailResponseData data, int position, boolean isScrolling) {
        super.initData(data, position,isScrolling);
        // Returns before the controller is touched, so binding null data or data without material
        // leaves the current playback running.
        if(data == null || data.getMaterial() == null){
            return;
        }
        if (data.getMaterial().getType() == 2) {
            if (data != null&&data.getMaterial()!=null) {
                AppFactory.getImageLoaderUtils().with(baseActivity)
                        .url(data.getMaterial().getImage()).into(img);
            }
            // Stopping goes through the override above, which hides video_layout, so a freshly
            // bound type-2 item shows its cover rather than an earlier player.
            mediaPlayerController.onStop();
        }
    }


    //设置item滑动出屏幕后，让视频也跟随滑动
    public void setVideoScrentLocation(int top){
        FrameLayout.LayoutParams param = (FrameLayout.LayoutParams)video_layout.getLayoutParams();
        int oldTop = param.topMargin;
        // Once the item has scrolled at least 10px past the top, the margin is pinned just off
        // screen; with height 543 and top -600, 543 - 600 = -57 <= -10, so topMargin becomes -553.
        if(param.height + top <= 0 - 10){
            param.topMargin = 0 - param.height - 10;
            video_layout.setLayoutParams(param);
        }else if(top != oldTop){
            param.topMargin = top;
            video_layout.setLayoutParams(param);
        }
    }

    public FrameLayout.LayoutParams getNormalVideoLayoutParam(){
        FrameLayout.LayoutParams param = (FrameLayout.LayoutParams)video_layout.getLayoutParams();
        int leftMargin = DisplayUtil.dip2px(video_layout.getContext(),19);
        int newWidth = DisplayUtil.getScrentWidth(video_layout.getContext()) - leftMargin*2;
        // 0.5625 is 9/16, a 16:9 box; if dip2px gives 57 on a 1080px-wide screen, width is 1080 -
        // 114 = 966 and height is (int) 543.375 = 543.
        int newHeight = (int)(newWidth*0.5625f);
        if(param == null){
            param = new FrameLayout.LayoutParams(newWidth,newHeight);
        }else{
            param.width = newWidth;
            param.height = newHeight;
        }
        // Margins are set after both branches, so reused params lose any scroll offset left by
        // setVideoScrentLocation.
        param.topMargin = 0;
        param.bottomMargin = 0;
        param.leftMargin = leftMargin;
        param.rightMargin = leftMargin;
        return param;
    }

    public FrameLayout.LayoutParams getFullScreenVideoLayoutParam(){
        FrameLayout.LayoutParams param = (FrameLayout.LayoutParams)video_layout.getLayoutParams();
        // Screen height becomes the width and screen width the height, and all margins are cleared
        // so the video fills the swapped area.
        int newWidth = DisplayUtil.getScrentHeight(video_layout.getContext());
        int newHeight = DisplayUtil.getScrentWidth(video_layout.getContext());
        if(param == null){
            param = new FrameLayout.LayoutParams(newWidth,newHeight);
        }else{
            param.width = newWidth;
            param.height = newHeight;
        }
        param.topMargin = 0;
        param.bottomMargin = 0;
        param.leftMargin = 0;
        param.rightMargin = 0;
        return param;
    }

    public void setFullScreen(boolean FulllScreen){
        mediaPlayerController.setFullScreen(FulllScreen);
        // The controller's back image is shown only in full screen and hidden otherwise.
        videoControllerLayout.setImgeBackVisibility(FulllScreen?View.VISIBLE:View.GONE);
    }


    /**
     * In full screen with a controller present, it calls setRequestedOrientation(false) and
     * returns false; in every other case it returns true without changing anything.
     */
    public boolean onBack(){
        if(DisplayUtil.isFullScreen(baseActivity) && mediaPlayerController != null){
            mediaPlayerController.setRequestedOrientation(false);
            return false;
        }
        return true;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_video_play) {
            // A tap is ignored while the video is playing and the start layout is not fully
            // opaque, so playback is not restarted mid-stream.
            if(ViewHelper.getAlpha(video_start_layout) != 1 && mediaPlayerController.isPlaying())return;
            if(responseData != null && responseData.getMaterial() != null &&
                    responseData.getMaterial().getType() == 2&& !StringUtil.isNullOrEmpty(responseData.getMaterial().getVideoUrl())){
                mediaPlayerController.startPlayAnim(img_video_play);
                mediaPlayerController.onStart(responseData.getMaterial().getVideoUrl());
            }
        }
    }

    /**
     * Same guard and checks as the play-button path in onClick, for callers that start playback
     * without a tap.
     */
    public void onStartPlay(){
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
        // Counts as playing only when the controller reports playing and not paused.
        return mediaPlayerController.isPlaying() && !mediaPlayerController.isPause();
    }

    @Override
    public String getAudioVideoImageUrl(FnInfoDetailResponseData responseData) {
        // Returns an empty string when there is no data or no material, so callers always get a
        // non-null URL.
        if (responseData != null &&responseData.getMaterial()!=null) {
            return responseData.getMaterial().getImage();
        }
        return "";
    }


}
