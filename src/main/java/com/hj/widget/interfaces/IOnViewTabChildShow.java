/*
 * Callback to show a tab's child view, given tab, child and flag values.
 */
package com.hj.widget.interfaces;

public interface IOnViewTabChildShow {
    void showTabView(int tabPosition, int childPosition, int showFlag);
}
