package com.hj.widget.recyclerView;

/**
 * Plain position record for one group; fields are set and read directly by callers.
 */
public class GroupMetaData {

    /**
     * Index into the original data
     */
    public int groupPos;

    /**
     * Index into the child structures
     */
    public int childPos;

    /**
     * Index into the flipper
     */
    public int flPos;

    /**
     * Number of children this group has
     */
    public int childCount;
}
