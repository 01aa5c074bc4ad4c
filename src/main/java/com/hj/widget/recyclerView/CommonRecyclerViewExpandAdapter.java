/*
 * Flattens groups and their children into one RecyclerView list, where each group row is followed
 * by one row per child. initGroupMetaDataList records a GroupMetaData entry per flat row. getItem
 * looks up that entry to return the group or child from the abstract accessors, and the base
 * class's view-type and binding calls use this override. The row count stays 0 until
 * notifyDataChanged runs, and it must be rebuilt after the data changes.
 */
package com.hj.widget.recyclerView;

import com.hj.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 2层嵌套RecyclerViewAdapter
 */

public abstract class CommonRecyclerViewExpandAdapter extends CommonRecyclerViewAdapter{
    private List<GroupMetaData> mExpGroupMetadataList = new ArrayList<>();
    private int countTotal = 0;

    public CommonRecyclerViewExpandAdapter(BaseActivity activity) {
        super(activity);
    }

    public CommonRecyclerViewExpandAdapter(BaseActivity activity, IAdapterViewTypeStyleDelegate adapterDelegate) {
        super(activity, adapterDelegate);
    }

    @Override
    public int getItemCount() {
        return countTotal;
    }

    @Override
    public Object getItem(int position) {
        GroupMetaData groupMetadata = getGroupMetaData(position);
        // childPos 0 marks the group row, so child rows subtract one to get the child's own index.
        return groupMetadata == null ? null : groupMetadata.childPos == 0 ? getGroup(groupMetadata.groupPos) : getChild(groupMetadata.groupPos, groupMetadata.childPos - 1);
    }

    public abstract int getGroupCount();

    public abstract int getChildCount(int groupPos);

    public abstract Object getGroup(int groupPos);

    public abstract Object getChild(int groupPos, int childPos);

    public void notifyDataChanged() {
        initGroupMetaDataList();
        notifyDataSetChanged();
    }

    /**
     * Example: group 0 with two children and group 1 with none give flat positions 0 to 3.
     * Position 2 is child 1 of group 0, countTotal is 4, and childCount is stored as 3 and 1,
     * counting the group row.
     */
    protected void initGroupMetaDataList() {
        int count = getGroupCount();
        int childCount;
        int flPos = 0;
        mExpGroupMetadataList.clear();
        countTotal = count;

        for (int groupPos = 0; groupPos < count; groupPos++) {
            childCount = getChildCount(groupPos);
            //Group
            GroupMetaData groupData = new GroupMetaData();
            groupData.groupPos = groupPos;
            groupData.childPos = 0;
            groupData.flPos = flPos;
            groupData.childCount = childCount + 1;
            mExpGroupMetadataList.add(groupData);
            flPos++;

            //Child
            for (int childPos = 0; childPos < childCount; childPos++) {
                GroupMetaData childData = new GroupMetaData();
                childData.groupPos = groupPos;
                childData.childPos = childPos + 1;
                childData.flPos = flPos;
                childData.childCount = childCount + 1;
                mExpGroupMetadataList.add(childData);
                flPos++;
                countTotal++;
            }
        }
    }

    public GroupMetaData getGroupMetaData(int flatPosition) {
        if (mExpGroupMetadataList == null || mExpGroupMetadataList.size() <= 0) {
            return null;
        }
        // flPos grows by one per added row, so it equals the entry's index and the list is sorted
        // for the binary search below. The last row is returned directly, and positions outside
        // the list give null.
        if (flatPosition == mExpGroupMetadataList.size() - 1) {
            return mExpGroupMetadataList.get(flatPosition);
        }
        int currentMin = 0;
        int currentMax = mExpGroupMetadataList.size() - 1;
        int currentPos = currentMin;
        GroupMetaData info = null;
        while (currentMin <= currentMax) {
            currentPos = (currentMax - currentMin) / 2 + currentMin;
            info = mExpGroupMetadataList.get(currentPos);

            if (info.flPos > flatPosition) {
                currentMax = currentPos - 1;
            } else if (info.flPos < flatPosition) {
                currentMin = currentPos + 1;
            } else {
                return info;
            }
        }
        return null;
    }
}
