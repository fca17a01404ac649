// Replacement of the app's backend for local runs and tests: the REST routes under api/friends/ (JDK HttpServer),
// the public files (/static, /uploads), short links (/s/<code>) and the pin outbox (/outbox).
package chat.friendsapp.server;

import chat.friendsapp.server.Store.Fail;
import chat.friendsapp.server.Store.User;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each request passes through handle, which turns a Fail into a JSON error with its status, a JSON
 * parse failure into 400 bad_json and any other exception into 500, and closes the exchange in
 * every case. route serves /static from classpath resources (a path containing ".." is refused),
 * /uploads only from files directly inside the uploads folder, /s/ codes as 302 redirects and
 * /outbox from the stored pins; any other path must be api/<Store.APP>/... . For those paths it
 * builds a Req from the query, the body and a token, which it takes from the Authorization header,
 * else the x-access-token header, else the token query parameter. api then matches the method plus
 * the rest of the path, with the segment after messages rewritten to :id unless it is bests, and
 * runs while holding a lock on the Store. Only the root, server-time, pin-code and login routes
 * answer without a valid, unblocked user. Req.get prefers a non-null scalar JSON field, then a
 * form field, then the query parameter.
 */
final class Http implements HttpHandler {
    private static final Map<String, String> TYPES = Map.of("png", "image/png", "jpg", "image/jpeg",
            "jpeg", "image/jpeg", "gif", "image/gif", "webp", "image/webp", "mp4", "video/mp4", "txt", "text/plain");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern PART_TYPE = Pattern.compile("(?i)content-type:\\s*([^\\r\\n;]+)");
    private final Store st;
    private final Path uploads;

    Http(Store st, Path uploads) {
        this.st = st;
        this.uploads = uploads.toAbsolutePath().normalize();
    }

    /** One request: query, body (form, JSON or multipart) and the token it carries. */
    private record Req(String method, Map<String, String> query, byte[] body, String type, JsonNode json,
                       Map<String, String> form, String token) {
        String get(String key) {
            JsonNode v = json == null ? null : json.get(key);
            if (v != null && v.isValueNode() && !v.isNull()) return v.asText();
            return form.containsKey(key) ? form.get(key) : query.get(key);
        }
    }

    @Override
    public void handle(HttpExchange ex) {
        try {
            route(ex);
        } catch (Fail f) {
            send(ex, f.status, Store.JSON.createObjectNode().put("error", f.getMessage()));
        } catch (JsonProcessingException e) {
            send(ex, 400, Store.JSON.createObjectNode().put("error", "bad_json"));
        } catch (Exception e) {
            send(ex, 500, Store.JSON.createObjectNode().put("error", "server_error"));
        } finally {
            ex.close();
        }
    }

