package standin.api;

// Stand-in for the app's API server: the world it serves, loaded from seed.json and kept in memory
// (writes change it, later reads see them; POST /__standin/reset loads the seed again).

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

final class World {

    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    static final long DAY = 86400000L;

    final JSONObject seed;
    final long loaded = System.currentTimeMillis();
    private final Random random = new Random();

    final Map<String, JSONObject> people = new HashMap<>();
    final Map<String, JSONObject> accounts = new HashMap<>();
    final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> sms = new HashMap<>();
    final Map<String, JSONObject> advisers = new LinkedHashMap<>();
    final Map<String, JSONObject> columns = new LinkedHashMap<>();
    final Map<String, JSONObject> articles = new LinkedHashMap<>();
    final Map<String, JSONObject> lessons = new LinkedHashMap<>();
    final Map<String, JSONObject> coupons = new LinkedHashMap<>();
    final List<JSONObject> comments = new ArrayList<>();
    final List<JSONObject> messages = new ArrayList<>();
    final List<JSONObject> orders = new ArrayList<>();
    final Map<String, List<JSONObject>> userCoupons = new HashMap<>();
    final Map<String, List<JSONObject>> watch = new HashMap<>();
    final Map<String, Long> zen = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, Map<String, Set<String>>> sets = new HashMap<>();
    final Market market;
    private int seq = 100;

    private World(JSONObject seed) {
        this.seed = seed;
        JSONObject u = seed.getJSONObject("user");
        people.put(u.getString("userId"), u);
        accounts.put(u.getString("phone"), u);
        for (JSONObject o : list(seed, "others")) {
            people.put(o.getString("userId"), o);
        }
        for (JSONObject a : list(seed, "advisers")) {
            advisers.put(a.getString("adviserId"), a);
            JSONObject p = new JSONObject();
            p.put("userId", a.getString("userId"));
            p.put("nickName", a.getString("adviserName"));
            p.put("userAvatar", a.getString("adviserAvatar"));
            p.put("adviserId", a.getString("adviserId"));
            people.put(a.getString("userId"), p);
        }
        for (JSONObject c : list(seed, "columns")) {
            columns.put(c.getString("columnId"), c);
        }
        for (JSONObject a : list(seed, "articles")) {
            articles.put(a.getString("infoId"), a);
        }
        for (JSONObject l : list(seed, "lessons")) {
            lessons.put(l.getString("infoId"), l);
        }
        for (JSONObject c : list(seed, "coupons")) {
            c.put("startMs", loaded + c.getIntValue("from") * DAY);
            c.put("endMs", loaded + c.getIntValue("to") * DAY);
            coupons.put(c.getString("couponUuid"), c);
        }
        comments.addAll(list(seed, "comments"));
        messages.addAll(list(seed, "messages"));
        for (JSONObject o : list(seed, "orders")) {
            long created = loaded - o.getIntValue("daysAgo") * DAY;
            o.put("createMs", created);
            o.put("payMs", created + 60000L);
            o.put("expireMs", expiry(o.getString("resourceUuid"), o.getIntValue("priceType"), created));
            JSONObject r = o.getJSONObject("refund");
            if (r != null) {
                r.put("createMs", loaded - r.getIntValue("daysAgo") * DAY);
            }
            orders.add(o);
        }
        JSONObject uc = seed.getJSONObject("userCoupons");
        for (String uid : uc.keySet()) {
            userCoupons.put(uid, list(uc, uid));
        }
        for (String name : new String[]{"subscriptions", "reminds", "readMessages"}) {
            JSONObject m = seed.getJSONObject(name);
            for (String uid : m.keySet()) {
                set(name, uid).addAll(m.getJSONArray(uid).toJavaList(String.class));
            }
        }
        JSONObject w = seed.getJSONObject("watch");
        for (String uid : w.keySet()) {
            List<String> codes = w.getJSONArray(uid).toJavaList(String.class);
            for (int i = codes.size() - 1; i >= 0; i--) {
                addWatch(uid, codes.get(i));
            }
        }
        market = new Market(this, list(seed, "stocks"), list(seed, "plates"));
    }

