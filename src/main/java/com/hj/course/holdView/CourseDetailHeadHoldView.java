/*
 * Fills the header of a course detail page: a 16:9 video cover, course title, duration and lesson
 * counts, adviser, HTML content and a horizontal list of the course's lessons. initView must run
 * first because initData writes into the views and adapter it creates. initData refills the lesson
 * list from getCourseLists, finds the lesson whose infoId equals the response's infoId and passes
 * its index to scrollToTop. The item decoration highlights that same lesson. Clicks on the
 * adviser, the play button and lesson rows all arrive in onClick. Playable clicks are reported to
 * callBack with -1 for the video and the adapter position for a lesson.
 */
package com.hj.course.holdView;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hj.AppFactory;
import com.hj.arouter.ARouterFnuserUtil;
import com.hj.arouter.ARouterUtil;
import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.course.R;
import com.hj.course.model.CourseInfoModel;
import com.hj.course.response.CourseDetailResponse;
import com.hj.protocol.ICallBack;
import com.hj.utils.DisplayUtil;
import com.hj.utils.LogUtil;
import com.hj.utils.StringUtil;
import com.hj.utils.ToastUtil;
import com.hj.widget.circleImage.CircleImageView;
import com.hj.widget.htmlTextView.HtmlTextView;
import com.hj.widget.recyclerView.AdapterViewTypeStyleDelegate;
import com.hj.widget.recyclerView.CommonRecyclerViewAdapter;
import com.hj.widget.recyclerView.IAdapterViewTypeStyleDelegate;
import com.hj.widget.recyclerView.IViewTypeStyle;
import com.hj.widget.recyclerView.OnInitViewTypeStyle;
import com.hj.widget.view.AppRecyclerView;

public class CourseDetailHeadHoldView extends BaseHoldView<CourseDetailResponse> implements OnInitViewTypeStyle, View.OnClickListener {
    /**
     * Receives the clicked view and an index: -1 for the video play button, the adapter position
     * for a lesson row.
     */
    private ICallBack<View, Integer> callBack;

    private View video_layout;
    private ImageView img_video;
    private ImageView img_video_play;
    private TextView tv_title;
    private TextView tv_time;
    private TextView tv_update;
    private CircleImageView circleImageView;
    private TextView tv_name;
    private HtmlTextView tv_content;
    private TextView tv_date;
    private TextView tv_subTitle;
    private TextView tv_1;
    private AppRecyclerView recyclerView;
    private CommonRecyclerViewAdapter<CourseInfoModel> adapter;

    private CourseDetailResponse model;
    /**
     * Starts at 0 and is only reassigned on a match or an accepted lesson tap, so it keeps its old
     * value when initData finds no matching lesson.
     */
    private int selectPosition = 0;

    public CourseDetailHeadHoldView(BaseActivity baseActivity, ICallBack<View, Integer> callBack) {
        super(baseActivity);

        this.callBack = callBack;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.course_activity_detail_head;
    }

    @Override
    public void initView(View view, View.OnClickListener onClickListener) {
        video_layout = view.findViewById(R.id.video_layout);
        // Resizes the video area to screen width and 16:9 height once, before any data is bound.
        video_layout.setLayoutParams(getNormalLayoutParam());

        img_video = view.findViewById(R.id.img_video);
        img_video_play = view.findViewById(R.id.img_video_play);
        img_video_play.setOnClickListener(this);
        tv_title = view.findViewById(R.id.tv_title);
        tv_time = view.findViewById(R.id.tv_time);
        tv_update = view.findViewById(R.id.tv_update);

        circleImageView = view.findViewById(R.id.circleImageView);
        circleImageView.setOnClickListener(this);
        tv_name = view.findViewById(R.id.tv_name);
        tv_name.setOnClickListener(this);
        tv_date = view.findViewById(R.id.tv_date);
        tv_subTitle = view.findViewById(R.id.tv_subTitle);
        tv_content = view.findViewById(R.id.tv_content);

        tv_1 = view.findViewById(R.id.tv_1);

        recyclerView = view.findViewById(R.id.recyclerView);

        // Lesson rows are created by the delegate from getInitViewTypeStyle, so their clicks come
        // back to this class's onClick.
        adapter = new CommonRecyclerViewAdapter<CourseInfoModel>(baseActivity,
                getInitViewTypeStyle()) {
            @Override
            public boolean getDataFlag(int position) {
                // Returns true when no response is bound or the bound course is not bought (isBuy
                // not 1).
                return CourseDetailHeadHoldView.this.model == null || CourseDetailHeadHoldView.this.model == null
                        || CourseDetailHeadHoldView.this.model.getIsBuy() != 1;
            }
        };
        recyclerView.setAdapter(adapter);

        // The decoration both spaces the rows and paints the selected-lesson background.
        recyclerView.addItemDecoration(getItemDecoration());
    }