    private void route(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = form(ex.getRequestURI().getRawQuery());
        if (path.startsWith("/static/")) {
            String name = path.substring(8).replaceAll("^avatar/default-[^/]*\\.png$", "avatar/default-26.png");
            try (InputStream in = name.contains("..") ? null : Main.class.getResourceAsStream("/static/" + name)) {
                file(ex, in == null ? null : in.readAllBytes(), name);
            }
            return;
        }
        if (path.startsWith("/uploads/")) {
            Path f = uploads.resolve(path.substring(9)).normalize();
            file(ex, f.getParent().equals(uploads) && Files.isRegularFile(f) ? Files.readAllBytes(f) : null, f.toString());
            return;
        }
        if (path.startsWith("/s/")) {
            String to;
            synchronized (st) {
                to = st.shortLinks.get(path.substring(3));
            }
            if (to == null) throw new Fail(404, "not_found");
            ex.getResponseHeaders().set("Location", to);
            ex.sendResponseHeaders(302, -1);
            return;
        }
        if (path.equals("/outbox")) {
            Store.Pin p;
            synchronized (st) {
                p = st.pins.get(email(query.get("email")));
            }
            if (p == null) throw new Fail(404, "no_mail");
            send(ex, 200, Store.JSON.createObjectNode().put("email", p.email()).put("pin", p.pin())
                    .put("sentAt", Store.time(p.sentAt())));
            return;
        }
        String[] s = path.split("/");
        if (s.length < 3 || !s[1].equals("api")) throw new Fail(404, "not_found");
        if (!s[2].equals(Store.APP)) throw new Fail(404, "unknown_app");
        String rest = String.join("/", Arrays.copyOfRange(s, 3, s.length));
        String id = s.length > 4 && s[3].equals("messages") && !s[4].equals("bests") ? s[4] : null;
        if (id != null) rest = rest.replaceFirst("^messages/[^/]+", "messages/:id");

        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase(Locale.ROOT);
        String text = type.startsWith("multipart/") ? "" : new String(body, StandardCharsets.UTF_8).trim();
        JsonNode json = type.contains("json") || text.startsWith("{") ? Store.JSON.readTree(text.isEmpty() ? "{}" : text) : null;
        Map<String, String> formFields = type.contains("x-www-form-urlencoded") ? form(text) : Map.of();
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String token = auth != null ? auth.replaceFirst("^(?i)bearer\\s+", "").trim()
                : ex.getRequestHeaders().containsKey("x-access-token") ? ex.getRequestHeaders().getFirst("x-access-token")
                : query.get("token");
        Req r = new Req(ex.getRequestMethod().toUpperCase(Locale.ROOT), query, body, type, json, formFields, token);
        JsonNode out;
        synchronized (st) {
            out = api(r.method() + " " + rest, id, r);
        }
        send(ex, 200, out);
    }

