/*
 * Shows a course introduction from a CourseIntroduceResponse passed as JSON in the fragment
 * arguments, without a network request. initParams parses the JSON, initView binds a
 * CourseIntroduceHoldView to the fragment's own content view and fills it, and updateDate lets
 * callers refill it later with another response.
 */
package com.hj.course.fragment;

import android.os.Bundle;
import android.view.View;

import com.hj.base.fragment.BaseFragment;
import com.hj.base.holdview.BaseHoldView;
import com.hj.course.R;
import com.hj.course.holdView.CourseIntroduceHoldView;
import com.hj.course.response.CourseIntroduceResponse;
import com.hj.utils.JsonUtil;
import com.hj.utils.StringUtil;
import com.hj.widget.recyclerView.AdapterViewTypeStyleDelegate;
import com.hj.widget.recyclerView.IAdapterViewTypeStyleDelegate;
import com.hj.widget.recyclerView.IViewTypeStyle;
import com.hj.widget.recyclerView.OnInitViewTypeStyle;

/**
 * description 课程介绍说明
 */
public class CourseIntroduceFragment extends BaseFragment implements OnInitViewTypeStyle {
    private CourseIntroduceHoldView courseIntroduceHoldView;
    /**
     * Stays null when the key_model argument is missing or empty, and is then passed to the hold
     * view as null.
     */
    private CourseIntroduceResponse response;

    /**
     * The JSON is stored under key_model, which initParams reads back and parses.
     */
    public static CourseIntroduceFragment newInstance(String json) {
        CourseIntroduceFragment fragment = new CourseIntroduceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_model", json);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getAppRootLayoutRes() {
        return -1;
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.course_fragment_introduce;
    }

    @Override
    public void initParams() {
        super.initParams();
        String json = getArguments().getString("key_model");
        if (!StringUtil.isNullOrEmpty(json)) {
            response = JsonUtil.parseJson(json, CourseIntroduceResponse.class);
        }
    }

    /**
     * Left empty because the content comes only from the arguments or from updateDate.
     */
    @Override
    public void getData(int loadingStyle) {

    }

    @Override
    public void initView(View view) {
        super.initView(view);
        //HoldView直接绑定本页面的布局
        courseIntroduceHoldView = new CourseIntroduceHoldView(getBaseActivity());
        // The fragment's root view is passed as the hold view's view, with null as the second
        // argument.
        courseIntroduceHoldView.initView(view, null);
        updateDate(response);
    }

    /**
     * Callable only after initView, because courseIntroduceHoldView is created there and is null
     * before. The -1 and false values are passed unchanged on every refresh.
     */
    public void updateDate(CourseIntroduceResponse response) {
        courseIntroduceHoldView.initData(response, -1, false);
    }


    @Override
    public IAdapterViewTypeStyleDelegate getInitViewTypeStyle() {
        IAdapterViewTypeStyleDelegate delegate = new AdapterViewTypeStyleDelegate();
        delegate.addViewTypeStyle(new IViewTypeStyle() {
            @Override
            public boolean isItemViewTypeStyle(int position, Object model) {
                // Only position 0 matches, whatever the model is.
                if (position == 0) {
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
                return new CourseIntroduceHoldView(getBaseActivity());
            }

            @Override
            public View.OnClickListener getOnClickListener() {
                return null;
            }
        });
        return delegate;
    }
}
