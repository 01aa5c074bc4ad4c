/*
 * Holds the string and integer codes the app uses to tag content categories, plate kinds, payment
 * and period types, income sources and resource kinds, each constant pairing a code with a display
 * name. Only FindType and PlateType carry logic: FindType converts among its numeric code, string
 * code and display name, and PlateType tests a string code. Every enum has public setters, so a
 * set call changes that constant for the whole process, and the static lookups read through the
 * getters and would see the new value.
 */
package com.hj.utils;

public class EnumUtils {
    //发现类型
    public enum FindType {
        SCHOOL(3, "school", "股师傅"),//学堂
        POST(2, "post", "帖子"),
        ACTIVITY(1, "activity", "活动"),
        DRLL(0, "drll", "达人来了");
        private int numType;
        private String type;
        private String name;

        FindType(int numType, String type, String name) {
            this.numType = numType;
            this.type = type;
            this.name = name;
        }

        /**
         * Tests SCHOOL, POST, DRLL and ACTIVITY in turn, so 2 gives "post" and 1 gives "activity",
         * while any number outside 0 to 3 gives an empty string rather than null.
         */
        public static String getPage(int type) {
            return type == SCHOOL.getNumType() ? SCHOOL.getType() :
                    type == POST.getNumType() ? POST.getType() :
                            type == DRLL.getNumType() ? DRLL.getType() :
                                    type == ACTIVITY.getNumType() ? ACTIVITY.getType() : "";
        }

        /**
         * Uses exact, case-sensitive equality; null, empty and unmatched codes such as "Post" all
         * fall back to POST's name.
         */
        public static String belongGetName(String type) {
            return StringUtil.isNullOrEmpty(type) ? POST.getName() : type.equals(DRLL.getType()) ? DRLL.getName() :
                    type.equals(ACTIVITY.getType()) ? ACTIVITY.getName() :
                            type.equals(POST.getType()) ? POST.getName() :
                                    type.equals(SCHOOL.getType()) ? SCHOOL.getName() : POST.getName();
        }

        /**
         * Has the same fallback as belongGetName but returns the number: "school" gives 3, "drll"
         * gives 0, and null, empty or unmatched input gives POST's 2.
         */
        public static int belongGetNumType(String type) {
            return StringUtil.isNullOrEmpty(type) ? POST.getNumType() :
                    type.equals(DRLL.getType()) ? DRLL.getNumType() :
                            type.equals(ACTIVITY.getType()) ? ACTIVITY.getNumType() :
                                    type.equals(POST.getType()) ? POST.getNumType() :
                                            type.equals(SCHOOL.getType()) ? SCHOOL.getNumType() : POST.getNumType();
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getNumType() {
            return numType;
        }

        public void setNumType(int numType) {
            this.numType = numType;
        }
    }

    /**
     * Each string code is spelled exactly like its constant, for example protfolio has the code
     * "protfolio".
     */
    public enum PlateType {
        //自选组合、自选股票、组合、股票、总栏目
        optionalComb("optionalComb", "自选组合"),
        optionalStock("optionalStock", "自选股票"),
        protfolio("protfolio", "组合"),
        stock("stock", "股票"),
        plate("plate", "总栏目");
        private String type;
        private String name;

        PlateType(String type, String name) {
            this.type = type;
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Returns true for null or empty input and for the two optional codes, so "" and
         * "optionalStock" are true while "stock", "plate" and "OptionalComb" are false.
         */
        public static boolean isLocationType(String type) {
            return StringUtil.isNullOrEmpty(type) || type.equals(optionalComb.getType()) || type.equals(optionalStock.getType());
        }
    }

    /**
     * BUY is 0 and REBUY is 1; no lookup from number to constant exists here, so callers compare
     * getType() themselves.
     */
    public enum PayType {
        BUY(0, "购买"),
        REBUY(1, "续费");
        private int type;
        private String name;

        PayType(int type, String name) {
            this.type = type;
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    public enum PeriodTypeBuy {
        MONTHBUY("包月购买", "monthBuy"),
        QUARTERBUY("包季度购买", "quarterBuy"),
        YEARBUY("包年购买", "yearBuy");
        private String type;
        private String name;

        /**
         * The first argument is stored in type and the second in name, so here getType() returns
         * the descriptive label and getName() returns the camel-case code such as "monthBuy".
         */
        PeriodTypeBuy(String type, String name) {
            this.type = type;
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /*
     *收入类型，info:文章收入；post帖子收入；reward打赏收入；room：直播间收入；TIME   包时段收入
     */
    public enum IncomeType {
        INFO("info", "文章收入"),
        POST("post", "帖子收入"),
        REWARD("reward", "打赏收入"),
        ROOM("room", "直播间收入"),
        TIME("time", "包时段销售收入"),
        SCHOOL("school", "课程收入"),
        SPECIAL("special", "专栏收入");


        private String type;
        private String name;

        IncomeType(String type, String name) {
            this.type = type;
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /*
     *类型，liveRoom直播间、info资讯、post帖子、user用户、portfolio组合、comment评论、reply回复
     */
    public enum ResourceType {
        LIVEROOM("liveRoom", "直播间"),
        INFO("info", "资讯文章"),
        POST("post", "帖子"),
        USER("user", "用户"),
        Portfolio("portfolio", "组合"),
        COMMENT("comment", "评论"),
        REPLY("reply", "回复"),
        DISCUSS("discuss", "讨论"),
        SCHOOL("school", "学堂"),
        SCHOOLVIDEO("schoolvideo", "学堂视频");
        private String type;
        private String name;

        ResourceType(String type, String name) {
            this.type = type;
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
