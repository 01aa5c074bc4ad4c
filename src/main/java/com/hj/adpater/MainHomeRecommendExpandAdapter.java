/*
 * Drives the home "recommend" list as an expandable recycler list built from one response object.
 * The response's sorts list fixes the order of sections. Each entry is a key such as "banners" or
 * "viewpoints", which getGroup, getChild and getChildCount map to the matching part of the
 * response. One extra group past the end of sorts has an empty key. isViewType decides which
 * registered holder types fit a flat position once getGroupMetaData has turned it into a group and
 * child index. Clicks on the first row of a section open the full list for viewpoints, columns or
 * courses.
 */
package com.hj.adpater;

import android.view.View;

import com.hj.R;
import com.hj.arouter.ARouterInfoUtil;
import com.hj.arouter.ARouterLibUtil;
import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.holdview.MainHomeAdviserHeadHoldView;
import com.hj.holdview.MainHomeBannerHoldView;
import com.hj.holdview.MainHomeFooterHoldView;
import com.hj.holdview.MainHomeGoneHoldView;
import com.hj.holdview.MainHomeNavigationHoldView;
import com.hj.holdview.MainHomeTitleHoldView;
import com.hj.info.holdview.InfoCourseHoldView;
import com.hj.info.holdview.InfoHoldView;
import com.hj.info.holdview.InfoSpecialHoldView;
import com.hj.model.MainHomeBaseData;
import com.hj.responseData.MainHomeRecommendResponseData;
import com.hj.utils.StringUtil;
import com.hj.widget.recyclerView.AdapterViewTypeStyleDelegate;
import com.hj.widget.recyclerView.CommonRecyclerViewExpandAdapter;
import com.hj.widget.recyclerView.GroupMetaData;
import com.hj.widget.recyclerView.IAdapterViewTypeStyleDelegate;
import com.hj.widget.recyclerView.IViewTypeStyle;

/**
 * 主页的推荐
 */
public class MainHomeRecommendExpandAdapter extends CommonRecyclerViewExpandAdapter implements View.OnClickListener {

    /**
     * Single source of data, read on demand by every count and lookup. While it is null, every
     * group and child count is 0.
     */
    private MainHomeRecommendResponseData responseData;

    public void setResponseData(MainHomeRecommendResponseData mainHomeRecommendResponseData) {
        // Only swaps the reference; nothing in this method refreshes the list.
        this.responseData = mainHomeRecommendResponseData;
    }

    public MainHomeRecommendExpandAdapter(BaseActivity activity) {
        super(activity);
    }

    /**
     * Maps the group's key to its section model. An unknown key, an empty key (including the
     * trailing extra group) or a missing response gives null.
     */
    @Override
    public MainHomeBaseData getGroup(int groupPosition) {
        MainHomeBaseData baseData = null;
        if (groupPosition >= 0 && responseData != null) {
            String sortType = getGroupType(groupPosition);
            if (!StringUtil.isNullOrEmpty(sortType)) {
                if (sortType.equals("icons")) {
                    baseData = responseData.getIcons();
                } else if (sortType.equals("banners")) {
                    baseData = responseData.getBanners();
                } else if (sortType.equals("advisers")) {
                    baseData = responseData.getAdvisers();
                } else if (sortType.equals("viewpoints")) {
                    baseData = responseData.getViewpoints();
                } else if (sortType.equals("specialColumns")) {
                    baseData = responseData.getSpecialColumns();
                } else if (sortType.equals("specialCourses")) {
                    baseData = responseData.getSpecialCourses();
                }
            }
        }
        return baseData;
    }

