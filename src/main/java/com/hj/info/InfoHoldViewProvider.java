/*
 * Maps three route-like type strings both to new hold view instances and to the JSON model classes
 * parsed for them. createHoldView and parseString check the same three strings, so a type that one
 * handles is also handled by the other.
 */
package com.hj.info;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hj.arouter.IHoldViewProvider;
import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.info.holdview.InfoCourseHoldView;
import com.hj.info.holdview.InfoHoldView;
import com.hj.info.holdview.InfoSpecialHoldView;
import com.hj.info.model.FnCourseModel;
import com.hj.info.model.FnInfoModel;
import com.hj.info.model.FnuserDetailSpecialModel;
import com.hj.utils.JsonUtil;

/**资讯的provider
 */
@Route(path = "/info/provider/info/holdView")
public class InfoHoldViewProvider implements IHoldViewProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public BaseHoldView createHoldView(String type, BaseActivity baseActivity, Object object) {
        // type.equals throws a NullPointerException on a null type; a string that matches none of
        // the three falls through to return null.
        if (type.equals("/info/holdView/info/info")) {
            return new InfoHoldView(baseActivity);
        } else if (type.equals("/info/holdView/info/course")) {
            return new InfoCourseHoldView(baseActivity);
        } else if (type.equals("/info/holdView/info/special")) {
            return new InfoSpecialHoldView(baseActivity);
        }
        return null;
    }


    @Override
    public Class getHoldViewClass(String type) {
        // Returns null for every type; only createHoldView produces hold views here.
        return null;
    }

    @Override
    public Object parseString(String type, String responseBean) {
        // Each type is parsed with JsonUtil into the model class paired with it by the same type
        // string; for example, the course type gives an FnCourseModel.
        if (type.equals("/info/holdView/info/info")) {
            return JsonUtil.parseJson(responseBean, FnInfoModel.class);
        } else if (type.equals("/info/holdView/info/course")) {
            return JsonUtil.parseJson(responseBean, FnCourseModel.class);
        } else if (type.equals("/info/holdView/info/special")) {
            return JsonUtil.parseJson(responseBean, FnuserDetailSpecialModel.class);
        }
        return null;
    }
}
