/*
 * Shows the share sheet with a four-step text-size picker added below it. A quick tap on the
 * picker maps the tap's x coordinate to one of the sizes 80, 100, 120 or 140. It saves that size
 * under "fninfo_txtSize" through ConfigManager, broadcasts it as a FnInfoFontSizeEvent and closes
 * the activity. When the picker opens, the saved size from that same key decides which of the four
 * indicator images is shown.
 */
package com.hj.info.activity;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hj.common.ShareActivity;
import com.hj.eventbus.FnInfoFontSizeEvent;
import com.hj.info.R;
import com.hj.utils.ConfigManager;
import com.hj.utils.DisplayUtil;
import com.hj.utils.EventBusUtils;

/**
 * 分享页面  -- 专门处理文字大小
 */
@Route(path = "/info/activity/info/share")
public class FnInfoShareActivity extends ShareActivity {

    private boolean isFav; //是否收藏资源

    private ImageView img_1, img_2, img_3, img_4;
    /**
     * Created in initView before initCustomLayout runs, because initCustomLayout reads the saved
     * size through it.
     */
    private ConfigManager configManager;
    private TextView tv_share_more;
    private FrameLayout custom_layout;

    /**
     * Time of the last ACTION_DOWN. It starts at -1, so an ACTION_UP with no recorded down gives a
     * huge elapsed time and is ignored as a long press.
     */
    private long downTime = -1;

    @Override
    public void initParams() {
        super.initParams();
        isFav = getIntent().getBooleanExtra("yes", false);
    }

    @Override
    public void initView() {
        super.initView();

        TextView tv_cancel = findViewById(R.id.tv_cancel);
        tv_cancel.setText("收起");

        configManager = new ConfigManager(this);

        custom_layout = findViewById(R.id.custom_layout);
        // The listener returns true for every event, so it consumes all touches on this layout.
        custom_layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                //效果： 快速按下并弹起才选择文字大小， 如长按则不处理
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    downTime = System.currentTimeMillis();
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

                    /** 长按不处理 */
                    if (System.currentTimeMillis() - downTime > ViewConfiguration.getTapTimeout()) {
                        return true;
                    }


                    // A 10dp margin, converted to pixels, is left at each side of the picker.
                    int marinleft = DisplayUtil.dip2px(FnInfoShareActivity.this, 10);

                    int w;
                    // Before the view has been measured its width is 0, so the screen width for
                    // the current orientation is used instead.
                    if (view.getMeasuredWidth() <= 0) {
                        w = DisplayUtil.getscreenOrientationWidth(FnInfoShareActivity.this);
                    } else {
                        w = view.getMeasuredWidth();
                    }

                    // The width minus both margins is split into six units. For example, with
                    // w=1080 and a margin of 30px, the unit is (1080-60)/6=170. The zones then end
                    // at x=200 (size 80), 540 (100), 880 (120) and 1080 (140).
                    int offexInde = (w - marinleft * 2) / 6;

                    float x = motionEvent.getRawX();
                    if (x <= marinleft + offexInde) {
                        img_1.setVisibility(View.VISIBLE);
                        img_2.setVisibility(View.GONE);
                        img_3.setVisibility(View.GONE);
                        img_4.setVisibility(View.GONE);

                        // Each branch saves the size, posts it to subscribers and finishes, so the
                        // indicator change is seen only briefly.
                        configManager.setIntValue("fninfo_txtSize", 80);
                        EventBusUtils.post(new FnInfoFontSizeEvent(80));
                        finish();
                    } else if (x <= offexInde * 3 + marinleft) {
                        img_1.setVisibility(View.GONE);
                        img_2.setVisibility(View.VISIBLE);
                        img_3.setVisibility(View.GONE);
                        img_4.setVisibility(View.GONE);
                        configManager.setIntValue("fninfo_txtSize", 100);
                        EventBusUtils.post(new FnInfoFontSizeEvent(100));
                        finish();
                    } else if (x <= offexInde * 5 + marinleft) {
                        img_1.setVisibility(View.GONE);
                        img_2.setVisibility(View.GONE);
                        img_3.setVisibility(View.VISIBLE);
                        img_4.setVisibility(View.GONE);
                        configManager.setIntValue("fninfo_txtSize", 120);
                        EventBusUtils.post(new FnInfoFontSizeEvent(120));
                        finish();
                    } else if (x <= w) {
                        img_1.setVisibility(View.GONE);
                        img_2.setVisibility(View.GONE);
                        img_3.setVisibility(View.GONE);
                        img_4.setVisibility(View.VISIBLE);
                        configManager.setIntValue("fninfo_txtSize", 140);
                        EventBusUtils.post(new FnInfoFontSizeEvent(140));
                        finish();
                    }
                }


                return true;
            }
        });

        // Runs after the touch listener is set. The img fields it assigns are only read when a
        // touch arrives later.
        initCustomLayout();
    }

    private void initCustomLayout() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.share_activity_fninfo_custom_layout, null);
        custom_layout.addView(inflate);
        img_1 = inflate.findViewById(R.id.img_1);
        img_2 = inflate.findViewById(R.id.img_2);
        img_3 = inflate.findViewById(R.id.img_3);
        img_4 = inflate.findViewById(R.id.img_4);

        // A stored 0 is treated as the default size 100.
        int mSize = configManager.getIntValue("fninfo_txtSize");
        if (mSize == 0) {
            mSize = 100;
        }

        // A value other than the four known sizes leaves every indicator at its layout-defined
        // visibility.
        switch (mSize) {
            case 80:
                img_1.setVisibility(View.VISIBLE);
                break;
            case 100:
                img_2.setVisibility(View.VISIBLE);
                break;
            case 120:
                img_3.setVisibility(View.VISIBLE);
                break;
            case 140:
                img_4.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        }
    }
}