    //根据分组获取现在是什么model对象
    public String getGroupType(int groupPosition) {
        // Out-of-range positions give "" rather than null, so getChild, getChildCount and
        // isViewType can call equals on the result directly.
        String sortType = "";
        if (groupPosition >= 0 && responseData != null && responseData.getSorts() != null && groupPosition < responseData.getSorts().size()) {
            sortType = responseData.getSorts().get(groupPosition);
        }
        return sortType;
    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        Object obj = null;
        // A negative index or missing response returns null without looking at the key.
        if (groupPosition >= 0 && responseData != null && childPosition >= 0 && childPosition <= getChildCount(groupPosition)) {
            String sortType = getGroupType(groupPosition);
            // Icons and banners hand over their whole list as one child, matching the count of 1
            // from getChildCount.
            if (sortType.equals("icons")) {
                if (responseData.getIcons() != null && responseData.getIcons().getLists() != null && responseData.getIcons().getLists().size() > 0) {
                    obj = responseData.getIcons().getLists();
                }
            } else if (sortType.equals("banners")) {
                if (responseData.getBanners() != null && responseData.getBanners().getLists() != null && responseData.getBanners().getLists().size() > 0) {
                    obj = responseData.getBanners().getLists();
                }
            } else if (sortType.equals("advisers")) {
                if (responseData.getAdvisers() != null && responseData.getAdvisers().getLists() != null && responseData.getAdvisers().getLists().size() > 0) {
                    // Advisers hand over the whole section model, not its list, to their single
                    // row.
                    obj = responseData.getAdvisers();
                }
            } else if (sortType.equals("viewpoints")) {
                if (responseData.getViewpoints() != null && responseData.getViewpoints().getLists() != null && responseData.getViewpoints().getLists().size() > 0) {
                    // Viewpoints, columns and courses have one child per list entry, picked by
                    // childPosition.
                    obj = responseData.getViewpoints().getLists().get(childPosition);
                }
            } else if (sortType.equals("specialColumns")) {
                if (responseData.getSpecialColumns() != null && responseData.getSpecialColumns().getLists() != null && responseData.getSpecialColumns().getLists().size() > 0) {
                    obj = responseData.getSpecialColumns().getLists().get(childPosition);
                }
            }else if (sortType.equals("specialCourses")) {
                // Courses are read from getNewLists, the same list that getChildCount counts.
                if (responseData.getSpecialCourses() != null && responseData.getSpecialCourses().getNewLists() != null && responseData.getSpecialCourses().getNewLists().size() > 0) {
                    obj = responseData.getSpecialCourses().getNewLists().get(childPosition);
                }
            }
        }
        return obj;
    }

    @Override
    public int getGroupCount() {
        int count = 0;
        if (responseData != null && responseData.getSorts() != null) {
            // One group per sort key plus one extra. For sorts ["banners","viewpoints"] this gives
            // 3, and group 2 has key "" and no children.
            count = responseData.getSorts().size() + 1;
        }
        return count;
    }

    @Override
    public int getChildCount(int groupPosition) {
        int count = 0;
        if (groupPosition >= 0 && responseData != null) {
            // The empty key of the trailing group matches no branch, so its count stays 0. The
            // same holds for any section whose list is null or empty.
            String sortType = getGroupType(groupPosition);
            if (sortType.equals("icons")) {
                if (responseData.getIcons() != null && responseData.getIcons().getLists() != null && responseData.getIcons().getLists().size() > 0) {
                    // Icons, banners and advisers each render as one row, however long their list.
                    count = 1;
                }
            } else if (sortType.equals("banners")) {
                if (responseData.getBanners() != null && responseData.getBanners().getLists() != null && responseData.getBanners().getLists().size() > 0) {
                    count = 1;
                }
            } else if (sortType.equals("advisers")) {
                if (responseData.getAdvisers() != null && responseData.getAdvisers().getLists() != null && responseData.getAdvisers().getLists().size() > 0) {
                    count = 1;
                }
            } else if (sortType.equals("viewpoints")) {
                if (responseData.getViewpoints() != null && responseData.getViewpoints().getLists() != null && responseData.getViewpoints().getLists().size() > 0) {
                    // For example, 3 viewpoints give 3 children, numbered 0 to 2.
                    count = responseData.getViewpoints().getLists().size();
                }
            } else if (sortType.equals("specialColumns")) {
                if (responseData.getSpecialColumns() != null && responseData.getSpecialColumns().getLists() != null && responseData.getSpecialColumns().getLists().size() > 0) {
                    count = responseData.getSpecialColumns().getLists().size();
                }
            }else if (sortType.equals("specialCourses")) {
                if (responseData.getSpecialCourses() != null && responseData.getSpecialCourses().getNewLists() != null && responseData.getSpecialCourses().getNewLists().size() > 0) {
                    count = responseData.getSpecialCourses().getNewLists().size();
                }
            }
        }
        return count;
    }