    public LinearLayout.LayoutParams getNormalLayoutParam() {
        // The cast requires video_layout's params to be LinearLayout params; when there are none,
        // new ones are created.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) video_layout.getLayoutParams();
        int width = DisplayUtil.getScrentWidth(baseActivity);
        // 16:9 video area
        int heigth = (int) (width * 0.5625F);
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(width, heigth);
        } else {
            layoutParams.width = width;
            layoutParams.height = heigth;
        }
        return layoutParams;
    }

    private RecyclerView.ItemDecoration getItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Uses the adapter's item count from state to find the last index and compares it
                // with this child's layout position.
                int lastPosition = state.getItemCount() - 1;
                int current = parent.getChildLayoutPosition(view);
                LogUtil.i("CourseDetailHeadHoldView getItemDecoration current:" + current + ",lastPosition:" + lastPosition);
                // The first row gets 15dp on the left, the last gets 10dp left and 15dp right, and
                // the rest get 10dp left. With a single row, index 0 is also the last, and the
                // first branch wins, so it gets no right margin.
                if (current == 0) {
                    outRect.set(DisplayUtil.dip2px(baseActivity, 15.0F), 0, 0, 0);
                } else if (current == lastPosition) {
                    outRect.set(DisplayUtil.dip2px(baseActivity, 10.0F), 0, DisplayUtil.dip2px(baseActivity, 15.0F), 0);
                } else {
                    outRect.set(DisplayUtil.dip2px(baseActivity, 10.0F), 0, 0, 0);
                }
                // Re-evaluated on every offset pass, so the highlight follows the bound response's
                // infoId. A match needs both ids non-empty and equal.
                CourseInfoModel item = adapter.getItem(current);
                boolean flag = item == null ? false : item != null && !StringUtil.isNullOrEmpty(item.getInfoId()) && model != null && !StringUtil.isNullOrEmpty(model.getInfoId()) ? item.getInfoId().equals(model.getInfoId()) : false;
                view.setBackgroundResource(flag ? R.drawable.course_bg_detail_info_sel : R.drawable.course_bg_detail_info_def);
            }
        };
    }

    @Override
    public void initData(CourseDetailResponse model, int position, boolean isSelected) {
        this.model = model;

        if (model != null) {
            // The video area is hidden when there is no material or its video URL is empty, and
            // the cover image is loaded only when it is shown.
            if (model.getMaterial() == null || StringUtil.isNullOrEmpty(model.getMaterial().getVideoUrl())) {
                video_layout.setVisibility(View.GONE);
            } else {
                video_layout.setVisibility(View.VISIBLE);
                AppFactory.getImageLoaderUtils().displayImage(model.getMaterial().getImage(), img_video);
            }
            // The play-or-lock icon uses the same test (bought or readable) that onClick uses to
            // choose between playing and paying.
            img_video_play.setImageResource(model.getIsBuy() == 1 || model.getIsRead() == 1 ?
                    R.drawable.course_detail_icon_video_play : R.drawable.course_detail_icon_video_lock);

            tv_title.setText(model.getCourseTitle());
            tv_time.setText("预计" + model.getCourseTotalDuration() + "分钟");
            tv_update.setText("已更新" + model.getCoursePeriodsNum() + "讲/共" + model.getCoursePeriods() + "讲");

            if (model.getAdviser() != null) {
                circleImageView.displayImage(model.getAdviser().getAdviserAvatar());
                tv_name.setText(model.getAdviser().getAdviserName());
            }
            tv_date.setText(model.getTime());
            tv_subTitle.setText(model.getTitle());
            tv_content.setHtmlText(model.getContent());

            tv_1.setVisibility(model.getIsComment() == 1 ? View.VISIBLE : View.GONE);

            // Cleared first so a rebind never keeps old lessons; a null or empty list leaves the
            // adapter empty.
            adapter.getList().clear();
            if (model.getCourseLists() != null && model.getCourseLists().size() > 0) {
                adapter.getList().addAll(model.getCourseLists());
            }
            adapter.notifyDataSetChanged();

            // Scans every row and keeps the last match. For example, if index 2 matches,
            // selectPosition becomes 2.
            for (int i = 0; i < adapter.getItemCount(); i++) {
                CourseInfoModel item = adapter.getItem(i);
                boolean flag = item == null ? false : item != null && !StringUtil.isNullOrEmpty(item.getInfoId()) && model != null && !StringUtil.isNullOrEmpty(model.getInfoId()) ? item.getInfoId().equals(model.getInfoId()) : false;
                if (flag) {
                    selectPosition = i;
                }
            }
            LogUtil.i("CourseDetailHeadHoldView initData selectPosition:" + selectPosition);
            recyclerView.scrollToTop(selectPosition);
        }
    }

    @Override
    public IAdapterViewTypeStyleDelegate getInitViewTypeStyle() {
        // Uses one style, matched by CourseInfoModel, that builds a CourseDetailInfoHoldView per
        // row and hands it this holder as its click listener.
        IAdapterViewTypeStyleDelegate delegate = new AdapterViewTypeStyleDelegate();
        delegate.addViewTypeStyle(new IViewTypeStyle() {
            @Override
            public boolean isItemViewTypeStyle(int position, Object object) {
                return object instanceof CourseInfoModel;
            }

            @Override
            public int getSpanSize() {
                return 0;
            }

            @Override
            public BaseHoldView onCreateViewHolder() {
                return new CourseDetailInfoHoldView(baseActivity);
            }

            @Override
            public View.OnClickListener getOnClickListener() {
                return CourseDetailHeadHoldView.this;
            }
        });
        return delegate;
    }

    @Override
    public void onClick(View v) {
        // The avatar and the name both open the adviser's profile by adviserId, and only when an
        // adviser is present.
        if (tv_name == v || v == circleImageView) {
            if (model != null && model.getAdviser() != null) {
                ARouterFnuserUtil.startFnuserDetail(baseActivity, model.getAdviser().getAdviserId());
            }
        } else if (v == img_video_play) {
            if (model != null) {
                // A bought or readable course plays through the callback with index -1; otherwise
                // the pay screen is opened with the column id, 3 and the price type.
                if (model.getIsBuy() == 1 || model.getIsRead() == 1) {
                    if (callBack != null) {
                        callBack.onCall(v, -1);
                    }
                } else {
                    ARouterUtil.startPay(baseActivity, model.getColumnId(), 3, model.getPriceType());
                }
            }
        } else {
            // Lesson rows carry their adapter position in tag_position, set by
            // CourseDetailInfoHoldView.initData; any other view without that tag is ignored.
            if (v.getTag(R.id.tag_position) != null) {
                int position = (int) v.getTag(R.id.tag_position);
                CourseInfoModel item = adapter.getItem(position);
                // The tap is accepted for a null item, a readable lesson or a bought course.
                // selectPosition is updated before the callback, and a refused tap only shows a
                // toast.
                if (item == null || item.getIsRead() == 1 || model.getIsBuy() == 1) {
                    selectPosition = position;
                    if (callBack != null) {
                        callBack.onCall(v, position);
                    }
                } else {
                    ToastUtil.showShortMsg("不能试读");
                }
            }
        }
    }
}
