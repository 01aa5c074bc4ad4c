/*
 * Keeps list item delegates in insertion order and maps each item to the index of the first
 * delegate that accepts it, which serves as its view type.
 */
package com.hj.lib.listDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表子项代理的管理器：代理在列表中的下标即其 viewType
 */
public class ItemStyleDelegateManager {

    private List<ItemStyleDelegate> delegates = new ArrayList<ItemStyleDelegate>();

    public ItemStyleDelegateManager addDelegate(ItemStyleDelegate delegate) {
        // Null delegates are skipped so indices stay aligned with real delegates.
        if (delegate != null) {
            delegates.add(delegate);
        }
        return this;
    }

    public int getItemViewDelegateCount() {
        return delegates.size();
    }

    public int getItemViewType(Object item, int position) {
        for (int i = 0; i < delegates.size(); i++) {
            // First match wins, so the order of adding decides which of two accepting delegates is
            // used.
            if (delegates.get(i).isForViewType(item, position)) {
                return i;
            }
        }
        throw new IllegalArgumentException("No ItemStyleDelegate added that matches position=" + position + " in data source");
    }

    public ItemStyleDelegate getItemViewDelegate(Object item, int position) {
        return delegates.get(getItemViewType(item, position));
    }

    public ItemStyleDelegate getItemViewDelegate(int viewType) {
        return delegates.get(viewType);
    }
}
