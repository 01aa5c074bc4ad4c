/*
 * Feeds an ExpandableListView with a two-level comment thread. Each group is a top-level
 * HttpCombDisscussBeanVo held in groupData, and its children are the FindCommunityItemModel
 * replies in that group's reply list. Callers change groupData through resetData, addData or
 * addChildDiscussData and must then call notifyDataSetChanged themselves. Rows are recycled
 * through holder objects kept in each view's tag, and each holder gets the resource uuid and type
 * id when it is built.
 */
package com.hj.info.comment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.hj.base.activity.BaseActivity;
import com.hj.holdView.CommentChildHolderView;
import com.hj.holdView.CommentGroupHoldView;
import com.hj.model.FindCommunityItemModel;
import com.hj.model.HttpCombDisscussBeanVo;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseExpandableListAdapter {

    private BaseActivity context;
    private String resourceUuid;
    private int resourceTypeId;
    private boolean isShowLookMore = true;
    /**
     * Backing list for all groups; after resetData it is the caller's own list object, so changes
     * the caller makes to that list show up here after a notify.
     */
    private List<HttpCombDisscussBeanVo> groupData = new ArrayList<HttpCombDisscussBeanVo>();
    private LayoutInflater inflater;
    private ExpandableListView lv;

    public CommentAdapter(BaseActivity context, String resourceUuid, int resourceTypeId,ExpandableListView lv) {
        this.context = context;
        this.resourceUuid = resourceUuid;
        this.resourceTypeId = resourceTypeId;
        this.lv = lv;
        inflater = LayoutInflater.from(context);
    }

    public void setShowLookMore(boolean showLookMore) {
        isShowLookMore = showLookMore;
    }

    /**
     * Holders receive these values only when they are constructed, so recycled rows keep the
     * values they were built with and only holders created later see the new ones.
     */
    public void setResourceParams(String resourceUuid, int resourceTypeId) {
        this.resourceUuid = resourceUuid;
        this.resourceTypeId = resourceTypeId;
    }

    /**
     * A null list is ignored and the current data kept; any other list replaces the reference
     * without copying it.
     */
    public void resetData(List<HttpCombDisscussBeanVo> groupData) {
        if (null != groupData) {
            this.groupData = groupData;
        }
    }

    /**
     * Appends in place to the current list, which may be the list the caller passed to resetData;
     * null is ignored.
     */
    public void addData(List<HttpCombDisscussBeanVo> groupData) {
        if (null != groupData) {
            this.groupData.addAll(groupData);
        }
    }

    /**
     * Appends replies to the group at groupPosition, which must lie in 0..getGroupCount()-1; an
     * out-of-range position, null replies or a null group do nothing. A group with no reply list
     * takes the given list object itself.
     */
    public void addChildDiscussData(int groupPosition,List<FindCommunityItemModel> replys) {
        if ( replys!= null && groupData!= null&&groupPosition>=0&&groupPosition<=getGroupCount()-1) {
            HttpCombDisscussBeanVo model = groupData.get(groupPosition);
            if(model!=null) {
                if (null != model.getReplyLists()) {
                    model.getReplyLists().addAll(replys);
                }else {
                    model.setReplyLists(replys);
                }
            }
        }
    }

    public List<HttpCombDisscussBeanVo> getData() {
        return groupData;
    }

    @Override
    public int getGroupCount() {
        return groupData.size();
    }

    @Override
    public int getChildTypeCount() {
        return 1;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        HttpCombDisscussBeanVo viewPointBean = groupData.get(groupPosition);
        return viewPointBean.getReplyLists() == null ? 0 : viewPointBean.getReplyLists().size();
    }

    @Override
    public HttpCombDisscussBeanVo getGroup(int groupPosition) {
        // Returns null instead of throwing for positions past the last group; with 3 groups,
        // position 3 gives null.
        return getGroupCount() - 1 < groupPosition ? null : groupData.get(groupPosition);
    }


    @Override
    public FindCommunityItemModel getChild(int groupPosition, int childPosition) {
        HttpCombDisscussBeanVo beanVo = getGroup(groupPosition);
        // Null when the group is missing, has no reply list, or has no reply at childPosition;
        // e.g. 2 replies and childPosition 2 give null.
        return beanVo == null || beanVo.getReplyLists() == null||beanVo.getReplyLists().size()<=childPosition ? null : beanVo.getReplyLists().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which shift when groups are inserted before them, so they are
        // reported as unstable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        CommentGroupHoldView holdView = null;
        // A new row builds its holder and stores it as the view's tag; a recycled row reads the
        // holder back from that tag.
        if (null == convertView) {
            holdView = new CommentGroupHoldView(context, resourceUuid, resourceTypeId);
            convertView = holdView.initView(inflater, null);
            convertView.setTag(holdView);
        } else {
            holdView = (CommentGroupHoldView) convertView.getTag();
        }

        HttpCombDisscussBeanVo beanVo = groupData.get(groupPosition);
        // The third argument is false only for the group at position 0.
        holdView.initData(beanVo, groupPosition, groupPosition != 0);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        CommentChildHolderView commentChildHolder = null;
        if (convertView == null) {
            commentChildHolder = new CommentChildHolderView(context, resourceUuid, resourceTypeId);
            convertView = commentChildHolder.initView(inflater, null);
            convertView.setTag(commentChildHolder);
        } else {
            commentChildHolder = (CommentChildHolderView) convertView.getTag();
        }

        HttpCombDisscussBeanVo data = groupData.get(groupPosition);
        // A missing reply is passed as null; the parent group's uuid, or "" for a null group, is
        // passed with it.
        commentChildHolder.initData(data == null || data.getReplyLists() == null||data.getReplyLists().size()<=childPosition ? null : data.getReplyLists().get(childPosition),data==null?"":data.getUuid());
        commentChildHolder.setIconTrangleVisible(childPosition == 0 ? View.VISIBLE : View.GONE);
        // Only the first reply shows the triangle and the first line, and only the last reply
        // shows the second line; with 3 replies, child 0 gets VISIBLE/GONE, child 1 GONE/GONE and
        // child 2 GONE/VISIBLE, while a single reply gets both.
        commentChildHolder.setLineVisible(childPosition == 0 ? View.VISIBLE : View.GONE, childPosition != getChildrenCount(groupPosition) - 1 ? View.GONE : View.VISIBLE);
        return convertView;

    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

}
