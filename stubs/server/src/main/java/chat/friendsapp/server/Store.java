// Replacement of the app's backend for local runs and tests: the in-memory data (users, channels, messages,
// notifications, pins, short links, reports), the seed loader, the rules and the JSON the app reads.
package chat.friendsapp.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.ToIntFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keeps all state in in-memory maps and answers the app's requests through methods that check
 * access, change the data, push live events and return the app's JSON. Access comes from role rank
 * (admin and above read every channel) and channel invitations, and refusals are thrown as Fail
 * with an HTTP status. Ids are 24 hex characters: creation seconds, then a counter, so sorting ids
 * sorts by time. seed() sorts messages by creation time before giving them ids, and rekeys
 * channels from name to id. The live field must be set before post, like, delete or notify run,
 * since each pushes events through it.
 */
final class Store {
    static final ObjectMapper JSON = new ObjectMapper();
    static final String APP = "friends";
    static final Pattern NAME = Pattern.compile("^[^\\s@#$]{2,20}$");
    static final Pattern LINK = Pattern.compile("https?://\\S+");
    static final Pattern MENTION = Pattern.compile("@([^\\s@#$]+)");
    static final Pattern ID = Pattern.compile("[0-9a-f]{24}");
    static final int[] LIKE_MARKS = {1, 10, 50, 100, 500, 1000};
    private static final DateTimeFormatter TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static final byte[] SECRET = "friends-local-backend-secret".getBytes(StandardCharsets.UTF_8);
    static final SecureRandom RANDOM = new SecureRandom();

    static final class User {
        String id, email, name, avatar, role = "user", phone;
        boolean bot, blocked;
        final List<Note> notes = new ArrayList<>();
    }

    static final class Channel {
        String id, name, writableRole;
        boolean inviteeOnly;
        long lastUpdated;
        final List<String> invitees = new ArrayList<>();
    }

    static final class Msg {
        String id, text = "", link;
        Channel ch;
        Msg parent;
        User user;
        List<String> imageUrls = new ArrayList<>();
        JsonNode og;
        long createdAt, updatedAt;
        Long bestedAt;
        final Set<String> likes = new LinkedHashSet<>();
        final Set<Integer> marks = new HashSet<>();
        final List<Msg> replies = new ArrayList<>();
    }

    static final class Note {
        String id, kind;
        User creator;
        Msg msg;
        boolean read;
        long createdAt;
    }

