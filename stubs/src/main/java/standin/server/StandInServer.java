// Stand-in for the app's backend server, which can't be had: a small HTTP server on loopback that
// answers the app's endpoints from an in-memory state (State) and hands out the app update package.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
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

public class StandInServer {
    /** Answers one request: the form fields in, the "data" of a 200 answer out (or throws Fail). */
    public interface Handler {
        Object handle(Req req) throws Fail;
    }

    /** A refused request: the app reads code and msg. */
    public static class Fail extends Exception {
        public final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** The request's form fields and the state they act on. */
    public static class Req {
        public final Map<String, String> p;
        public State state;

        Req(Map<String, String> p, State state) {
            this.p = p;
            this.state = state;
        }

        public String str(String key) {
            String v = p.get(key);
            return v == null ? "" : v;
        }

        public int num(String key, int def) {
            try {
                return (int) Double.parseDouble(p.get(key));
            } catch (RuntimeException e) {
                return def;
            }
        }

        /** The signed-in user of access_token; 202 when the token is unknown. */
        public JsonObject user() throws Fail {
            JsonObject u = state.userByToken(str("access_token"));
            if (u == null) throw new Fail(202, "登录已失效，请重新登录");
            return u;
        }

        /** The signed-in user, or null for a request without a valid token. */
        public JsonObject userOrNull() {
            return state.userByToken(str("access_token"));
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer http;
    public State state;

    private StandInServer(int port) throws IOException {
        state = new State();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.createContext("/app/", this::download);
        http.setExecutor(Executors.newFixedThreadPool(4));
        Routes.registerAll(this);
    }

    /** Starts a server on loopback; port 0 takes a free port. */
    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer(port);
        s.http.start();
        return s;
    }

    /** Back to the seed: a fresh state. */
    public void reset() {
        synchronized (this) {
            state = new State();
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public void on(String path, Handler h) {
        if (routes.put(path, h) != null) throw new IllegalStateException("answered twice: " + path);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
        Map<String, String> p = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) parseMultipart(body, type, p);
        else if (type != null && type.startsWith("application/json")) p.put("json", new String(body, StandardCharsets.UTF_8));
        else parseForm(new String(body, StandardCharsets.UTF_8), p);
        Map<String, Object> out = new LinkedHashMap<>();
        Handler h = routes.get(path);
        synchronized (this) {
            try {
                if (h == null) throw new Fail(404, "no such endpoint: " + path);
                Object data = h.handle(new Req(p, state));
                out.put("code", 200);
                out.put("msg", "success");
                out.put("data", data);
            } catch (Fail f) {
                out.put("code", f.code);
                out.put("msg", f.getMessage());
            }
        }
        System.out.println("[server] " + path + " " + p.keySet() + " -> " + out.get("code"));
        byte[] json = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, json.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(json);
        }
    }

    /** The files the server hands out itself (the app update package): resources under standin/app/. */
    private void download(HttpExchange ex) throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("/standin" + ex.getRequestURI().getPath())) {
            byte[] file = in == null ? new byte[0] : readAll(in);
            System.out.println("[server] " + ex.getRequestURI().getPath() + " -> " + (in == null ? 404 : 200));
            ex.sendResponseHeaders(in == null ? 404 : 200, in == null ? -1 : file.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(file);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i < 0) continue;
            p.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    /** Text parts become fields; a file part records its file name under its field name. */
    private static void parseMultipart(byte[] body, String type, Map<String, String> p) {
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String name = headers.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            if (headers.contains("filename=\"")) {
                p.put(name, headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
            } else {
                String v = part.substring(head + 4).replaceAll("\r\n$", "");
                p.put(name, new String(v.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    public static JsonElement tree(Object o) {
        return GSON.toJsonTree(o);
    }
}
