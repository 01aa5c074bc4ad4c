/*
 * Shows one article's detail screen, chosen by the key_id intent extra, as a stack of header views
 * in an expandable list (title, author, web content with audio, inline video, buy and operate
 * bars) above a comment plugin. onCreate builds the popup, registers for event-bus events and
 * requests the detail; the success handler passes the same response to every holder and, when
 * comments are on, starts a second request for hot comments. Each player's listener pauses the
 * other one. onPause remembers whichever player is playing and onResume resumes it. Reward and
 * payment events, the operate bar and the plugin's delegate calls all lead back to the detail or
 * comment requests.
 */
package com.hj.info.activity;

import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hj.AppFactory;
import com.hj.base.activity.BaseActivity;
import com.hj.base.model.BaseDataResponse;
import com.hj.eventbus.FnInfoFavoriteEvent;
import com.hj.eventbus.FnInfoFontSizeEvent;
import com.hj.eventbus.InfoPayEvent;
import com.hj.eventbus.PaySuccessEvent;
import com.hj.eventbus.RewardEvent;
import com.hj.eventbus.ShareSucessEvent;
import com.hj.info.InfoApi;
import com.hj.info.R;
import com.hj.info.comment.CommentPlugin;
import com.hj.info.comment.CommentPluginDelegate;
import com.hj.info.holdview.BaseAudioVideoCommonHoldView;
import com.hj.info.holdview.FnInfoDetailAudioHoldView;
import com.hj.info.holdview.FnInfoDetailAuthorHoldView;
import com.hj.info.holdview.FnInfoDetailBuyHoldView;
import com.hj.info.holdview.FnInfoDetailOperateBarHoldView;
import com.hj.info.holdview.FnInfoDetailTitleHoldView;
import com.hj.info.holdview.FnInfoDetailToolBarHoldView;
import com.hj.info.holdview.FnInfoDetailVideoControllerHoldView;
import com.hj.info.holdview.FnInfoDetailVideoHoldView;
import com.hj.info.holdview.InfoDetailWebViewHoldView;
import com.hj.info.responseData.FnInfoDetailResponseData;
import com.hj.lib.http.RetrofitLoadingLayoutCallBack;
import com.hj.model.FindCommunityItemModel;
import com.hj.model.HttpCombDisscussBeanVo;
import com.hj.module.mediaPlayer.OnPlayListener;
import com.hj.protocol.ICallBack;
import com.hj.responseData.FninfoCommentResponseData;
import com.hj.utils.ConfigManager;
import com.hj.utils.DisplayUtil;
import com.hj.utils.EventBusUtils;
import com.hj.utils.LogUtil;
import com.hj.utils.StringUtil;
import com.hj.utils.spannable.SpannableUtil;
import com.hj.widget.view.ActionBarLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/info/activity/info/detail")
public class FnuserInfoDetailFragmentActivity extends BaseActivity implements CommentPluginDelegate, View.OnClickListener {

    private LayoutInflater inflater;
    private RelativeLayout frame;
    private View common_title_layout;
    private ExpandableListView listview;
    private FnInfoDetailTitleHoldView fnInfoDetailTitleHoldView;
    private FnInfoDetailAuthorHoldView authorHoldView;
    private InfoDetailWebViewHoldView infoWebViewHoldView;
    private FnInfoDetailVideoHoldView videoHoldView;
    private FnInfoDetailVideoControllerHoldView videoControllerHoldView;
    private FnInfoDetailAudioHoldView audioHoldView;
    private FnInfoDetailBuyHoldView buyHolder;
    private FnInfoDetailToolBarHoldView toolbarHoldView;
    private FnInfoDetailOperateBarHoldView operateBarHoldView;
    private CommentPlugin plugin;
    /**
     * Id of the article on screen; the operate bar can replace it, and the reward event compares
     * against it.
     */
    private String infoId;
    /**
     * Last detail response, or null before the first success; onResume and refreshCommunityData
     * read its isComment flag and id to decide whether to fetch comments.
     */
    private FnInfoDetailResponseData fnInfoDetailResponseData;
    /**
     * True until the first onResume, so that resume does not repeat the comment request already
     * started from onCreate.
     */
    private boolean isFirst = true;
    /**
     * Player paused by onPause because it was playing; onResume resumes it and clears the field,
     * so each pause is undone at most once.
     */
    private BaseAudioVideoCommonHoldView currentReclcyPauseHoldView;
    private ConfigManager config;
    private TextView actionar_tv_favour;
    private TextView actionar_tv_size;
    private PopupWindow popupWindow;
    private String shareUrl;