    static World load() {
        byte[] bytes;
        try (InputStream in = World.class.getResourceAsStream("/seed.json")) {
            if (in != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                bytes = out.toByteArray();
            } else {
                Path p = Paths.get("stubs/api/seed.json");
                bytes = Files.readAllBytes(p);
            }
        } catch (IOException e) {
            throw new IllegalStateException("seed.json not found", e);
        }
        return new World(JSON.parseObject(new String(bytes, StandardCharsets.UTF_8), Feature.OrderedField));
    }

    static List<JSONObject> list(JSONObject o, String key) {
        JSONArray a = o.getJSONArray(key);
        List<JSONObject> out = new ArrayList<>();
        if (a != null) {
            for (int i = 0; i < a.size(); i++) {
                out.add(a.getJSONObject(i));
            }
        }
        return out;
    }

    /** A named per-user set (subscriptions, reminds, readMessages, likes, follows, favourites, trialReads). */
    Set<String> set(String name, String uid) {
        return sets.computeIfAbsent(name, k -> new HashMap<>()).computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    String nextId(String prefix) {
        return prefix + (++seq);
    }

    // ---------------------------------------------------------------- users

    String newVisitor() {
        String id = "v" + (100000 + random.nextInt(900000)) + (++seq);
        JSONObject v = new JSONObject();
        v.put("userId", id);
        v.put("visitor", true);
        people.put(id, v);
        return id;
    }

    void identify(ApiStandIn.Req req) {
        String uid = req.token.isEmpty() ? null : sessions.get(req.token);
        if (uid != null) {
            req.user = people.get(uid);
            req.uid = uid;
        } else {
            req.uid = req.p("userId");
        }
    }

    String issueSms(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(phone, code);
        return code;
    }

    String smsCode(String phone) {
        return phone == null ? null : sms.get(phone);
    }

    /** Checks the code sent to phone (used once), finds or registers the account and opens a session. */
    JSONObject login(String phone, String code) {
        String sent = sms.get(phone);
        if (sent == null || !sent.equals(code)) {
            throw new ApiStandIn.ApiError(400, "验证码错误");
        }
        sms.remove(phone);
        JSONObject u = accounts.get(phone);
        boolean isNew = u == null;
        if (isNew) {
            u = new JSONObject(new LinkedHashMap<>());
            u.put("userId", nextId("u2"));
            u.put("phone", phone);
            u.put("nickName", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
            u.put("userAvatar", "");
            u.put("introduction", "");
            u.put("isVip", 0);
            accounts.put(phone, u);
            people.put(u.getString("userId"), u);
        }
        String token = "tk" + Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(System.nanoTime());
        sessions.put(token, u.getString("userId"));
        JSONObject out = new JSONObject(new LinkedHashMap<>());
        out.put("userId", u.getString("userId"));
        out.put("accessToken", token);
        out.put("nickName", u.getString("nickName"));
        out.put("userAvatar", u.getString("userAvatar"));
        out.put("introduction", u.getString("introduction"));
        out.put("loginPower", 1);
        out.put("lockStatus", "0");
        out.put("riskLevel", 0);
        out.put("isNewUser", isNew);
        out.put("isBindingPage", false);
        out.put("isUserInfoStatus", !isNew);
        return out;
    }

    String nick(String uid) {
        JSONObject p = people.get(uid);
        return p == null ? "" : p.getString("nickName");
    }

    String avatar(String uid) {
        JSONObject p = people.get(uid);
        return p == null || p.getString("userAvatar") == null ? "" : p.getString("userAvatar");
    }

    JSONObject adviserBrief(String adviserId) {
        JSONObject a = advisers.get(adviserId);
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        if (a != null) {
            o.put("adviserId", adviserId);
            o.put("adviserName", a.getString("adviserName"));
            o.put("adviserAvatar", a.getString("adviserAvatar"));
            o.put("introduction", a.getString("introduction"));
        }
        return o;
    }

    // ---------------------------------------------------------------- purchases

    JSONObject priceOf(JSONObject resource, int priceType) {
        for (JSONObject p : list(resource, "prices")) {
            if (p.getIntValue("priceType") == priceType) {
                return p;
            }
        }
        return null;
    }

    private long expiry(String resourceUuid, int priceType, long from) {
        JSONObject c = columns.get(resourceUuid);
        JSONObject p = c == null ? null : priceOf(c, priceType);
        int days = p == null ? 0 : p.getIntValue("days");
        return days == 0 ? 0 : from + days * DAY;
    }

    /** The latest expiry of the user's paid, unrefunded orders for this resource; -1 when none, 0 for no end. */
    long boughtUntil(String uid, String resourceUuid) {
        long best = -1;
        long now = System.currentTimeMillis();
        for (JSONObject o : orders) {
            if (o.getIntValue("status") == 1 && uid.equals(o.getString("userId")) && resourceUuid.equals(o.getString("resourceUuid"))) {
                long e = o.getLongValue("expireMs");
                if (e == 0) {
                    return 0;
                }
                if (e > now && e > best) {
                    best = e;
                }
            }
        }
        return best;
    }

    /** isBuy of a column or course: bought and not expired, or subscribed to a free one. */
    boolean owns(String uid, JSONObject column) {
        if (uid == null || uid.isEmpty() || column == null) {
            return false;
        }
        if (column.getIntValue("isPay") == 0) {
            return set("subscriptions", uid).contains(column.getString("columnId"));
        }
        return boughtUntil(uid, column.getString("columnId")) >= 0;
    }

    boolean ownsArticle(String uid, JSONObject article) {
        if (uid == null || uid.isEmpty()) {
            return false;
        }
        String col = article.getString("columnId");
        if (col != null && !col.isEmpty()) {
            return owns(uid, columns.get(col));
        }
        return article.getIntValue("isPay") == 0 || boughtUntil(uid, article.getString("infoId")) >= 0;
    }

    // ---------------------------------------------------------------- watch-list

    List<JSONObject> watchOf(String uid) {
        return watch.computeIfAbsent(uid == null ? "" : uid, k -> new ArrayList<>());
    }

    /** Adds a stock on top of the list (highest sort); false when already there. */
    boolean addWatch(String uid, String code) {
        List<JSONObject> w = watchOf(uid);
        int top = 0;
        for (JSONObject e : w) {
            if (e.getString("code").equals(code)) {
                return false;
            }
            top = Math.max(top, e.getIntValue("sort"));
        }
        JSONObject e = new JSONObject();
        e.put("id", nextId("w"));
        e.put("code", code);
        e.put("sort", top + 1);
        w.add(e);
        return true;
    }

    boolean watching(String uid, String code) {
        for (JSONObject e : watchOf(uid)) {
            if (e.getString("code").equals(code)) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- files

    byte[] upload(String name) {
        return uploads.get(name);
    }

    /** A web page: one from the seed, or the public page of an article, lesson, column or stock news item. */
    String page(String name) {
        JSONObject pages = seed.getJSONObject("pages");
        if (pages != null && pages.containsKey(name)) {
            return pages.getString(name);
        }
        String id = name.endsWith(".html") ? name.substring(0, name.length() - 5) : name;
        JSONObject a = articles.containsKey(id) ? articles.get(id) : lessons.get(id);
        String title;
        String body;
        if (a != null) {
            title = a.getString("title");
            String html = a.getString("content");
            body = html.substring(0, html.indexOf("</p>") + 4);
        } else if (columns.containsKey(id)) {
            title = columns.get(id).getString("title");
            body = columns.get(id).getString("introduction");
        } else if (id.startsWith("news-") || id.startsWith("notice-")) {
            JSONObject s = market.find(id.split("-")[1]);
            if (s == null) {
                return null;
            }
            title = s.getString("name") + (id.startsWith("news-") ? "资讯" : "公告");
            body = "<p>" + s.getString("name") + "（" + s.getString("code") + "）相关" + (id.startsWith("news-") ? "资讯" : "公告") + "全文。</p>";
        } else {
            return null;
        }
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    // ---------------------------------------------------------------- helpers

    static String time(long ms) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(ZONE).format(Instant.ofEpochMilli(ms));
    }

    static String date(long ms) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd").withZone(ZONE).format(Instant.ofEpochMilli(ms));
    }

    /** Page `pages` (from 1) of `limit` items; limit 0 or less means all. */
    static <T> List<T> page(List<T> all, int pages, int limit) {
        if (limit <= 0) {
            return all;
        }
        int from = Math.max(0, (Math.max(1, pages) - 1) * limit);
        if (from >= all.size()) {
            return Collections.emptyList();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }
}
