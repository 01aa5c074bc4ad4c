/*
 * One shared holder of state passed between pages: public fields for tab numbers and extras, plus
 * a StringBuffer of user IDs kept as "&id1&id2". contains, appendFnuserId and replaceFnuserId all
 * find an ID through indexOfFnuserId, which matches only whole entries. clearCache resets every
 * field except taskEname, which removeTaskShare clears.
 */
package com.hj.utils;

public class PageCache {


    // 单例模式
    private static PageCache instance = new PageCache();

    /**
     * The instance is created eagerly, so the null check normally passes straight through to the
     * return.
     */
    public static PageCache getInstance() {
        if (instance == null) {
            synchronized (PageCache.class) {
                if (instance == null) {
                    instance = new PageCache();
                }
            }
        }
        return instance;
    }

    public static final String ARRAY_Fnuser = "f_";//用户数据数组
    public static final String ARRAY_Comb = "c_";//视频，图文数组
    public static final String ARRAY_Stock = "s_";//股票数组
    public static final String ARRAY_Comment = "comment_";//评论
    public static final String ARRAY_Comment_Reply = "comment_reply_";//评论回复

    /**
     * Holds entries as "&id1&id2"; empty until the first append.
     */
    private StringBuffer combDetailFnuserIdArray;//视频，图文 详情 列表，刷新数组

    public int tabNumber = -1; //推荐主页面的 子页面，每次刷新 取得最后修改的 页数
    public boolean extraIsMark = false; //页面传输 额外的boolean值.false
    public String extraString = null;

    public int tabNumber_position = -1;
    public String taskEname = "";

    public int xrzMainResultLogin = -1;

    private PageCache() {
        init();
    }

    private void init() {
        combDetailFnuserIdArray = new StringBuffer();
    }

    /**
     * 清楚缓存
     */
    public void clearCache() {
        combDetailFnuserIdArray.replace(0, combDetailFnuserIdArray.length(), "");

        tabNumber = -1;
        extraIsMark = false;
        extraString = null;
        tabNumber_position = -1;
        xrzMainResultLogin = -1;
    }

    /**
     * @param fnuserId 视频，图片详情评论的 用户ID
     * @return 如果此条目在内存中, 返回值为true. 如果此条目不存在内存中, 返回值为false
     */
    public boolean contains(String fnuserId) {
        // Treats a null or empty ID as already present.
        if (StringUtil.isNullOrEmpty(fnuserId)) {
            return true;
        }
        // Only a whole stored ID matches, not one that is a prefix or part of another.
        int indexOf = indexOfFnuserId(fnuserId);
        // indexOfFnuserId returns the index just after the '&', so any match is at least 1, and -1
        // means absent.
        if (indexOf > 0) {
            return true;
        }
        return false;
    }

    public void replaceFnuserId(String fnuserId) {

        if (StringUtil.isNullOrEmpty(fnuserId)) {
            return;
        }
        if (combDetailFnuserIdArray == null) {
            combDetailFnuserIdArray = new StringBuffer();
        }
        int indexOf = indexOfFnuserId(fnuserId);
        if (indexOf > 0) {
            // Cuts from the '&' through the end of the ID; in "&12&345", removing "345" finds
            // index 4 and replace(3, 7) leaves "&12".
            combDetailFnuserIdArray.replace(indexOf - 1, indexOf + fnuserId.length(), "");
        }
    }

    private int indexOfFnuserId(String fnuserId) {
        String target = "&" + fnuserId;
        int from = 0;
        int i;
        // A hit counts only when the next character is '&' or the end; in "&123&12", searching
        // "12" rejects the hit at 0, then accepts the one at 4 and returns 5.
        while ((i = combDetailFnuserIdArray.indexOf(target, from)) >= 0) {
            int end = i + target.length();
            if (end == combDetailFnuserIdArray.length() || combDetailFnuserIdArray.charAt(end) == '&') {
                return i + 1;
            }
            from = i + 1;
        }
        return -1;
    }

    public void appendFnuserId(String fnuserId) {
        if (StringUtil.isNullOrEmpty(fnuserId)) {
            return;
        }
        if (combDetailFnuserIdArray == null) {
            combDetailFnuserIdArray = new StringBuffer();
        }
        // Skips the append when the ID is already stored, so no duplicates build up.
        if (indexOfFnuserId(fnuserId) <= 0) {
            combDetailFnuserIdArray.append("&" + fnuserId);
        }
    }

    /**
     * 清空taskEname
     */
    public void removeTaskShare() {
        taskEname = "";
    }

}