    private JsonNode api(String route, String id, Req r) throws IOException {
        long now = System.currentTimeMillis();
        switch (route) {
            case "GET ":
                return st.app;
            case "GET util/server-time-offset": {
                Long t = r.get("now") == null ? null : Store.parseTime(r.get("now"));
                long off = t == null ? 0 : Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, now - t));
                return Store.JSON.createObjectNode().put("offset", (int) off).put("serverTime", Store.time(now));
            }
            case "POST auth/pin-code": {
                String email = email(r.get("email"));
                if (email.isEmpty()) throw new Fail(400, "email_required");
                String pin = String.format("%06d", Store.RANDOM.nextInt(1_000_000));
                st.pins.put(email, new Store.Pin(email, pin, now));
                System.out.println("OUTBOX to=" + email + " pin=" + pin);
                System.out.flush();
                return Store.JSON.createObjectNode().put("email", email).put("expiresIn", 600);
            }
            case "POST auth/login": {
                String email = email(r.get("email"));
                Store.Pin p = st.pins.get(email);
                if (p == null || !p.pin().equals(r.get("pinCode")) || now - p.sentAt() > 600_000) {
                    throw new Fail(401, "wrong_pin");
                }
                User u = st.byEmail(email);
                return Store.JSON.createObjectNode().put("token", Store.token((u == null ? st.signUp(email) : u).id));
            }
            default:
                break;
        }
        User u = st.auth(r.token());
        if (u == null) throw new Fail(401, "unauthorized");
        if (u.blocked) throw new Fail(403, "blocked");
        switch (route) {
            case "GET me":
                return st.me(u);
            case "PUT me":
                return st.putMe(u, r.get("name"), r.get("avatar"));
            case "PUT me/notifications/read":
                u.notes.forEach(n -> n.read = true);
                return st.notes(u);
            case "GET channels": {
                ArrayNode a = Store.JSON.createArrayNode();
                st.channels.values().forEach(c -> a.add(st.channel(c)));
                return a;
            }
            case "GET messages":
                return st.page(u, r.get("channel"), r.get("parent"), r.get("before"), r.get("after"), r.get("both"),
                        r.get("limit"), "true".equals(r.get("equal")));
            case "GET messages/bests":
                return st.bests(u, r.get("channel"));
            case "GET messages/:id": {
                Store.Msg m = st.message(id);
                Store.checkRead(u, m.ch);
                return st.msg(m, true);
            }
            case "POST messages": {
                JsonNode parent = r.json() == null ? null : r.json().get("parent");
                String parentId = r.get("parentId") != null ? r.get("parentId")
                        : parent != null && parent.isObject() ? parent.path("_id").asText(null) : r.get("parent");
                List<String> images = new ArrayList<>();
                if (r.json() != null) r.json().path("imageUrls").forEach(i -> images.add(i.asText()));
                String channel = r.get("channelId") != null ? r.get("channelId") : r.get("channel");
                return st.post(u, r.get("text"), channel, parentId, images);
            }
            case "DELETE messages/:id":
                return st.delete(u, id);
            case "PUT messages/:id/likes/me":
                return st.like(u, id, true);
            case "DELETE messages/:id/likes/me":
                return st.like(u, id, false);
            case "POST upload":
                return upload(r);
            case "POST util/short-url": {
                String url = r.get("url");
                if (url == null || !url.matches("https?://\\S+")) throw new Fail(400, "bad_url");
                String code = st.shortLinks.entrySet().stream().filter(e -> e.getValue().equals(url))
                        .map(Map.Entry::getKey).findFirst().orElse(null);
                while (code == null) {
                    String fresh = Store.hex(3);
                    if (st.shortLinks.putIfAbsent(fresh, url) == null) code = fresh;
                }
                return Store.JSON.createObjectNode().put("url", url).put("shortUrl", st.base + "s/" + code);
            }
            case "POST util/reports": {
                String message = r.get("message");
                if (message != null && !message.isEmpty()) st.message(message);
                st.reports.add(Store.JSON.createObjectNode().put("reporter", u.id).put("message", message)
                        .put("text", r.get("text")).put("createdAt", Store.time(now)));
                return Store.JSON.createObjectNode().put("ok", true);
            }
            default:
                throw new Fail(404, "not_found");
        }
    }

    /** Stores every part of a multipart body as a file and answers one Attachment per part, in order. */
    private JsonNode upload(Req r) throws IOException {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(r.type());
        if (!b.find()) throw new Fail(400, "multipart_required");
        byte[] body = r.body();
        byte[] delim = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        ArrayNode out = Store.JSON.createArrayNode();
        for (int i = indexOf(body, delim, 0); i >= 0; ) {
            int start = i + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = head < 0 ? -1 : indexOf(body, delim, head + 4);
            if (next < 0) break;
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2));
            Matcher fn = FILENAME.matcher(headers), pt = PART_TYPE.matcher(headers);
            String original = fn.find() ? fn.group(1) : "file";
            String mime = pt.find() ? pt.group(1).trim().toLowerCase(Locale.ROOT) : null;
            String ext = original.matches(".*\\.[A-Za-z0-9]{1,5}") ? original.replaceAll(".*\\.", "").toLowerCase(Locale.ROOT)
                    : TYPES.entrySet().stream().filter(e -> e.getValue().equals(mime)).map(Map.Entry::getKey).findFirst().orElse("bin");
            String name = Store.hex(8) + "." + ext;
            Files.write(uploads.resolve(name), data);
            out.addObject().put("location", st.base + "uploads/" + name).put("name", original)
                    .put("mimeType", mime != null ? mime : TYPES.getOrDefault(ext, "application/octet-stream"))
                    .put("size", data.length);
            i = next;
        }
        if (out.isEmpty()) throw new Fail(400, "no_files");
        return out;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String email(String e) {
        return e == null ? "" : e.trim().toLowerCase(Locale.ROOT);
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8);
            m.putIfAbsent(k, eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private static void file(HttpExchange ex, byte[] data, String name) throws IOException {
        if (data == null) throw new Fail(404, "not_found");
        String ext = name.replaceAll(".*\\.", "").toLowerCase(Locale.ROOT);
        ex.getResponseHeaders().set("Content-Type", TYPES.getOrDefault(ext, "application/octet-stream"));
        ex.sendResponseHeaders(200, data.length == 0 ? -1 : data.length);
        ex.getResponseBody().write(data);
    }

    private static void send(HttpExchange ex, int status, JsonNode node) {
        try {
            byte[] b = Store.JSON.writeValueAsBytes(node);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, b.length);
            ex.getResponseBody().write(b);
        } catch (IOException ignored) {
            // the client went away or the answer had already started
        }
    }
}
