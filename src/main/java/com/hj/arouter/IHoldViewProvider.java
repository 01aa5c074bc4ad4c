/*
 * ARouter provider that resolves a hold-view class by name, parses a string for a given class
 * name, and builds a BaseHoldView.
 */
package com.hj.arouter;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;

public interface IHoldViewProvider extends IProvider {
    Class getHoldViewClass(String className);

    Object parseString(String className, String string);

    BaseHoldView createHoldView(String tag, BaseActivity activity, Object object);
}
