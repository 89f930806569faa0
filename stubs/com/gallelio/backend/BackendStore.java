/*
 * Stand-in for the state of the app's account servers (auth, user, TV pairing, subscription),
 * kept in memory by the backend stand-in (BackendServer): the users from data/users.json, the
 * tokens it issues, each viewer's bookmarks and watch history, and the TV PINs waiting to be bound.
 * It sells nothing: a user's plan is what users.json says.
 */
package com.gallelio.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

public final class BackendStore {
    private static final Pattern PIN = Pattern.compile("\\d{6}");
    /** The plan ids name their kind before an underscore (Basic_, Premium_, ...), as the app reads them. */
    public static final String BASIC_PLAN = "Basic_HK";

    /** One account of users.json. */
    public static final class User {
        public final int id;
        public final String username;
        public final String password;
        public String nickname;
        public String plan;
        /** The profile menu's quota section (shown or not) and the kind of its link. */
        public final boolean showQuotaSection;
        public final int quotaLinkType;
        /** The profile picture last uploaded, or null. */
        public byte[] avatar;

        User(JsonObject o) {
            id = o.get("user_id").getAsInt();
            username = o.get("username").getAsString();
            password = o.get("password").getAsString();
            nickname = o.get("nickname").getAsString();
            plan = o.get("plan").getAsString();
            showQuotaSection = o.has("show_quota_section") && o.get("show_quota_section").getAsBoolean();
            quotaLinkType = o.has("quota_link_type") ? o.get("quota_link_type").getAsInt() : 0;
        }

        /** 1 for a signed-in user on the basic plan, 2 for one on a paid plan. */
        public int level() {
            return BASIC_PLAN.equals(plan) ? 1 : 2;
        }
    }

    /** A token and who holds it; user is null for a guest. */
    public static final class Session {
        public final String token;
        public User user;
        public final String deviceId;

        Session(String token, String deviceId) {
            this.token = token;
            this.deviceId = deviceId;
        }

        /** Bookmarks and history belong to the account, or to the token while signed out. */
        String owner() {
            return user != null ? "u" + user.id : "t" + token;
        }

        /** The plan id of the account; a guest watches on the basic plan. */
        public String plan() {
            return user != null ? user.plan : BASIC_PLAN;
        }

        /** 0 for a guest. */
        public int level() {
            return user != null ? user.level() : 0;
        }
    }

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, LinkedHashSet<Integer>> bookmarks = new HashMap<>();
    /** owner -> product id -> watched position in seconds, most recent last. */
    private final Map<String, LinkedHashMap<Integer, Long>> history = new HashMap<>();
    /** Pending TV PINs -> the account bound to each (null while unbound). */
    private final Map<String, Integer> pins = new HashMap<>();
    private final List<Map<String, List<String>>> adTracking = new ArrayList<>();

    public BackendStore(JsonObject usersJson) {
        for (JsonElement e : usersJson.getAsJsonArray("users")) {
            User u = new User(e.getAsJsonObject());
            users.put(u.username.toLowerCase(), u);
        }
    }

    /** Keeps a known token, or issues a new guest token. */
    public synchronized Session issueToken(String current, String deviceId) {
        Session s = current == null ? null : sessions.get(current);
        if (s != null) {
            return s;
        }
        s = new Session(UUID.randomUUID().toString().replace("-", ""), deviceId);
        sessions.put(s.token, s);
        return s;
    }

    /** The session of a token, or null when the token is missing or unknown. */
    public synchronized Session session(String token) {
        return token == null ? null : sessions.get(token);
    }

    /** Checks the password; on success the token's session becomes the user's. */
    public synchronized User signIn(Session session, String username, String password) {
        User u = username == null ? null : users.get(username.trim().toLowerCase());
        if (u == null || !u.password.equals(password)) {
            return null;
        }
        // A guest's bookmarks follow the viewer into the account.
        LinkedHashSet<Integer> guestMarks = bookmarks.remove(session.owner());
        session.user = u;
        if (guestMarks != null) {
            bookmarks.computeIfAbsent(session.owner(), k -> new LinkedHashSet<>()).addAll(guestMarks);
        }
        return u;
    }

    /** Drops the token and hands out a fresh guest token. */
    public synchronized Session logout(Session session) {
        sessions.remove(session.token);
        return issueToken(null, session.deviceId);
    }

    public synchronized List<Integer> bookmarks(Session s) {
        return new ArrayList<>(bookmarks.getOrDefault(s.owner(), new LinkedHashSet<>()));
    }

    public synchronized void addBookmark(Session s, int seriesId) {
        bookmarks.computeIfAbsent(s.owner(), k -> new LinkedHashSet<>()).add(seriesId);
    }

    public synchronized void removeBookmark(Session s, int seriesId) {
        Set<Integer> set = bookmarks.get(s.owner());
        if (set != null) {
            set.remove(seriesId);
        }
    }

    /** Records a watched position; the product moves to the end (most recent). */
    public synchronized void watched(Session s, int productId, long seconds) {
        LinkedHashMap<Integer, Long> h = history.computeIfAbsent(s.owner(), k -> new LinkedHashMap<>());
        h.remove(productId);
        h.put(productId, seconds);
    }

    public synchronized void forget(Session s, int productId) {
        Map<Integer, Long> h = history.get(s.owner());
        if (h != null) {
            h.remove(productId);
        }
    }

    /** product id -> position, most recent first. */
    public synchronized LinkedHashMap<Integer, Long> history(Session s) {
        List<Map.Entry<Integer, Long>> entries = new ArrayList<>(history.getOrDefault(s.owner(), new LinkedHashMap<>()).entrySet());
        LinkedHashMap<Integer, Long> r = new LinkedHashMap<>();
        for (int i = entries.size() - 1; i >= 0; i--) {
            r.put(entries.get(i).getKey(), entries.get(i).getValue());
        }
        return r;
    }

    /** The account with this id, or null. */
    public synchronized User user(int id) {
        for (User u : users.values()) {
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    /** Keeps an ad tracking call (/ads/track): its parameters, e.g. e=impression, ad=... */
    public synchronized void trackAd(Map<String, List<String>> query) {
        adTracking.add(new LinkedHashMap<>(query));
    }

    /** The ad tracking calls received, oldest first. */
    public synchronized List<Map<String, List<String>>> adTracking() {
        return new ArrayList<>(adTracking);
    }

    /** The TV side: a TV shows this PIN and waits for a phone or tablet to bind it. */
    public synchronized void offerPin(String pin) {
        if (PIN.matcher(pin).matches()) {
            pins.put(pin, null);
        }
    }

    public synchronized boolean pinExists(String pin) {
        return pin != null && pins.containsKey(pin) && pins.get(pin) == null;
    }

    /** Binds a waiting PIN to the signed-in user. Returns null on success, else an error key. */
    public synchronized String bindPin(Session s, String pin) {
        if (pin == null || !PIN.matcher(pin).matches()) {
            return "error.user.bind_pin_code.invalid";
        }
        if (s.user == null) {
            return "error.user.bind_pin_code.not_logged_in";
        }
        if (!pinExists(pin)) {
            return "error.user.bind_pin_code.not_found";
        }
        pins.put(pin, s.user.id);
        return null;
    }

    /** The account a PIN was bound to, or null. */
    public synchronized Integer pinOwner(String pin) {
        return pins.get(pin);
    }

    /** Only tests reach this, directly or through a redeem code a test added: the stand-in sells nothing and ships no code. */
    public synchronized void setPlan(String username, String plan) {
        users.get(username.toLowerCase()).plan = plan;
    }
}