    //判断该位置是否为指定的视图类型
    public boolean isViewType(int position, int type) {
        // Despite its name, this holds the answer for every type asked about, not only the footer.
        boolean isFooter = false;
        // If no group or child index can be resolved, the position matches no type.
        GroupMetaData groupMetaData = getGroupMetaData(position);
        if (groupMetaData != null) {
            // At child 0, type 3 is true for every group whatever its key. For the trailing group
            // with key "", it is the only type that can be true there.
            if (groupMetaData.childPos == 0 && 3 == type) {
                isFooter = true;
            } else {
                String sortType = getGroupType(groupMetaData.groupPos);
                if (!StringUtil.isNullOrEmpty(sortType)) {
                    // At child 0, the banners, icons and advisers groups match type 2, the
                    // placeholder.
                    if (groupMetaData.childPos == 0 && (sortType.equals("banners") || sortType.equals("icons") || sortType.equals("advisers")) && 2 == type) {
                        isFooter = true;
                    } else if (groupMetaData.childPos == 0 && 1 == type) {
                        isFooter = true;
                    } else if (sortType.equals("icons") && type == 4) {
                        isFooter = true;
                    } else if (sortType.equals("banners") && type == 9) {
                        isFooter = true;
                    } else if (sortType.equals("advisers") && type == 8) {
                        isFooter = true;
                    } else if (sortType.equals("viewpoints") && type == 5) {
                        isFooter = true;
                    } else if (sortType.equals("specialColumns") && type == 6) {
                        isFooter = true;
                    } else if (sortType.equals("specialCourses") && type == 7) {
                        isFooter = true;
                    }
                }
            }
        }
        return isFooter;
    }

