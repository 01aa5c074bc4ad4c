package com.hj.lib.http;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

/**
 * A local HTTP server for the app's API client: answers each path under /app/ with the JSON its
 * handler makes from the request's query (null closes the connection unanswered), records the
 * requests, and points the app at itself through hj.api.baseUrl.
 */
public class LocalServer {

    /** One received request: path (without /app/), raw query, and the registrationID header. */
    public static class Hit {
        public final String path;
        public final String query;
        public final String registrationId;

        Hit(String path, String query, String registrationId) {
            this.path = path;
            this.query = query == null ? "" : query;
            this.registrationId = registrationId;
        }
    }

    public final List<Hit> hits = new CopyOnWriteArrayList<>();
    private final Map<String, Function<String, String>> handlers = new ConcurrentHashMap<>();
    private final HttpServer server;

    public LocalServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app/", exchange -> {
            String path = exchange.getRequestURI().getPath().substring("/app/".length());
            String query = exchange.getRequestURI().getRawQuery();
            hits.add(new Hit(path, query, exchange.getRequestHeaders().getFirst("registrationID")));
            Function<String, String> handler = handlers.get(path);
            String body = handler == null ? "{\"code\":404,\"msg\":\"no such path\"}" : handler.apply(query == null ? "" : query);
            if (body == null) {
                exchange.close();
                return;
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("hj.api.baseUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/app/");
    }

    public LocalServer on(String path, Function<String, String> handler) {
        handlers.put(path, handler);
        return this;
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("hj.api.baseUrl");
    }

    /** The value of one query parameter, or null. */
    public static String param(String query, String name) {
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals(name)) {
                return kv.length > 1 ? kv[1] : "";
            }
        }
        return null;
    }

    /** Runs the main looper (where the app's callbacks arrive) until the condition holds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app's callback");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
