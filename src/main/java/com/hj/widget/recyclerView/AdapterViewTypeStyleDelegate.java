/*
 * Maps adapter items to view types by asking the registered styles in order. The view type is the
 * list index of the first style that accepts the item, or -1 when none does.
 */
package com.hj.widget.recyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewType代表器
 */

public class AdapterViewTypeStyleDelegate implements IAdapterViewTypeStyleDelegate {
    private List<IViewTypeStyle> list = new ArrayList<IViewTypeStyle>();

    @Override
    public IAdapterViewTypeStyleDelegate addViewTypeStyle(IViewTypeStyle viewTypeStyle) {
        // Null is ignored, and returning this lets registrations be chained.
        if (viewTypeStyle != null) {
            list.add(viewTypeStyle);
        }
        return this;
    }

    @Override
    public int getItemViewType(final int position,final Object object) {
        for (IViewTypeStyle viewTypeStyle : list) {
            if (viewTypeStyle.isItemViewTypeStyle(position, object)) {
                return list.indexOf(viewTypeStyle);
            }
        }
        return -1;
    }

    @Override
    public int getSpanSize(final int itemViewType) {
        IViewTypeStyle typeStyle = getViewTypeStyle(itemViewType);
        if (typeStyle == null) {
            // Unknown types, including -1, take one span.
            return 1;
        } else {
            return typeStyle.getSpanSize();
        }
    }

    @Override
    public  <T> IViewTypeStyle<T> getViewTypeStyle(final int itemViewType) {
        // Any index outside the list, such as -1, gives null.
        if (list.size() > 0 && itemViewType >= 0 && itemViewType <= list.size() - 1) {
            return list.get(itemViewType);
        }
        return null;
    }
}