    @Override
    protected IAdapterViewTypeStyleDelegate initSytleDelegate() {
        // Registers nine view types in the order 2, 1, 3, 4, 9, 8, 5, 6, 7. Each pairs a type
        // number tested through isViewType with a holder and an optional click listener. Because
        // isViewType can be true for several types at one position, which holder is chosen depends
        // on how this delegate resolves matches.
        AdapterViewTypeStyleDelegate adapterViewTypeStyleDelegate = new AdapterViewTypeStyleDelegate();
        //占位
        adapterViewTypeStyleDelegate.addViewTypeStyle(new IViewTypeStyle() {
            @Override
            public boolean isItemViewTypeStyle(int position, Object model) {
                // Placeholder rows that belong to the first row of banners, icons and advisers
                // groups.
                return isViewType(position, 2);
            }

            @Override
            public int getSpanSize() {
                return 0;
            }

            @Override
            public BaseHoldView onCreateViewHolder() {
                return new MainHomeGoneHoldView(activity);
            }

            @Override
            public View.OnClickListener getOnClickListener() {
                return null;
            }
        });
        //头部
        adapterViewTypeStyleDelegate.addViewTypeStyle(new IViewTypeStyle() {
            @Override
            public boolean isItemViewTypeStyle(int position, Object model) {
                // Title rows; any group with a non-empty key matches at child 0.
                return isViewType(position, 1);
            }

            @Override
            public int getSpanSize() {
                return 0;
            }

            @Override
            public BaseHoldView onCreateViewHolder() {
                return new MainHomeTitleHoldView(activity);
            }

            @Override
            public View.OnClickListener getOnClickListener() {
                // Only title rows send clicks to this adapter, and onClick reacts to the first row
                // of three sections.
                return MainHomeRecommendExpandAdapter.this;
            }
        });
        //底部
        adapterViewTypeStyleDelegate.addViewTypeStyle(new IViewTypeStyle() {
            @Override
            public boolean isItemViewTypeStyle(int position, Object model) {
                // Footer rows, matched at child 0 of every group, including the trailing extra
                // one.
                return isViewType(position, 3);
            }

            @Override
            public int getSpanSize() {
                // The footer and the three list-row types (5, 6, 7) return 1; the other types
                // return 0.
                return 1;
            }

            @Override
            public BaseHoldView onCreateViewHolder() {
                return new MainHomeFooterHoldView(activity);
            }

            @Override
            public View.OnClickListener getOnClickListener() {
                return null;
            }
        });
        //导航
        adapterViewTypeStyleDelegate.addViewTypeStyle(new IViewTypeStyle() {
            @Override
            public boolean isItemViewTypeStyle(int position, Object model) {
                // The icons section, whose single child is the whole icon list.
                return isViewType(position, 4);
            }

            @Override
            public int getSpanSize() {
                return 0;
            }

            @Override
            public BaseHoldView onCreateViewHolder() {
                return new MainHomeNavigationHoldView(activity);
            }

            @Override
            public View.OnClickListener getOnClickListener() {
                return null;
            }
        });
        //banner
        adapterViewTypeStyleDelegate.addViewTypeStyle(new IViewTypeStyle() {
            @Override
            public boolean isItemViewTypeStyle(int position, Object model) {
                // The banners section, whose single child is the whole banner list.
                return isViewType(position, 9);
            }

            @Override
            public int getSpanSize() {
                return 0;
            }

            @Override
            public BaseHoldView onCreateViewHolder() {
                return new MainHomeBannerHoldView(activity);
            }

            @Override
            public View.OnClickListener getOnClickListener() {
                return null;
            }
        });
        //顾问
        adapterViewTypeStyleDelegate.addViewTypeStyle(new IViewTypeStyle() {
            @Override
            public boolean isItemViewTypeStyle(int position, Object model) {
                // The advisers section, whose single child is the whole adviser model.
                return isViewType(position, 8);
            }

            @Override
            public int getSpanSize() {
                return 0;
            }

            @Override
            public BaseHoldView onCreateViewHolder() {
                return new MainHomeAdviserHeadHoldView(activity,null);
            }

            @Override
            public View.OnClickListener getOnClickListener() {
                return null;
            }
        });
        //观点
        adapterViewTypeStyleDelegate.addViewTypeStyle(new IViewTypeStyle() {
            @Override
            public boolean isItemViewTypeStyle(int position, Object model) {
                // One row per viewpoint entry.
                return isViewType(position, 5);
            }

            @Override
            public int getSpanSize() {
                return 1;
            }

            @Override
            public BaseHoldView onCreateViewHolder() {
                return new InfoHoldView(activity);
            }

            @Override
            public View.OnClickListener getOnClickListener() {
                return null;
            }
        });
        //专栏
        adapterViewTypeStyleDelegate.addViewTypeStyle(new IViewTypeStyle() {
            @Override
            public boolean isItemViewTypeStyle(int position, Object model) {
                // One row per special-column entry.
                return isViewType(position, 6);
            }

            @Override
            public int getSpanSize() {
                return 1;
            }

            @Override
            public BaseHoldView onCreateViewHolder() {
                return new InfoSpecialHoldView(activity);
            }

            @Override
            public View.OnClickListener getOnClickListener() {
                return null;
            }
        });
        //课程
        adapterViewTypeStyleDelegate.addViewTypeStyle(new IViewTypeStyle() {
            @Override
            public boolean isItemViewTypeStyle(int position, Object model) {
                // One row per course entry from the new list.
                return isViewType(position, 7);
            }

            @Override
            public int getSpanSize() {
                return 1;
            }

            @Override
            public BaseHoldView onCreateViewHolder() {
                return new InfoCourseHoldView(activity);
            }

            @Override
            public View.OnClickListener getOnClickListener() {
                return null;
            }
        });
        return adapterViewTypeStyleDelegate;
    }

    @Override
    public void onClick(View view) {
        // Views without the position tag are ignored.
        if (view.getTag(R.id.tag_position) != null) {
            int position = (int) view.getTag(R.id.tag_position);
            GroupMetaData groupMetaData = getGroupMetaData(position);
            // Only the first row of a group (child 0) navigates.
            if (groupMetaData != null && groupMetaData.childPos == 0) {
                String sortTpe = getGroupType(groupMetaData.groupPos);
                if (!StringUtil.isNullOrEmpty(sortTpe)) {
                    // viewpoints opens the info list. specialCourses and specialColumns open the
                    // same column-course screen, with 1 and 0 respectively. Other keys do nothing.
                    if (sortTpe.equals("viewpoints")) {
                        //观点
                        ARouterInfoUtil.startInfoList(activity);
                    } else if (sortTpe.equals("specialCourses")) {
                        //课程
                        ARouterLibUtil.startColumnCourse(activity, 1);
                    } else if (sortTpe.equals("specialColumns")) {
                        //专栏
                        ARouterLibUtil.startColumnCourse(activity, 0);
                    }
                }
            }
        }
    }
}
