package standin.api;

// Stand-in for the app's API server: a local HTTP server under /app/ that serves every path the
// app's *Api interfaces call, from stubs/api/seed.json. Start it with start(); run it alone with main.

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class ApiStandIn {

    /** The system property the app's RetrofitUtils reads for its base URL. */
    public static final String BASE_URL_PROPERTY = "hj.api.baseUrl";

    interface Handler {
        Object handle(Req req);
    }

    /** An answer with a code other than 200. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A request as the handlers see it: query and form fields in one map, plus uploaded parts. */
    static final class Req {
        String method;
        String path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        String token = "";
        Map<String, Object> user;
        /** The logged-in user's id, else the visitor id the app sent, else "". */
        String uid = "";

        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        int i(String name, int def) {
            try {
                return Integer.parseInt(p(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        Map<String, Object> needUser() {
            if (user == null) {
                throw new ApiError(401, "请先登录");
            }
            return user;
        }
    }

    private static final Object LOCK = new Object();

    private final Map<String, String> methods = new HashMap<>();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final String base;
    private World world;

    private ApiStandIn(String base) {
        this.base = base;
        this.world = World.load();
    }

    /**
     * Starts the server once per JVM (class loaders may differ, the system property may not) and
     * returns its base URL, which it also puts into the system property hj.api.baseUrl.
     */
    public static String start() {
        synchronized (System.getProperties()) {
            String url = System.getProperty(BASE_URL_PROPERTY);
            if (url != null && !url.isEmpty()) {
                return url;
            }
            url = startOn(0);
            System.setProperty(BASE_URL_PROPERTY, url);
            return url;
        }
    }

    private static String startOn(int port) {
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            String url = "http://127.0.0.1:" + s.getAddress().getPort() + "/app/";
            ApiStandIn api = new ApiStandIn(url);
            api.register();
            s.createContext("/", api::serve);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "api-stand-in");
                t.setDaemon(true);
                return t;
            }));
            // The dispatcher thread takes its daemon flag from the thread that starts the server, so
            // a daemon starter keeps the stand-in from holding the JVM open.
            Thread starter = new Thread(s::start, "api-stand-in-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            return url;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("API stand-in could not start", e);
        }
    }

    /** Restores the seed state (through the control path, so it works from any class loader). */
    public static void reset() {
        control("reset?", "POST");
    }

    /** The last SMS code the stand-in sent to this phone, or null. */
    public static String smsCode(String phone) {
        Object data = JSON.parseObject(control("sms?phone=" + phone, "GET")).get("data");
        return data == null ? null : data.toString();
    }

    private static String control(String what, String method) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(start().replace("/app/", "/__standin/") + what).openConnection();
            c.setRequestMethod(method);
            try (InputStream in = c.getInputStream()) {
                return new String(readAll(in), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the stand-in alone: {@code java standin.api.ApiStandIn [port]}. */
    public static void main(String[] args) throws InterruptedException {
        String url = startOn(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("API stand-in at " + url + " (POST " + url.replace("/app/", "/__standin/reset") + " restores the seed)");
        Thread.currentThread().join();
    }

    void get(String path, Handler h) {
        methods.put(path, "GET");
        routes.put(path, h);
    }

    void post(String path, Handler h) {
        methods.put(path, "POST");
        routes.put(path, h);
    }

    World world() {
        return world;
    }

    String base() {
        return base;
    }

    private void register() {
        get("user/v1/visitor/detail", r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userId", world.newVisitor());
            return m;
        });
        new Users(this).register();
        new Content(this).register();
        new Quotes(this).register();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String raw = ex.getRequestURI().getRawPath();
            if (raw.startsWith("/__standin/")) {
                control(ex, raw.substring("/__standin/".length()));
                return;
            }
            if (!raw.startsWith("/app/")) {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String path = URLDecoder.decode(raw.substring(5), "UTF-8");
            if (path.startsWith("img/") || path.startsWith("media/") || path.startsWith("page/") || path.startsWith("upload/")) {
                files(ex, path);
                return;
            }
            Req req = read(ex, path);
            Handler h = routes.get(path);
            Object body;
            if (h == null) {
                body = envelope(404, "接口不存在: " + path, null);
            } else if (!methods.get(path).equals(req.method)) {
                body = envelope(405, "请求方式错误", null);
            } else {
                try {
                    Object data;
                    synchronized (LOCK) {
                        world.identify(req);
                        data = h.handle(req);
                    }
                    body = envelope(200, "成功", data);
                } catch (ApiError e) {
                    body = envelope(e.code, e.getMessage(), null);
                }
            }
            String json = JSON.toJSONString(body, SerializerFeature.DisableCircularReferenceDetect);
            json = json.replace("\"~/", "\"" + base);
            send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            String json = JSON.toJSONString(envelope(500, "服务器内部错误: " + e, null));
            send(ex, 500, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, Object> envelope(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        if (code == 200) {
            m.put("data", data);
        }
        return m;
    }

    /** POST /__standin/reset restores the seed; GET /__standin/sms?phone= shows the last code sent. */
    private void control(HttpExchange ex, String what) throws IOException {
        Map<String, Object> out;
        synchronized (LOCK) {
            if (what.equals("reset")) {
                world = World.load();
                out = envelope(200, "已恢复初始数据", null);
            } else if (what.equals("sms")) {
                Map<String, String> q = new HashMap<>();
                parseForm(ex.getRequestURI().getRawQuery(), q);
                String code = world.smsCode(q.get("phone"));
                out = code == null ? envelope(404, "没有发给该手机号的验证码", null) : envelope(200, "成功", code);
            } else {
                out = envelope(404, "unknown control path", null);
            }
        }
        send(ex, 200, "application/json; charset=utf-8", JSON.toJSONString(out).getBytes(StandardCharsets.UTF_8));
    }

    private void files(HttpExchange ex, String path) throws IOException {
        byte[] bytes;
        String type;
        synchronized (LOCK) {
            if (path.startsWith("img/")) {
                bytes = Media.png(path.substring(4));
                type = "image/png";
            } else if (path.startsWith("media/")) {
                bytes = Media.wav();
                type = "audio/wav";
            } else if (path.startsWith("upload/")) {
                bytes = world.upload(path.substring(7));
                type = "image/png";
            } else {
                String html = world.page(path.substring(5));
                bytes = html == null ? null : html.replace("\"~/", "\"" + base).getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            }
        }
        if (bytes == null) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, type, bytes);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Req read(HttpExchange ex, String path) throws IOException {
        Req req = new Req();
        req.method = ex.getRequestMethod().toUpperCase();
        req.path = path;
        parseForm(ex.getRequestURI().getRawQuery(), req.params);
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) {
            req.token = auth.substring(7).trim();
        }
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0 && type != null) {
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), req.params);
            } else if (type.startsWith("multipart/form-data")) {
                Media.multipart(body, type, req);
            }
        }
        return req;
    }

    static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                into.put(k, v);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