    /** An HTTP refusal: status and a short error code. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String code) {
            super(code);
            this.status = status;
        }
    }

    record Pin(String email, String pin, long sentAt) {}

    final String base;
    final int bestThreshold;
    Live live;
    ObjectNode app;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Channel> channels = new LinkedHashMap<>();
    final TreeMap<String, Msg> msgs = new TreeMap<>();
    final Map<String, Pin> pins = new HashMap<>();
    final Map<String, String> shortLinks = new LinkedHashMap<>();
    final List<ObjectNode> reports = new ArrayList<>();
    private long seq;

    Store(String base, int bestThreshold) {
        this.base = base;
        this.bestThreshold = bestThreshold;
    }

    // ---- helpers

    String newId(long ms) {
        return String.format("%08x%016x", ms / 1000, ++seq);
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    static String time(Long ms) {
        return ms == null ? null : TIME.format(Instant.ofEpochMilli(ms));
    }

    static Long parseTime(String s) {
        try {
            return Instant.parse(s).toEpochMilli();
        } catch (RuntimeException e) {
            try {
                return OffsetDateTime.parse(s).toInstant().toEpochMilli();
            } catch (RuntimeException e2) {
                return null;
            }
        }
    }

    String url(String s) {
        return s != null && s.startsWith("/") ? base + s.substring(1) : s;
    }

    static int rank(String role) {
        if (role == null) return 0;
        return switch (role) {
            case "super" -> 4;
            case "admin" -> 3;
            case "celeb" -> 2;
            default -> 1;
        };
    }

    static boolean canRead(User u, Channel c) {
        return !c.inviteeOnly || c.invitees.contains(u.id) || rank(u.role) >= 3;
    }

    static boolean canWrite(User u, Channel c) {
        return canRead(u, c) && rank(u.role) >= rank(c.writableRole);
    }

    static String token(String userId) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SECRET, "HmacSHA256"));
            byte[] h = mac.doFinal(userId.getBytes(StandardCharsets.UTF_8));
            return userId + "." + HexFormat.of().formatHex(h, 0, 16);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    synchronized User auth(String token) {
        if (token == null) return null;
        int dot = token.indexOf('.');
        return dot > 0 && token.equals(token(token.substring(0, dot))) ? users.get(token.substring(0, dot)) : null;
    }

    User byName(String name) {
        for (User u : users.values()) if (u.name != null && u.name.equalsIgnoreCase(name)) return u;
        return null;
    }

    User byEmail(String email) {
        for (User u : users.values()) if (email.equals(u.email)) return u;
        return null;
    }

    Msg message(String id) {
        Msg m = id == null ? null : msgs.get(id);
        if (m == null) throw new Fail(404, "message_not_found");
        return m;
    }

    Channel channel(String id) {
        if (id == null || id.isEmpty()) throw new Fail(400, "channel_required");
        Channel c = channels.get(id);
        if (c == null) throw new Fail(404, "channel_not_found");
        return c;
    }

    static void checkRead(User u, Channel c) {
        if (!canRead(u, c)) throw new Fail(403, "not_invited");
    }

    // ---- JSON the app reads

    ObjectNode user(User u) {
        ObjectNode o = JSON.createObjectNode();
        o.put("_id", u.id).put("name", u.name).put("avatar", u.avatar).put("role", u.role);
        return o.put("bot", u.bot).put("unknownUser", false);
    }

    ObjectNode me(User u) {
        ObjectNode o = user(u).put("email", u.email).put("phoneNumber", u.phone);
        ArrayNode inv = o.putArray("invitedChannels");
        for (Channel c : channels.values()) if (c.invitees.contains(u.id)) inv.add(c.id);
        o.set("notifications", notes(u));
        return o;
    }

    ArrayNode notes(User u) {
        ArrayNode a = JSON.createArrayNode();
        for (Note n : u.notes) a.add(note(n));
        return a;
    }

    ObjectNode note(Note n) {
        ObjectNode o = JSON.createObjectNode().put("_id", n.id).put("kind", n.kind);
        o.set("creator", n.creator == null ? null : user(n.creator));
        o.set("message", msg(n.msg, true));
        return o.put("read", n.read).put("createdAt", time(n.createdAt));
    }

    ObjectNode channel(Channel c) {
        ObjectNode o = JSON.createObjectNode().put("_id", c.id).put("app", APP).put("name", c.name);
        o.put("inviteeOnly", c.inviteeOnly).put("writableRole", c.writableRole).put("lastUpdated", time(c.lastUpdated));
        ArrayNode inv = o.putArray("invitees");
        c.invitees.forEach(inv::add);
        o.putArray("subscribers");
        return o;
    }

    /** A message; withParent adds the shallow parent of a reply (else parent is null). */
    ObjectNode msg(Msg m, boolean withParent) {
        ObjectNode o = JSON.createObjectNode().put("_id", m.id).put("app", APP).put("channelId", m.ch.id);
        o.put("parentId", m.parent == null ? null : m.parent.id);
        ObjectNode parent = withParent && m.parent != null ? msg(m.parent, false) : null;
        if (parent != null) parent.putArray("recentReplies");
        o.set("parent", parent);
        o.set("user", user(m.user));
        o.put("text", m.text);
        ArrayNode imgs = o.putArray("imageUrls");
        m.imageUrls.forEach(imgs::add);
        o.put("link", m.link);
        o.set("og", m.og);
        o.put("likeCount", m.likes.size());
        ArrayNode likes = o.putArray("likeUsers");
        m.likes.forEach(likes::add);
        o.put("replyCount", m.replies.size());
        ArrayNode recent = o.putArray("recentReplies");
        for (Msg r : m.replies.subList(Math.max(0, m.replies.size() - 2), m.replies.size())) recent.add(msg(r, false));
        return o.put("createdAt", time(m.createdAt)).put("updatedAt", time(m.updatedAt)).put("bestedAt", time(m.bestedAt));
    }

