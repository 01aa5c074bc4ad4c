/*
 * Connects the delegate's ExpandableListView to a CommentAdapter, an optional load-more footer and
 * this plugin as the scroll listener, and expands every group whenever data is set or added. When
 * scrolling stops on the last row and the footer allows it, the delegate is asked for more data;
 * every scroll event is also passed to listeners added through addOnScrollListener. After onCreate
 * registers it through EventBusUtils, a comment event is parsed from JSON and put at the top of
 * the group list or of a visible group's replies, and a reward event looks for the visible group
 * with a matching uuid. The adapter starts with a null uuid and type id 0, so setResourceParams
 * supplies the real values after construction.
 */
package com.hj.info.comment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.hj.base.activity.BaseActivity;
import com.hj.eventbus.FnInfoCommentEvent;
import com.hj.eventbus.RewardEvent;
import com.hj.holdView.FooterMoreHolder;
import com.hj.info.model.HttpCombViewPointBeanVo;
import com.hj.model.FindCommunityItemModel;
import com.hj.model.HttpCombDisscussBeanVo;
import com.hj.utils.EventBusUtils;
import com.hj.utils.JsonUtil;
import com.hj.utils.LogUtil;
import com.hj.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentPlugin implements AbsListView.OnScrollListener {

    private BaseActivity context;
    /**
     * Public field; a getIsCanLoadMore() value of 1 is what lets onScrollStateChanged call
     * loadMore.
     */
    public FooterMoreHolder loadMoreHolder;
    private CommentAdapter adapter;
    private ExpandableListView listView;
    private CommentPluginDelegate delegate;
    private String resourceUuid;
    private int resourceTypeId;
    private List<AbsListView.OnScrollListener> onScrollListeners = new ArrayList<AbsListView.OnScrollListener>();
    /**
     * Time of the last IDLE state that passed the 100 ms check; the starting value -1 lets the
     * first IDLE through.
     */
    private long startQuestTime = -1;

    /**
     * Throws IllegalStateException for a null delegate before any view work; resourceUuid and
     * resourceTypeId are still null and 0 here, so the adapter starts with those values.
     */
    public CommentPlugin(BaseActivity context, CommentPluginDelegate delegate, boolean isNeedFooter) {
        this.context = context;
        this.delegate = delegate;
        if (delegate == null) {
            throw new IllegalStateException();
        }
        setListView(delegate.getExpandableListView(), isNeedFooter);
    }

    /**
     * Updates both this plugin and the adapter; only holders the adapter creates afterwards get
     * the new values.
     */
    public void setResourceParams(String resourceUuid, int resourceTypeId) {
        this.resourceUuid = resourceUuid;
        this.resourceTypeId = resourceTypeId;
        adapter.setResourceParams(resourceUuid, resourceTypeId);
    }

    public void addOnScrollListener(AbsListView.OnScrollListener l) {
        onScrollListeners.add(l);
    }

    public CommentPlugin(BaseActivity context, CommentPluginDelegate delegate) {
        this(context, delegate, true);
    }

    private void setListView(ExpandableListView listView, boolean isNeedFooter) {
        this.listView = listView;

        loadMoreHolder = new FooterMoreHolder(context);
        adapter = new CommentAdapter(context, resourceUuid, resourceTypeId,listView);
        if (isNeedFooter) {
            // The footer is added before setAdapter because on older Android versions ListView
            // does not accept footers added after the adapter is set.
            listView.addFooterView(loadMoreHolder.initView(LayoutInflater.from(context), null));
        }

        listView.setAdapter(adapter);
        // With no group indicator and every group click consumed below, a tap on a group neither
        // shows an arrow nor collapses it.
        listView.setGroupIndicator(null);
        listView.setOnScrollListener(this);
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                return true;
            }
        });
        //展开所有分组
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            // The adapter was just created with an empty list, so this loop runs zero times here;
            // groups are expanded by setData and addData.
            listView.expandGroup(i);
        }
    }

    /**
     * Replaces the adapter's list with groupData itself (null keeps the old list), refreshes, then
     * expands every group, since groups the list has not seen start collapsed.
     */
    public void setData(List groupData) {
        LogUtil.d("debug", "refresh set Data");
        adapter.resetData(groupData);
        this.notifyDataSetChanged();
        //展开所有分组
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Appends to the current list, then refreshes and re-expands all groups the same way as
     * setData.
     */
    public void addData(List groupData) {
        LogUtil.d("debug", "refresh set Data");
        adapter.addData(groupData);
        this.notifyDataSetChanged();
        //展开所有分组
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
    }

    public List<HttpCombDisscussBeanVo> getData() {
        return adapter.getData();
    }

    public void loadMore() {
        if (delegate != null) {
            delegate.loadMoreData();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE://空闲状态
                long time = System.currentTimeMillis();
                // A second IDLE within 100 ms skips the load-more check; the listeners still get
                // it. Without this, the same stop could request load-more twice.
                if (time - startQuestTime < 100) {
                    // 防止时间过快，会出现两次加载更多数据的问题
                    break;
                }
                startQuestTime = time;
                // Loads more only when the footer reports 1, the list holds rows besides headers
                // and footers, and the last visible position is the final row. E.g. two expanded
                // groups with one reply each plus a footer give a count of 5, so loading starts
                // once position 4 is visible.
                if (loadMoreHolder != null && loadMoreHolder.getIsCanLoadMore() == 1
                        && listView.getCount() != listView.getFooterViewsCount() + listView.getHeaderViewsCount()
                        && listView.getLastVisiblePosition() == listView.getCount() - 1) {
                    loadMore();
                }
                break;
            // 滑动状态
            // 触摸滚动
            // 惯性滚动
            default:
                break;
        }
        if (onScrollListeners != null && onScrollListeners.size() > 0) {
            for (AbsListView.OnScrollListener listener : onScrollListeners) {
                listener.onScrollStateChanged(view, scrollState);
            }
        }
    }

    //firstVisibleItem代表当前屏幕上显示的第一个条目
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (onScrollListeners != null && onScrollListeners.size() > 0) {
            for (AbsListView.OnScrollListener listener : onScrollListeners) {
                listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }
    }


    public void onCreate() {
        register(true);
    }

    public void onDestroy() {
        register(false);
    }

    /**
     * Passes the flag and this plugin to EventBusUtils; onCreate passes true and onDestroy false.
     */
    public void register(boolean isFlag) {
        EventBusUtils.register(isFlag, this);
    }

    public void setShowLookMore(boolean showLookMore) {
        adapter.setShowLookMore(showLookMore);
    }


    /**
     * Looks among the groups now on screen for the top-level comment whose uuid equals the event's
     * uuid; on a match it fetches that row's view and logs it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBust(RewardEvent param) {
        if (param != null) {
            boolean isRewardSuccess = param.isRewardSuccess();
            String id=param.getUuid();
            String des =param.getDes();
            // A first visible row that is neither group nor child, such as a header, leaves
            // firstGroupPosition at -1 so the loop below does not run; a last visible row such as
            // the footer leaves lastGroupPosition at the group count so the loop runs to the last
            // group.
            int firstGroupPosition = -1;
            int lastGroupPosition = adapter.getGroupCount();
            int first = listView.getFirstVisiblePosition();
            long pos = listView.getExpandableListPosition(first);
            int positionType = ExpandableListView.getPackedPositionType(pos);
            if (positionType != ExpandableListView.PACKED_POSITION_TYPE_NULL) {
                firstGroupPosition = ExpandableListView.getPackedPositionGroup(pos);
            }
            int last = listView.getLastVisiblePosition();
            pos = listView.getExpandableListPosition(last);
            positionType = ExpandableListView.getPackedPositionType(pos);
            if (positionType != ExpandableListView.PACKED_POSITION_TYPE_NULL) {
                lastGroupPosition = ExpandableListView.getPackedPositionGroup(pos);
            }
            LogUtil.i("CommentPlugin onReceive firstGroupPosition:"+firstGroupPosition+",lastGroupPosition:"+lastGroupPosition);
            int index =0;
            // index counts flat rows from firstGroupPosition, each group adding one row for itself
            // plus one per reply; if groups 2 and 3 are visible and group 2 has 3 replies, group 3
            // is at index 4.
            for (int i = firstGroupPosition; firstGroupPosition >= 0 && i <=lastGroupPosition && i < adapter.getGroupCount(); i++) {
                HttpCombDisscussBeanVo data = adapter.getGroup(i);
                String uuid ="";
                if(data!=null){
                    // Groups that are HttpCombViewPointBeanVo keep an empty uuid and so never
                    // match.
                    if (!((Object) data instanceof HttpCombViewPointBeanVo) && data instanceof HttpCombDisscussBeanVo) {
                        HttpCombDisscussBeanVo vo = (HttpCombDisscussBeanVo)data;
                        uuid =vo.getUuid();
                    }
                    if(!StringUtil.isNullOrEmpty(uuid)&&!StringUtil.isNullOrEmpty(id)&&uuid.equals(id)){
                        View view = listView.getChildAt(index);
                        LogUtil.i("CommentPlugin onReceive index:"+index+",getCount:"+listView.getChildCount()+",view:"+view);
                    }
                }
                index++;
                index += adapter.getChildrenCount(i);
            }


        }
    }

    /**
     * Events for another resource type or with empty JSON are ignored; while there are no groups
     * yet, the delegate is asked to refresh and the event is not inserted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBust(FnInfoCommentEvent param) {
        if (param != null) {
            if (resourceTypeId != param.getDataType() || StringUtil.isNullOrEmpty(param.getJson())) {
                return;
            }
            // 如果没有Data且有刷新入口的就刷新
            // 刷新不了就传入继续插入逻辑，下次刷新就有数据了

            if (adapter.getGroupCount() <= 0 && null != delegate) {
                delegate.refreshCommunityData();
                return;
            }

            if (param.isReply()) { //二级评论
                // Same visible-group range as in the reward handler; indices outside groupData are
                // skipped in the loop below.
                int firstGroupPosition = -1;
                int lastGroupPosition = adapter.getGroupCount();
                int first = listView.getFirstVisiblePosition();
                long pos = listView.getExpandableListPosition(first);
                int positionType = ExpandableListView.getPackedPositionType(pos);
                if (positionType != ExpandableListView.PACKED_POSITION_TYPE_NULL) {
                    firstGroupPosition = ExpandableListView.getPackedPositionGroup(pos);
                }
                int last = listView.getLastVisiblePosition();
                pos = listView.getExpandableListPosition(last);
                positionType = ExpandableListView.getPackedPositionType(pos);
                if (positionType != ExpandableListView.PACKED_POSITION_TYPE_NULL) {
                    lastGroupPosition = ExpandableListView.getPackedPositionGroup(pos);
                }
                LogUtil.i("CommentPlugin onEventBust firstGroupPosition:"+firstGroupPosition+",lastGroupPosition:"+lastGroupPosition);


                // Replies are matched only against groups on screen, so a reply whose parent group
                // is not visible is not inserted.
                FindCommunityItemModel model = JsonUtil.parseJson(param.getJson(), FindCommunityItemModel.class);
                List<HttpCombDisscussBeanVo> groupData = adapter.getData();
                for (int i = firstGroupPosition; i <= lastGroupPosition; i++) {
                    if(i<0||i>=groupData.size()){
                        continue;
                    }
                    Object data = groupData.get(i);
                    if (data == null || !(data instanceof HttpCombDisscussBeanVo)) {
                        continue;
                    }
                    HttpCombDisscussBeanVo vo = (HttpCombDisscussBeanVo)data;
                    String uuid =vo.getUuid();
                    // A reply to the comment itself, with no toUserId, whose parentId equals the
                    // group uuid goes first in that group's replies; a null reply list is replaced
                    // by a new one. setData with the same list then refreshes and re-expands.
                    if(!StringUtil.isNullOrEmpty(uuid)&&!StringUtil.isNullOrEmpty(param.getParentId())&&uuid.equals(param.getParentId())&&StringUtil.isNullOrEmpty(model.getToUserId())){
                        List<FindCommunityItemModel> list = vo.getReplyLists();
                        if(list ==null){
                            list = new ArrayList<FindCommunityItemModel>();
                        }
                        list.add(0,model);
                        vo.setReplyLists(list);
                        setData(groupData);
                        return;
                    }
                    //---------------------------------------------------------------------二级评论接收-----------------------------------
                    List<FindCommunityItemModel> replys = vo.getReplyLists();
                    // If no visible group matches either case, the loop ends and nothing is
                    // inserted.
                    if (null != replys && replys.size() > 0 && !StringUtil.isNullOrEmpty(uuid) && uuid.equals(param.getParentId())) {
                        for (int j = 0; j < replys.size(); j++) {
                            FindCommunityItemModel item = replys.get(j);
                            // A reply aimed at a user is inserted into its parent group if that
                            // group has a reply from that user. Its target nickname is taken from
                            // that reply.
                            if (!StringUtil.isNullOrEmpty(item.getUserId()) && item.getUserId().equals(model.getToUserId())) {
                                model.setToUserId(item.getUserId());
                                model.setToNickName(item.getNickName());
                                replys.add(0, model);
                                setData(groupData);
                                return;
                            }
                        }
                    }





                }

            } else {//一级评论
                // A top-level comment goes to index 0 of the adapter's list so it is shown first;
                // as group 0 it then gets false as the third argument in getGroupView.
                HttpCombDisscussBeanVo beanVo = JsonUtil.parseJson(param.getJson(), HttpCombDisscussBeanVo.class);
                List<HttpCombDisscussBeanVo> groupData = adapter.getData();
                if (groupData == null) {
                    groupData = new ArrayList<HttpCombDisscussBeanVo>();
                }
                groupData.add(0, beanVo);
                setData(groupData);
            }
        }
    }

}
