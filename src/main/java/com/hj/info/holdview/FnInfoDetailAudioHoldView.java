/*
 * Binds the audio section of an info detail item to one media controller. initView finds the views
 * and creates the controller, initData resets it and shows the track title, length and a locked or
 * playable style, and the lifecycle hooks pass through to the controller. Playback starts on the
 * first play tap from the material URL, and a lock overlay sends taps to buying the article or to
 * the column intro. initView must run before initData or any lifecycle call, since those use the
 * controller and views it sets.
 */
package com.hj.info.holdview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hj.arouter.ARouteColumnUtil;
import com.hj.base.activity.BaseActivity;
import com.hj.info.R;
import com.hj.info.model.MaterialModel;
import com.hj.info.responseData.FnInfoDetailResponseData;
import com.hj.module.mediaPlayer.MediaPlayerLayoutBuyController;
import com.hj.module.mediaPlayer.MyVideoView;
import com.hj.module.mediaPlayer.OnPlayListener;
import com.hj.module.mediaPlayer.VideoControllerLayout;
import com.hj.utils.LogUtil;
import com.hj.utils.StringUtil;
import com.hj.widget.dialog.CustomDialog;

/**
 * 资讯详情音频播放 视图持有者
 */
public class FnInfoDetailAudioHoldView extends BaseAudioVideoCommonHoldView<FnInfoDetailResponseData> implements View.OnClickListener{

    private MyVideoView videoView;
    private View view;
    private VideoControllerLayout videoControllerLayout;
    private MediaPlayerLayoutBuyController mediaPlayerController;
    private TextView tv_title;
    private View view_lock;


    public View getView(){
        return view;
    }
    public FnInfoDetailAudioHoldView(BaseActivity baseActivity,OnPlayListener onPlayListener) {
        super(baseActivity,onPlayListener);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.info_detail_item_audio_play_controller;
    }

    @Override
    public void initView(View contentView,View.OnClickListener itemClickListener) {
        view=contentView;
        videoControllerLayout = (VideoControllerLayout) contentView.findViewById(R.id.videControllerLayout);
        videoControllerLayout.setBackgroundResource(R.drawable.media_shape_audio_bg);
        videoView = (MyVideoView) findViewById(contentView,R.id.myVideoView);
        view_lock=findViewById(contentView,R.id.view_lock);
        tv_title=(TextView) findViewById(videoControllerLayout,R.id.tv_title);

        // False marks this player as audio-only, and the null guard inside keeps one controller
        // even if initView runs again.
        initVideoViewListener(baseActivity,false);
    }



    @Override
    public void initData(FnInfoDetailResponseData response, int index,boolean isTourter) {
       super.initData(response, index, isTourter);
        // Only material of type 1 is shown here; missing data or any other type hides the whole
        // section.
        if(response==null|| response.getMaterial()==null||response.getMaterial().getType()!=1){
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        MaterialModel material = response.getMaterial();

        tv_title.setText(material.getTitle());
        // Stops any playback left from a previous bind before the seek bar is reset for the new
        // track.
        mediaPlayerController.onStop();
        videoControllerLayout.setSeekbarProgress(0);
        // The length is scaled by 1000 for the seek bar, so a videoTime of 90 gives a maximum of
        // 90000.
        videoControllerLayout.setSeekBarMax((int) (material.getVideoTime()*1000L));


        // When locked, the title turns grey and the lock icon shows, and the overlay is made
        // visible and clickable so taps reach onClick instead of the player.
        if(isLock()){
            tv_title.setTextColor(tv_title.getResources().getColor(R.color.color_bbbbbb));
            videoControllerLayout.setLayoutStatus(-1, R.drawable.info_icon_detail_video_lock, R.color.app_textColor_lightgray,R.color.app_white_guidebg);
            view_lock.setVisibility(View.VISIBLE);
            view_lock.setOnClickListener(this);
        }
        else{
            tv_title.setTextColor(tv_title.getResources().getColor(R.color.app_textColor_dark));
            videoControllerLayout.setLayoutStatus(-1, R.drawable.info_icon_detail_audio_play, R.color.colorPrimary,R.drawable.media_shape_audio_bg);
            view_lock.setVisibility(View.GONE);
            // The listener is cleared so an earlier locked bind leaves no tap handler behind.
            view_lock.setOnClickListener(null);
        }

    }



    private void initVideoViewListener( final Context context,final boolean isVideoFile) {

        if(mediaPlayerController ==null){
            mediaPlayerController=new MediaPlayerLayoutBuyController(context,null,videoControllerLayout, videoView, isVideoFile, null,null) {
                @Override
                public void onPlayPause(ImageView view) {

                    LogUtil.i("MediaPlayerController onPlayPause mVideoView.isPlaying():"+isPlaying()+",isStop:"+isStop());
                    // Taps do nothing unless the current data holds a type-1 material with a
                    // non-empty URL.
                    if(FnInfoDetailAudioHoldView.this.responseData!=null&&FnInfoDetailAudioHoldView.this.responseData.getMaterial()!=null && FnInfoDetailAudioHoldView.this.responseData.getMaterial().getType() == 1
                            && !StringUtil.isNullOrEmpty(FnInfoDetailAudioHoldView.this.responseData.getMaterial().getVideoUrl()))
                    {
                        // An empty path means nothing is loaded yet, so the first tap starts the
                        // material URL and switches the button to its playing state; later taps
                        // fall through to the default toggle.
                        if (StringUtil.isNullOrEmpty(getVideoPath())) {
                            onStart(FnInfoDetailAudioHoldView.this.responseData.getMaterial().getVideoUrl());
                            FnInfoDetailAudioHoldView.this.videoControllerLayout.setImgPlayPause(true);

                        } else {
                            super.onPlayPause(view);
                        }
                    }
                }
            };
            mediaPlayerController.setOnPlayListener(onPlayListener);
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
        // Counts as playing only while the controller is playing and not paused.
        return mediaPlayerController.isPlaying()&&!mediaPlayerController.isPause();
    }

    @Override
    public String getAudioVideoImageUrl(FnInfoDetailResponseData info) {

        return info!=null&&responseData.getMaterial()!=null ? responseData.getMaterial().getVideoUrl() : "";
    }


    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.view_lock){
                // Checked again at tap time, so the tap does nothing once the item is no longer
                // locked.
                if(!isLock()){
                    return;
                }
                // Type 1 asks for confirmation and then starts payment through toBuyInfo; type 2
                // opens the column intro; other types do nothing.
                if(responseData.getInfoType()==1) {
                    //1：单篇，2：专栏
                    CustomDialog.showSelectDialog(v.getContext(), "", "该音频需要购买本篇观点才可以收听哦~", "去购买", "取消", new CustomDialog.DialogClickListener() {
                        @Override
                        public void confirm() {
                            toBuyInfo();
                        }
                        @Override
                        public void cancel() {
                        }
                    });
                }else if(responseData.getInfoType()==2){
                    ARouteColumnUtil.startColunmnIntro( baseActivity, responseData.getColumnId());
                }
        }
    }
}
