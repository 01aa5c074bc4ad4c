/*
 * Host callbacks CommentPlugin needs: list view, next page, refresh when empty.
 */
package com.hj.info.comment;

import android.widget.ExpandableListView;

public interface CommentPluginDelegate {

	void loadMoreData();

	ExpandableListView getExpandableListView();

	/**
	 * 如果数据空白  刷新数据
	 */
	void refreshCommunityData();
}
