package standin.api;

// Stand-in for the app's API server: sign-in (SMS code + login), profile and avatar, orders and
// refunds, billing (price options, order summary, order creation answering with a Ping++ charge
// or an empty charge for a free order), coupons and the message centre.

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Users {

    private final ApiStandIn api;

    Users(ApiStandIn api) {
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
        // ---- sign-in and profile
        api.post("sms/v1/send", r -> {
            String phone = r.p("mobile").trim();
            if (!phone.matches("1\\d{10}")) {
                throw new ApiStandIn.ApiError(400, "手机号格式不正确");
            }
            JSONObject o = obj();
            o.put("smsCode", w().issueSms(phone));
            return o;
        });
        api.post("user/v1/user/doLoginMobile", r -> w().login(r.p("phone").trim(), r.p("code").trim()));
        api.get("user/v1/userInfo", r -> profile(r.needUser()));
        api.post("user/v1/user/updateDetail", r -> {
            Map<String, Object> u = r.needUser();
            if (r.params.containsKey("nickName")) {
                String nick = r.p("nickName").trim();
                if (nick.isEmpty()) {
                    throw new ApiStandIn.ApiError(400, "昵称不能为空");
                }
                u.put("nickName", nick);
            }
            if (r.params.containsKey("introduction")) {
                if (r.p("introduction").length() > 140) {
                    throw new ApiStandIn.ApiError(400, "简介不能超过140字");
                }
                u.put("introduction", r.p("introduction"));
                return "提交成功";
            }
            return profile(u);
        });
        api.post("user/v1/uploadAvatar", r -> {
            Map<String, Object> u = r.needUser();
            byte[] img = r.files.get("avatar");
            if (img == null || img.length == 0) {
                throw new ApiStandIn.ApiError(400, "请选择图片");
            }
            String name = "avatar-" + u.get("userId") + "-" + w().nextId("") + ".png";
            w().uploads.put(name, img);
            u.put("userAvatar", "~/upload/" + name);
            JSONObject o = obj();
            o.put("url", "upload/" + name);
            o.put("fullUrl", "~/upload/" + name);
            return o;
        });

        // ---- orders
        api.get("order/v1/lists", r -> {
            String uid = (String) r.needUser().get("userId");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject o : newestFirst(uid, false)) {
                JSONObject row = obj();
                row.put("orderId", o.getString("orderId"));
                row.put("title", title(o));
                row.put("time", World.time(o.getLongValue("payMs")));
                row.put("paymentPrice", o.getString("paymentPrice"));
                rows.add(row);
            }
            return lists(World.page(rows, r.i("pages", 1), r.i("limit", 15)));
        });
        api.get("order/v1/refund/lists", r -> {
            String uid = (String) r.needUser().get("userId");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject o : newestFirst(uid, true)) {
                JSONObject f = o.getJSONObject("refund");
                JSONObject row = obj();
                row.put("orderId", o.getString("orderId"));
                row.put("title", title(o));
                row.put("time", World.time(f.getLongValue("createMs")));
                row.put("refundPrice", f.getString("refundPrice"));
                row.put("refundStatus", f.getIntValue("refundStatus"));
                rows.add(row);
            }
            return lists(World.page(rows, r.i("pages", 1), r.i("limit", 15)));
        });
        api.get("order/v1/detail", r -> orderDetail(r, false));
        api.get("order/v1/refund/detail", r -> orderDetail(r, true));

        // ---- billing
        api.get("order/v1/payPriceType", r -> {
            String uid = (String) r.needUser().get("userId");
            JSONObject res = resource(r.p("resourceUuid"), r.i("resourceTypeId", 0));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject p : prices(res)) {
                JSONObject row = obj();
                row.put("priceType", p.getIntValue("priceType"));
                row.put("typeName", p.getString("typeName"));
                row.put("price", p.getString("price"));
                JSONObject best = bestCoupon(uid, res, Double.parseDouble(p.getString("price")));
                row.put("couponUuid", best == null ? "" : best.getString("couponUuid"));
                rows.add(row);
            }
            return lists(rows);
        });
        api.get("order/v1/payInfo", r -> {
            String uid = (String) r.needUser().get("userId");
            return quote(uid, r.p("resourceUuid"), r.i("resourceTypeId", 0), r.i("priceType", -1), r.i("noCoupon", 0) == 1, r.p("couponUuid"));
        });
        api.post("order/v1/create", r -> create(r, r.p("resourceUuid"), r.i("resourceTypeId", 0), false));
        api.post("order/v1/freePayment", r -> create(r, r.p("resourceId"), 0, true));
        api.post("order/v1/CouponFreePayment", r -> create(r, r.p("resourceId"), 0, true));

        // ---- coupons
        api.get("marketing/v1/coupon/resource/lists", r -> {
            String uid = r.user == null ? "" : (String) r.user.get("userId");
            List<JSONObject> rows = new ArrayList<>();
            long now = System.currentTimeMillis();
            for (JSONObject c : w().coupons.values()) {
                if (c.getString("resourceUuid").equals(r.p("resourceUuid")) && c.getLongValue("endMs") > now) {
                    JSONObject row = coupon(c);
                    row.put("isReceive", mine(uid, c.getString("couponUuid")) != null);
                    row.put("isAfterReceiving", c.getIntValue("left") <= 0);
                    rows.add(row);
                }
            }
            return lists(World.page(rows, r.i("pages", 1), r.i("limit", 10)));
        });
        api.post("marketing/v1/user/coupon/receive", r -> receive(r, r.p("couponUuid")));
        api.post("coupon/v1/receiveCoupon", r -> receive(r, r.p("uuid")));
        api.get("marketing/v1/user/coupon/lists", r -> {
            String uid = (String) r.needUser().get("userId");
            int status = r.i("status", 0);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject m : w().userCoupons.getOrDefault(uid, new ArrayList<>())) {
                JSONObject c = w().coupons.get(m.getString("couponUuid"));
                int s = status(m, c);
                if (s == status) {
                    JSONObject row = coupon(c);
                    row.put("status", s);
                    rows.add(row);
                }
            }
            return lists(World.page(rows, r.i("pages", 1), r.i("limit", 15)));
        });
        api.get("marketing/v1/coupon/user/resource/lists", r -> {
            String uid = (String) r.needUser().get("userId");
            JSONObject res = resource(r.p("resourceUuid"), r.i("resourceTypeId", 0));
            JSONObject p = price(res, r.i("priceType", -1));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : usable(uid, res, Double.parseDouble(p.getString("price")))) {
                JSONObject row = coupon(c);
                row.put("status", 0);
                row.put("couponType", c.getIntValue("couponType") == 2 ? 3 : c.getDoubleValue("fullValue") > 0 ? 2 : 1);
                rows.add(row);
            }
            return lists(World.page(rows, r.i("pages", 1), r.i("limit", 10)));
        });

        // ---- messages
        api.get("notices/v1/unReadCount", r -> {
            String uid = (String) r.needUser().get("userId");
            int[] n = new int[6];
            Set<String> read = w().set("readMessages", uid);
            for (JSONObject m : inbox(uid, -1)) {
                if (!read.contains(m.getString("id"))) {
                    n[m.getIntValue("type")]++;
                }
            }
            JSONObject o = obj();
            o.put("sysTotal", n[0]);
            o.put("examineTotal", n[1]);
            o.put("subscribeTotal", n[2]);
            o.put("commentTotal", n[3]);
            o.put("serviceTotal", n[4]);
            o.put("ticketTotal", n[5]);
            return o;
        });
        api.get("notices/v1/clearCount", r -> {
            String uid = (String) r.needUser().get("userId");
            for (JSONObject m : inbox(uid, -1)) {
                w().set("readMessages", uid).add(m.getString("id"));
            }
            return "已全部标为已读";
        });
        api.get("notices/v1/messages", r -> {
            String uid = (String) r.needUser().get("userId");
            String lastId = r.p("lastId");
            int limit = r.i("limit", 10);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject m : inbox(uid, r.i("type", 0))) {
                if (rows.size() >= limit) {
                    break;
                }
                if (lastId.isEmpty() || Long.parseLong(m.getString("id")) < Long.parseLong(lastId)) {
                    JSONObject row = m.clone();
                    row.remove("to");
                    row.put("isRead", w().set("readMessages", uid).contains(m.getString("id")) ? 1 : 0);
                    w().set("readMessages", uid).add(m.getString("id"));
                    rows.add(row);
                }
            }
            return lists(rows);
        });
    }

    private JSONObject profile(Map<String, Object> u) {
        JSONObject o = obj();
        o.put("userId", u.get("userId"));
        o.put("userName", u.get("nickName"));
        o.put("nickName", u.get("nickName"));
        o.put("userAvatar", u.get("userAvatar"));
        o.put("introduction", u.get("introduction"));
        String phone = (String) u.get("phone");
        o.put("phone", phone == null ? "" : phone.substring(0, 3) + "****" + phone.substring(7));
        o.put("isVip", u.get("isVip"));
        return o;
    }

    // ---------------------------------------------------------------- orders

    private List<JSONObject> newestFirst(String uid, boolean refunds) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : w().orders) {
            boolean refunded = o.getJSONObject("refund") != null;
            if (uid.equals(o.getString("userId")) && (refunds ? refunded : o.getIntValue("status") == 1)) {
                out.add(o);
            }
        }
        out.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("createMs")).reversed());
        return out;
    }

    private JSONObject order(String uid, String orderId) {
        for (JSONObject o : w().orders) {
            if (o.getString("orderId").equals(orderId) && uid.equals(o.getString("userId"))) {
                return o;
            }
        }
        throw new ApiStandIn.ApiError(404, "订单不存在");
    }

    private String title(JSONObject o) {
        return resource(o.getString("resourceUuid"), o.getIntValue("resourceTypeId")).getString("title");
    }

    private static String typeName(int resourceTypeId) {
        return resourceTypeId == 1 ? "观点" : resourceTypeId == 2 ? "专栏" : resourceTypeId == 3 ? "课程" : "产品";
    }

    private static String channelName(String channel) {
        return "wx".equals(channel) ? "微信支付" : "alipay".equals(channel) ? "支付宝" : "优惠券抵扣";
    }

    private JSONObject orderDetail(ApiStandIn.Req r, boolean refund) {
        String uid = (String) r.needUser().get("userId");
        JSONObject o = order(uid, r.p("orderId"));
        JSONObject d = obj();
        d.put("orderId", o.getString("orderId"));
        d.put("title", title(o));
        d.put("type", typeName(o.getIntValue("resourceTypeId")));
        d.put("channel", channelName(o.getString("channel")));
        d.put("createTime", World.time(o.getLongValue("createMs")));
        long exp = o.getLongValue("expireMs");
        d.put("orderEndTime", exp == 0 ? "永久有效" : World.date(exp));
        d.put("price", o.getString("price"));
        d.put("couponPrice", o.getString("couponPrice"));
        d.put("paymentPrice", o.getString("paymentPrice"));
        JSONObject f = o.getJSONObject("refund");
        if (refund) {
            if (f == null) {
                throw new ApiStandIn.ApiError(404, "该订单没有退款");
            }
            d.put("paymentPrice", f.getString("refundPrice"));
            d.put("refundStatus", f.getIntValue("refundStatus"));
            d.put("orderEndTime", World.time(f.getLongValue("createMs")));
        }
        return d;
    }

    // ---------------------------------------------------------------- billing

    /** The column, course (types 2, 3), Zen product (type 4) or article (type 1) being bought; type 0 looks in all. */
    private JSONObject resource(String uuid, int resourceTypeId) {
        JSONObject c = w().columns.get(uuid);
        JSONObject zen = w().seed.getJSONObject("zen");
        c = c == null && uuid.equals(zen.getString("columnId")) ? zen : c;
        if (c != null && (resourceTypeId == 0 || resourceTypeId == 1 + c.getIntValue("specialType"))) {
            return c;
        }
        JSONObject a = w().articles.get(uuid);
        if (a != null && (resourceTypeId == 0 || resourceTypeId == 1)) {
            return a;
        }
        throw new ApiStandIn.ApiError(404, "商品不存在");
    }

    private static int typeOf(JSONObject res) {
        return res.containsKey("specialType") ? 1 + res.getIntValue("specialType") : 1;
    }

    private static String uuidOf(JSONObject res) {
        return res.containsKey("specialType") ? res.getString("columnId") : res.getString("infoId");
    }

    private List<JSONObject> prices(JSONObject res) {
        List<JSONObject> out = new ArrayList<>();
        if (res.containsKey("specialType")) {
            out.addAll(World.list(res, "prices"));
        } else if (res.getIntValue("isPay") == 1) {
            JSONObject p = obj();
            p.put("priceType", res.getIntValue("priceType"));
            p.put("typeName", "单篇购买");
            p.put("price", res.getString("price"));
            p.put("days", 0);
            out.add(p);
        }
        if (out.isEmpty()) {
            throw new ApiStandIn.ApiError(400, "该内容免费，无需购买");
        }
        return out;
    }

    private JSONObject price(JSONObject res, int priceType) {
        for (JSONObject p : prices(res)) {
            if (p.getIntValue("priceType") == priceType) {
                return p;
            }
        }
        throw new ApiStandIn.ApiError(400, "价格类型不存在");
    }

    private JSONObject mine(String uid, String couponUuid) {
        for (JSONObject m : w().userCoupons.getOrDefault(uid, new ArrayList<>())) {
            if (m.getString("couponUuid").equals(couponUuid)) {
                return m;
            }
        }
        return null;
    }

    /** 0 usable, 1 used, 2 expired. */
    private static int status(JSONObject m, JSONObject c) {
        if (m.getIntValue("used") == 1) {
            return 1;
        }
        return c.getLongValue("endMs") < System.currentTimeMillis() ? 2 : 0;
    }

    private JSONObject coupon(JSONObject c) {
        JSONObject o = obj();
        for (String k : new String[]{"couponUuid", "couponType", "faceValue", "fullValue", "day", "productName", "resourceTypeId", "resourceUuid"}) {
            o.put(k, c.get(k));
        }
        o.put("startTime", World.date(c.getLongValue("startMs")));
        o.put("endTime", World.date(c.getLongValue("endMs")));
        return o;
    }

    private List<JSONObject> usable(String uid, JSONObject res, double price) {
        List<JSONObject> out = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (JSONObject m : w().userCoupons.getOrDefault(uid, new ArrayList<>())) {
            JSONObject c = w().coupons.get(m.getString("couponUuid"));
            if (status(m, c) == 0 && c.getLongValue("startMs") <= now && c.getString("resourceUuid").equals(uuidOf(res))
                    && (c.getIntValue("couponType") == 2 || c.getDoubleValue("fullValue") <= price)) {
                out.add(c);
            }
        }
        out.sort(Comparator.comparingDouble((JSONObject c) -> -saving(c, price)));
        return out;
    }

    private JSONObject bestCoupon(String uid, JSONObject res, double price) {
        List<JSONObject> u = usable(uid, res, price);
        return u.isEmpty() ? null : u.get(0);
    }

    private static double saving(JSONObject c, double price) {
        return c.getIntValue("couponType") == 2 ? price : Math.min(price, c.getDoubleValue("faceValue"));
    }

    private JSONObject quote(String uid, String uuid, int resourceTypeId, int priceType, boolean noCoupon, String couponUuid) {
        JSONObject res = resource(uuid, resourceTypeId);
        JSONObject p = price(res, priceType);
        double price = Double.parseDouble(p.getString("price"));
        JSONObject c = null;
        if (!noCoupon) {
            List<JSONObject> u = usable(uid, res, price);
            for (JSONObject x : u) {
                if (x.getString("couponUuid").equals(couponUuid)) {
                    c = x;
                }
            }
            if (c == null && !u.isEmpty()) {
                c = u.get(0);
            }
        }
        double off = c == null ? 0 : saving(c, price);
        JSONObject q = obj();
        q.put("title", res.getString("title"));
        q.put("type", typeName(typeOf(res)));
        q.put("priceType", priceType);
        q.put("price", World.money(price));
        q.put("couponUuid", c == null ? "" : c.getString("couponUuid"));
        q.put("couponType", c == null ? 0 : c.getIntValue("couponType"));
        q.put("couponPrice", World.money(off));
        q.put("paymentPrice", World.money(price - off));
        if (c == null) {
            q.put("stringCoupon", noCoupon ? "不使用优惠券" : "暂无可用优惠券");
        } else if (c.getIntValue("couponType") == 2) {
            q.put("stringCoupon", c.getIntValue("day") + "天免费体验券");
        } else if (c.getDoubleValue("fullValue") > 0) {
            q.put("stringCoupon", "满" + c.getIntValue("fullValue") + "减" + c.getIntValue("faceValue"));
        } else {
            q.put("stringCoupon", c.getIntValue("faceValue") + "元无门槛券");
        }
        long exp = expiresAt(uid, res, p, c);
        q.put("expireTime", exp == 0 ? "永久有效" : "有效期至" + World.date(exp));
        q.put("expireMs", exp);
        return q;
    }

    /** When access bought now would end: a trial coupon gives its days, a price option its days after any current access. */
    private long expiresAt(String uid, JSONObject res, JSONObject p, JSONObject trialOrCoupon) {
        long now = System.currentTimeMillis();
        int days = trialOrCoupon != null && trialOrCoupon.getIntValue("couponType") == 2 ? trialOrCoupon.getIntValue("day") : p.getIntValue("days");
        if (days == 0) {
            return 0;
        }
        long until = w().boughtUntil(uid, uuidOf(res));
        return Math.max(now, until) + days * World.DAY;
    }

    private JSONObject create(ApiStandIn.Req r, String uuid, int resourceTypeId, boolean mustBeFree) {
        String uid = (String) r.needUser().get("userId");
        JSONObject res = resource(uuid, resourceTypeId);
        int priceType = r.i("priceType", -1);
        JSONObject q = quote(uid, uuid, typeOf(res), priceType, r.p("couponUuid").isEmpty() && r.params.containsKey("couponUuid"), r.p("couponUuid"));
        double pay = Double.parseDouble(q.getString("paymentPrice"));
        if (mustBeFree && pay > 0) {
            throw new ApiStandIn.ApiError(400, "该订单需要支付");
        }
        long now = System.currentTimeMillis();
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        o.put("orderId", World.date(now).replace("-", "") + String.format("%09d", now % 1000000000L));
        o.put("userId", uid);
        o.put("resourceTypeId", typeOf(res));
        o.put("resourceUuid", uuidOf(res));
        o.put("priceType", priceType);
        o.put("price", q.getString("price"));
        o.put("couponUuid", q.getString("couponUuid"));
        o.put("couponPrice", q.getString("couponPrice"));
        o.put("paymentPrice", q.getString("paymentPrice"));
        o.put("channel", pay > 0 ? r.p("channel") : "coupon");
        o.put("promoter", r.p("promoter"));
        o.put("createMs", now);
        o.put("expireMs", q.getLongValue("expireMs"));
        JSONObject out = obj();
        if (pay > 0) {
            o.put("status", 0);
            JSONObject charge = new JSONObject(new LinkedHashMap<>());
            charge.put("id", "ch_" + o.getString("orderId"));
            charge.put("object", "charge");
            charge.put("livemode", false);
            charge.put("paid", false);
            charge.put("channel", r.p("channel"));
            charge.put("order_no", o.getString("orderId"));
            charge.put("amount", Math.round(pay * 100));
            charge.put("currency", "cny");
            charge.put("subject", res.getString("title"));
            charge.put("body", typeName(typeOf(res)) + "：" + res.getString("title"));
            charge.put("created", now / 1000);
            // The charge is built locally with livemode false and an empty credential; a charge
            // that Ping++ itself issues carries, in credential, the channel-specific data that the
            // client SDK needs to open the payment.
            charge.put("credential", new JSONObject());
            out.put("charge", JSON.toJSONString(charge));
        } else {
            o.put("status", 1);
            o.put("payMs", now);
            JSONObject m = mine(uid, q.getString("couponUuid"));
            if (m != null) {
                m.put("used", 1);
            }
            out.put("charge", "");
        }
        w().orders.add(o);
        out.put("orderId", o.getString("orderId"));
        return out;
    }

    private Object receive(ApiStandIn.Req r, String couponUuid) {
        String uid = (String) r.needUser().get("userId");
        JSONObject c = w().coupons.get(couponUuid);
        if (c == null || c.getLongValue("endMs") < System.currentTimeMillis()) {
            throw new ApiStandIn.ApiError(404, "优惠券不存在或已过期");
        }
        if (mine(uid, couponUuid) != null) {
            throw new ApiStandIn.ApiError(400, "您已领取过该优惠券");
        }
        if (c.getIntValue("left") <= 0) {
            throw new ApiStandIn.ApiError(400, "优惠券已领完");
        }
        c.put("left", c.getIntValue("left") - 1);
        JSONObject m = obj();
        m.put("couponUuid", couponUuid);
        m.put("used", 0);
        w().userCoupons.computeIfAbsent(uid, k -> new ArrayList<>()).add(m);
        return "领取成功";
    }

    // ---------------------------------------------------------------- messages

    /** The user's messages of a type (-1: all), newest first: broadcast ones plus those sent to the user. */
    private List<JSONObject> inbox(String uid, int type) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : w().messages) {
            String to = m.getString("to");
            if ((type < 0 || m.getIntValue("type") == type) && (to == null || to.equals(uid))) {
                out.add(m);
            }
        }
        out.sort(Comparator.comparingLong((JSONObject m) -> Long.parseLong(m.getString("id"))).reversed());
        return out;
    }
}
