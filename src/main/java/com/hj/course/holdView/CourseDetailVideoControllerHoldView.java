/*
 * Drives the course-detail video area: it binds the player layout, wraps its video view in a media
 * controller, shows the material's cover image and starts playback on tap. initView must run
 * first, since it binds the views and creates the controller that every later call uses. initData
 * then stores the response, sets the controller's mode from the material type and stops it, which
 * hides the layout until playback starts. Callers move the layout while scrolling, switch full
 * screen, and pass resume, pause and recycle on to the controller.
 */
package com.hj.course.holdView;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.hj.AppFactory;
import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.course.R;
import com.hj.course.response.CourseDetailResponse;
import com.hj.module.mediaPlayer.MediaPlayerLayoutBuyController;
import com.hj.module.mediaPlayer.MyVideoView;
import com.hj.module.mediaPlayer.VideoControllerLayout;
import com.hj.utils.DisplayUtil;
import com.nineoldandroids.view.ViewHelper;

import org.xclcharts.common.StringUtil;

public class CourseDetailVideoControllerHoldView extends BaseHoldView<CourseDetailResponse> implements View.OnClickListener {
    /**
     * Created once from initView; setFullScreen, onClick, onResume, onPause and onRecycle use it
     * without a null check, so they need initView to have run.
     */
    private MediaPlayerLayoutBuyController mediaPlayerController;
    private VideoControllerLayout videoControllerLayout;
    private MyVideoView videoView;
    private ImageView img;
    private ImageView img_video_play;
    private View video_layout;
    private View video_start_layout;
    /**
     * Last data given to initData; the play handlers read the material type and video URL from it,
     * so nothing plays before initData or after it got null.
     */
    private CourseDetailResponse responseData;
    private ImageView img_buf_anim;
    private int statusBarHeight = -1;

    public CourseDetailVideoControllerHoldView(BaseActivity baseActivity) {
        super(baseActivity);
    }

    /**
     * Returns the root view bound in initView, or null before that.
     */
    public View getView() {
        return video_layout;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.media_item_video_play_controller;
    }

    @Override
    public void initView(View view, View.OnClickListener onClickListener) {
        this.video_layout = view;
        img = (ImageView) findViewById(view, R.id.img);
        img_video_play = (ImageView) findViewById(view, R.id.img_video_play);
        img_video_play.setOnClickListener(this);
        videoView = (MyVideoView) findViewById(view, R.id.surface_view);
        videoControllerLayout = (VideoControllerLayout) findViewById(view, R.id.videControllerLayout);
        video_start_layout = findViewById(view, R.id.video_start_layout);
        img_buf_anim = (ImageView) findViewById(view, R.id.img_buf_anim);
        // Starts in file-video mode; initData sets the mode again once the material type is known.
        initVideoViewListener(baseActivity, true);
    }

    private void initVideoViewListener(Context context, boolean isFileVideo) {
        // The controller is built only once; later calls skip this block and only change the mode
        // and trigger view at the end.
        if (mediaPlayerController == null) {
            mediaPlayerController = new MediaPlayerLayoutBuyController(context, video_layout, videoControllerLayout,
                    videoView, isFileVideo, null, img_buf_anim) {

                @Override
                public void onStop() {
                    // Hiding the whole layout on stop is also how initData hides the player right
                    // after new data is bound.
                    video_layout.setVisibility(View.GONE);
                    super.onStop();
                }

                @Override
                public void onStart(String videoUrlPath) {
                    // The layout is shown only for a non-empty URL while the controller is stopped
                    // and not playing, so a repeat start during playback leaves visibility alone.
                    if (!StringUtil.isNullOrEmpty(videoUrlPath) && isStop() && !isPlaying())
                        video_layout.setVisibility(View.VISIBLE);
                    super.onStart(videoUrlPath);
                }

                @Override
                public int getIconVideoPlay() {
                    return R.drawable.course_detail_icon_video_play;
                }

                @Override
                public void setViedoLayoutParams(boolean isFullScreen, MyVideoView mVideoView, View layout_parent) {
                    // When the layout already has parameters, the getters edit that same object in
                    // place.
                    FrameLayout.LayoutParams layoutParms = null;
                    if (isFullScreen) {
                        layoutParms = getFullScreenVideoLayoutParam();
                    } else {
                        layoutParms = getNormalVideoLayoutParam();
                    }
                    mVideoView.initVideoWH(layoutParms.width, layoutParms.height);
                    layout_parent.setLayoutParams(layoutParms);
                    // The video view gets the new size before the parent does, and the hook runs
                    // last, after the size is applied.
                    fullScreenCallBack(isFullScreen);
                }
            };
        }
        // In file-video mode the controller gets video_start_layout, otherwise the play icon.
        mediaPlayerController.setIsVideoFile(isFileVideo, isFileVideo ? video_start_layout : img_video_play);
    }

    /**
     * Hook called after each full-screen size change; it does nothing here, so a subclass
     * overrides it to react.
     */
    public void fullScreenCallBack(boolean isFullScreen) {

    }

    @Override
    public void initData(CourseDetailResponse data, int position, boolean isUseModelPosition) {
        responseData = data;
        // Only data with a material gets a cover image and a player; otherwise the layout is
        // hidden.
        if (data != null && data.getMaterial() != null) {
            if (data != null && data.getMaterial() != null) {
                AppFactory.getImageLoaderUtils()
                        .with(baseActivity)
                        .url(data.getMaterial().getImage())
                        .into(img);
            }
            // Material type 2 puts the controller in file-video mode; any other type uses the
            // play-icon mode.
            initVideoViewListener(video_layout.getContext(), data.getMaterial().getType() == 2);
            // Stopping resets playback for the new data and, through the overridden onStop, hides
            // the layout.
            mediaPlayerController.onStop();
        } else {
            video_layout.setVisibility(View.GONE);
        }
    }


