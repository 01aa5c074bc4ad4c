/*
 * Adds activity-side hooks for setting up views and the content layout to the shared page-setup
 * contract.
 */
package com.hj.protocol;

public interface IActivityStartPageConfig extends IStartPageConfig {

    void initView();

    void initContentLayout();
}
