/*
 * Registers the quote, market, sector, chart, stock-detail, watch-list, search and Zen routes on
 * the given `ApiStandIn`. Handlers build `LinkedHashMap`-backed JSON from the `Market`'s stocks
 * and plates and from `World`'s seed, articles, advisers, watch-lists and Zen expiry map. Order
 * books, fund-flow splits, holders and financials come from a `Random` seeded with the stock
 * code's hash, so they repeat for the same code. Long lists go through `World.page`. Sorting uses
 * one helper that leaves rows in their order when the field or direction is empty. Only adding to
 * the watch-list and claiming the free Zen trial check for a signed-in user.
 */
package standin.api;

// Stand-in for the app's API server: quotes, market overview, rankings, sectors (plates), the
// chart series (intraday, five-day, K-line with Chan-theory marks), stock detail tabs, the
// watch-list, stock search and the Zen (缠论) product.

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;

final class Quotes {

    private final ApiStandIn api;

    Quotes(ApiStandIn api) {
        this.api = api;
    }

    private World w() {
        return api.world();
    }

    private Market m() {
        return api.world().market;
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
        api.get("stock/v3/real", r -> real(m().get(r.p("stock")), r.uid));
        api.get("stock/v3/ShSzExchange", r -> overview(r.uid));
        api.get("stock/v3/block/index", r -> plateOverview());
        api.get("stock/v3/marketPrices", r -> {
            JSONObject s = m().get(r.p("code"));
            JSONObject o = obj();
            o.put("marketDetails", m().quote(s, r.uid, w()));
            JSONObject ex = breadth(s);
            ex.put("isPersonalOwn", w().watching(r.uid, s.getString("code")));
            o.put("marketExChange", ex);
            return o;
        });
        api.get("stock/v3/ranking/list", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject s : members(r.p("typeCode"))) {
                rows.add(m().rankModel(s));
            }
            sort(rows, rankField(r.p("field")), r.p("orderBy"));
            return lists(World.page(rows, r.i("pages", 1), r.i("limit", 20)));
        });
        api.get("stock/v3/trend", r -> {
            JSONObject s = m().get(r.p("stock"));
            JSONObject data = obj();
            data.put(r.p("stock"), m().trendRows(s, 0));
            JSONObject o = obj();
            o.put("last_preclose_px", s.getDoubleValue("pre"));
            o.put("data", JSON.toJSONString(data));
            return o;
        });
        api.get("stock/v3/trendfiveday", r -> {
            JSONObject s = m().get(r.p("stock"));
            JSONArray rows = new JSONArray();
            for (int k = 4; k >= 0; k--) {
                rows.addAll(m().trendRows(s, k).subList(1, Market.MINUTES)); // 240 rows a day, 09:31-15:00
            }
            JSONObject data = obj();
            data.put(r.p("stock"), rows);
            JSONObject o = obj();
            o.put("last_preclose_px", Market.r2(m().hist(s).close[5]));
            o.put("data", JSON.toJSONString(data));
            return o;
        });
        api.get("stock/v3/kline", r -> {
            JSONObject s = m().get(r.p("code"));
            JSONArray rows = m().candles(s, r.i("klineType", 6), r.i("candleMode", 0), r.p("date"), r.i("limit", 300));
            JSONObject o = Market.zen(rows);
            o.put("kline", JSON.toJSONString(rows));
            return o;
        });
        api.get("stock/v3/block/sort", r -> {
            String type = r.p("typeBlock");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject p : m().plates) {
                if (type.isEmpty() || type.equals(p.getString("type"))) {
                    rows.add(plateModel(p, true));
                }
            }
            String f = r.p("field");
            sort(rows, f.equals("fundflow") ? "fundflow" : f.equals("px_change_rate") ? "pxChangeRate" : "", r.p("orderBy"));
            return lists(World.page(rows, 1, r.i("limit", 0)));
        });
        api.get("stock/v3/intro", r -> intro(m().get(r.p("code"))));
        api.get("stock/v3/finance", r -> finance(m().get(r.p("code"))));
        api.get("stock/v3/pankou", r -> {
            JSONObject s = m().get(r.p("code"));
            List<JSONObject> groups = new ArrayList<>();
            String[][] kinds = {{"HY", "所属行业"}, {"GN", "所属概念"}, {"DY", "所属地区"}};
            for (String[] k : kinds) {
                List<JSONObject> cells = new ArrayList<>();
                for (JSONObject p : m().plates) {
                    if (p.getString("type").equals(k[0]) && p.getJSONArray("members").contains(s.getString("code"))) {
                        JSONObject c = obj();
                        c.put("code", p.getString("code"));
                        c.put("field", p.getString("name"));
                        c.put("latestRise", p.getDoubleValue("rate"));
                        cells.add(c);
                    }
                }
                if (!cells.isEmpty()) {
                    JSONObject g = obj();
                    g.put("title", k[1]);
                    g.put("lists", cells);
                    groups.add(g);
                }
            }
            JSONObject o = obj();
            o.put("list", groups);
            return o;
        });
        api.get("stock/v3/marketOpinion", r -> {
            m().get(r.p("typeCode"));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject a : w().articles.values()) {
                String cat = a.getString("categoryId");
                if ("1".equals(cat) || "2".equals(cat)) {
                    rows.add(opinion(a));
                }
            }
            rows.sort(Comparator.comparing((JSONObject o) -> o.getString("time")).reversed());
            return lists(World.page(rows, r.i("pages", 1), r.i("limit", 15)));
        });
        api.get("stock/v3/search/opinion", r -> {
            String q = r.p("q").trim();
            JSONObject s = m().find(q);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject a : w().articles.values()) {
                boolean hit = !q.isEmpty() && (a.getString("title").contains(q) || a.getString("content").contains(q));
                if (s != null && a.getJSONArray("stocks") != null) {
                    hit |= a.getJSONArray("stocks").contains(s.getString("code"));
                }
                if (hit) {
                    rows.add(opinion(a));
                }
            }
            rows.sort(Comparator.comparing((JSONObject o) -> o.getString("time")).reversed());
            return lists(World.page(rows, r.i("pages", 1), r.i("limit", 15)));
        });
        api.get("stock/v5/announcement/list", r -> {
            JSONObject s = m().get(r.p("code"));
            int pages = r.i("pages", 1);
            JSONObject o = obj();
            o.put("announcement", World.page(notices(s, false), pages, 10));
            o.put("event", pages == 1 ? events(s) : new ArrayList<>());
            return o;
        });
        api.get("stock/v5/news/list", r -> {
            JSONObject s = m().get(r.p("code"));
            String type = r.p("type");
            List<JSONObject> rows = type.equals("notices") ? notices(s, true) : type.equals("report") ? reports(s) : news(s);
            return lists(World.page(rows, r.i("pages", 1), r.i("limit", 10)));
        });
        api.get("stock/v5/fund/detail", r -> fund(m().get(r.p("code"))));

        // ---- watch-list and search
        api.get("stock/v3/userStock/list", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject e : w().watchOf(r.uid)) {
                JSONObject s = m().get(e.getString("code"));
                JSONObject o = obj();
                o.put("id", e.getString("id"));
                o.put("code", s.getString("code"));
                o.put("name", s.getString("name"));
                o.put("price", s.getDoubleValue("last"));
                o.put("pxChangeRate", m().changeRate(s));
                o.put("statusName", Market.suspended(s) ? "停牌" : "");
                o.put("sort", e.getIntValue("sort"));
                rows.add(o);
            }
            sort(rows, r.p("field").equals("pxChange") ? "pxChangeRate" : "sort", r.p("orderBy").isEmpty() ? "desc" : r.p("orderBy"));
            return lists(rows);
        });
        api.post("stock/v3/userStock/create", r -> {
            JSONObject s = m().get(r.p("stockCode"));
            if (r.uid.isEmpty()) {
                throw new ApiStandIn.ApiError(401, "请先登录");
            }
            if (!w().addWatch(r.uid, s.getString("code"))) {
                throw new ApiStandIn.ApiError(400, "该股票已在自选中");
            }
            return "已加入自选";
        });
        api.post("stock/v3/userStock/del", r -> {
            List<String> codes = ids(r.p("jsonIds"));
            List<JSONObject> list = w().watchOf(r.uid);
            for (String c : codes) {
                JSONObject s = m().find(c);
                list.removeIf(e -> e.getString("code").equals(s == null ? c : s.getString("code")));
            }
            return "删除成功";
        });
        api.post("stock/v3/userStock/sort", r -> {
            List<String> ids = ids(r.p("jsonIds"));
            List<JSONObject> list = w().watchOf(r.uid);
            int n = ids.size();
            for (JSONObject e : list) {
                int at = ids.indexOf(e.getString("id"));
                if (at >= 0) {
                    e.put("sort", n - at);
                }
            }
            return "修改成功";
        });
        api.get("public/v5/search", r -> {
            String q = r.p("q").trim().toUpperCase();
            List<JSONObject> rows = new ArrayList<>();
            if (!q.isEmpty()) {
                for (JSONObject s : m().stocks) {
                    String code = s.getString("code");
                    if (code.substring(2).contains(q) || code.contains(q) || s.getString("name").contains(q) || s.getString("py").contains(q)) {
                        JSONObject o = obj();
                        o.put("code", code);
                        o.put("name", s.getString("name"));
                        o.put("isPersonalOwn", w().watching(r.uid, code));
                        rows.add(o);
                    }
                }
            }
            JSONObject data = obj();
            data.put("data", World.page(rows, r.i("pages", 1), 20));
            JSONObject o = obj();
            o.put("stocks", data);
            return o;
        });

        // ---- Zen (缠论) product
        api.get("weistock/v1/product/newDetail", r -> {
            JSONObject z = w().seed.getJSONObject("zen");
            JSONObject o = obj();
            for (String k : new String[]{"rescourceId", "monthPrice", "yearPrice", "oriMonth", "oriYear"}) {
                o.put(k, z.getString(k));
            }
            Long until = w().zen.get(r.uid);
            long now = System.currentTimeMillis();
            int day = until == null || until < now ? 0 : (int) Math.ceil((until - now) / (double) World.DAY);
            o.put("day", day);
            o.put("isMemeber", day > 0);
            o.put("isFirstPay", until == null);
            o.put("isUserNew", until == null);
            o.put("expireTime", until == null ? "" : World.date(until));
            o.put("buyDay", String.valueOf(day));
            return o;
        });
        api.post("order/v2/productFree", r -> {
            String uid = (String) r.needUser().get("userId");
            if (w().zen.containsKey(uid)) {
                throw new ApiStandIn.ApiError(400, "您已领取过免费体验");
            }
            w().zen.put(uid, System.currentTimeMillis() + w().seed.getJSONObject("zen").getIntValue("freeDays") * World.DAY);
            return "领取成功";
        });
    }

    private static List<String> ids(String json) {
        try {
            return JSON.parseArray(json, String.class);
        } catch (RuntimeException e) {
            throw new ApiStandIn.ApiError(400, "参数错误");
        }
    }

    private static void sort(List<JSONObject> rows, String field, String orderBy) {
        if (field.isEmpty() || orderBy.isEmpty()) {
            return;
        }
        Comparator<JSONObject> c = Comparator.comparingDouble((JSONObject o) -> o.getDoubleValue(field));
        rows.sort("asc".equals(orderBy) ? c : c.reversed());
    }

    private static String rankField(String f) {
        switch (f) {
            case "px_change_rate":
                return "pxChangeRate";
            case "turnover_ratio":
                return "turnoverRatio";
            case "vol_ratio":
                return "volRatio";
            case "business_balance":
                return "businessBalanceValue";
            case "amplitude":
                return "amplitude";
            case "min5_chgpct":
                return "min5Chgpct";
            default:
                return "pxChangeRate";
        }
    }

    /** The stocks of an index (by exchange and board), or every stock when no index is given. */
    private List<JSONObject> members(String typeCode) {
        JSONObject idx = typeCode.isEmpty() ? null : m().get(typeCode);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject s : m().stocks) {
            if (Market.isIndex(s)) {
                continue;
            }
            String c = s.getString("code");
            String i = idx == null ? "" : idx.getString("code");
            boolean in = idx == null || i.equals("SH000300")
                    || (i.startsWith("SH") && c.startsWith("SH"))
                    || (i.equals("SZ399001") && c.startsWith("SZ"))
                    || (i.equals("SZ399006") && c.startsWith("SZ30"))
                    || (i.equals("SZ399005") && c.startsWith("SZ00"));
            if (in) {
                out.add(s);
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- overview

    private JSONObject indexModel(JSONObject s) {
        JSONObject o = obj();
        o.put("code", s.getString("code"));
        o.put("name", s.getString("name"));
        o.put("price", s.getDoubleValue("last"));
        o.put("pxChange", Market.r2(s.getDoubleValue("last") - s.getDoubleValue("pre")));
        o.put("pxChangeRate", m().changeRate(s));
        return o;
    }

    /** Rise/flat/fall counts of an index's market (MarketHSIndexResponseData). */
    private JSONObject breadth(JSONObject idx) {
        JSONObject b = idx.getJSONObject("breadth");
        return counts(b.getIntValue("rise"), b.getIntValue("flat"), b.getIntValue("fall"));
    }

    private JSONObject counts(int rise, int flat, int fall) {
        JSONObject o = obj();
        o.put("SH", indexModel(m().get("SH000001")));
        o.put("SZ", indexModel(m().get("SZ399001")));
        o.put("GEM", indexModel(m().get("SZ399006")));
        o.put("rise", rise);
        o.put("unbiased", flat);
        o.put("fall", fall);
        o.put("riseMember", rise);
        o.put("unbiasedMember", flat);
        o.put("fallMember", fall);
        o.put("riseString", "上涨 " + rise);
        o.put("unbiasedString", "平盘 " + flat);
        o.put("fallString", "下跌 " + fall);
        return o;
    }

    private Object overview(String uid) {
        int rise = 0;
        int flat = 0;
        int fall = 0;
        List<JSONObject> chart = World.list(w().seed, "breadth");
        for (JSONObject b : chart) {
            int t = b.getIntValue("type");
            int n = b.getIntValue("number");
            if (t > 0) {
                rise += n;
            } else if (t < 0) {
                fall += n;
            } else {
                flat += n;
            }
        }
        JSONObject o = counts(rise, flat, fall);
        o.put("isPersonalOwn", false);
        List<JSONObject> idx = new ArrayList<>();
        List<JSONObject> stocks = new ArrayList<>();
        for (JSONObject s : m().stocks) {
            if (Market.isIndex(s)) {
                idx.add(indexModel(s));
            } else {
                stocks.add(m().rankModel(s));
            }
        }
        o.put("stockIndex", idx);
        o.put("stockChart", chart);
        String[][] tops = {{"PxChageRateRise", "pxChangeRate", "desc"}, {"PxChageRateFall", "pxChangeRate", "asc"}, {"amplitude", "amplitude", "desc"},
            {"turnoverRatio", "turnoverRatio", "desc"}, {"min5Chgpct", "min5Chgpct", "desc"}, {"volRatio", "volRatio", "desc"},
            {"businessBalance", "businessBalanceValue", "desc"}};
        for (String[] t : tops) {
            List<JSONObject> rows = new ArrayList<>(stocks);
            sort(rows, t[1], t[2]);
            o.put(t[0], World.page(rows, 1, 5));
        }
        o.put("chanlun", obj());
        return o;
    }

    private JSONObject stockBrief(JSONObject s) {
        JSONObject o = obj();
        o.put("code", s.getString("code"));
        o.put("name", s.getString("name"));
        o.put("price", s.getDoubleValue("last"));
        o.put("pxChangeRate", m().changeRate(s));
        return o;
    }

    private JSONObject plateModel(JSONObject p, boolean full) {
        JSONObject o = obj();
        o.put("code", p.getString("code"));
        o.put("name", p.getString("name"));
        o.put("pxChangeRate", p.getDoubleValue("rate"));
        o.put("fundflow", p.getDoubleValue("flow"));
        o.put("fundflowString", String.format("%.2f亿", p.getDoubleValue("flow")));
        if (full) {
            JSONObject lead = null;
            List<JSONObject> codes = new ArrayList<>();
            for (String c : p.getJSONArray("members").toJavaList(String.class)) {
                JSONObject s = m().get(c);
                codes.add(stockBrief(s));
                if (lead == null || m().changeRate(s) > lead.getDoubleValue("pxChangeRate")) {
                    lead = stockBrief(s);
                }
            }
            o.put("riseCount", String.valueOf(p.getIntValue("rise")));
            o.put("fallCount", String.valueOf(p.getIntValue("fall")));
            o.put("unbiased", String.valueOf(p.getIntValue("flat")));
            o.put("memberCount", String.valueOf(p.getIntValue("rise") + p.getIntValue("fall") + p.getIntValue("flat")));
            o.put("stockRise", lead);
            o.put("codelist", codes);
        }
        return o;
    }

    private Object plateOverview() {
        JSONObject o = obj();
        for (String t : new String[]{"HY", "GN", "DY"}) {
            List<JSONObject> all = new ArrayList<>();
            for (JSONObject p : m().plates) {
                if (p.getString("type").equals(t)) {
                    all.add(p);
                }
            }
            List<JSONObject> byFlow = new ArrayList<>();
            for (JSONObject p : all) {
                byFlow.add(plateModel(p, false));
            }
            sort(byFlow, "fundflow", "desc");
            List<JSONObject> rise = new ArrayList<>();
            List<JSONObject> fall = new ArrayList<>();
            for (JSONObject p : byFlow) {
                if (p.getDoubleValue("fundflow") > 0 && rise.size() < 3) {
                    rise.add(p);
                }
            }
            for (int i = byFlow.size() - 1; i >= 0; i--) {
                if (byFlow.get(i).getDoubleValue("fundflow") < 0 && fall.size() < 3) {
                    fall.add(byFlow.get(i));
                }
            }
            o.put("rise" + t, rise);
            o.put("fall" + t, fall);
            List<JSONObject> byRate = new ArrayList<>();
            for (JSONObject p : all) {
                byRate.add(plateModel(p, true));
            }
            sort(byRate, "pxChangeRate", "desc");
            o.put("list" + t, World.page(byRate, 1, 6));
        }
        return o;
    }

    // ---------------------------------------------------------------- stock detail

    private Object real(JSONObject s, String uid) {
        Market.Hist h = m().hist(s);
        double last = s.getDoubleValue("last");
        boolean susp = Market.suspended(s);
        JSONObject o = obj();
        o.put("real", m().quote(s, uid, w()));
        Random rnd = new Random(s.getString("code").hashCode());
        JSONArray offer = new JSONArray();
        JSONArray big = new JSONArray();
        double tick = Market.isIndex(s) ? 0 : 0.01;
        for (int i = 1; i <= 5; i++) {
            JSONObject sell = obj();
            sell.put("last_px", Market.r2(last + tick * i));
            sell.put("number", susp ? "0" : String.valueOf((1 + rnd.nextInt(300)) * 100));
            offer.add(sell);
            JSONObject buy = obj();
            buy.put("last_px", Market.r2(last - tick * i));
            buy.put("number", susp ? "0" : String.valueOf((1 + rnd.nextInt(300)) * 100));
            big.add(buy);
        }
        JSONObject grp = obj();
        grp.put("offerGrp", offer);
        grp.put("bigGrp", big);
        o.put("grp", grp);
        double amt = h.amt[0];
        double[] share = {0.18, 0.15, 0.16, 0.17, 0.17, 0.17};
        String[] keys = {"largeInflows", "largeOutflow", "mediumInflows", "mediumOutflow", "littleInflows", "littleOutflow"};
        JSONObject flow = obj();
        for (int i = 0; i < keys.length; i++) {
            double part = share[i] + (rnd.nextDouble() - 0.5) * 0.04;
            JSONObject f = obj();
            f.put("flow", Market.wan(amt * part));
            f.put("percent", Market.r2(part * 100));
            flow.put(keys[i], f);
        }
        o.put("onefundflow", flow);
        double[][] p = m().dayPath(s, 0);
        JSONArray ticks = new JSONArray();
        for (int i = Market.MINUTES - 20; i < Market.MINUTES && !susp; i++) {
            JSONArray t = new JSONArray();
            t.add(m().minuteStamp(0, i) + "00");
            t.add(String.format("%.2f", p[0][i]));
            t.add(String.valueOf((long) p[1][i]));
            t.add("0");
            t.add("0");
            t.add(i > 0 && p[0][i] < p[0][i - 1] ? "2" : "1");
            ticks.add(t);
        }
        o.put("tick", ticks.toJSONString());
        List<JSONObject> types = new ArrayList<>();
        String[][] t = {{"info", "资讯"}, {"notices", "公告"}, {"report", "研报"}};
        for (String[] x : t) {
            JSONObject c = obj();
            c.put("type", x[0]);
            c.put("typeName", x[1]);
            c.put("url", "");
            types.add(c);
        }
        o.put("type", types);
        return o;
    }

    private static String fill(String tpl, JSONObject s, int year, String date) {
        return tpl.replace("{name}", s.getString("name")).replace("{y}", String.valueOf(year)).replace("{date}", date);
    }

    private String day(int k) {
        return m().days[Math.min(k, Market.DAYS - 1)].toString();
    }

    private List<JSONObject> news(JSONObject s) {
        List<JSONObject> out = new ArrayList<>();
        List<JSONObject> tpl = World.list(w().seed, "stockNews");
        for (int i = 0; i < 24; i++) {
            JSONObject t = tpl.get(i % tpl.size());
            JSONObject o = obj();
            o.put("title", fill(t.getString("title"), s, 0, ""));
            o.put("media", t.getString("media"));
            o.put("time", day(i * 3) + String.format(" %02d:%02d", 8 + i % 10, (i * 17) % 60));
            o.put("url", "~/page/news-" + s.getString("code") + "-" + i + ".html");
            out.add(o);
        }
        return out;
    }

    private List<JSONObject> notices(JSONObject s, boolean withId) {
        List<JSONObject> out = new ArrayList<>();
        List<String> tpl = w().seed.getJSONArray("stockNotices").toJavaList(String.class);
        int year = m().days[0].getYear();
        for (int i = 0; i < 18; i++) {
            JSONObject o = obj();
            if (withId) {
                o.put("id", s.getString("code") + "-n" + i);
            }
            o.put("title", fill(tpl.get(i % tpl.size()), s, year - 1 - i / tpl.size(), ""));
            o.put("time", day(i * 15 + 2));
            o.put("url", "~/page/notice-" + s.getString("code") + "-" + i + ".html");
            o.put("media", "上海证券交易所");
            out.add(o);
        }
        return out;
    }

    private List<JSONObject> reports(JSONObject s) {
        List<JSONObject> out = new ArrayList<>();
        List<JSONObject> tpl = World.list(w().seed, "stockReports");
        for (int i = 0; i < 8; i++) {
            JSONObject t = tpl.get(i % tpl.size());
            JSONObject o = obj();
            o.put("id", s.getString("code") + "-r" + i);
            o.put("title", fill(t.getString("title"), s, 0, ""));
            o.put("media", t.getString("media"));
            o.put("invest_statement", t.getString("invest"));
            o.put("time", day(i * 20 + 5));
            out.add(o);
        }
        return out;
    }

    private List<JSONObject> events(JSONObject s) {
        List<JSONObject> out = new ArrayList<>();
        int year = m().days[0].getYear();
        int i = 0;
        for (JSONObject t : World.list(w().seed, "stockEvents")) {
            JSONObject o = obj();
            o.put("type", t.getString("type"));
            o.put("title", fill(t.getString("title"), s, year - 1, m().days[0].withMonth(8).withDayOfMonth(28).toString()));
            o.put("time", day(i * 30 + 1));
            o.put("url", "~/page/notice-" + s.getString("code") + "-" + i + ".html");
            out.add(o);
            i++;
        }
        return out;
    }

    private JSONObject opinion(JSONObject a) {
        JSONObject ad = w().advisers.get(a.getString("adviserId"));
        JSONObject o = obj();
        o.put("id", a.getString("infoId"));
        o.put("title", a.getString("title"));
        o.put("content", a.getString("content").replaceAll("<[^>]+>", ""));
        o.put("time", a.getString("time"));
        o.put("userName", ad.getString("adviserName"));
        o.put("userImage", ad.getString("adviserAvatar"));
        o.put("readNum", a.getIntValue("readNum"));
        o.put("isFree", a.getIntValue("isPay") == 0 && a.getString("columnId") == null);
        return o;
    }

    private Object fund(JSONObject s) {
        double[][] p = m().dayPath(s, 0);
        double in = 0;
        double out = 0;
        for (int i = 1; i < Market.MINUTES; i++) {
            if (p[0][i] >= p[0][i - 1]) {
                in += p[2][i];
            } else {
                out += p[2][i];
            }
        }
        Random rnd = new Random(s.getString("code").hashCode() + 7);
        double mainIn = 0.35 + rnd.nextDouble() * 0.2;
        double mainOut = 0.35 + rnd.nextDouble() * 0.2;
        double total = in + out == 0 ? 1 : in + out;
        JSONObject inflow = obj();
        inflow.put("mainPrice", Math.round(in * mainIn));
        inflow.put("retailPrice", Math.round(in * (1 - mainIn)));
        inflow.put("mainPercent", Market.r2(in * mainIn / total * 100) / 100);
        inflow.put("retailPercent", Market.r2(in * (1 - mainIn) / total * 100) / 100);
        JSONObject outflow = obj();
        outflow.put("mainPrice", Math.round(out * mainOut));
        outflow.put("retailPrice", Math.round(out * (1 - mainOut)));
        outflow.put("mainPercent", Market.r2(out * mainOut / total * 100) / 100);
        outflow.put("retailPercent", Market.r2(out * (1 - mainOut) / total * 100) / 100);
        JSONObject f = obj();
        f.put("inflow", inflow);
        f.put("outflow", outflow);
        f.put("netPrice", Math.round(in * mainIn - out * mainOut));
        List<Integer> order = new ArrayList<>();
        for (int i = 1; i < Market.MINUTES; i++) {
            order.add(i);
        }
        order.sort(Comparator.comparingDouble((Integer i) -> -p[1][i]));
        List<JSONObject> ticks = new ArrayList<>();
        for (int j = 0; j < Math.min(10, order.size()) && p[1][order.get(j)] > 0; j++) {
            int i = order.get(j);
            String stamp = m().minuteStamp(0, i);
            JSONObject t = obj();
            t.put("time", stamp.substring(8, 10) + ":" + stamp.substring(10, 12));
            t.put("sum", Market.wan(p[2][i]));
            t.put("handNum", String.valueOf(Math.round(p[1][i] / 100)));
            t.put("price", String.format("%.2f", p[0][i]));
            t.put("direction", p[0][i] >= p[0][i - 1] ? 1 : 0);
            ticks.add(t);
        }
        ticks.sort(Comparator.comparing((JSONObject t) -> t.getString("time")).reversed());
        JSONObject o = obj();
        o.put("fund", f);
        o.put("tick", ticks);
        return o;
    }

    private static JSONObject row(String field, String value) {
        JSONObject o = obj();
        o.put("field", field);
        o.put("value", value);
        return o;
    }

    private Object intro(JSONObject s) {
        JSONObject o = obj();
        List<JSONObject> company = new ArrayList<>();
        List<JSONObject> allot = new ArrayList<>();
        List<JSONObject> holder = new ArrayList<>();
        List<JSONObject> ten = new ArrayList<>();
        List<JSONObject> tenFlow = new ArrayList<>();
        if (!Market.isIndex(s)) {
            company.add(row("公司名称", s.getString("full")));
            company.add(row("所属行业", s.getString("ind")));
            company.add(row("所属地区", s.getString("area")));
            company.add(row("上市日期", s.getString("list")));
            company.add(row("主营业务", s.getString("biz")));
            company.add(row("总股本", Market.wan(s.getDoubleValue("shares") * 1e8) + "股"));
            company.add(row("流通股本", Market.wan(s.getDoubleValue("float") * 1e8) + "股"));
            Market.Hist h = m().hist(s);
            for (int k = 0; k < Market.DAYS && allot.size() < 5; k++) {
                if (h.div[k] > 0) {
                    JSONObject a = obj();
                    a.put("date", (m().days[k].getYear() - 1) + "年报");
                    a.put("project", "10派" + String.format("%.2f", h.div[k] * 10) + "元(含税)");
                    a.put("exDiviDate", m().days[k].toString());
                    allot.add(a);
                }
            }
            Random rnd = new Random(s.getString("code").hashCode() + 3);
            double num = 50000 + rnd.nextInt(400000);
            for (int q = 0; q < 4; q++) {
                double change = (rnd.nextDouble() - 0.5) * 12;
                JSONObject hn = obj();
                hn.put("infoPublDate", m().days[Math.min(Market.DAYS - 1, q * 63 + 10)].toString());
                hn.put("shNum", Market.wan(num));
                hn.put("proportionChange", String.format("%+.2f%%", change));
                holder.add(hn);
                num = num / (1 + change / 100);
            }
            List<String> names = w().seed.getJSONArray("holders").toJavaList(String.class);
            double pct = 20 + rnd.nextInt(30);
            for (int i = 0; i < names.size(); i++) {
                double shares = s.getDoubleValue("shares") * 1e8 * pct / 100;
                for (List<JSONObject> into : List.of(ten, tenFlow)) {
                    JSONObject t = obj();
                    t.put("name", i == 0 && into == ten ? s.getString("full").replace("股份有限公司", "") + "集团有限公司" : names.get(i));
                    t.put("holdSum", Market.wan(into == ten ? shares : shares * 0.8));
                    t.put("PCTOfTotalShares", String.format("%.2f%%", into == ten ? pct : pct * 0.8));
                    double ch = (rnd.nextDouble() - 0.5) * 4;
                    t.put("holdSumChangeRate", Math.abs(ch) < 0.5 ? "不变" : String.format("%+.2f%%", ch));
                    into.add(t);
                }
                pct = pct * (0.35 + rnd.nextDouble() * 0.3);
            }
        }
        o.put("company", company);
        o.put("allotment", allot);
        o.put("holder", holder);
        o.put("tenHolder", ten);
        o.put("tenFlowHolder", tenFlow);
        return o;
    }

    private Object finance(JSONObject s) {
        JSONObject o = obj();
        if (Market.isIndex(s)) {
            o.put("mainTarget", new ArrayList<>());
            o.put("service", new ArrayList<>());
            o.put("profit", new ArrayList<>());
            return o;
        }
        Random rnd = new Random(s.getString("code").hashCode() + 11);
        double shares = s.getDoubleValue("shares") * 1e4;
        double profit = s.getDoubleValue("eps") * shares;
        double margin = 0.15 + rnd.nextDouble() * 0.35;
        double revenue = profit / margin;
        List<JSONObject> main = new ArrayList<>();
        main.add(row("每股收益", String.format("%.2f元", s.getDoubleValue("eps"))));
        main.add(row("每股净资产", String.format("%.2f元", s.getDoubleValue("bps"))));
        main.add(row("净资产收益率", String.format("%.2f%%", s.getDoubleValue("eps") / s.getDoubleValue("bps") * 100)));
        main.add(row("营业收入", Market.wan(revenue * 1e4) + "元"));
        main.add(row("净利润", Market.wan(profit * 1e4) + "元"));
        main.add(row("净利率", String.format("%.2f%%", margin * 100)));
        o.put("mainTarget", main);
        List<List<JSONObject>> service = new ArrayList<>();
        String[][] parts = {{s.getString("ind"), "其他业务"}, {s.getString("biz"), "其他产品"}, {"境内", "境外"}};
        for (String[] p : parts) {
            List<JSONObject> rows = new ArrayList<>();
            double first = 0.7 + rnd.nextDouble() * 0.25;
            for (int i = 0; i < p.length; i++) {
                double share = i == 0 ? first : 1 - first;
                JSONObject b = obj();
                b.put("name", p[i]);
                b.put("mainOperIncome", Math.round(revenue * 1e4 * share));
                b.put("proportion", Market.r2(share * 10000) / 10000);
                b.put("grossProfit", String.format("%.2f%%", (margin + 0.1 + rnd.nextDouble() * 0.2) * 100));
                rows.add(b);
            }
            service.add(rows);
        }
        o.put("service", service);
        String[] names = {"一季报", "中报", "三季报", "年报"};
        double[] cum = {0.26, 0.52, 0.76, 1.0};
        List<JSONObject> years = new ArrayList<>();
        int year = m().days[0].getYear();
        int reported = m().days[0].getMonthValue() >= 5 ? 1 : 0;
        double growth = 1.0;
        List<double[][]> byYear = new ArrayList<>();
        for (int y = 0; y < 4; y++) {
            double[][] v = new double[4][3];
            for (int q = 0; q < 4; q++) {
                v[q][0] = Math.round(profit * cum[q] * growth);
                v[q][1] = Math.round(revenue * cum[q] * growth);
                v[q][2] = Math.round(profit * 1.25 * cum[q] * growth);
            }
            byYear.add(v);
            growth = growth / (1.05 + rnd.nextDouble() * 0.15);
        }
        for (int y = 0; y < 3; y++) {
            double[][] v = byYear.get(y);
            double[][] prev = byYear.get(y + 1);
            JSONObject yr = obj();
            yr.put("year", String.valueOf(year - y));
            List<JSONObject> data = new ArrayList<>();
            for (int q = 0; q < 4; q++) {
                boolean placeholder = y == 0 && q >= reported;
                JSONObject d = obj();
                d.put("name", names[q]);
                d.put("isPlaceholder", placeholder);
                // amounts in yuan, year-on-year changes as fractions
                d.put("netProfit", placeholder ? 0 : v[q][0] * 1e4);
                d.put("operatingRevenue", placeholder ? 0 : v[q][1] * 1e4);
                d.put("operatingProfit", placeholder ? 0 : v[q][2] * 1e4);
                d.put("netProfitCompare", placeholder ? "0" : String.format("%.4f", v[q][0] / prev[q][0] - 1));
                d.put("operatingRevenueCompare", placeholder ? "0" : String.format("%.4f", v[q][1] / prev[q][1] - 1));
                d.put("operatingProfitCompare", placeholder ? "0" : String.format("%.4f", v[q][2] / prev[q][2] - 1));
                d.put("profitTrend", placeholder ? 0 : v[q][0] * 1e4);
                data.add(d);
            }
            yr.put("data", data);
            years.add(yr);
        }
        o.put("profit", years);
        return o;
    }
}
