/*
 * Shows one adviser's profile: an avatar, a name, a practice-number line, an introduction and a
 * wrapping row of tags. initParams reads the id from the launching intent under "key_id", and
 * initView binds the views and installs an empty tag adapter. getData fetches the detail and fills
 * everything in its success callback. The tag adapter's list is the state shared between setup and
 * the callback, so initView must have run before a response can arrive.
 */
package com.hj.fnuser.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hj.AppFactory;
import com.hj.base.activity.BaseActivity;
import com.hj.fnuser.FnuserApi;
import com.hj.fnuser.R;
import com.hj.fnuser.responseData.AdviserDetailResponseData;
import com.hj.lib.http.RetrofitLoadingLayoutCallBack;
import com.hj.widget.circleImage.CircleImageView;
import com.hj.widget.view.ActionBarLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 达人简介
 */
@Route(path = "/fnuser/activity/adviser/info")
public class AdviserInfoActivity extends BaseActivity {
    private CircleImageView circleImageView;
    private TextView tv_name;
    private TextView tv_desc;
    private TextView tv_introduce;
    private TagFlowLayout flowLayout;
    private TagAdapter<String> adapter;
    /**
     * Adviser id read from the intent; it is null if the extra is missing, and it is passed to
     * getAdviserDetail unchanged.
     */
    private String adviserId;

    @Override
    public int getContentLayoutRes() {
        return R.layout.adviser_info_activity;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the single detail request only after super.onCreate returns; the callback writes
        // to the views and the adapter, so by then both must be bound and adviserId must be read.
        getData(1);
    }

    @Override
    public void initParams() {
        adviserId = getIntent().getStringExtra("key_id");
    }

    @Override
    public void initActionBarLayout() {
        ActionBarLayout actionBarLayout = getActionBarLayout();
        if (actionBarLayout != null) {
            actionBarLayout.getActionbar_back_layout();
            actionBarLayout.getActionbar_title().setText("达人简介");
        }
    }

    @Override
    public void initLoadingLayout() {

    }

    @Override
    public void initView() {
        // Refresh and load-more are both off, so no pull gesture triggers another load of this
        // page.
        getRefreshLayout().setEnableRefresh(false);
        getRefreshLayout().setEnableLoadMore(false);
        tv_introduce = (TextView) findViewById(R.id.tv_introduce);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        circleImageView = (CircleImageView) findViewById(R.id.circleImageView);
        flowLayout = (TagFlowLayout) findViewById(R.id.flowLayout);
        adapter = new TagAdapter<String>() {
            @Override
            public View getView(FlowLayout parent, int position, String data) {
                TextView tv = null;
                // A null tag gets no view, and the adapter receives null for that position.
                if (data != null) {
                    tv = (TextView) getLayoutInflater().inflate(R.layout.adviser_detail_item_tag, null);
                    tv.setText(data);
                }
                return tv;
            }
        };
        // No tag starts out selected.
        adapter.getPreCheckedList().clear();
        flowLayout.setAdapter(adapter);
    }

    @Override
    public void getData(int loadingStyle) {
        AppFactory.getRetrofitUtls()
                .create(FnuserApi.class)
                .getAdviserDetail(adviserId)
                .enqueue(new RetrofitLoadingLayoutCallBack<AdviserDetailResponseData>(AdviserInfoActivity.this, loadingStyle, getLoadingLayout()) {
                    @Override
                    public void onSuccessXrz(AdviserDetailResponseData responseData) {
                        // A null body leaves the page as initView set it up.
                        if (responseData != null) {
                            circleImageView.displayImage(responseData.getAdviserAvatar());
                            tv_name.setText(responseData.getAdviserName());
                            tv_desc.setText("执业编号：" + responseData.getNumber());
                            // Old tags are cleared first so a repeat load replaces them instead of
                            // appending; with null or empty tags the row ends up empty after the
                            // notify below.
                            adapter.getmTagDatas().clear();

                            tv_introduce.setText(responseData.getIntroduction());
                            if (responseData.getTags() != null && responseData.getTags().size() > 0) {
                                adapter.getmTagDatas().addAll(responseData.getTags());
                            }
                            adapter.notifyDataChanged(true);
                        }
                    }
                });
    }
}
