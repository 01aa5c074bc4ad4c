package standin.api;

// Stand-in for the app's API server: market data computed from each stock's compact seed. Every
// series is derived deterministically from the seed: daily closes walk back from the seeded last
// and previous close (ex-dividend gaps included), each day has a minute path (a bridge from its
// open to its close) whose highs, lows and volumes make the day, week, month and minute candles.

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class Market {

    static final int DAYS = 1300;
    static final int MINUTES = 241;

    final List<JSONObject> stocks;
    final List<JSONObject> plates;
    private final Map<String, JSONObject> byKey = new HashMap<>();
    /** Trading days, index 0 = the latest weekday (today's session, shown as closed). */
    final LocalDate[] days = new LocalDate[DAYS];
    private final Map<String, Hist> hist = new HashMap<>();

    /** One stock's daily history, index 0 = today. */
    static final class Hist {
        final double[] open = new double[DAYS];
        final double[] high = new double[DAYS];
        final double[] low = new double[DAYS];
        final double[] close = new double[DAYS];
        final double[] vol = new double[DAYS];
        final double[] amt = new double[DAYS];
        final double[] div = new double[DAYS];
    }

    Market(World world, List<JSONObject> stocks, List<JSONObject> plates) {
        this.stocks = stocks;
        this.plates = plates;
        for (JSONObject s : stocks) {
            String code = s.getString("code");
            String digits = code.substring(2);
            String ex = code.startsWith("SH") ? ".SS" : ".SZ";
            byKey.put(digits + ex, s);
            if (!s.containsKey("index")) {
                byKey.put(digits, s);
            }
            if (s.getString("idx") != null) {
                byKey.put(s.getString("idx").toUpperCase(), s);
            }
            byKey.put(code, s);
        }
        LocalDate d = LocalDate.now(World.ZONE);
        for (int i = 0; i < DAYS; i++) {
            while (d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY) {
                d = d.minusDays(1);
            }
            days[i] = d;
            d = d.minusDays(1);
        }
    }

    /** A stock or index by its code in any form the app uses (SH600519, 600519.SS, 600519, 1A0001.SS). */
    JSONObject find(String code) {
        return code == null ? null : byKey.get(code.trim().toUpperCase());
    }

    JSONObject get(String code) {
        JSONObject s = find(code);
        if (s == null) {
            throw new ApiStandIn.ApiError(404, "没有找到该股票: " + code);
        }
        return s;
    }

    static boolean isIndex(JSONObject s) {
        return s.containsKey("index");
    }

    static boolean suspended(JSONObject s) {
        return s.getIntValue("susp") == 1;
    }

    private static long seedOf(JSONObject s) {
        return s.getString("code").hashCode() * 0x9E3779B97F4A7C15L;
    }

    static double r2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    // ---------------------------------------------------------------- series

    Hist hist(JSONObject s) {
        return hist.computeIfAbsent(s.getString("code"), k -> build(s));
    }

    private Hist build(JSONObject s) {
        Hist h = new Hist();
        Random rnd = new Random(seedOf(s));
        double sigma = s.getDoubleValue("sigma");
        double last = s.getDoubleValue("last");
        double divPerYear = s.getDoubleValue("div");
        double[] close = new double[DAYS + 1];
        close[0] = last;
        close[1] = s.getDoubleValue("pre");
        for (int k = 1; k < DAYS; k++) {
            double r = rnd.nextGaussian() * sigma + 0.0002;
            double prev = close[k] / (1 + r);
            if (divPerYear > 0 && k >= 20 && isExDay(k)) {
                h.div[k] = r2(divPerYear);
                prev += h.div[k];
            }
            close[k + 1] = Math.max(r2(prev), r2(last * 0.05));
        }
        for (int k = 0; k < DAYS; k++) {
            double[][] p = path(s, k, close[k + 1] - h.div[k], close[k]);
            double hi = 0;
            double lo = Double.MAX_VALUE;
            double v = 0;
            double a = 0;
            for (int i = 0; i < MINUTES; i++) {
                hi = Math.max(hi, p[0][i]);
                lo = Math.min(lo, p[0][i]);
                v += p[1][i];
                a += p[2][i];
            }
            h.open[k] = p[0][0];
            h.high[k] = hi;
            h.low[k] = lo;
            h.close[k] = close[k];
            h.vol[k] = v;
            h.amt[k] = a;
        }
        return h;
    }

    /** The first trading day on or after 20 June of a year: the yearly ex-dividend day. */
    private boolean isExDay(int k) {
        LocalDate d = days[k];
        LocalDate exDay = LocalDate.of(d.getYear(), 6, 20);
        return !d.isBefore(exDay) && (k + 1 >= DAYS || days[k + 1].isBefore(exDay));
    }

    /** Day k's minute path: [0] prices, [1] volumes (shares), [2] amounts (yuan), 241 minutes from 09:30. */
    double[][] path(JSONObject s, int k, double preClose, double close) {
        double[][] out = new double[3][MINUTES];
        if (suspended(s) && k == 0) {
            for (int i = 0; i < MINUTES; i++) {
                out[0][i] = close;
            }
            return out;
        }
        Random rnd = new Random(seedOf(s) ^ (k * 0x632BE59BD9B4E019L + 17));
        double sigma = s.getDoubleValue("sigma");
        double open = preClose * (1 + rnd.nextGaussian() * sigma * 0.3);
        double step = preClose * sigma / Math.sqrt(MINUTES) * 1.3;
        double[] walk = new double[MINUTES];
        for (int i = 1; i < MINUTES; i++) {
            walk[i] = walk[i - 1] + rnd.nextGaussian() * step;
        }
        double dayVol = s.getDoubleValue("vol") * (0.6 + 0.8 * rnd.nextDouble()) * (1 + 15 * Math.abs(close / preClose - 1));
        double[] weight = new double[MINUTES];
        double sum = 0;
        for (int i = 0; i < MINUTES; i++) {
            weight[i] = (1 + 1.5 * Math.exp(-i / 20.0) + Math.exp(-(240 - i) / 20.0)) * Math.exp(rnd.nextGaussian() * 0.4);
            sum += weight[i];
        }
        double perShare = isIndex(s) ? s.getDoubleValue("avgp") : 0;
        for (int i = 0; i < MINUTES; i++) {
            double t = i / (double) (MINUTES - 1);
            double p = open + (close - open) * t + walk[i] - walk[MINUTES - 1] * t;
            out[0][i] = i == MINUTES - 1 ? close : Math.max(0.01, r2(p));
            out[1][i] = Math.max(100, Math.round(dayVol * weight[i] / sum / 100) * 100.0);
            out[2][i] = out[1][i] * (perShare > 0 ? perShare : out[0][i]);
        }
        return out;
    }

    /** Day k's minute path as the stock really traded it (today ends at the seeded last price). */
    double[][] dayPath(JSONObject s, int k) {
        Hist h = hist(s);
        double pre = k + 1 < DAYS ? h.close[k + 1] : h.open[k];
        return path(s, k, pre - h.div[k], h.close[k]);
    }

    /** The minute stamp (yyyyMMddHHmm) of minute i of day k. */
    String minuteStamp(int k, int i) {
        int m = i <= 120 ? 9 * 60 + 30 + i : 13 * 60 + (i - 120);
        return days[k].format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%02d%02d", m / 60, m % 60);
    }

    /** Rows [yyyyMMddHHmm, price, avgPrice, cumulative volume] of day k. */
    JSONArray trendRows(JSONObject s, int k) {
        double[][] p = dayPath(s, k);
        JSONArray rows = new JSONArray();
        double v = 0;
        double a = 0;
        for (int i = 0; i < MINUTES; i++) {
            v += p[1][i];
            a += p[2][i];
            double avg = v == 0 ? p[0][i] : (isIndex(s) ? avgIndex(p, i) : a / v);
            JSONArray row = new JSONArray();
            row.add(minuteStamp(k, i));
            row.add(p[0][i]);
            row.add(r2(avg));
            row.add((long) v);
            rows.add(row);
        }
        return rows;
    }

    /** An index has no share-weighted average price: use the mean of its minute prices so far. */
    private static double avgIndex(double[][] p, int upTo) {
        double sum = 0;
        for (int i = 0; i <= upTo; i++) {
            sum += p[0][i];
        }
        return sum / (upTo + 1);
    }

    // ---------------------------------------------------------------- candles

    /**
     * Candles oldest first as rows [time, open, high, low, close, volume, amount, change%].
     * klineType 1..5 = 1/5/15/30/60 minutes (last 10 days), 6 day, 7 week, 8 month, 9 year;
     * candleMode 0 unadjusted, 1 forward-adjusted, 2 backward-adjusted; only candles before
     * `before` (yyyyMMdd or yyyyMMddHHmm) when given; the newest `limit` of them.
     */
    JSONArray candles(JSONObject s, int klineType, int candleMode, String before, int limit) {
        Hist h = hist(s);
        List<double[]> bars = new ArrayList<>();
        List<String> stamps = new ArrayList<>();
        if (klineType >= 1 && klineType <= 5) {
            int n = new int[]{1, 5, 15, 30, 60}[klineType - 1];
            for (int k = Math.min(9, DAYS - 1); k >= 0; k--) {
                double[][] p = dayPath(s, k);
                double[] bar = null;
                int bucket = -1;
                for (int i = 0; i < MINUTES; i++) {
                    int b = Math.max(1, (i + n - 1) / n);
                    if (b != bucket) {
                        if (bar != null) {
                            bars.add(bar);
                            stamps.add(minuteStamp(k, Math.min(MINUTES - 1, bucket * n)));
                        }
                        bucket = b;
                        double open = i > 0 ? p[0][i - 1] : p[0][0];
                        bar = new double[]{open, open, open, open, 0, 0, k};
                    }
                    bar[1] = Math.max(bar[1], p[0][i]);
                    bar[2] = Math.min(bar[2], p[0][i]);
                    bar[3] = p[0][i];
                    bar[4] += p[1][i];
                    bar[5] += p[2][i];
                }
                bars.add(bar);
                stamps.add(minuteStamp(k, Math.min(MINUTES - 1, bucket * n)));
            }
        } else {
            String current = null;
            double[] bar = null;
            for (int k = DAYS - 1; k >= 0; k--) {
                LocalDate d = days[k];
                String g = klineType == 7 ? d.get(IsoFields.WEEK_BASED_YEAR) + "w" + d.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR)
                        : klineType == 8 ? d.getYear() + "m" + d.getMonthValue() : klineType == 9 ? String.valueOf(d.getYear()) : d.toString();
                if (!g.equals(current)) {
                    if (bar != null) {
                        bars.add(bar);
                        stamps.add(days[(int) bar[6]].format(DateTimeFormatter.BASIC_ISO_DATE) + "0000");
                    }
                    current = g;
                    bar = new double[]{h.open[k], h.high[k], h.low[k], h.close[k], 0, 0, k};
                }
                bar[1] = Math.max(bar[1], h.high[k]);
                bar[2] = Math.min(bar[2], h.low[k]);
                bar[3] = h.close[k];
                bar[4] += h.vol[k];
                bar[5] += h.amt[k];
                bar[6] = k;
            }
            bars.add(bar);
            stamps.add(days[(int) bar[6]].format(DateTimeFormatter.BASIC_ISO_DATE) + "0000");
        }
        JSONArray rows = new JSONArray();
        double prevClose = -1;
        for (int j = 0; j < bars.size(); j++) {
            double[] b = bars.get(j);
            double adj = adjustment(h, (int) b[6], candleMode);
            double c = r2(b[3] + adj);
            if (before == null || before.isEmpty() || stamps.get(j).compareTo(pad(before)) < 0) {
                JSONArray row = new JSONArray();
                row.add(stamps.get(j));
                row.add(r2(b[0] + adj));
                row.add(r2(b[1] + adj));
                row.add(r2(b[2] + adj));
                row.add(c);
                row.add((long) b[4]);
                row.add(Math.round(b[5]));
                row.add(prevClose > 0 ? r2((c - prevClose) / prevClose * 100) : 0.0);
                rows.add(row);
            }
            prevClose = c;
        }
        while (limit > 0 && rows.size() > limit) {
            rows.remove(0);
        }
        return rows;
    }

    private static String pad(String date) {
        return date.length() == 8 ? date + "0000" : date;
    }

    /** Forward adjustment subtracts the dividends paid after day k, backward adds those paid up to it. */
    private static double adjustment(Hist h, int k, int candleMode) {
        double sum = 0;
        if (candleMode == 1) {
            for (int j = k - 1; j >= 0; j--) {
                sum -= h.div[j];
            }
        } else if (candleMode == 2) {
            for (int j = k; j < DAYS; j++) {
                sum += h.div[j];
            }
        }
        return sum;
    }

    /**
     * Chan-theory marks from the candles: strokes (bi) join alternating fractal tops and bottoms at
     * least four bars apart; a hub (zs) is where three strokes overlap; a stroke leaving a hub gives
     * a buy (bottom) or sell (top) point, and a top higher than the last with a weaker stroke a MACD
     * divergence mark.
     */
    static JSONObject zen(JSONArray rows) {
        List<Object[]> piv = new ArrayList<>();
        int n = rows.size();
        for (int i = 2; i < n - 2; i++) {
            double hi = rows.getJSONArray(i).getDoubleValue(2);
            double lo = rows.getJSONArray(i).getDoubleValue(3);
            boolean top = true;
            boolean bottom = true;
            for (int j = i - 2; j <= i + 2; j++) {
                if (j != i) {
                    top &= rows.getJSONArray(j).getDoubleValue(2) < hi;
                    bottom &= rows.getJSONArray(j).getDoubleValue(3) > lo;
                }
            }
            if (!top && !bottom) {
                continue;
            }
            boolean isTop = top;
            double v = isTop ? hi : lo;
            if (!piv.isEmpty()) {
                Object[] prev = piv.get(piv.size() - 1);
                if ((Boolean) prev[1] == isTop) {
                    if (isTop ? v > (Double) prev[2] : v < (Double) prev[2]) {
                        piv.set(piv.size() - 1, new Object[]{i, isTop, v});
                    }
                    continue;
                }
                if (i - (Integer) prev[0] < 4) {
                    continue;
                }
            }
            piv.add(new Object[]{i, isTop, v});
        }
        JSONArray bi = new JSONArray();
        JSONArray zs = new JSONArray();
        JSONArray points = new JSONArray();
        JSONArray macd = new JSONArray();
        for (int p = 0; p < piv.size(); p++) {
            Object[] cur = piv.get(p);
            JSONObject b = new JSONObject(new LinkedHashMap<>());
            b.put("start_time", rows.getJSONArray((Integer) cur[0]).getString(0));
            b.put("new_bi", p == piv.size() - 1 ? 1 : 0);
            b.put("value", cur[2]);
            double prevV = p > 0 ? (Double) piv.get(p - 1)[2] : (Double) cur[2];
            b.put("momentum", r2(Math.abs((Double) cur[2] - prevV) / prevV * 100));
            bi.add(b);
            if (p >= 2 && (Boolean) cur[1] && (Double) cur[2] > (Double) piv.get(p - 2)[2]
                    && b.getDoubleValue("momentum") < bi.getJSONObject(p - 2).getDoubleValue("momentum")) {
                JSONObject m = new JSONObject(new LinkedHashMap<>());
                m.put("buy_sale", 1);
                m.put("min_time", b.getString("start_time"));
                macd.add(m);
            }
        }
        int p = 0;
        while (p + 3 < piv.size()) {
            double zg = Double.MAX_VALUE;
            double zd = 0;
            double gg = 0;
            double dd = Double.MAX_VALUE;
            for (int s = p; s < p + 3; s++) {
                double a = (Double) piv.get(s)[2];
                double c = (Double) piv.get(s + 1)[2];
                zg = Math.min(zg, Math.max(a, c));
                zd = Math.max(zd, Math.min(a, c));
                gg = Math.max(gg, Math.max(a, c));
                dd = Math.min(dd, Math.min(a, c));
            }
            if (zd < zg) {
                JSONObject z = new JSONObject(new LinkedHashMap<>());
                z.put("start_time", rows.getJSONArray((Integer) piv.get(p)[0]).getString(0));
                z.put("end_time", rows.getJSONArray((Integer) piv.get(p + 3)[0]).getString(0));
                z.put("high_head", r2(zg));
                z.put("low_tail", r2(zd));
                z.put("max_high", r2(gg));
                z.put("min_low", r2(dd));
                z.put("level", 1);
                z.put("new_bi", p + 4 >= piv.size() ? 1 : 0);
                zs.add(z);
                if (p + 4 < piv.size()) {
                    Object[] out = piv.get(p + 4);
                    boolean top = (Boolean) out[1];
                    if (top ? (Double) out[2] > zg : (Double) out[2] < zd) {
                        JSONObject bs = new JSONObject(new LinkedHashMap<>());
                        bs.put("buy_sale", top ? 1 : 0);
                        bs.put("degree", 1);
                        bs.put("min_time", rows.getJSONArray((Integer) out[0]).getString(0));
                        points.add(bs);
                    }
                }
                p += 3;
            } else {
                p++;
            }
        }
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        o.put("bi_data", bi);
        o.put("bi_zs_data", zs);
        o.put("temppoint", points);
        o.put("macdpoint", macd);
        return o;
    }

    // ---------------------------------------------------------------- quote

    static String wan(double v) {
        double a = Math.abs(v);
        return a >= 1e12 ? String.format("%.2f万亿", v / 1e12) : a >= 1e8 ? String.format("%.2f亿", v / 1e8)
                : a >= 1e4 ? String.format("%.2f万", v / 1e4) : String.format("%.0f", v);
    }

    double changeRate(JSONObject s) {
        return r2((s.getDoubleValue("last") - s.getDoubleValue("pre")) / s.getDoubleValue("pre") * 100);
    }

    /** The quote (StockDetailModel fields) of a stock or index for today's closed session. */
    JSONObject quote(JSONObject s, String uid, World w) {
        Hist h = hist(s);
        double last = s.getDoubleValue("last");
        double pre = s.getDoubleValue("pre");
        boolean index = isIndex(s);
        boolean susp = suspended(s);
        JSONObject q = new JSONObject(new LinkedHashMap<>());
        q.put("prod_code", s.getString("code"));
        q.put("prod_name", s.getString("name"));
        q.put("trade_status", susp ? "停牌" : "已收盘");
        q.put("data_time", LocalDateTime.of(days[0], java.time.LocalTime.of(15, 0)).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        q.put("last_px", last);
        q.put("px_change", r2(last - pre));
        q.put("px_change_rate", changeRate(s));
        q.put("preclose_px", pre);
        double open = susp ? pre : h.open[0];
        double high = susp ? pre : h.high[0];
        double low = susp ? pre : h.low[0];
        q.put("open_px", open);
        q.put("high_px", high);
        q.put("low_px", low);
        double limit = s.getString("code").startsWith("SZ30") ? 0.2 : 0.1;
        q.put("up_px", index ? 0 : r2(pre * (1 + limit)));
        q.put("down_px", index ? 0 : r2(pre * (1 - limit)));
        double vol = susp ? 0 : h.vol[0];
        double amt = susp ? 0 : h.amt[0];
        q.put("business_amount", wan(vol / 100));
        q.put("business_balance", wan(amt));
        q.put("amplitude", String.format("%.2f%%", (high - low) / pre * 100));
        double avg5 = 0;
        for (int k = 1; k <= 5; k++) {
            avg5 += h.vol[k] / 5;
        }
        q.put("vol_ratio", String.format("%.2f", avg5 == 0 ? 0 : vol / avg5));
        double w52h = 0;
        double w52l = Double.MAX_VALUE;
        for (int k = 0; k < 250; k++) {
            w52h = Math.max(w52h, h.high[k]);
            w52l = Math.min(w52l, h.low[k]);
        }
        q.put("w52_high_px", r2(w52h));
        q.put("w52_low_px", r2(w52l));
        q.put("business_amount_in", wan(vol * 0.52 / 100));
        q.put("business_amount_out", wan(vol * 0.48 / 100));
        q.put("entrust_rate", String.format("%.2f%%", (last - pre) / Math.max(0.01, last) * 80));
        if (!index) {
            double shares = s.getDoubleValue("shares") * 1e8;
            double floatShares = s.getDoubleValue("float") * 1e8;
            q.put("turnover_ratio", String.format("%.2f%%", vol / floatShares * 100));
            q.put("market_value", wan(shares * last));
            q.put("total_shares", wan(shares));
            q.put("circulation_amount", wan(floatShares));
            q.put("circulation_value", wan(floatShares * last));
            q.put("pe_rate", String.format("%.2f", last / s.getDoubleValue("eps")));
            q.put("dyn_pb_rate", String.format("%.2f", last / s.getDoubleValue("bps")));
            q.put("eps", s.getDoubleValue("eps"));
            q.put("bps", s.getDoubleValue("bps"));
        } else {
            q.put("turnover_ratio", "--");
            q.put("market_value", "--");
            q.put("total_shares", "--");
            q.put("circulation_amount", "--");
            q.put("circulation_value", "--");
            q.put("pe_rate", "--");
            q.put("dyn_pb_rate", "--");
            q.put("eps", 0);
            q.put("bps", 0);
        }
        q.put("isFinancing", s.getIntValue("fin") == 1);
        q.put("isPersonalOwn", uid != null && w.watching(uid, s.getString("code")));
        return q;
    }

    /** The ranking fields (MarketRankModel / MarketHSStockModel) of a stock. */
    JSONObject rankModel(JSONObject s) {
        Hist h = hist(s);
        double pre = s.getDoubleValue("pre");
        boolean susp = suspended(s);
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        o.put("code", s.getString("code"));
        o.put("name", s.getString("name"));
        o.put("price", s.getDoubleValue("last"));
        o.put("pxChange", r2(s.getDoubleValue("last") - pre));
        o.put("pxChangeRate", changeRate(s));
        o.put("amplitude", susp ? 0 : r2((h.high[0] - h.low[0]) / pre * 100));
        o.put("turnoverRatio", susp || isIndex(s) ? 0 : r2(h.vol[0] / (s.getDoubleValue("float") * 1e8) * 100));
        double avg5 = 0;
        for (int k = 1; k <= 5; k++) {
            avg5 += h.vol[k] / 5;
        }
        o.put("volRatio", susp || avg5 == 0 ? 0 : r2(h.vol[0] / avg5));
        double[][] p = dayPath(s, 0);
        double p5 = p[0][MINUTES - 6];
        o.put("min5Chgpct", susp ? 0 : r2((s.getDoubleValue("last") - p5) / p5 * 100));
        o.put("businessBalance", wan(susp ? 0 : h.amt[0]));
        o.put("businessBalanceValue", susp ? 0 : h.amt[0]);
        return o;
    }
}
