/*
 * Feeds an expandable RecyclerView list for a course detail screen: a head group built from the
 * CourseDetailResponse, followed by comment groups whose children are replies. When a detail
 * response is present, getGroup, getChild and getChildCount all shift group positions down by one,
 * so index 0 is the head and index 1 is the first comment. The style delegate picks a hold view
 * from the runtime type each getter returns. onCall receives clicks from the head hold view and
 * forwards them to the screen's callback. Both setters store their data and call
 * notifyDataChanged, and setDetailResponse also refreshes resoureId for the comment hold views.
 */
package com.hj.course.adapter;

import android.view.View;

import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.course.R;
import com.hj.course.holdView.CourseDetailHeadHoldView;
import com.hj.course.model.CourseInfoModel;
import com.hj.course.response.CourseDetailResponse;
import com.hj.holdView.CommentChildHolderView;
import com.hj.holdView.CommentGroupHoldView;
import com.hj.holdView.FooterMoreHolder;
import com.hj.model.FindCommunityItemModel;
import com.hj.model.HttpCombDisscussBeanVo;
import com.hj.protocol.ICallBack;
import com.hj.responseData.FninfoCommentResponseData;
import com.hj.widget.recyclerView.AdapterViewTypeStyleDelegate;
import com.hj.widget.recyclerView.CommonRecyclerViewExpandAdapter;
import com.hj.widget.recyclerView.CommonRecyclerViewHoldView;
import com.hj.widget.recyclerView.GroupMetaData;
import com.hj.widget.recyclerView.IAdapterViewTypeStyleDelegate;
import com.hj.widget.recyclerView.IViewTypeStyle;

public class CourseDetailAdapter extends CommonRecyclerViewExpandAdapter implements ICallBack<View, Integer> {

    /**
     * Null until setDetailResponse is called. While it is null, getGroupCount returns 0, so no
     * comments show even when comment data has been set.
     */
    private CourseDetailResponse detailResponse = null;

    /**
     * May be null or hold an empty list. When comments are open, either case yields a single
     * placeholder group.
     */
    private FninfoCommentResponseData commentResponseData;

    /**
     * Column id of the current detail, or an empty string once the detail is cleared. It is handed
     * to the comment hold views.
     */
    private String resoureId;

    /**
     * Receives the clicks forwarded by onCall: an empty string for the video play button,
     * otherwise the info id of the clicked course.
     */
    private ICallBack<View, String> callBack;

    public CourseDetailAdapter(BaseActivity activity, ICallBack<View, String> callBack) {
        super(activity);
        this.callBack = callBack;
    }


    public void setDetailResponse(CourseDetailResponse detailResponse) {
        this.detailResponse = detailResponse;
        this.resoureId = detailResponse != null ? detailResponse.getColumnId() : "";
        notifyDataChanged();
    }

    public void setCommentResponseData(FninfoCommentResponseData commentResponseData) {
        this.commentResponseData = commentResponseData;
        notifyDataChanged();
    }

    public FninfoCommentResponseData getCommentResponseData() {
        return commentResponseData;
    }

    public void setCallBack(ICallBack<View, String> callBack) {
        this.callBack = callBack;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // The -1 default is what the placeholder group returns. For example, with a detail
        // present, comments open and an empty list, getGroupCount gives 2. getGroup(1) then shifts
        // to 0, finds no list and returns this Integer, which the Integer style shows as
        // FooterMoreHolder.
        Object model = -1;
        boolean flag = false;
        if (detailResponse != null) {
            flag = true;
        }
        // With a head present, index 0 is the detail itself and every later index is moved down by
        // one to address the comment list.
        if (flag) {
            if (groupPosition == 0) {
                return detailResponse;
            } else {
                groupPosition--;
            }
        }

        int size = 0;
        if (commentResponseData != null && commentResponseData.getLists() != null
                && commentResponseData.getLists().size() != 0) {
            size = commentResponseData.getLists().size();
            // Positions outside this check return null rather than the -1 placeholder.
            if (groupPosition >= 0 && groupPosition <= size) {
                model = commentResponseData.getLists().get(groupPosition);
            } else {
                model = null;
            }
        }
        return model;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        Object model = null;
        boolean flag = false;
        if (detailResponse != null) {
            flag = true;
        }
        if (flag) {
            // The head group has no children, so null is returned before any comment lookup.
            if (groupPosition == 0) {
                return model;
            } else {
                groupPosition--;
            }
        }
        int size = 0;
        if (commentResponseData != null && commentResponseData.getLists() != null) {
            size = commentResponseData.getLists().size();
        }
        // The size > 0 check keeps a missing or empty comment list from being indexed.
        if (groupPosition >= 0 && groupPosition <= size && size > 0) {
            HttpCombDisscussBeanVo bean = commentResponseData.getLists().get(groupPosition);
            if (bean != null && bean.getReplyLists() != null) {
                // childPosition goes straight to the reply list, so callers must keep it below
                // getChildCount for the same group.
                model = bean.getReplyLists().get(childPosition);
            }
        }
        return model;
    }

    @Override
    public int getGroupCount() {
        int size = 0;
        if (detailResponse != null) {
            size++;
        }

        //是否公开评论
        if (detailResponse != null && detailResponse.getIsComment() == 1) {
            if (commentResponseData != null && commentResponseData.getLists() != null
                    && commentResponseData.getLists().size() != 0) {
                size += commentResponseData.getLists().size();
            } else {
                size += 1;//默认加上一条评论（占位图）
            }
        }
        return size;
    }