    ArrayNode msgs(List<Msg> list) {
        ArrayNode a = JSON.createArrayNode();
        for (Msg m : list) a.add(msg(m, true));
        return a;
    }

    // ---- rules

    /** GET messages: newest first, cursors before/after/both (message ids or times), limit, equal, parent. */
    ArrayNode page(User u, String channelId, String parentId, String before, String after, String both,
                   String limitText, boolean equal) {
        List<Msg> set = new ArrayList<>();
        if (parentId != null && !parentId.isEmpty()) {
            Msg p = message(parentId);
            checkRead(u, p.ch);
            set.addAll(p.replies);
        } else {
            Channel c = channel(channelId);
            checkRead(u, c);
            for (Msg m : msgs.values()) if (m.ch == c && m.parent == null) set.add(m);
        }
        int limit = 20;
        try {
            limit = limitText == null ? 20 : Integer.parseInt(limitText);
        } catch (NumberFormatException ignored) { /* default */ }
        limit = limit <= 0 ? 20 : Math.min(limit, 100);
        String cursor = both != null ? both : after != null ? after : before;
        List<Msg> out;
        if (cursor == null) {
            out = tail(set, limit);
        } else {
            ToIntFunction<Msg> cmp = cursor(cursor, parentId == null);
            List<Msg> lt = new ArrayList<>(), eq = new ArrayList<>(), gt = new ArrayList<>();
            for (Msg m : set) {
                int c = cmp.applyAsInt(m);
                (c < 0 ? lt : c == 0 ? eq : gt).add(m);
            }
            out = new ArrayList<>();
            if (both != null) {
                out.addAll(tail(lt, limit));
                if (equal) out.addAll(eq);
                out.addAll(gt.subList(0, Math.min(limit, gt.size())));
            } else if (after != null) {
                if (equal) gt.addAll(0, eq);
                out.addAll(gt.subList(0, Math.min(limit, gt.size())));
            } else {
                if (equal) lt.addAll(eq);
                out.addAll(tail(lt, limit));
            }
        }
        out.sort(Comparator.comparing((Msg m) -> m.id).reversed());
        return msgs(out);
    }

    private static List<Msg> tail(List<Msg> l, int n) {
        return new ArrayList<>(l.subList(Math.max(0, l.size() - n), l.size()));
    }

    /** Compares a message with a cursor: a message id (a reply stands for its parent on top-level pages) or a time. */
    private ToIntFunction<Msg> cursor(String x, boolean topLevel) {
        Msg c = msgs.get(x);
        if (c != null && topLevel && c.parent != null) c = c.parent;
        String key = c != null ? c.id : ID.matcher(x).matches() ? x : null;
        if (key != null) return m -> m.id.compareTo(key);
        Long t = parseTime(x);
        if (t == null) throw new Fail(400, "bad_cursor");
        return m -> Long.compare(m.createdAt, t);
    }

    ArrayNode bests(User u, String channelId) {
        Channel only = channelId == null || channelId.isEmpty() ? null : channel(channelId);
        if (only != null) checkRead(u, only);
        List<Msg> out = new ArrayList<>();
        for (Msg m : msgs.values()) {
            if (m.bestedAt != null && (only == null ? canRead(u, m.ch) : m.ch == only)) out.add(m);
        }
        out.sort(Comparator.comparing((Msg m) -> m.bestedAt).thenComparing(m -> m.id).reversed());
        return msgs(out);
    }

