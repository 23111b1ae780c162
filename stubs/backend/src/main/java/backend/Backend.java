// Stand-in for the app's backend, which can't be had: serves every endpoint the app's Retrofit interfaces call
// (form-encoded POSTs under /popfeed/... and /mdp/..., the image upload URL that getGuid hands out, log/common/report)
// with in-memory state (Store), answering {ec, em, data} as the app's beans read it. It reads and answers the
// encrypted forms of EncryptInterceptor (initEncrypt 1/2, and mdata under the session key) with the same cipher as the
// crypto stand-in (stubs/sdk/com/talvetra/momosec/jni/MNative.java). SMS codes are printed to stdout.
// Start: Backend.start(port) / Backend.stop() from tests; `main` from the command line (port from the first argument
// or -Dbackend.port, default 8731).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class Backend {
    public static final int DEFAULT_PORT = 8731;
    static final Gson GSON = new Gson();
    private static HttpServer server;
    private static Store store;

    private Backend() {
    }

    /** Starts on the port (0 picks a free one) with empty state and returns the port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        store = new Store();
        // a build beside this one (or a server that is still closing) may hold the port for a moment
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
                break;
            } catch (java.net.BindException e) {
                if (port == 0 || System.currentTimeMillis() > end) throw e;
                try {
                    Thread.sleep(200);
                } catch (InterruptedException ie) {
                    throw e;
                }
            }
        }
        server.createContext("/", Backend::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public static void stop() {
        // stop() waits for the request being served, which may itself wait for this class's lock (store()): let go first
        HttpServer running;
        synchronized (Backend.class) {
            running = server;
            server = null;
        }
        if (running != null) {
            running.stop(0);
        }
    }

    public static synchronized Store store() {
        return store;
    }

    /** The CDN files the app names (CDN_HOST): served from this module's resources under cdn/. */
    private static byte[] cdnFile(String path) throws IOException {
        if (path.contains("..")) return null;
        try (java.io.InputStream in = Backend.class.getResourceAsStream("/cdn" + path)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", DEFAULT_PORT);
        System.out.println("backend stand-in on http://127.0.0.1:" + start(port) + "/");
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Store s = store();
            if ("GET".equals(ex.getRequestMethod()) || "HEAD".equals(ex.getRequestMethod())) {
                if (path.startsWith("/stub/im/")) {
                    im(ex, path, s, Params.form(ex.getRequestURI().getRawQuery()));
                    return;
                }
                byte[] file = path.startsWith("/files/") ? s.file(path.substring(7)) : cdnFile(path);
                send(ex, file == null ? 404 : 200, file == null ? new byte[0] : file);
                return;
            }
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Params form = Params.form(body);
            form.putAll(Params.form(ex.getRequestURI().getRawQuery()));
            String mode = ex.getRequestHeaders().getFirst("initEncrypt");
            Store.Session session = s.session(sessionId(ex));
            Params params = form;
            String publicKey = null;
            String sessionKey = null;
            if (("1".equals(mode) || "2".equals(mode)) && form.str("mdata") != null) {
                // encrypted with the key derived from the public key sent after the last '&'
                String sealed = URLDecoder.decode(form.str("mdata"), StandardCharsets.UTF_8);
                int amp = sealed.lastIndexOf('&');
                publicKey = sealed.substring(amp + 1);
                params = Params.json(open(sealed.substring(0, amp), deriveKey(publicKey)));
            } else if (mode == null && form.str("mdata") != null) {
                // encrypted with the key agreed at the last initEncrypt:1 answer
                String sealed = URLDecoder.decode(form.str("mdata"), StandardCharsets.UTF_8);
                for (String key : s.keys(session)) {
                    String plain = open(sealed, key);
                    if (plain != null) {
                        sessionKey = key;
                        params = Params.json(plain);
                        break;
                    }
                }
                if (sessionKey == null) {
                    // no key to read it: an unknown session must log in again
                    send(ex, session == null ? 401 : 400, (session == null ? "{\"ec\":1044,\"em\":\"not logged in\"}"
                            : "{\"ec\":400,\"em\":\"cannot decrypt\"}").getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            if (params == null) {
                send(ex, 400, "{\"ec\":400,\"em\":\"bad request\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            Map<String, Object> answer = new LinkedHashMap<>();
            int status = 200;
            try {
                Object data = s.call(path, params, session, base);
                // the log report's client (the Mio library) takes ec 0 as success, the app's beans 200
                answer.put("ec", "/log/common/report".equals(path) ? 0 : 200);
                answer.put("em", "success");
                if (data != null) {
                    answer.put("data", data);
                }
            } catch (Store.ApiError e) {
                answer.put("ec", e.ec);
                answer.put("em", e.getMessage());
                status = e.httpStatus;
            }
            String json = GSON.toJson(answer);
            if ("1".equals(mode) && publicKey != null) {
                String local = UUID.randomUUID().toString();
                String remote = UUID.randomUUID().toString();
                s.agreeKey(answer, session, digest(publicKey + "&" + local + "&" + remote));
                json = seal(local + "&" + remote + "&" + json, deriveKey(publicKey));
            } else if ("2".equals(mode) && publicKey != null) {
                json = seal(json, deriveKey(publicKey));
            } else if (sessionKey != null) {
                json = seal(json, sessionKey);
            }
            send(ex, status, json.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, ("{\"ec\":500,\"em\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The IM stand-in's calls (IM-CONTRACT.md): pull the waiting messages, or read history, with the user's IM token. */
    private static void im(HttpExchange ex, String path, Store s, Params q) throws IOException {
        String uid = q.str("uid");
        if (!s.imTokenValid(uid, q.str("token"))) {
            send(ex, 403, "IM token refused".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        if (path.equals("/stub/im/pull")) {
            answer.put("messages", s.takeMessages(uid));
        } else if (path.equals("/stub/im/history")) {
            answer.put("ec", 0);
            answer.put("em", "");
            answer.put("messages", s.history(uid, q.str("chatWith", ""), Long.parseLong(q.str("beginTs", "0")),
                    Long.parseLong(q.str("endTs", String.valueOf(Long.MAX_VALUE))), q.num("size", 500)));
        } else {
            send(ex, 404, new byte[0]);
            return;
        }
        send(ex, 200, GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static String sessionId(HttpExchange ex) {
        String id = ex.getRequestHeaders().getFirst("SESSIONID");
        if (id != null && !id.isEmpty()) {
            return id;
        }
        for (String cookies : ex.getRequestHeaders().getOrDefault("Cookie", List.of())) {
            for (String c : cookies.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("SESSIONID")) {
                    return kv[1];
                }
            }
        }
        return null;
    }

    private static void send(HttpExchange ex, int status, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // a HEAD answer (downloaders ask for a file's length first) carries the length and no body
        boolean head = "HEAD".equals(ex.getRequestMethod());
        if (head) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
        }
        ex.sendResponseHeaders(status, head || bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!head) {
                out.write(bytes);
            }
        }
    }

    // The cipher of the crypto stand-in: AES-GCM keyed by SHA-256 of the key text, 12-byte IV first, Base64.

    static String deriveKey(String publicKey) {
        return digest("pop-derive:" + publicKey);
    }

    static String digest(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String seal(String text, String key) throws Exception {
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        byte[] sealed = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(text.getBytes(StandardCharsets.UTF_8));
        byte[] out = Arrays.copyOf(iv, iv.length + sealed.length);
        System.arraycopy(sealed, 0, out, iv.length, sealed.length);
        return Base64.getEncoder().encodeToString(out);
    }

    static String open(String text, String key) {
        try {
            byte[] in = Base64.getDecoder().decode(text.trim());
            return new String(cipher(Cipher.DECRYPT_MODE, key, Arrays.copyOf(in, 12)).doFinal(in, 12, in.length - 12),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static Cipher cipher(int mode, String key, byte[] iv) throws Exception {
        byte[] k = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(k, "AES"), new GCMParameterSpec(128, iv));
        return cipher;
    }

    /** Request parameters: form fields, or the fields of decrypted JSON; "x[]" fields hold JSON arrays. */
    static final class Params extends LinkedHashMap<String, JsonElement> {
        static Params form(String raw) {
            Params p = new Params();
            if (raw != null && !raw.isEmpty()) {
                for (String pair : raw.split("&")) {
                    String[] kv = pair.split("=", 2);
                    String value = kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
                    p.add(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), new com.google.gson.JsonPrimitive(value));
                }
            }
            return p;
        }

        static Params json(String plain) {
            if (plain == null) {
                return null;
            }
            Params p = new Params();
            JsonObject o = JsonParser.parseString(plain).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                p.add(e.getKey(), e.getValue());
            }
            return p;
        }

        private void add(String key, JsonElement value) {
            if (key.endsWith("[]")) {
                key = key.substring(0, key.length() - 2);
                try {
                    value = JsonParser.parseString(value.getAsString());
                } catch (Exception ignored) {
                    // a plain value stays a one-element list
                }
            }
            put(key, value);
        }

        String str(String key) {
            JsonElement e = get(key);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        String str(String key, String def) {
            String v = str(key);
            return v == null || v.isEmpty() ? def : v;
        }

        int num(String key, int def) {
            try {
                return Integer.parseInt(str(key, String.valueOf(def)));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        List<String> list(String key) {
            JsonElement e = get(key);
            if (e == null || e.isJsonNull()) {
                return List.of();
            }
            if (!e.isJsonArray()) {
                return List.of(str(key));
            }
            java.util.ArrayList<String> out = new java.util.ArrayList<>();
            for (JsonElement item : e.getAsJsonArray()) {
                out.add(item.isJsonPrimitive() ? item.getAsString() : item.toString());
            }
            return out;
        }
    }
}