    @Override
    public int getChildCount(int groupPosition) {
        int size = 0;
        boolean hasHead = false;
        if (detailResponse != null) {
            hasHead = true;
        }
        int maxPos = 0;
        if (commentResponseData != null && commentResponseData.getLists() != null) {
            maxPos = commentResponseData.getLists().size();
        }
        if (hasHead) {
            // The head group always reports zero children.
            if (groupPosition == 0) {
                return size;
            } else {
                groupPosition--;
            }
        }
        // After the shift, groupPosition indexes the comment list. A missing list gives maxPos 0
        // and leaves the count at 0.
        if (groupPosition >= 0 && groupPosition <= maxPos && maxPos > 0) {
            HttpCombDisscussBeanVo bean = commentResponseData.getLists().get(groupPosition);
            if (bean != null && bean.getReplyLists() != null) {
                size = bean.getReplyLists().size();
            }
        }

        return size;
    }

    @Override
    public void onBindViewHolder(CommonRecyclerViewHoldView holder, int position) {
        // The hold view is read from the item view's tag, where the base adapter is expected to
        // keep it.
        BaseHoldView baseHoldView = (BaseHoldView) holder.itemView.getTag();
        Object item = getItem(position);
        // Only reply rows, where the holder is a CommentChildHolderView and the item a
        // FindCommunityItemModel, are bound here. Every other row uses the base binding.
        if (!(baseHoldView instanceof CommentChildHolderView && item instanceof FindCommunityItemModel)) {
            super.onBindViewHolder(holder, position);
        } else {
            if (baseHoldView != null) {
                CommentChildHolderView holderView = (CommentChildHolderView) baseHoldView;
                // resoureId is passed at bind time, so a reused child holder always gets the
                // current column id, not just the value it was created with.
                holderView.initData((FindCommunityItemModel) item, resoureId);
                GroupMetaData groupMetaData = getGroupMetaData(position);
                // The triangle icon and the top line show only at childPos 1, and the bottom line
                // only at childPos == childCount - 1. For example, with childCount 4, childPos 1
                // gets the triangle and top line and childPos 3 gets the bottom line.
                holderView.setIconTrangleVisible(groupMetaData.childPos == 1 ? View.VISIBLE : View.GONE);
                holderView.setLineVisible(groupMetaData.childPos == 1 ? View.VISIBLE : View.GONE,
                        groupMetaData.childPos == groupMetaData.childCount - 1 ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    protected IAdapterViewTypeStyleDelegate initSytleDelegate() {
        // Each style tests the model returned for a position. The four cover the detail head, the
        // Integer placeholder, comment groups and replies.
        IAdapterViewTypeStyleDelegate delegate = new AdapterViewTypeStyleDelegate();
        delegate.addViewTypeStyle(new IViewTypeStyle() {
            @Override
            public boolean isItemViewTypeStyle(int position, Object model) {
                if (model instanceof CourseDetailResponse) {
                    return true;
                }
                return false;
            }

            @Override
            public int getSpanSize() {
                return 0;
            }

            @Override
            public BaseHoldView onCreateViewHolder() {
                // The head holder gets this adapter as its ICallBack, which is how its clicks
                // reach onCall.
                return new CourseDetailHeadHoldView(activity, CourseDetailAdapter.this);
            }

            @Override
            public View.OnClickListener getOnClickListener() {
                return null;
            }
        }).addViewTypeStyle(new IViewTypeStyle() {
            @Override
            public boolean isItemViewTypeStyle(int position, Object model) {
                // Matches the -1 Integer that getGroup returns for the empty-comments placeholder.
                if (model != null && model instanceof Integer) {
                    return true;
                }
                return false;
            }

            @Override
            public int getSpanSize() {
                return 0;
            }

            @Override
            public BaseHoldView onCreateViewHolder() {
                return new FooterMoreHolder(activity);
            }

            @Override
            public View.OnClickListener getOnClickListener() {
                return null;
            }
        }).addViewTypeStyle(new IViewTypeStyle() {
            @Override
            public boolean isItemViewTypeStyle(int position, Object model) {
                if (model instanceof HttpCombDisscussBeanVo) {
                    return true;
                }
                return false;
            }

            @Override
            public int getSpanSize() {
                return 0;
            }

            @Override
            public BaseHoldView onCreateViewHolder() {
                // resoureId is read when the holder is created, so it carries whatever the latest
                // setDetailResponse stored at that moment.
                return new CommentGroupHoldView(activity, resoureId, 3);
            }

            @Override
            public View.OnClickListener getOnClickListener() {
                return null;
            }
        }).addViewTypeStyle(new IViewTypeStyle() {
            @Override
            public boolean isItemViewTypeStyle(int position, Object model) {
                if (model instanceof FindCommunityItemModel) {
                    return true;
                }
                return false;
            }

            @Override
            public int getSpanSize() {
                return 0;
            }

            @Override
            public BaseHoldView onCreateViewHolder() {
                return new CommentChildHolderView(activity, resoureId, 3);
            }

            @Override
            public View.OnClickListener getOnClickListener() {
                return null;
            }
        });
        return delegate;
    }

    @Override
    public void onCall(View view, Integer position) {
        // The play button is handled before any detail checks, so it is forwarded even when no
        // detail or course list is loaded.
        if (view.getId() == R.id.img_video_play) {
            if (callBack != null) {
                callBack.onCall(view, "");
            }
            return;
        }

        if (detailResponse == null) {
            return;
        }

        if (detailResponse.getCourseLists() == null) {
            return;
        }
        // A null or negative position ends the call without notifying callBack.
        if (position == null || position < 0 || position > detailResponse.getCourseLists().size()) {
            return;
        }
        // The course at the clicked position supplies the info id sent to callBack.
        CourseInfoModel item = detailResponse.getCourseLists().get(position);
        String infoId = item.getInfoId();
        if (callBack != null) {
            callBack.onCall(view, infoId);
        }
    }
}
