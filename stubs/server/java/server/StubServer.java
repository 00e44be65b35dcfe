// Stand-in for the app's backend, which can't be had: a small working server on the JDK's own
// HTTP server, listening on loopback only. It answers every host the app names (the app reaches
// it through cn.ellarex.http.ServerSetting) and routes by path; /ecook/, /app/, /kitchen/,
// /cook/ and /public/ are one family. Its data set is read at start from stubs/server/data.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String[] FAMILY = {"/ecook", "/app", "/kitchen", "/cook", "/public"};
    private static HttpServer server;
    private static Kitchen kitchen;

    private StubServer() {
    }

    /** Starts the server on 127.0.0.1 (port 0 picks a free one) and returns the bound port. */
    public static synchronized int start(int port) throws IOException {
        if (server != null) {
            return server.getAddress().getPort();
        }
        kitchen = new Kitchen(loadData());
        HttpServer hs = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        hs.createContext("/", StubServer::handle);
        hs.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        hs.start();
        server = hs;
        return hs.getAddress().getPort();
    }

    /** The last login code sent for this (encoded) mobile value, or null. */
    public static String sentCode(String mobile) {
        return kitchen == null ? null : kitchen.codes.get(mobile);
    }

    /** Makes the update check offer this version instead of the data set's; returns the one it offered. */
    public static synchronized String offerVersion(String version) {
        return kitchen.offerVersion(version);
    }

    /** Makes the next n update checks answer HTTP 500. */
    public static synchronized void failUpdateChecks(int n) {
        kitchen.failingUpdateChecks = n;
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server listening on http://127.0.0.1:" + port);
        System.out.println("point the app at it with -Dellarex.server=http://127.0.0.1:" + port);
    }

    private static Kitchen.Data loadData() throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/server/data/data.json"))) {
            return GSON.fromJson(reader, Kitchen.Data.class);
        }
    }

    private static void handle(HttpExchange ex) {
        Reply reply;
        try {
            Request req = new Request(ex);
            synchronized (StubServer.class) {
                reply = kitchen.serve(req);
            }
        } catch (Exception e) {
            e.printStackTrace();
            String message = String.valueOf(e);
            reply = Reply.json(500, Kitchen.map("code", 500, "state", "500", "msg", message, "message", message));
        }
        try {
            ex.getResponseHeaders().set("Content-Type", reply.type);
            ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    /** One parsed request: path with the family prefix removed, merged parameters, raw body. */
    static final class Request {
        final String path;
        final Map<String, String> params = new LinkedHashMap<>();
        final byte[] body;
        final String contentType;
        final String authorization;
        final String host;
        JsonElement json;

        Request(HttpExchange ex) throws IOException {
            String p = ex.getRequestURI().getPath();
            for (String prefix : FAMILY) {
                if (p.startsWith(prefix + "/")) {
                    p = p.substring(prefix.length());
                    break;
                }
            }
            path = p;
            contentType = header(ex, "Content-Type").toLowerCase();
            authorization = header(ex, "Authorization");
            String h = header(ex, "Host");
            host = h.isEmpty() ? "127.0.0.1:" + ex.getLocalAddress().getPort() : h;
            parseForm(ex.getRequestURI().getRawQuery());
            body = readAll(ex.getRequestBody());
            String text = new String(body, StandardCharsets.UTF_8);
            if (contentType.contains("json")) {
                json = text.trim().isEmpty() ? null : JsonParser.parseString(text);
                if (json != null && json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                        JsonElement v = e.getValue();
                        params.put(e.getKey(), v.isJsonNull() ? null
                                : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                }
            } else if (!contentType.contains("multipart")) {
                parseForm(text);
            }
        }

        String get(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        int getInt(String name, int fallback) {
            try {
                return Integer.parseInt(get(name));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The session sent as "Authorization: SESSION base64(session)", or null. */
        String session() {
            if (!authorization.startsWith("SESSION ")) {
                return null;
            }
            try {
                byte[] token = Base64.getDecoder().decode(authorization.substring(8).trim());
                return new String(token, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return null;
            }
        }

        String base() {
            return "http://" + host;
        }

        private void parseForm(String s) {
            if (s == null) {
                return;
            }
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int i = pair.indexOf('=');
                params.put(decode(i < 0 ? pair : pair.substring(0, i)),
                        i < 0 ? "" : decode(pair.substring(i + 1)));
            }
        }

        /** Percent-decoding that keeps a stray '%' as it is. */
        private static String decode(String s) {
            byte[] in = s.getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int i = 0; i < in.length; i++) {
                int hi = in[i] == '%' && i + 2 < in.length ? Character.digit(in[i + 1], 16) : -1;
                int lo = hi >= 0 ? Character.digit(in[i + 2], 16) : -1;
                if (lo >= 0) {
                    out.write(hi * 16 + lo);
                    i += 2;
                } else {
                    out.write(in[i] == '+' ? ' ' : in[i]);
                }
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }

        private static String header(HttpExchange ex, String name) {
            String v = ex.getRequestHeaders().getFirst(name);
            return v == null ? "" : v;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** A status, a content type and the bytes to send. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(int status, Object value) {
            byte[] body = GSON.toJson(value).getBytes(StandardCharsets.UTF_8);
            return new Reply(status, "application/json;charset=UTF-8", body);
        }

        static Reply json(Object value) {
            return json(200, value);
        }
    }
}
