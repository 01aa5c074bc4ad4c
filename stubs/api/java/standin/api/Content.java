/*
 * Answers the content endpoints from an in-memory World, reached through the ApiStandIn this
 * object is built with. register binds each path to a lambda or handler method, and the handlers
 * read request parameters, look records up in World's maps and per-user sets, and build
 * insertion-ordered JSONObject replies. Listings are filtered, sorted by their "time" strings and
 * cut into pages by World.page, with page 1 as the default and a limit of 10, or 15 for comments.
 * Likes, shares, favourites, subscriptions, reminders, follows, trial reads and new comments
 * change World's shared records and sets in place, so later calls see them, and opening an
 * article's detail also raises its read count. Unknown ids and refused actions throw
 * ApiStandIn.ApiError with a status and message, and actions tied to a user obtain it through
 * needUser first.
 */
package standin.api;

// Stand-in for the app's API server: the home feed and start picture, articles (viewpoints),
// columns and courses with their catalogues, lessons, comments, likes, follows, subscriptions,
// advisers and live rooms. Paid content comes back cut short until the user owns it.

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Content {

    private final ApiStandIn api;

    Content(ApiStandIn api) {
        this.api = api;
    }

    private World w() {
        return api.world();
    }

    private static JSONObject obj() {
        return new JSONObject(new LinkedHashMap<>());
    }

    private static JSONObject lists(List<?> items) {
        JSONObject o = obj();
        o.put("lists", items);
        return o;
    }

    void register() {
        api.get("recommend/v1/index", this::home);
        api.get("recommend/v1/startPic", r -> {
            JSONObject o = obj();
            o.put("url", w().seed.getJSONObject("home").getString("startPic"));
            return o;
        });
        api.get("resource/v1/subType/lists", r -> lists(w().seed.getJSONArray("categories")));
        api.get("viewpoint/v1/index", r -> {
            String adviser = r.p("adviserId");
            String cat = r.params.containsKey("categoryId") ? r.p("categoryId") : r.p("typeId");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject a : newestArticles()) {
                if ((adviser.isEmpty() || adviser.equals(a.getString("adviserId")))
                        && (cat.isEmpty() || cat.equals("0") || cat.equals(a.getString("categoryId")))) {
                    rows.add(infoModel(a));
                }
            }
            return lists(World.page(rows, r.i("pages", 1), r.i("limit", 10)));
        });
        api.get("column/v1/index", r -> {
            int type = r.i("type", 1);
            String adviser = r.params.containsKey("adviserId") ? r.p("adviserId") : r.p("masterId");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : w().columns.values()) {
                if (c.getIntValue("specialType") == type && (adviser.isEmpty() || adviser.equals(c.getString("adviserId")))) {
                    rows.add(type == 2 ? courseModel(c) : specialModel(c));
                }
            }
            return lists(World.page(rows, r.i("pages", 1), r.i("limit", 10)));
        });
        api.get("resource/v1/user/buy/newLists", this::recently);

        // ---- articles and comments
        api.get("resource/v1/info/detail", this::infoDetail);
        api.get("resource/v1/comment/lists", r -> {
            List<JSONObject> rows = new ArrayList<>();
            String uuid = r.p("resourceUuid");
            for (JSONObject c : commentsOf(uuid, null)) {
                rows.add(commentModel(c, uuid));
            }
            return lists(World.page(rows, r.i("pages", 1), r.i("limit", 15)));
        });
        api.post("resource/v1/comment/create", r -> comment(r, r.p("resourceUuid"), r.i("resourceTypeId", 1), r.p("parentId"), r.p("backUser")));
        api.post("msg/v2/sysMsgComment", r -> comment(r, r.p("resourceId"), 0, "", ""));
        api.post("resource/v1/prise", r -> {
            String uid = (String) r.needUser().get("userId");
            String uuid = r.p("resourceUuid");
            JSONObject target = w().articles.containsKey(uuid) ? w().articles.get(uuid) : w().lessons.get(uuid);
            if (target == null) {
                throw new ApiStandIn.ApiError(404, "内容不存在");
            }
            if (!w().set("likes", uid).add(uuid)) {
                throw new ApiStandIn.ApiError(400, "您已经点过赞了");
            }
            target.put("priseNum", target.getIntValue("priseNum") + 1);
            return "点赞成功";
        });
        api.post("v2/opinion/share", r -> {
            JSONObject a = article(r.p("infoId"));
            a.put("shareNum", a.getIntValue("shareNum") + 1);
            return "分享成功";
        });
        api.post("v1/opinion/collectCreate", r -> {
            article(r.p("infoId"));
            w().set("favourites", (String) r.needUser().get("userId")).add(r.p("infoId"));
            return "收藏成功";
        });
        api.post("v1/opinion/collectUpdate", r -> {
            w().set("favourites", (String) r.needUser().get("userId")).remove(r.p("infoId"));
            return "已取消收藏";
        });

        // ---- advisers and live rooms
        api.get("adviser/v1/index", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject a : w().advisers.values()) {
                rows.add(adviserModel(a, r.uid));
            }
            return lists(World.page(rows, r.i("pages", 1), r.i("limit", 10)));
        });
        api.get("adviser/v1/detail", r -> {
            JSONObject a = w().advisers.get(r.p("adviserId"));
            if (a == null) {
                throw new ApiStandIn.ApiError(404, "投顾不存在");
            }
            return adviserModel(a, r.uid);
        });
        api.get("adviser/v1/star/create", r -> follow(r, r.p("adviserId")));
        api.post("v5/star", r -> follow(r, r.p("starUserId")));
        api.get("broadcast/v1/index", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject l : World.list(w().seed, "lives")) {
                JSONObject o = obj();
                o.put("broadcastId", l.getString("broadcastId"));
                o.put("name", l.getString("name"));
                o.put("watchNumber", l.getIntValue("watchNumber"));
                o.put("heatNumber", l.getString("heatNumber"));
                o.put("theme", l.getJSONObject("theme"));
                o.put("adviser", w().adviserBrief(l.getString("adviserId")));
                o.put("msgList", l.getJSONArray("msgs"));
                rows.add(o);
            }
            return lists(World.page(rows, r.i("pages", 1), r.i("limit", 10)));
        });

        // ---- columns and courses
        api.get("resource/v1/special/detail", r -> special(column(r.p("columnId")), r.uid));
        api.get("resource/v1/special/info/lists", this::catalogue);
        api.post("resource/v1/special/subscribe", r -> {
            String uid = (String) r.needUser().get("userId");
            JSONObject c = column(r.p("columnId"));
            if (c.getIntValue("isPay") == 1) {
                throw new ApiStandIn.ApiError(400, "付费内容请先购买");
            }
            if (w().set("subscriptions", uid).add(c.getString("columnId"))) {
                c.put("buyNum", String.valueOf(Integer.parseInt(c.getString("buyNum")) + 1));
                w().set("reminds", uid).add(c.getString("columnId"));
            }
            return "订阅成功";
        });
        api.post("resource/v1/special/unSubscribe", r -> {
            String uid = (String) r.needUser().get("userId");
            JSONObject c = column(r.p("columnId"));
            if (c.getIntValue("isPay") == 1) {
                throw new ApiStandIn.ApiError(400, "付费内容不支持取消订阅");
            }
            if (w().set("subscriptions", uid).remove(c.getString("columnId"))) {
                c.put("buyNum", String.valueOf(Math.max(0, Integer.parseInt(c.getString("buyNum")) - 1)));
                w().set("reminds", uid).remove(c.getString("columnId"));
            }
            return "已取消订阅";
        });
        api.post("resource/v1/special/setRemind", r -> {
            String uid = (String) r.needUser().get("userId");
            JSONObject c = column(r.p("columnId"));
            if (!w().owns(uid, c)) {
                throw new ApiStandIn.ApiError(400, "订阅后才能设置更新提醒");
            }
            Set<String> s = w().set("reminds", uid);
            if (r.i("status", 0) == 1) {
                s.add(c.getString("columnId"));
                return "已开启更新提醒";
            }
            s.remove(c.getString("columnId"));
            return "已关闭更新提醒";
        });
        api.get("resource/v1/course/info/detail", this::lesson);
    }

    // ---------------------------------------------------------------- lookups

    private JSONObject article(String id) {
        JSONObject a = w().articles.get(id);
        if (a == null) {
            throw new ApiStandIn.ApiError(404, "内容不存在或已下架");
        }
        return a;
    }

    private JSONObject column(String id) {
        JSONObject c = w().columns.get(id);
        if (c == null) {
            throw new ApiStandIn.ApiError(404, "专栏不存在");
        }
        return c;
    }

    private List<JSONObject> newestArticles() {
        List<JSONObject> all = new ArrayList<>(w().articles.values());
        all.sort(Comparator.comparing((JSONObject a) -> a.getString("time")).reversed());
        return all;
    }

    /** A column's articles or a course's lessons, oldest first. */
    private List<JSONObject> items(JSONObject c) {
        List<JSONObject> out = new ArrayList<>();
        Map<String, JSONObject> from = c.getIntValue("specialType") == 2 ? w().lessons : w().articles;
        for (JSONObject a : from.values()) {
            if (c.getString("columnId").equals(a.getString("columnId"))) {
                out.add(a);
            }
        }
        out.sort(Comparator.comparing((JSONObject a) -> a.getString("time")));
        return out;
    }

    private int commentCount(String uuid) {
        int n = 0;
        for (JSONObject c : w().comments) {
            if (uuid.equals(c.getString("resourceUuid"))) {
                n++;
            }
        }
        return n;
    }

    // ---------------------------------------------------------------- models

    JSONObject infoModel(JSONObject a) {
        JSONObject o = obj();
        o.put("infoId", a.getString("infoId"));
        o.put("title", a.getString("title"));
        o.put("time", a.getString("time"));
        o.put("images", a.getJSONArray("images") == null ? new ArrayList<>() : a.getJSONArray("images"));
        o.put("commentNum", commentCount(a.getString("infoId")));
        o.put("priseNum", a.getIntValue("priseNum"));
        o.put("readNum", a.getIntValue("readNum"));
        JSONObject c = a.getString("columnId") == null ? null : w().columns.get(a.getString("columnId"));
        o.put("isPay", c == null ? a.getIntValue("isPay") : c.getIntValue("isPay"));
        o.put("isVip", c == null ? 0 : c.getIntValue("isVip"));
        o.put("columnId", a.getString("columnId") == null ? "" : a.getString("columnId"));
        o.put("adviser", w().adviserBrief(a.getString("adviserId")));
        return o;
    }

    private static String priceLabel(JSONObject c) {
        List<JSONObject> prices = World.list(c, "prices");
        if (c.getIntValue("isPay") == 0 || prices.isEmpty()) {
            return c.getIntValue("specialType") == 2 ? "免费学习" : "免费订阅";
        }
        JSONObject p = prices.get(0);
        int days = p.getIntValue("days");
        return "¥" + p.getString("price") + (days == 365 ? "/年" : days == 90 ? "/季" : days == 30 ? "/月" : "");
    }

    private JSONObject specialModel(JSONObject c) {
        JSONObject o = obj();
        o.put("columnId", c.getString("columnId"));
        o.put("title", c.getString("title"));
        o.put("image", c.getString("image"));
        o.put("price", priceLabel(c));
        o.put("isPay", c.getIntValue("isPay"));
        o.put("isVip", c.getIntValue("isVip"));
        o.put("buyNum", c.getString("buyNum"));
        o.put("time", c.getString("time"));
        o.put("updateFrequencyInfo", c.getString("updateFrequencyInfo"));
        o.put("adviser", w().adviserBrief(c.getString("adviserId")));
        List<JSONObject> items = items(c);
        List<JSONObject> latest = new ArrayList<>();
        for (int i = items.size() - 1; i >= 0 && latest.size() < 2; i--) {
            latest.add(infoModel(items.get(i)));
        }
        o.put("periodsNum", items.size());
        o.put("viewpoints", latest);
        return o;
    }

    private JSONObject courseModel(JSONObject c) {
        JSONObject o = obj();
        o.put("columnId", c.getString("columnId"));
        o.put("title", c.getString("title"));
        o.put("image", c.getString("image"));
        o.put("price", priceLabel(c));
        List<JSONObject> prices = World.list(c, "prices");
        if (!prices.isEmpty() && prices.get(0).getString("originPrice") != null) {
            o.put("originPrice", "¥" + prices.get(0).getString("originPrice"));
        }
        o.put("isPay", c.getIntValue("isPay"));
        o.put("isVip", c.getIntValue("isVip"));
        o.put("periodsNum", items(c).size());
        o.put("periods", c.getIntValue("periods"));
        o.put("buyNum", c.getString("buyNum"));
        o.put("adviser", w().adviserBrief(c.getString("adviserId")));
        return o;
    }

    private JSONObject adviserModel(JSONObject a, String uid) {
        JSONObject o = obj();
        for (String k : new String[]{"adviserId", "adviserName", "adviserAvatar", "introduction", "number", "tags"}) {
            o.put(k, a.get(k));
        }
        o.put("userId", a.getString("userId"));
        o.put("isFollow", w().set("follows", uid).contains(a.getString("adviserId")) ? 1 : 0);
        int fans = 0;
        for (String k : new ArrayList<>(w().people.keySet())) {
            if (w().set("follows", k).contains(a.getString("adviserId"))) {
                fans++;
            }
        }
        o.put("fansNum", 1000 + fans);
        return o;
    }

    private Object follow(ApiStandIn.Req r, String who) {
        String uid = (String) r.needUser().get("userId");
        String adviserId = null;
        for (JSONObject a : w().advisers.values()) {
            if (who.equals(a.getString("adviserId")) || who.equals(a.getString("userId"))) {
                adviserId = a.getString("adviserId");
            }
        }
        if (adviserId == null) {
            throw new ApiStandIn.ApiError(404, "投顾不存在");
        }
        if (r.i("status", 1) == 1) {
            w().set("follows", uid).add(adviserId);
            return "关注成功";
        }
        w().set("follows", uid).remove(adviserId);
        return "已取消关注";
    }

    // ---------------------------------------------------------------- home

    private Object home(ApiStandIn.Req r) {
        JSONObject h = w().seed.getJSONObject("home");
        JSONObject titles = h.getJSONObject("titles");
        JSONObject o = obj();
        o.put("sorts", h.getJSONArray("sorts"));
        o.put("icons", section(titles.getString("icons"), h.getJSONArray("icons")));
        o.put("banners", section(titles.getString("banners"), h.getJSONArray("banners")));
        List<JSONObject> advisers = new ArrayList<>();
        for (JSONObject a : w().advisers.values()) {
            JSONObject m = obj();
            for (String k : new String[]{"adviserId", "adviserName", "adviserAvatar", "tags"}) {
                m.put(k, a.get(k));
            }
            advisers.add(m);
        }
        o.put("advisers", section(titles.getString("advisers"), advisers));
        List<JSONObject> views = new ArrayList<>();
        for (String id : h.getJSONArray("viewpoints").toJavaList(String.class)) {
            views.add(infoModel(w().articles.get(id)));
        }
        o.put("viewpoints", section(titles.getString("viewpoints"), views));
        List<JSONObject> cols = new ArrayList<>();
        for (String id : h.getJSONArray("specialColumns").toJavaList(String.class)) {
            cols.add(specialModel(w().columns.get(id)));
        }
        o.put("specialColumns", section(titles.getString("specialColumns"), cols));
        List<JSONObject> courses = new ArrayList<>();
        for (String id : h.getJSONArray("specialCourses").toJavaList(String.class)) {
            courses.add(courseModel(w().columns.get(id)));
        }
        o.put("specialCourses", section(titles.getString("specialCourses"), courses));
        List<JSONObject> lives = new ArrayList<>();
        for (JSONObject l : World.list(w().seed, "lives")) {
            JSONObject m = obj();
            m.put("id", l.getString("broadcastId"));
            m.put("liveName", l.getString("name"));
            m.put("fnUserId", l.getString("adviserId"));
            m.put("fnUserName", w().adviserBrief(l.getString("adviserId")).getString("adviserName"));
            m.put("viewNumber", l.getIntValue("watchNumber"));
            m.put("isCastStart", 1);
            m.put("msgList", l.getJSONArray("msgs"));
            lives.add(m);
        }
        o.put("circleLives", section("直播间", lives));
        o.put("userIsVip", r.user == null ? 0 : ((Map<?, ?>) r.user).get("isVip"));
        return o;
    }

    private static JSONObject section(String title, List<?> items) {
        JSONObject s = obj();
        s.put("title", title);
        s.put("lists", items);
        return s;
    }

    private Object recently(ApiStandIn.Req r) {
        String uid = (String) r.needUser().get("userId");
        int type = r.i("type", 1);
        int want = r.i("resourceTypeId", 0);
        List<JSONObject> rows = new ArrayList<>();
        if (type == 1) {
            List<JSONObject> owned = new ArrayList<>();
            for (JSONObject c : w().columns.values()) {
                if (w().owns(uid, c) && !items(c).isEmpty()) {
                    owned.add(c);
                }
            }
            owned.sort(Comparator.comparing((JSONObject c) -> {
                List<JSONObject> it = items(c);
                return it.get(it.size() - 1).getString("time");
            }).reversed());
            for (JSONObject c : owned) {
                rows.add(recentBean(1 + c.getIntValue("specialType"), c));
            }
        } else {
            List<JSONObject> bought = new ArrayList<>();
            for (JSONObject o : w().orders) {
                if (o.getIntValue("status") == 1 && uid.equals(o.getString("userId")) && (want == 0 || want == o.getIntValue("resourceTypeId"))) {
                    bought.add(o);
                }
            }
            bought.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("createMs")).reversed());
            for (JSONObject o : bought) {
                int t = o.getIntValue("resourceTypeId");
                if (t == 1) {
                    JSONObject b = obj();
                    b.put("resourceTypeId", 1);
                    b.put("info", infoModel(w().articles.get(o.getString("resourceUuid"))));
                    rows.add(b);
                } else {
                    rows.add(recentBean(t, w().columns.get(o.getString("resourceUuid"))));
                }
            }
        }
        return lists(World.page(rows, r.i("pages", 1), r.i("limit", 10)));
    }

    private JSONObject recentBean(int resourceTypeId, JSONObject c) {
        JSONObject s = obj();
        s.put("columnId", c.getString("columnId"));
        s.put("title", c.getString("title"));
        s.put("image", c.getString("image"));
        s.put("resourceType", resourceTypeId);
        List<JSONObject> it = items(c);
        s.put("periodsNum", it.size());
        s.put("periods", resourceTypeId == 3 ? c.getIntValue("periods") : it.size());
        if (!it.isEmpty()) {
            JSONObject last = it.get(it.size() - 1);
            JSONObject d = obj();
            d.put("infoId", last.getString("infoId"));
            d.put("title", last.getString("title"));
            s.put("infoData", d);
        }
        JSONObject b = obj();
        b.put("resourceTypeId", resourceTypeId);
        b.put(resourceTypeId == 2 ? "special" : "course", s);
        return b;
    }

    // ---------------------------------------------------------------- details

    /** Trial reading: a trial item of a column not owned counts against the column's quota. */
    private boolean trialOpen(String uid, JSONObject c, JSONObject item) {
        if (item.getIntValue("trial") != 1 || c == null) {
            return false;
        }
        Set<String> read = w().set("trialReads", uid + "/" + c.getString("columnId"));
        return read.contains(item.getString("infoId")) || read.size() < Math.max(1, c.getIntValue("readCount"));
    }

    private static String preview(String html) {
        int end = html.indexOf("</p>");
        return (end < 0 ? html : html.substring(0, end + 4)) + "<p>……</p>";
    }

    private JSONObject media(JSONObject material, boolean open) {
        if (material == null) {
            return null;
        }
        JSONObject m = (JSONObject) material.clone();
        if (!open) {
            m.put("videoUrl", "");
        }
        return m;
    }

    private Object infoDetail(ApiStandIn.Req r) {
        JSONObject a = article(r.p("infoId"));
        String uid = r.uid;
        String colId = a.getString("columnId");
        JSONObject c = colId == null ? null : w().columns.get(colId);
        boolean bought = w().ownsArticle(uid, a);
        boolean trial = !bought && c != null && trialOpen(uid, c, a);
        int isPay = c != null ? c.getIntValue("isPay") : a.getIntValue("isPay");
        boolean open = bought || trial || (c == null && isPay == 0);
        if (trial) {
            w().set("trialReads", uid + "/" + colId).add(a.getString("infoId"));
        }
        a.put("readNum", a.getIntValue("readNum") + 1);
        JSONObject o = obj();
        o.put("infoId", a.getString("infoId"));
        o.put("title", a.getString("title"));
        o.put("time", a.getString("time"));
        o.put("content", open ? a.getString("content") : preview(a.getString("content")));
        o.put("infoType", c == null ? 1 : 2);
        o.put("isPay", isPay);
        o.put("isBuy", c == null ? (a.getIntValue("isPay") == 1 && bought ? 1 : 0) : (bought ? 1 : 0));
        o.put("isRead", trial ? 1 : 0);
        o.put("isComment", 1);
        o.put("isPrise", w().set("likes", uid).contains(a.getString("infoId")) ? 1 : 0);
        o.put("isCollect", w().set("favourites", uid).contains(a.getString("infoId")) ? 1 : 0);
        o.put("priseNum", a.getIntValue("priseNum"));
        o.put("readNum", a.getIntValue("readNum"));
        o.put("commentNum", commentCount(a.getString("infoId")));
        o.put("price", c == null ? (a.getString("price") == null ? "" : "¥" + a.getString("price")) : priceLabel(c));
        o.put("priceType", c == null ? a.getIntValue("priceType") : firstPriceType(c));
        o.put("columnId", colId == null ? "" : colId);
        String up = "";
        String down = "";
        if (c != null) {
            List<JSONObject> it = items(c);
            for (int i = 0; i < it.size(); i++) {
                if (it.get(i).getString("infoId").equals(a.getString("infoId"))) {
                    up = i > 0 ? it.get(i - 1).getString("infoId") : "";
                    down = i + 1 < it.size() ? it.get(i + 1).getString("infoId") : "";
                }
            }
        }
        o.put("upInfoId", up);
        o.put("downInfoId", down);
        o.put("shareContent", a.getString("title"));
        o.put("shareUrl", "~/page/" + a.getString("infoId") + ".html");
        o.put("material", media(a.getJSONObject("material"), open));
        o.put("adviser", w().adviserBrief(a.getString("adviserId")));
        return o;
    }

    private static int firstPriceType(JSONObject c) {
        List<JSONObject> p = World.list(c, "prices");
        return p.isEmpty() ? 0 : p.get(0).getIntValue("priceType");
    }

    private Object special(JSONObject c, String uid) {
        JSONObject o = obj();
        boolean owns = w().owns(uid, c);
        List<JSONObject> items = items(c);
        o.put("columnId", c.getString("columnId"));
        o.put("specialType", c.getIntValue("specialType"));
        o.put("title", c.getString("title"));
        o.put("image", c.getString("image"));
        o.put("announcement", c.getString("announcement"));
        o.put("introduction", c.getString("introduction"));
        o.put("time", c.getString("time"));
        o.put("status", 1);
        o.put("level", 1);
        o.put("isPay", c.getIntValue("isPay"));
        o.put("payType", c.getIntValue("isPay"));
        o.put("price", priceLabel(c));
        o.put("priceType", firstPriceType(c));
        o.put("buyNum", c.getString("buyNum"));
        o.put("subType", c.getString("subType"));
        o.put("subTypeName", c.getString("subTypeName"));
        o.put("updateFrequency", c.getString("updateFrequency"));
        o.put("updateFrequencyInfo", c.getString("updateFrequencyInfo"));
        o.put("periodsNum", items.size());
        o.put("periods", c.getIntValue("specialType") == 2 ? c.getIntValue("periods") : items.size());
        o.put("totalDuration", c.getIntValue("totalDuration"));
        o.put("isBuy", owns ? 1 : 0);
        boolean trial = false;
        for (JSONObject it : items) {
            trial |= it.getIntValue("trial") == 1;
        }
        o.put("isRead", !owns && trial ? 1 : 0);
        o.put("readCount", c.getIntValue("readCount"));
        o.put("userReadCount", w().set("trialReads", uid + "/" + c.getString("columnId")).size());
        o.put("isRemind", w().set("reminds", uid).contains(c.getString("columnId")) ? 1 : 0);
        boolean coupon = false;
        for (JSONObject cp : w().coupons.values()) {
            coupon |= cp.getString("resourceUuid").equals(c.getString("columnId")) && cp.getLongValue("endMs") > System.currentTimeMillis();
        }
        o.put("isCoupon", !owns && coupon ? 1 : 0);
        long until = w().boughtUntil(uid, c.getString("columnId"));
        o.put("expireDay", until > 0 ? (int) Math.ceil((until - System.currentTimeMillis()) / (double) World.DAY) : 0);
        o.put("aloneSell", 0);
        List<String> faces = new ArrayList<>();
        for (Map.Entry<String, JSONObject> p : w().people.entrySet()) {
            String pid = p.getKey();
            boolean member = w().set("subscriptions", pid).contains(c.getString("columnId")) || w().boughtUntil(pid, c.getString("columnId")) >= 0;
            if (member && faces.size() < 3 && !w().avatar(pid).isEmpty()) {
                faces.add(w().avatar(pid));
            }
        }
        o.put("subscribeImage", faces);
        o.put("shareTitle", c.getString("title"));
        o.put("shareContent", c.getString("announcement"));
        o.put("shareUrl", "~/page/" + c.getString("columnId") + ".html");
        o.put("adviser", w().adviserBrief(c.getString("adviserId")));
        return o;
    }

    private Object catalogue(ApiStandIn.Req r) {
        JSONObject c = column(r.p("columnId"));
        List<JSONObject> items = items(c);
        int sort = r.i("sortType", 1);
        if (c.getIntValue("specialType") == 1 && sort != 2) {
            List<JSONObject> rev = new ArrayList<>();
            for (int i = items.size() - 1; i >= 0; i--) {
                rev.add(items.get(i));
            }
            items = rev;
        }
        List<JSONObject> rows = new ArrayList<>();
        int n = 0;
        for (JSONObject a : items) {
            n++;
            JSONObject o = obj();
            o.put("infoId", a.getString("infoId"));
            o.put("title", a.getString("title"));
            String text = a.getString("content").replaceAll("<[^>]+>", "");
            o.put("introduction", text.length() > 40 ? text.substring(0, 40) + "…" : text);
            o.put("time", a.getString("time"));
            o.put("isRead", a.getIntValue("trial") == 1 ? 1 : 0);
            o.put("priseNum", a.getIntValue("priseNum"));
            o.put("readNum", a.getIntValue("readNum"));
            o.put("times", a.getIntValue("times"));
            o.put("sort", n);
            rows.add(o);
        }
        return lists(World.page(rows, r.i("pages", 1), r.i("limit", 10)));
    }

    private Object lesson(ApiStandIn.Req r) {
        JSONObject l = w().lessons.get(r.p("infoId"));
        if (l == null) {
            throw new ApiStandIn.ApiError(404, "课程内容不存在");
        }
        String uid = r.uid;
        JSONObject c = w().columns.get(l.getString("columnId"));
        boolean owns = w().owns(uid, c);
        boolean open = owns || l.getIntValue("trial") == 1 || c.getIntValue("isPay") == 0;
        JSONObject o = obj();
        o.put("infoId", l.getString("infoId"));
        o.put("columnId", c.getString("columnId"));
        o.put("title", l.getString("title"));
        o.put("time", l.getString("time"));
        o.put("content", open ? l.getString("content") : preview(l.getString("content")));
        o.put("courseTitle", c.getString("title"));
        o.put("courseTotalDuration", c.getIntValue("totalDuration"));
        List<JSONObject> items = items(c);
        o.put("coursePeriodsNum", items.size());
        o.put("coursePeriods", c.getIntValue("periods"));
        o.put("isBuy", owns ? 1 : 0);
        o.put("isRead", l.getIntValue("trial") == 1 ? 1 : 0);
        o.put("isPay", c.getIntValue("isPay"));
        o.put("isComment", 1);
        o.put("isRemind", w().set("reminds", uid).contains(c.getString("columnId")) ? 1 : 0);
        o.put("isPrise", w().set("likes", uid).contains(l.getString("infoId")) ? 1 : 0);
        o.put("priseNum", l.getIntValue("priseNum"));
        o.put("commentNum", commentCount(l.getString("infoId")));
        o.put("priceType", firstPriceType(c));
        o.put("shareContent", l.getString("title"));
        o.put("shareUrl", "~/page/" + l.getString("infoId") + ".html");
        o.put("material", media(l.getJSONObject("material"), open));
        o.put("adviser", w().adviserBrief(c.getString("adviserId")));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject it : items) {
            JSONObject m = obj();
            m.put("infoId", it.getString("infoId"));
            m.put("title", it.getString("title"));
            m.put("times", it.getIntValue("times"));
            m.put("isRead", it.getIntValue("trial") == 1 ? 1 : 0);
            list.add(m);
        }
        o.put("courseLists", list);
        return o;
    }

    // ---------------------------------------------------------------- comments

    /** Top-level comments of a resource newest first (parent null), or the replies to one comment oldest first. */
    private List<JSONObject> commentsOf(String resourceUuid, String parent) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : w().comments) {
            String p = c.getString("parentId") == null ? "" : c.getString("parentId");
            if (parent == null ? resourceUuid.equals(c.getString("resourceUuid")) && p.isEmpty() : parent.equals(p)) {
                out.add(c);
            }
        }
        Comparator<JSONObject> byTime = Comparator.comparing((JSONObject c) -> c.getString("time"));
        out.sort(parent == null ? byTime.reversed() : byTime);
        return out;
    }

    private String authorOf(String resourceUuid) {
        JSONObject a = w().articles.get(resourceUuid);
        if (a == null) {
            JSONObject l = w().lessons.get(resourceUuid);
            a = l == null ? w().columns.get(resourceUuid) : w().columns.get(l.getString("columnId"));
        }
        JSONObject ad = a == null ? null : w().advisers.get(a.getString("adviserId"));
        return ad == null ? "" : ad.getString("userId");
    }

    private JSONObject commentModel(JSONObject c, String resourceUuid) {
        String author = authorOf(resourceUuid);
        JSONObject o = obj();
        o.put("uuid", c.getString("uuid"));
        o.put("userId", c.getString("userId"));
        o.put("nickName", w().nick(c.getString("userId")));
        o.put("userAvatar", w().avatar(c.getString("userId")));
        o.put("content", c.getString("content"));
        o.put("time", c.getString("time"));
        o.put("isAuthor", author.equals(c.getString("userId")) ? 1 : 0);
        List<JSONObject> replies = new ArrayList<>();
        for (JSONObject rc : commentsOf(resourceUuid, c.getString("uuid"))) {
            JSONObject m = obj();
            m.put("uuid", rc.getString("uuid"));
            m.put("content", rc.getString("content"));
            m.put("userId", rc.getString("userId"));
            m.put("nickName", w().nick(rc.getString("userId")));
            String to = rc.getString("toUserId") == null ? "" : rc.getString("toUserId");
            m.put("toUserId", to);
            m.put("toNickName", w().nick(to));
            m.put("isAuthor", author.equals(rc.getString("userId")) ? 1 : 0);
            m.put("toUserIsAuthor", !to.isEmpty() && author.equals(to) ? 1 : 0);
            m.put("time", rc.getString("time"));
            replies.add(m);
        }
        o.put("replyLists", replies);
        return o;
    }

    private Object comment(ApiStandIn.Req r, String resourceUuid, int resourceTypeId, String parentId, String backUser) {
        String uid = (String) r.needUser().get("userId");
        String content = r.p("content").trim();
        if (content.isEmpty()) {
            throw new ApiStandIn.ApiError(400, "评论内容不能为空");
        }
        if (content.length() > 140) {
            throw new ApiStandIn.ApiError(400, "评论不能超过140字");
        }
        String to = backUser;
        if (!parentId.isEmpty()) {
            JSONObject parent = null;
            for (JSONObject c : w().comments) {
                if (parentId.equals(c.getString("uuid"))) {
                    parent = c;
                }
            }
            if (parent == null) {
                throw new ApiStandIn.ApiError(404, "回复的评论不存在");
            }
            if (to.isEmpty()) {
                to = parent.getString("userId");
            }
            String top = parent.getString("parentId");
            parentId = top == null || top.isEmpty() ? parentId : top;
            resourceUuid = parent.getString("resourceUuid");
        }
        JSONObject c = obj();
        c.put("uuid", w().nextId("cm"));
        c.put("resourceUuid", resourceUuid);
        c.put("resourceTypeId", resourceTypeId);
        c.put("userId", uid);
        c.put("parentId", parentId);
        c.put("toUserId", to);
        c.put("content", content);
        c.put("time", World.time(System.currentTimeMillis()));
        w().comments.add(c);
        JSONObject o = obj();
        o.put("uuid", c.getString("uuid"));
        o.put("time", c.getString("time"));
        return o;
    }
}
