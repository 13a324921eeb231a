package com.ym.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's own server (the hosts NetConfig names cannot be reached here): an HTTP server on
 * 127.0.0.1 that answers every endpoint in the app's Response envelope {status, msg, result: {data}}.
 * <p>
 * The answer of an endpoint "a/b/c" is the data file {@code <data dir>/a/b/c.json} (the value of result.data;
 * the text ${server} in it becomes this server's URL), unless a hook computes it from the request and that data.
 * Hooks live in classes of this package whose names end in "Hooks" and that implement {@link Hooks}: they are
 * found by name and registered at start. A request that carries a "sign" parameter is checked against the
 * signature of its other parameters first. Unknown paths answer status "404".
 * <p>
 * The data dir is the system property {@value #DATA_PROPERTY}, else stubs/server-data under the working dir.
 * The app reaches the server when the system property {@value #PROPERTY} holds its URL before
 * NetConfig.setBase_Url runs; {@link #get()} starts the shared server and sets that property.
 */
public class StubServer {

    public static final String PROPERTY = "waimai.server";
    public static final String DATA_PROPERTY = "waimai.server.data";

    private static StubServer shared;

    private final HttpServer server;
    private final File dataDir;
    private final Map<String, Hook> hooks = new ConcurrentHashMap<>();
    private final List<Call> calls = new CopyOnWriteArrayList<>();

    /** The server of this JVM, started on a free port on first use; sets {@value #PROPERTY} to its URL. */
    public static synchronized StubServer get() throws IOException {
        if (shared == null) {
            shared = start(new File(System.getProperty(DATA_PROPERTY, "stubs/server-data")));
            System.setProperty(PROPERTY, shared.url());
        }
        return shared;
    }

    /** Starts a server on a free port of 127.0.0.1 that answers from the given data dir. */
    public static StubServer start(File dataDir) throws IOException {
        return new StubServer(dataDir);
    }

    private StubServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        findHooks();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Registers a hook for a path (without its leading slash); it replaces the one found by name. */
    public void on(String path, Hook hook) {
        hooks.put(path, hook);
    }

    /** The requests received so far, oldest first. */
    public List<Call> calls() {
        return Collections.unmodifiableList(calls);
    }

    /** The data file of a path (without its leading slash), ${server} in it made this server's URL; null without one. */
    public JsonElement data(String path) throws IOException {
        File file = new File(dataDir, path + ".json");
        return file.isFile()
                ? new JsonParser().parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)
                .replace("${server}", url()))
                : null;
    }

    /** The requests received so far for one path. */
    public List<Call> calls(String path) {
        List<Call> result = new ArrayList<>();
        for (Call c : calls) if (c.path.equals(path)) result.add(c);
        return result;
    }

    /** The signature the app's native library gives a string (FNV-1a, 64 bits, in hex). */
    public static String sign(String s) {
        long h = 0xcbf29ce484222325L;
        for (byte b : s.getBytes(StandardCharsets.UTF_8)) {
            h ^= (b & 0xff);
            h *= 0x100000001b3L;
        }
        return String.format("%016x", h);
    }

    private void findHooks() {
        try {
            URL dir = StubServer.class.getResource("");
            if (dir == null || !"file".equals(dir.getProtocol())) return;
            for (String name : new File(dir.toURI()).list()) {
                if (!name.endsWith("Hooks.class") || name.contains("$")) continue;
                Class<?> c = Class.forName(getClass().getPackage().getName() + "." + name.replace(".class", ""));
                if (Hooks.class.isAssignableFrom(c)) ((Hooks) c.getDeclaredConstructor().newInstance()).register(this);
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot register the server hooks", e);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        Call call = null;
        try {
            call = new Call(this, exchange);
            reply = answer(call);
        } catch (Exception e) {
            reply = Reply.fail("500", String.valueOf(e));
        } finally {
            // Kept once answered, so a test that sees the call also sees what its hook did.
            if (call != null) calls.add(call);
        }
        byte[] bytes = reply.json().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply answer(Call call) throws Exception {
        String sign = call.params.get("sign");
        if (sign != null) {
            // The app signs the values of all its other parameters, joined in key order.
            StringBuilder values = new StringBuilder();
            for (Map.Entry<String, String> e : new TreeMap<>(call.params).entrySet()) {
                if (!e.getKey().equals("sign")) values.append(e.getValue());
            }
            if (!sign(values.toString()).equals(sign)) return Reply.fail("403", "sign error");
        }
        call.data = data(call.path);
        Hook hook = hooks.get(call.path);
        if (hook != null) return hook.answer(call);
        return call.data != null ? Reply.ok(call.data) : Reply.fail("404", "no such endpoint: " + call.path);
    }

    /** Computes the answer of one endpoint from the request and its data file. */
    public interface Hook {
        Reply answer(Call call) throws Exception;
    }

    /** A class of this package named *Hooks that registers the hooks of one area with {@link #on}. */
    public interface Hooks {
        void register(StubServer server);
    }

    /** One request as the server saw it. */
    public static class Call {
        /** The server that received it. */
        public final StubServer server;
        public final String method;
        /** The path without its leading slash, e.g. "app/v1/pigbox/reporting". */
        public final String path;
        /** The query and form parameters (the last value of a repeated name). */
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, List<String>> headers;
        public final String body;
        /** The endpoint's data file, or null when it has none. */
        public JsonElement data;

        Call(StubServer server, HttpExchange exchange) throws IOException {
            this.server = server;
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            headers = exchange.getRequestHeaders();
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            parse(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) parse(body);
        }

        private void parse(String query) throws IOException {
            if (query == null || query.isEmpty()) return;
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        /** The account the request is made for: its token ("null" without one). */
        public String account() {
            return String.valueOf(params.get("token"));
        }

        /** The first value of a request header, or null. */
        public String header(String name) {
            List<String> values = headers.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }
    }

    /** The Response envelope the app reads. */
    public static class Reply {
        private static final Gson GSON = new Gson();
        public final String status;
        public final String msg;
        public final Object data;

        private Reply(String status, String msg, Object data) {
            this.status = status;
            this.msg = msg;
            this.data = data;
        }

        public static Reply ok(Object data) {
            return new Reply("200", "success", data);
        }

        public static Reply fail(String status, String msg) {
            return new Reply(status, msg, null);
        }

        /** An answer in another envelope than the app's (e.g. the bx SDK's {code, desc, data}), sent as it is. */
        public static Reply raw(JsonElement body) {
            return new Reply(null, null, body) {
                @Override
                String json() {
                    return body.toString();
                }
            };
        }

        String json() {
            JsonObject envelope = new JsonObject();
            envelope.addProperty("status", status);
            envelope.addProperty("msg", msg);
            JsonObject result = new JsonObject();
            result.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
            envelope.add("result", result);
            return envelope.toString();
        }
    }

    /** Runs the server until the process ends, printing its URL: the start points the app at it. */
    public static void main(String[] args) throws Exception {
        StubServer s = start(new File(args.length > 0 ? args[0] : System.getProperty(DATA_PROPERTY, "stubs/server-data")));
        System.out.println(s.url());
        Thread.currentThread().join();
    }
}
