/*
 * Shared page-setup hooks: parameters, action bar, loading overlay, content layout resource, and
 * loading data for a given page number.
 */
package com.hj.protocol;

import androidx.annotation.LayoutRes;

public interface IStartPageConfig {

    void initParams();

    void initActionBarLayout();

    void initLoadingLayout();

    @LayoutRes
    int getContentLayoutRes();

    void getData(int page);
}