    ObjectNode post(User u, String text, String channelId, String parentId, List<String> imageUrls) {
        text = text == null ? "" : text;
        if (text.trim().isEmpty() && imageUrls.isEmpty()) throw new Fail(400, "empty_message");
        Msg parent = parentId == null || parentId.isEmpty() ? null : message(parentId);
        if (parent != null && parent.parent != null) throw new Fail(400, "parent_is_reply");
        Channel c = parent != null ? parent.ch : channel(channelId);
        if (!canWrite(u, c)) throw new Fail(403, "not_writable");
        long now = System.currentTimeMillis();
        Msg m = new Msg();
        m.id = newId(now);
        m.ch = c;
        m.parent = parent;
        m.user = u;
        m.text = text;
        m.imageUrls = new ArrayList<>(imageUrls);
        Matcher link = LINK.matcher(text);
        m.link = link.find() ? link.group() : null;
        m.createdAt = m.updatedAt = now;
        msgs.put(m.id, m);
        c.lastUpdated = now;
        ObjectNode out = msg(m, true);
        live.toChannel("newMessage", out, c);
        if (parent != null) {
            parent.replies.add(m);
            parent.updatedAt = now;
            live.toChannel("updateMessage", msg(parent, false), c);
        }
        live.toChannel("updateChannel", channel(c), c);
        Set<User> told = new HashSet<>();
        if (parent != null && parent.user != u) {
            notify(parent.user, "reply", u, m);
            told.add(parent.user);
        }
        Matcher at = MENTION.matcher(text);
        while (at.find()) {
            User to = byName(at.group(1));
            if (to != null && to != u && canRead(to, c) && told.add(to)) notify(to, "mention", u, m);
        }
        return msg(m, true);
    }

    ObjectNode like(User u, String id, boolean add) {
        Msg m = message(id);
        checkRead(u, m.ch);
        if (add ? m.likes.add(u.id) : m.likes.remove(u.id)) {
            int n = m.likes.size();
            if (add) {
                for (int mark : LIKE_MARKS) {
                    if (mark == n && m.marks.add(n) && m.user != u) notify(m.user, "like" + n, u, m);
                }
                if (m.bestedAt == null && n >= bestThreshold) {
                    m.bestedAt = System.currentTimeMillis();
                    notify(m.user, "best", null, m);
                }
            }
            live.toChannel("updateMessage", msg(m, true), m.ch);
        }
        return msg(m, true);
    }

    ObjectNode delete(User u, String id) {
        Msg m = message(id);
        checkRead(u, m.ch);
        if (m.user != u && rank(u.role) < 3) throw new Fail(403, "not_author");
        ObjectNode out = msg(m, true);
        Set<Msg> gone = new HashSet<>(m.replies);
        gone.add(m);
        for (Msg g : gone) msgs.remove(g.id);
        for (User x : users.values()) x.notes.removeIf(n -> gone.contains(n.msg));
        live.toChannel("deleteMessage", out, m.ch);
        if (m.parent != null) {
            m.parent.replies.remove(m);
            live.toChannel("updateMessage", msg(m.parent, false), m.ch);
        }
        return out;
    }

    void notify(User to, String kind, User creator, Msg m) {
        Note n = new Note();
        n.createdAt = System.currentTimeMillis();
        n.id = newId(n.createdAt);
        n.kind = kind;
        n.creator = creator;
        n.msg = m;
        to.notes.add(0, n);
        live.toUser("newNotification", note(n), to);
    }

    ObjectNode putMe(User u, String name, String avatar) {
        if (name != null && !name.equals(u.name)) {
            if (!NAME.matcher(name).matches()) throw new Fail(400, "invalid_name");
            User other = byName(name);
            if (other != null && other != u) throw new Fail(409, "name_taken");
            u.name = name;
        }
        if (avatar != null) u.avatar = avatar.isEmpty() ? null : avatar;
        return me(u);
    }

    User signUp(String email) {
        String stem = email.replaceAll("@.*", "").replaceAll("[\\s@#$]", "");
        stem = stem.length() > 16 ? stem.substring(0, 16) : stem.length() < 2 ? stem + "_u" : stem;
        String name = stem;
        for (int i = 2; byName(name) != null; i++) name = stem + i;
        User u = new User();
        u.id = newId(System.currentTimeMillis());
        u.email = email;
        u.name = name;
        users.put(u.id, u);
        return u;
    }

    // ---- seed