    @Override
    public int getContentLayoutRes() {
        return R.layout.fninfo_detail_activity_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPopupWindow();
        register(true);
        getData(1);
    }

    @Override
    public void initParams() {
        inflater = LayoutInflater.from(this);
        config = new ConfigManager(this);
        // Every request in this screen is keyed by this id, so a missing or empty extra closes the
        // screen.
        infoId = getIntent().getStringExtra("key_id");
        if (StringUtil.isNullOrEmpty(infoId)) {
            finish();
        }
        DisplayUtil.getScrentHeight(this);
        DisplayUtil.getScrentWidth(this);
    }

    @Override
    public void initActionBarLayout() {
        ActionBarLayout actionBarLayout = getActionBarLayout();
        if (actionBarLayout == null) {
            return;
        }
        actionBarLayout.setBgBackgroundResource(R.color.white, R.color.white);
        actionBarLayout.setStatusTextDarkMode(true);
        actionBarLayout.getIv_back().setImageResource(R.drawable.actionbar_icon_back_grey);
        actionBarLayout.getActionbar_back_layout();
        actionBarLayout.getActionbar_title().setText("");
        //是否是大字体
        int infoFontType = new ConfigManager(this).getIntValue("infoFontType", 0);
        getActionBarLayout().getActionbar_right_img().setImageResource(infoFontType != 0 ? R.drawable.info_icon_font_normal : R.drawable.info_icon_font_big);
        getActionBarLayout().getActionbar_right_img().setOnClickListener(this);
    }

    @Override
    public void initLoadingLayout() {

    }