    public void setVideoScrentLocation(int screntLocationY) {
        FrameLayout.LayoutParams temp = (FrameLayout.LayoutParams) video_layout.getLayoutParams();
        int y = screntLocationY;
        int initScrentLocationY = temp.topMargin;
        // Once the bottom edge is 10 or more pixels above the top, the margin is pinned just out
        // of sight: with height 600 and y -700, 600 + -700 = -100, so topMargin becomes -610; with
        // y -200 the sum is 400 and topMargin becomes -200.
        if (temp.height + y <= -10) {
            temp.topMargin = -temp.height - 10;
            video_layout.setLayoutParams(temp);
            return;
        }
        // The parameters are set again only when the margin actually changes.
        if (y != initScrentLocationY) {
            temp.topMargin = y;
            video_layout.setLayoutParams(temp);
        }
    }


    public FrameLayout.LayoutParams getNormalVideoLayoutParam() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) video_layout.getLayoutParams();
        int w = DisplayUtil.getScrentWidth(video_layout.getContext());
        // Height is 9/16 of the screen width, cast down: a 1080-pixel width gives 1080 * 0.5625 =
        // 607.5, so 607.
        int h = (int) (w * 0.5625f);
        if (params == null) {
            params = new FrameLayout.LayoutParams(w, h);
        } else {
            params.width = w;
            params.height = h;
        }
        // All margins are cleared, so a top margin from setVideoScrentLocation is lost when the
        // size is reset.
        params.topMargin = 0;
        params.bottomMargin = 0;
        params.leftMargin = 0;
        params.rightMargin = 0;
        return params;
    }

    public FrameLayout.LayoutParams getFullScreenVideoLayoutParam() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) video_layout.getLayoutParams();
        // Width takes the screen height and height the screen width, swapping the two; margins are
        // cleared as for the normal size.
        int w = DisplayUtil.getScrentHeight(video_layout.getContext());
        int h = DisplayUtil.getScrentWidth(video_layout.getContext());
        if (params == null) {
            params = new FrameLayout.LayoutParams(w, h);
        } else {
            params.width = w;
            params.height = h;
        }
        params.topMargin = 0;
        params.bottomMargin = 0;
        params.leftMargin = 0;
        params.rightMargin = 0;
        return params;
    }


    public void setFullScreen(boolean isFulllScreen) {
        mediaPlayerController.setFullScreen(isFulllScreen);
        // The controller's back image is shown only in full screen.
        videoControllerLayout.setImgeBackVisibility(isFulllScreen ? View.VISIBLE : View.GONE);
    }


    /**
     * 如果横屏，切换至竖屏
     *
     * @return 是否正常返回
     */
    public boolean onBack() {
        boolean result = false;
        // Leaving full screen is requested only when a controller exists; otherwise the method
        // returns true even in full screen.
        if (DisplayUtil.isFullScreen(baseActivity) && mediaPlayerController != null) {
            mediaPlayerController.setRequestedOrientation(false);
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_video_play) {
            // Playback starts when the start layout is fully opaque or nothing is playing, and
            // only for a type 2 material with a non-empty video URL; the animation starts before
            // the URL goes to onStart.
            if ((ViewHelper.getAlpha(video_start_layout) == 1.0f || !mediaPlayerController.isPlaying()) && responseData != null && responseData.getMaterial() != null) {
                if (responseData.getMaterial().getType() == 2 && !StringUtil.isNullOrEmpty(responseData.getMaterial().getVideoUrl())) {
                    mediaPlayerController.startPlayAnim(img_video_play);
                    mediaPlayerController.onStart(responseData.getMaterial().getVideoUrl());
                }
            }
        }
    }

    /**
     * Starts playback without a click, with the same checks and steps as onClick.
     */
    public void onStartPlay() {
        if ((ViewHelper.getAlpha(video_start_layout) == 1.0f || !mediaPlayerController.isPlaying()) && responseData != null && responseData.getMaterial() != null) {
            if (responseData.getMaterial().getType() == 2 && !StringUtil.isNullOrEmpty(responseData.getMaterial().getVideoUrl())) {
                mediaPlayerController.startPlayAnim(img_video_play);
                mediaPlayerController.onStart(responseData.getMaterial().getVideoUrl());
            }
        }
    }

    /**
     * These three only forward to the controller and need initView to have run.
     */
    public void onResume() {
        mediaPlayerController.onReSume();
    }

    public void onPause() {
        mediaPlayerController.onPause();
    }

    public void onRecycle() {
        mediaPlayerController.onRecycle();
    }

    public boolean isNowPlaying() {
        // True only while playing and not paused; false when no controller exists.
        if (mediaPlayerController != null && mediaPlayerController.isPlaying() && !mediaPlayerController.isPause()) {
            return true;
        }
        return false;
    }

    public String getAudioVideoImageUrl(CourseDetailResponse detailResponse) {
        String url = "";
        // Returns the material's image URL, or an empty string when the response or its material
        // is null.
        if (detailResponse != null && detailResponse.getMaterial() != null) {
            url = detailResponse.getMaterial().getImage();
        }
        return url;
    }
}