    void seed(JsonNode s) {
        long now = System.currentTimeMillis() / 60000 * 60000;
        long idShift = parseTime(s.get("idBase").asText()) - now; // ids stay the same at every start
        long start = now - 30L * 24 * 3600 * 1000;
        app = (ObjectNode) s.get("app");
        app.put("_id", APP);
        ObjectNode images = (ObjectNode) app.get("images");
        images.fieldNames().forEachRemaining(k -> images.put(k, url(images.get(k).asText())));
        for (JsonNode n : s.get("users")) {
            User u = new User();
            u.id = newId(start + idShift);
            u.email = n.get("email").asText();
            u.name = n.get("name").asText();
            u.role = n.path("role").asText("user");
            u.avatar = url(n.path("avatar").asText(null));
            u.phone = n.path("phoneNumber").asText(null);
            u.bot = n.path("bot").asBoolean();
            u.blocked = n.path("blocked").asBoolean();
            users.put(u.id, u);
        }
        for (JsonNode n : s.get("channels")) {
            Channel c = new Channel();
            c.id = newId(start + idShift);
            c.name = n.get("name").asText();
            c.writableRole = n.path("writableRole").asText(null);
            c.inviteeOnly = n.path("inviteeOnly").asBoolean();
            c.lastUpdated = start;
            for (JsonNode i : n.path("invitees")) c.invitees.add(byName(i.asText()).id);
            channels.put(c.name, c);
        }
        List<Msg> all = new ArrayList<>();
        Map<String, Msg> keyed = new HashMap<>();
        for (JsonNode n : s.get("messages")) {
            Msg m = seedMsg(n, null, channels.get(n.get("c").asText()), now, keyed);
            all.add(m);
            for (JsonNode r : n.path("r")) {
                Msg x = seedMsg(r, m, m.ch, now, keyed);
                m.replies.add(x);
                all.add(x);
            }
        }
        all.sort(Comparator.comparingLong(m -> m.createdAt));
        for (Msg m : all) {
            m.id = newId(m.createdAt + idShift);
            msgs.put(m.id, m);
            m.ch.lastUpdated = Math.max(m.ch.lastUpdated, m.createdAt);
            if (m.parent != null) m.parent.updatedAt = Math.max(m.parent.updatedAt, m.createdAt);
        }
        Map<String, Channel> byId = new LinkedHashMap<>();
        for (Channel c : channels.values()) byId.put(c.id, c);
        channels.clear();
        channels.putAll(byId);
        for (JsonNode n : s.path("notifications")) {
            Note t = new Note();
            t.createdAt = now - n.get("m").asLong() * 60000;
            t.id = newId(t.createdAt + idShift);
            t.kind = n.get("kind").asText();
            t.creator = n.hasNonNull("by") ? byName(n.get("by").asText()) : null;
            t.msg = keyed.get(n.get("msg").asText());
            t.read = n.path("read").asBoolean();
            byName(n.get("to").asText()).notes.add(t);
        }
        for (User u : users.values()) u.notes.sort(Comparator.comparing((Note t) -> t.createdAt).reversed());
    }

    private Msg seedMsg(JsonNode n, Msg parent, Channel c, long now, Map<String, Msg> keyed) {
        Msg m = new Msg();
        m.ch = c;
        m.parent = parent;
        m.user = byName(n.get("u").asText());
        m.text = n.path("x").asText("");
        m.createdAt = m.updatedAt = now - n.get("m").asLong() * 60000;
        for (JsonNode i : n.path("img")) m.imageUrls.add(url(i.asText()));
        Matcher link = LINK.matcher(m.text);
        m.link = link.find() ? link.group() : null;
        if (n.has("og")) {
            ObjectNode og = n.get("og").deepCopy();
            og.put("imageUrl", url(og.path("imageUrl").asText(null)));
            m.og = og;
        }
        for (JsonNode l : n.path("likes")) m.likes.add(byName(l.asText()).id);
        for (int mark : LIKE_MARKS) if (mark <= m.likes.size()) m.marks.add(mark);
        if (n.has("best")) m.bestedAt = now - n.get("best").asLong() * 60000;
        if (n.has("k")) keyed.put(n.get("k").asText(), m);
        return m;
    }
}