    @Override
    public void initView() {
        getRefreshLayout().setEnableRefresh(false);
        getRefreshLayout().setEnableLoadMore(false);
        // Playing video pauses the audio holder through this listener; the audio holder's listener
        // does the reverse, so the two players do not sound at once.
        videoControllerHoldView = new FnInfoDetailVideoControllerHoldView(this, new OnPlayListener() {
            @Override
            public void onPlay() {
                if (audioHoldView != null) {
                    audioHoldView.onPause();
                }
            }
        }) {
            @Override
            public void fullScreenCallBack(boolean isFullScreen) {
                ActionBarLayout actionBarLayout = baseActivity.getActionBarLayout();
                actionBarLayout.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
                getSystemBarTintManager().setStatusBarTintResource(isFullScreen ? R.color.transparent : R.color.colorPrimary);
            }
        };
        // The controller view sits in its own frame outside the list and starts hidden. It is
        // moved over the inline video by the scroll listener below, so it can stay on top while
        // the list scrolls.
        FrameLayout include_1 = (FrameLayout) findViewById(R.id.include_1);
        View videoControllerLayout = videoControllerHoldView.initView(inflater, null);
        videoControllerLayout.setVisibility(View.GONE);
        include_1.addView(videoControllerLayout, videoControllerHoldView.getNormalVideoLayoutParam());
        frame = (RelativeLayout) findViewById(R.id.frame);
        listview = (ExpandableListView) findViewById(R.id.listview);
        initHead();
        toolbarHoldView = new FnInfoDetailToolBarHoldView(this);
        toolbarHoldView.initView(findViewById(R.id.frame_community), null);
        plugin = new CommentPlugin(this, this, true);
        // This listener only logs; its top-of-list branch does nothing.
        plugin.addOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                LogUtil.i("ExpandableListView onScrollStateChanged scrollState:" + scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                LogUtil.i("ExpandableListView onScroll firstVisibleItem:" + firstVisibleItem);
                View firstView = view.getChildAt(firstVisibleItem);
                LogUtil.i("ExpandableListView onScroll firstView:" + firstView + "," + (firstView != null ? firstView.getTop() : 0));
                if (firstVisibleItem == 0 && firstView != null && firstView.getTop() == 0) {

                }
            }
        });
        // Keeps the floating video controller aligned with the inline video header. Outside full
        // screen it takes the header's on-screen Y and subtracts the action bar height, for
        // example Y 400 with a 150 px bar places the controller at 250. Once the first visible
        // item is past 0, Y is forced to minus the screen height, which pushes the controller off
        // screen.
        plugin.addOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                LogUtil.i("ExpandableListView onScroll 1111111:");
                boolean fullScreen = DisplayUtil.isFullScreen(FnuserInfoDetailFragmentActivity.this);
                if (!fullScreen) {
                    int[] location = videoHoldView.getScreenLocation();
                    LogUtil.i("ExpandableListView onScroll location[1] :" + location[1]);
                    if (firstVisibleItem > 0) {
                        location[1] = -DisplayUtil.getScrentHeight(FnuserInfoDetailFragmentActivity.this);
                    }
                    videoControllerHoldView.setVideoScrentLocation(location[1] - getActionBarLayout().getActionBarHeight());
                }
            }
        });
    }

    /**
     * Builds the list headers in display order: title, author, then the web-view header, which
     * also hosts the media, buy, operate and comment-title views.
     */
    private void initHead() {
        fnInfoDetailTitleHoldView = new FnInfoDetailTitleHoldView(this);
        View titleHead = fnInfoDetailTitleHoldView.initView(inflater, null);
        listview.addHeaderView(titleHead);
        authorHoldView = new FnInfoDetailAuthorHoldView(this);
        View authorHead = authorHoldView.initView(inflater, null);
        listview.addHeaderView(authorHead);
        infoWebViewHoldView = new InfoDetailWebViewHoldView(this);
        LinearLayout webViewHead = (LinearLayout) infoWebViewHoldView.initView(inflater, null);
        listview.addHeaderView(webViewHead);
        // The inline video header only marks where the video belongs; tapping it starts playback
        // in the separate controller view.
        videoHoldView = new FnInfoDetailVideoHoldView(this, null);
        View videoView = videoHoldView.initView(inflater, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoControllerHoldView != null) {
                    videoControllerHoldView.onStartPlay();
                }
            }
        });
        // Holders are first given null data with position -1, so they exist in an empty state
        // until the detail response arrives.
        videoHoldView.initData(null, -1, false);
        LinearLayout.LayoutParams params = videoHoldView.getNormalLayoutParam();
        // Inserted at index 0, then the audio view below is also inserted at index 0, so the final
        // order is audio, video, the web header's own content, buy bar, operate bar, comment
        // title.
        webViewHead.addView(videoView, 0, params);
        videoView.setVisibility(View.GONE);
        audioHoldView = new FnInfoDetailAudioHoldView(this, new OnPlayListener() {
            @Override
            public void onPlay() {
                if (videoControllerHoldView != null) {
                    videoControllerHoldView.onPause();
                }
            }
        });
        View audioView = audioHoldView.initView(inflater, null);
        audioHoldView.initData(null, -1, false);
        webViewHead.addView(audioView, 0);
        buyHolder = new FnInfoDetailBuyHoldView(this);
        View buyView = buyHolder.initView(inflater, null);
        buyHolder.initData(null, -1, false);
        webViewHead.addView(buyView);
        // When the operate bar reports a non-empty id, the screen switches to that article and
        // reloads it with loading style 1.
        operateBarHoldView = new FnInfoDetailOperateBarHoldView(this, new ICallBack<String, String>() {
            @Override
            public void onCall(String id, String extra) {
                if (!StringUtil.isNullOrEmpty(id)) {
                    infoId = id;
                    getData(1);
                }
            }
        });
        View operateBarView = operateBarHoldView.initView(inflater, null);
        operateBarHoldView.initData(null, -1, false);
        webViewHead.addView(operateBarView);
        // Heading shown above the comment list; it gets a 2 by 15 dp bar in the primary color as
        // its left drawable and is only made visible when the article allows comments.
        common_title_layout = inflater.inflate(R.layout.fninfo_detail_activity_title_common, null);
        Drawable drawable = SpannableUtil.getColorDrawable(getResources().getColor(R.color.colorPrimary), DisplayUtil.dip2px(this, 2), DisplayUtil.dip2px(this, 15));
        TextView common_tv_title = (TextView) common_title_layout.findViewById(R.id.tv_title);
        common_tv_title.setCompoundDrawablePadding(DisplayUtil.dip2px(this, 10));
        common_tv_title.setCompoundDrawables(drawable, null, null, null);
        webViewHead.addView(common_title_layout);
    }

    /**
     * Builds the popup menu with its favour and size items. Their click listeners are set to null,
     * and the report item and one divider are hidden.
     */
    public void initPopupWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_postcard_menu, null);
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());// 响应返回键必须的
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        actionar_tv_favour = view.findViewById(R.id.tv_favour);
        actionar_tv_favour.setOnClickListener(null);
        actionar_tv_size = view.findViewById(R.id.tv_size);
        actionar_tv_size.setOnClickListener(null);
        view.findViewById(R.id.line2).setVisibility(View.GONE);
        view.findViewById(R.id.tv_jubao).setVisibility(View.GONE);
        // Reads a boolean key that is separate from the infoFontType integer used by the action
        // bar icon.
        boolean isBig = config.getBooleanValue("info_txtSize_isBig");
        actionar_tv_size.setSelected(isBig);
        actionar_tv_size.setText(isBig ? "小字体" : "大字体");
    }

    /**
     * Marks the favour item as selected and picks the red icon when favoured, or the white icon
     * otherwise.
     */
    private void initActionbarTvFavour(boolean isFavour) {
        if (actionar_tv_favour != null) {
            actionar_tv_favour.setSelected(isFavour);
            Drawable favourDrawable;
            if (isFavour) {
                favourDrawable = getResources().getDrawable(R.drawable.icon_find_detail_favour_red);
            } else {
                favourDrawable = getResources().getDrawable(R.drawable.icon_find_detail_favour_while);
            }
            actionar_tv_favour.setCompoundDrawablesWithIntrinsicBounds(favourDrawable, null, null, null);
        }
    }

    @Override
    public void getData(int enumLoadingStyle) {
        getInfoDetail(enumLoadingStyle);
    }

    /**
     * Loading style 1 is used for the first load and for operate-bar switches, 2 after payments
     * and 0 after a reward.
     */
    private void getInfoDetail(int enumLoadingStyle) {
        AppFactory.getRetrofitUtls().create(InfoApi.class)
                .getInfoDetail(infoId)
                .enqueue(new RetrofitLoadingLayoutCallBack<FnInfoDetailResponseData>(this, enumLoadingStyle, getLoadingLayout()) {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getRefreshLayout().finishRefresh();
                    }

                    @Override
                    public void onSuccess(BaseDataResponse<FnInfoDetailResponseData> baseResponseData) {
                        super.onSuccess(baseResponseData);
                    }

                    @Override
                    public void onSuccessXrz(FnInfoDetailResponseData responseData) {
                        fnInfoDetailResponseData = responseData;
                        // With comments on, the plugin gets the article id and resource type 1 and
                        // the hot comments are fetched; with comments off, its list is emptied so
                        // comments from a previous article do not remain.
                        if (fnInfoDetailResponseData != null && fnInfoDetailResponseData.getIsComment() == 1) {
                            plugin.setResourceParams(fnInfoDetailResponseData.getInfoId(), 1);
                            getHotComment(fnInfoDetailResponseData.getInfoId(), 1);
                        } else {
                            plugin.getData().clear();
                            plugin.notifyDataSetChanged();
                        }
                        common_title_layout.setVisibility(fnInfoDetailResponseData != null && fnInfoDetailResponseData.getIsComment() == 1 ? View.VISIBLE : View.GONE);
                        // All holders receive the same response; most get position -1, while the
                        // operate bar gets 0.
                        fnInfoDetailTitleHoldView.initData(responseData, -1, false);
                        authorHoldView.initData(responseData, -1, false);
                        if (infoWebViewHoldView != null) {
                            infoWebViewHoldView.initData(responseData.getContent(), -1, false);
                        }
                        audioHoldView.initData(fnInfoDetailResponseData, -1, false);
                        videoControllerHoldView.initData(fnInfoDetailResponseData, -1, false);
                        videoHoldView.initData(fnInfoDetailResponseData, -1, false);
                        if (buyHolder != null) {
                            buyHolder.initData(fnInfoDetailResponseData, -1, false);
                        }
                        toolbarHoldView.initData(fnInfoDetailResponseData, -1, false);
                        operateBarHoldView.initData(fnInfoDetailResponseData, 0, false);
                        // Returns to the top, which matters when the operate bar has just swapped
                        // in another article.
                        listview.smoothScrollToPosition(0);
                    }
                });
    }

    private void getHotComment(String resourceUuid, int resourceTypeId) {
        AppFactory.getRetrofitUtls().create(InfoApi.class)
                .getHotComment(resourceUuid, resourceTypeId)
                .enqueue(new RetrofitLoadingLayoutCallBack<FninfoCommentResponseData>(this, 0, getLoadingLayout()) {

                    @Override
                    public void onSuccessXrz(FninfoCommentResponseData responseData) {
                        // An empty or missing list shows the load-more holder in its empty state
                        // and clears the plugin's data.
                        if (responseData == null || responseData.getLists() == null || responseData.getLists().size() <= 0) {
                            plugin.loadMoreHolder.initData(-1, -1, false);
                            plugin.getData().clear();
                            plugin.notifyDataSetChanged();
                        } else {
                            plugin.loadMoreHolder.setVisibleGone();
                            List<HttpCombDisscussBeanVo> lists = new ArrayList<>();
                            // Top-level comments and replies share one counter, so at most six
                            // entries are kept in total. For example, a first comment with ten
                            // replies keeps the comment plus five replies, reaches 6 and stops.
                            // Seven comments with no replies keep the first six.
                            int i = 0;
                            for (HttpCombDisscussBeanVo beanVo : responseData.getLists()) {
                                if (i > 5) {
                                    break;
                                }
                                lists.add(beanVo);
                                i++;
                                List<FindCommunityItemModel> replyLists = beanVo.getReplyLists();
                                if (replyLists != null && replyLists.size() > 0) {
                                    List<FindCommunityItemModel> newReplyLists = new ArrayList<>();
                                    // The response object's own reply list is replaced by the
                                    // trimmed copy. A comment added when the counter reaches 6
                                    // ends up with an empty reply list.
                                    beanVo.setReplyLists(newReplyLists);
                                    for (FindCommunityItemModel model : replyLists) {
                                        if (i <= 5) {
                                            newReplyLists.add(model);
                                            i++;
                                        } else {
                                            break;
                                        }

                                    }
                                }
                            }
                            plugin.setData(lists);
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (currentReclcyPauseHoldView != null) {
            currentReclcyPauseHoldView.onResume();
            currentReclcyPauseHoldView = null;
        }
        // The first resume follows onCreate, which already requested the detail and, through it,
        // the hot comments. Later resumes refresh the comments, if they are on, since they may have
        // changed while another screen was on top.
        if (isFirst) {
            isFirst = false;
        } else if (fnInfoDetailResponseData != null && fnInfoDetailResponseData.getIsComment() == 1) {
            //刷新评论
            getHotComment(fnInfoDetailResponseData.getInfoId(), 1);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The video controller is checked first, so if both players report playing, only the video
        // is recorded and paused.
        currentReclcyPauseHoldView = videoControllerHoldView != null && videoControllerHoldView.isNowPlaying() ? videoControllerHoldView : (audioHoldView != null && audioHoldView.isNowPlaying() ? audioHoldView : null);
        if (currentReclcyPauseHoldView != null) {
            currentReclcyPauseHoldView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        // Leaves the event bus before the holders are released, so events that arrive late do not
        // reach views that have been torn down.
        register(false);
        if (buyHolder != null) {
            buyHolder = null;
        }
        if (infoWebViewHoldView != null && infoWebViewHoldView.getWebview() != null) {
            // The web view client is detached before the holder reference is dropped, and both
            // players are recycled before super.onDestroy.
            infoWebViewHoldView.getWebview().setWebViewClient(null);
            infoWebViewHoldView = null;
        }
        if (videoControllerHoldView != null) {
            videoControllerHoldView.onRecycle();
        }
        if (audioHoldView != null) {
            audioHoldView.onRecycle();
        }
        super.onDestroy();
    }

    private void register(boolean isFlag) {
        EventBusUtils.register(isFlag, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBust(FnInfoFavoriteEvent param) {
    }

    /**
     * Maps the event's percentage to a WebSettings text size: 80 to smaller, 100 to normal, 120 to
     * larger, 140 to largest, and any other value to normal.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBust(FnInfoFontSizeEvent param) {
        if (param != null && infoWebViewHoldView != null) {
            int size = param.getSize();
            switch (size) {
                case 80:
                    infoWebViewHoldView.setWebViewSize(WebSettings.TextSize.SMALLER);
                    break;
                case 100:
                    infoWebViewHoldView.setWebViewSize(WebSettings.TextSize.NORMAL);
                    break;
                case 120:
                    infoWebViewHoldView.setWebViewSize(WebSettings.TextSize.LARGER);
                    break;
                case 140:
                    infoWebViewHoldView.setWebViewSize(WebSettings.TextSize.LARGEST);
                    break;
                default:
                    infoWebViewHoldView.setWebViewSize(WebSettings.TextSize.NORMAL);
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBust(ShareSucessEvent param) {
        if (param != null && StringUtil.isNullOrEmpty(param.getId())) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBust(RewardEvent param) {
        if (param != null) {
            boolean flag = param.isRewardSuccess();
            String id = param.getUuid();
            param.getDes();
            // Reloads only after a successful reward whose uuid matches the article on screen;
            // loading style 0 is passed.
            if (flag && !StringUtil.isNullOrEmpty(id) && id.equals(infoId)) {
                getInfoDetail(0);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBust(InfoPayEvent param) {
        if (param != null) {
            boolean flag = param.isPaySuccess();
            String id = param.getId();
            //刷新界面
            if (flag && !StringUtil.isNullOrEmpty(id)) {
                getData(2);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBust(PaySuccessEvent param) {
        // Reloads unconditionally whenever a payment success is posted.
        getData(2);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.i("FnuserInfoDetailFragmentActivity onConfigurationChanged  :");
        if (videoControllerHoldView != null) {
            // The controller is told to switch layout according to whether the window is now in
            // full screen.
            boolean fullScreen = DisplayUtil.isFullScreen(this);
            videoControllerHoldView.setFullScreen(fullScreen);
        }
    }

    @Override
    public void onBackPressed() {
        if (videoControllerHoldView == null) {
            return;
        }
        // The controller handles back first; the activity only closes when the controller exists
        // and its onBack returns true.
        if (videoControllerHoldView.onBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public ExpandableListView getExpandableListView() {
        return listview;
    }

    @Override
    public void loadMoreData() {
    }

    @Override
    public void refreshCommunityData() {
        if (fnInfoDetailResponseData != null && fnInfoDetailResponseData.getIsComment() == 1) {
            //刷新评论
            getHotComment(fnInfoDetailResponseData.getInfoId(), 1);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.actionbar_img_back) {
            finish();
        } else if (viewId == R.id.actionbar_tv_attention) {
            // no action
        } else if (viewId == R.id.actionbar_right_img) {
            if (infoWebViewHoldView == null) {
                return;
            }
            //是否是大字体
            int infoFontType = new ConfigManager(this).getIntValue("infoFontType", 0);
            // The icon and the stored value both flip. If the current value is 0, the "normal"
            // icon is shown, 1 is stored and the web view gets false (not the default size).
            getActionBarLayout().getActionbar_right_img().setImageResource(infoFontType == 0 ? R.drawable.info_icon_font_normal : R.drawable.info_icon_font_big);
            new ConfigManager(this).setIntValue("infoFontType", infoFontType == 0 ? 1 : 0);
            // The web view receives true only when the previous stored value was non-zero, so it
            // flips together with the stored value and the icon.
            infoWebViewHoldView.setWebViewSize(infoFontType == 0 ? false : true);
        }
    }

}
