/*
 * Stand-in for the app's backend servers (the api-gateway, auth, user, mobile-page, playback,
 * subscription and TV-pairing hosts that AppConfig / DefaultEndpoints name), which can't be had.
 * An HTTP server on loopback (the JDK's com.sun.net.httpserver) that does the work itself from the
 * data in data/ beside it: it issues and checks tokens, signs users in, keeps bookmarks, history
 * and TV PINs, filters the catalogue for searches and tags, and hands out playback URLs of small
 * media files it serves (MediaSegments). Billing answers unpaid. Its web sign-in page
 * (/ott/web/login/index.php, data/login.html) signs in through /api/auth/login; its other web
 * pages (VIP centre, redeem, terms and help pages, subtitle converter) and link mapping are WebPages'.
 *
 * Start: BackendServer.start(0) picks a free port; url() is what the app's server host setting
 * takes (see DefaultEndpoints). main() runs it alone: java ... com.gallelio.backend.BackendServer [port].
 */
package com.gallelio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {
    private static final Pattern HLS = Pattern.compile("/media/hls/ccs(\\d+)/(?:(\\w+)\\.m3u8|seg(\\d+)\\.ts)");
    private static final Pattern IMAGE = Pattern.compile("/media/image/[\\w-]+\\.png");
    private static final Pattern SUBTITLE = Pattern.compile("/media/subtitle/(\\d+)\\.srt");
    private static final Pattern AVATAR = Pattern.compile("/media/avatar/(\\d+)\\.jpg");
    private static final Pattern AUDIENCE = Pattern.compile("/api/v1/devices/[^/]+/(recommendations|set_watch_timeline)/?");

    private final HttpServer server;
    private final String url;
    public final Catalogue catalogue;
    public final BackendStore store;
    public final JsonObject settings;
    private final byte[] loginPage;
    private final WebPages webPages;
    private volatile boolean maintenance;

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        catalogue = new Catalogue(load("catalogue.json"), url);
        store = new BackendStore(load("users.json"));
        settings = load("settings.json");
        loginPage = read("login.html");
        webPages = new WebPages(catalogue, store, settings, load("pages.json"), url);
        maintenance = settings.get("maintenance").getAsBoolean() || Boolean.getBoolean("backend.maintenance");
        for (JsonElement pin : settings.getAsJsonArray("tv_pins")) {
            store.offerPin(pin.getAsString());
        }
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
    }

    /** Starts on loopback; port 0 takes a free port. */
    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer(port);
        s.server.start();
        return s;
    }

    public void stop() {
        server.stop(0);
    }

    /** Base URL, e.g. http://127.0.0.1:40123 (no trailing slash). */
    public String url() {
        return url;
    }

    /** The maintenance switch: while on, /api/config and the /api/mobile pages answer maintenance. */
    public void setMaintenance(boolean on) {
        maintenance = on;
    }

    public static void main(String[] args) throws Exception {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend stand-in at " + s.url());
        Thread.currentThread().join();
    }

    private static JsonObject load(String name) throws IOException {
        return JsonParser.parseString(new String(read(name), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static byte[] read(String name) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("data/" + name)) {
            if (in == null) {
                throw new IOException("missing data file com/gallelio/backend/data/" + name);
            }
            return readAll(in);
        }
    }

    // ---- one request ----

    /** What a handler needs of a request. */
    private static final class Req {
        final String method;
        final String path;
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final byte[] body;
        final String token;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            String raw = ex.getRequestURI().getRawPath();
            path = raw;
            String q = ex.getRequestURI().getRawQuery();
            parseForm(q, query);
            body = readAll(ex.getRequestBody());
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), query);
            }
        }

        String param(String key) {
            List<String> v = query.get(key);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        int intParam(String key, int def) {
            try {
                return Integer.parseInt(param(key));
            } catch (RuntimeException e) {
                return def;
            }
        }

        /** The body as JSON: plain, or Base64 of JSON; an empty object when it is neither. */
        JsonObject json() {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            for (int i = 0; i < 2; i++) {
                try {
                    if (text.startsWith("{")) {
                        return JsonParser.parseString(text).getAsJsonObject();
                    }
                    text = new String(Base64.getDecoder().decode(text), StandardCharsets.UTF_8).trim();
                } catch (RuntimeException e) {
                    break;
                }
            }
            return new JsonObject();
        }

        /** A field of the JSON body, else of the query or form. */
        String field(String key) {
            JsonObject j = json();
            return j.has(key) && !j.get(key).isJsonNull() ? j.get(key).getAsString() : param(key);
        }
    }

    private static void parseForm(String q, Map<String, List<String>> into) {
        if (q == null || q.isEmpty()) {
            return;
        }
        // A path such as r=/vod/detail may be followed by a second '?' when a caller appended one.
        for (String pair : q.replace('?', '&').split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** An answer: HTTP code, content type and bytes. */
    private static final class Answer {
        final int code;
        final String type;
        final byte[] bytes;

        Answer(int code, String type, byte[] bytes) {
            this.code = code;
            this.type = type;
            this.bytes = bytes;
        }

        static Answer json(int code, JsonElement body) {
            return new Answer(code, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Answer a;
        try {
            a = route(new Req(ex));
        } catch (RuntimeException e) {
            a = Answer.json(500, gatewayError(0, "error.server", String.valueOf(e)));
        }
        ex.getResponseHeaders().set("Content-Type", a.type);
        ex.sendResponseHeaders(a.code, a.bytes.length == 0 ? -1 : a.bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(a.bytes);
        }
    }

    private Answer route(Req r) {
        String p = r.path;
        Matcher m;
        if ((m = HLS.matcher(p)).matches()) {
            if (catalogue.product(Integer.parseInt(m.group(1))) == null) {
                return notFound();
            }
            if (m.group(2) != null) {
                return new Answer(200, "application/vnd.apple.mpegurl", MediaSegments.playlist().getBytes(StandardCharsets.UTF_8));
            }
            int seg = Integer.parseInt(m.group(3));
            return seg < MediaSegments.SEGMENTS ? new Answer(200, "video/mp2t", MediaSegments.segment(seg)) : notFound();
        }
        if ((m = DashMedia.PATH.matcher(p)).matches()) {
            byte[] body = catalogue.product(Integer.parseInt(m.group(1))) == null ? null : DashMedia.file(m.group(2));
            return body == null ? notFound() : new Answer(200, DashMedia.type(m.group(2)), body);
        }
        if (IMAGE.matcher(p).matches()) {
            return new Answer(200, "image/png", Placeholder.PNG);
        }
        if ((m = SUBTITLE.matcher(p)).matches()) {
            JsonObject[] sp = catalogue.product(Integer.parseInt(m.group(1)));
            return sp == null ? notFound() : new Answer(200, "text/plain; charset=utf-8",
                    MediaSegments.subtitle(Catalogue.str(sp[0], "name")).getBytes(StandardCharsets.UTF_8));
        }
        if ((m = AUDIENCE.matcher(p)).matches()) {
            return audience(r, m.group(1));
        }
        // The app asks for the page as index.php/?platform=android.
        if (p.equals("/ott/web/login/index.php") || p.equals("/ott/web/login/index.php/")) {
            return new Answer(200, "text/html; charset=utf-8", loginPage);
        }
        // The VIP center asks for the same plans under the OTT host's subscription page.
        if (p.equals("/") || p.startsWith("/misc/") || p.startsWith("/ott/misc/webview/subscription_v2/")) {
            return new Answer(200, "text/html; charset=utf-8", webPages.subscription().getBytes(StandardCharsets.UTF_8));
        }
        if (p.startsWith("/ott/misc/webview/") || p.equals("/ott/redirect/index.php") || p.equals("/ott/misc/convertSrttoVtt.php")) {
            return webPage(r);
        }
        if ((m = AVATAR.matcher(p)).matches()) {
            BackendStore.User u = store.user(Integer.parseInt(m.group(1)));
            return u == null || u.avatar == null ? notFound() : new Answer(200, "image/jpeg", u.avatar);
        }
        if (p.equals("/ads/track")) {
            store.trackAd(r.query);
        }
        if (p.startsWith("/ads/")) {
            String type = AdServer.type(p);
            return type == null ? notFound() : new Answer(200, type, AdServer.body(p, r.param("iu"), url));
        }
        if (p.equals("/api/mobile")) {
            return mobile(r);
        }
        if (p.equals("/api/config")) {
            return config();
        }
        if (p.equals("/tracking/keys")) {
            return new Answer(200, "application/json; charset=utf-8", TrackingKeys.body());
        }
        if (p.equals("/api/auth/token")) {
            return token(r);
        }
        // Everything below needs a token this server issued.
        BackendStore.Session s = store.session(r.token);
        if (s == null) {
            return Answer.json(401, gatewayError(401, "error.token.invalid", "Invalid token"));
        }
        switch (p) {
            case "/api/auth/login":
                return login(r, s);
            case "/api/auth/profile":
                return profile(r, s);
            case "/api/auth/logout": {
                BackendStore.Session next = store.logout(s);
                JsonObject o = new JsonObject();
                o.add("status", status(0, "success"));
                o.addProperty("token", next.token);
                return Answer.json(200, o);
            }
            case "/api/user/info/anonymous":
                return Answer.json(200, page(userBean(s)));
            case "/api/user/bookmarkSimple": {
                JsonObject simple = new JsonObject();
                simple.add("series_id", ints(store.bookmarks(s)));
                JsonObject d = new JsonObject();
                d.add("bookmarkSimple", simple);
                return Answer.json(200, ok(d));
            }
            case "/api/user/bookmark":
                return bookmark(r, s);
            case "/api/user/history":
            case "/api/user/history/sync":
                return history(r, s);
            case "/api/log/user/watchTimeline":
                return watchTimeline(r, s);
            case "/api/user/sendVerificationEmail":
            case "/api/notification/bookmark-notification/config":
                return s.user == null ? Answer.json(403, gatewayError(0, "error.user.not_logged_in", "Sign in first"))
                        : Answer.json(200, ok(null));
            case "/api/playback/distribute":
                return distribute(r, s);
            case "/api/playback/microdrama/distribute":
                return r.param("ccsidList") != null ? Answer.json(200, new ShortDramas(catalogue).distribute(r.param("ccsidList"), s.level()))
                        : distribute(r, s);
            case "/api/download/product":
                return downloadProduct(r, s);
            case "/api/fast-channel/channel-list":
                return channels();
            case "/api/fast-channel/epg":
                return Answer.json(200, page(FastChannels.epg(catalogue, r.param("start_time"), r.param("end_time"))));
            case "/api/microdrama/forYou":
                return Answer.json(200, new ForYouFeed(catalogue).page(r.intParam("offset", 0), r.intParam("limit", 20)));
            case "/api/microdrama/continueWatch":
                return continueWatch(s);
            case "/api/microdrama/home":
                return Answer.json(200, new ShortDramas(catalogue).home());
            case "/api/microdrama/category":
                return Answer.json(200, new ShortDramas(catalogue).categories());
            case "/api/subscription/status":
                return subscriptionStatus(s);
            case "/api/subscription/featureList":
                return featureList(r);
            case "/spu/bff/v2/iap/restore": {
                // The stand-in has no store purchases: nothing is ever restored.
                JsonObject o = new JsonObject();
                o.addProperty("code", 404);
                o.addProperty("message", "No purchase to restore");
                return Answer.json(200, o);
            }
            case "/spu/bff/v2/iap/verify": {
                // The stand-in takes no payment, so no store purchase is ever confirmed.
                JsonObject o = new JsonObject();
                o.addProperty("code", 404);
                o.addProperty("message", "No purchase to verify");
                return Answer.json(200, o);
            }
            case "/main/v1/redemption/get_redemption_code_info":
                return Answer.json(200, webPages.codeInfo(r.field("code")));
            case "/api/tv/checkPinCodeExists": {
                String pin = r.field("pinCode");
                if (!store.pinExists(pin)) {
                    return Answer.json(200, gatewayError(0, "error.user.bind_pin_code.not_found", "PIN not found"));
                }
                JsonObject exists = new JsonObject();
                exists.addProperty("pinCode", pin);
                exists.addProperty("additional_info", "");
                JsonObject o = ok(null);
                o.add("pinCodeExists", exists);
                return Answer.json(200, o);
            }
            case "/api/tv/bind": {
                String error = store.bindPin(s, r.field("pinCode"));
                return Answer.json(200, error == null ? ok(null) : gatewayError(0, error, "The PIN could not be bound"));
            }
            case "/api/tv/pin": {
                // The TV side: a TV offers its PIN for binding.
                store.offerPin(r.field("pinCode"));
                return Answer.json(200, ok(null));
            }
            case "/api/audienceTargeting/autonext":
                return autonext(r);
            case "/api/partnerIntegration/sso": {
                // No partner is known to the stand-in, so no partner payload signs anyone in.
                JsonObject err = new JsonObject();
                err.addProperty("code", "error.partner.unknown");
                err.addProperty("partnerName", "");
                err.addProperty("message", "Unknown partner");
                JsonObject o = new JsonObject();
                o.addProperty("status", 0);
                o.add("error", err);
                return Answer.json(200, o);
            }
            default:
                return notFound();
        }
    }

    // ---- answer shapes ----

    private static JsonObject status(int code, String message) {
        JsonObject st = new JsonObject();
        st.addProperty("code", code);
        st.addProperty("message", message);
        return st;
    }

    /** The gateway style: {"status":1, "data":...}. */
    private static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    /** The gateway style failure: {"status":n, "error":{"code","message"}}. */
    private static JsonObject gatewayError(int status, String code, String message) {
        JsonObject err = new JsonObject();
        err.addProperty("code", code);
        err.addProperty("message", message);
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.add("error", err);
        return o;
    }

    /** The mobile-page style: {"server":{time, area}, "status":{"code":0}, "data":...}. */
    private JsonObject page(JsonElement data) {
        JsonObject o = pageStatus(0, "success");
        o.add("data", data);
        return o;
    }

    private JsonObject pageStatus(int code, String message) {
        JsonObject country = new JsonObject();
        country.addProperty("code", settings.get("country_code").getAsString());
        JsonObject area = new JsonObject();
        area.addProperty("area_id", settings.get("area_id").getAsInt());
        area.add("country", country);
        JsonObject server = new JsonObject();
        server.addProperty("time", System.currentTimeMillis() / 1000);
        server.add("area", area);
        JsonObject o = new JsonObject();
        o.add("server", server);
        o.add("status", status(code, message));
        return o;
    }

    private static JsonArray ints(List<Integer> list) {
        JsonArray a = new JsonArray();
        for (Integer i : list) {
            a.add(i);
        }
        return a;
    }

    private static Answer notFound() {
        return Answer.json(404, gatewayError(404, "error.not_found", "Not found"));
    }

    private Answer maintenanceAnswer() {
        return Answer.json(503, pageStatus(1000101, "System maintenance"));
    }

    // ---- handlers ----

    private Answer config() {
        if (maintenance) {
            return maintenanceAnswer();
        }
        JsonObject o = new JsonObject();
        o.addProperty("ip", "127.0.0.1");
        o.addProperty("countryCode", settings.get("country_code").getAsString());
        o.addProperty("geo", settings.get("geo").getAsString());
        return Answer.json(200, o);
    }

    private Answer token(Req r) {
        if (maintenance) {
            return maintenanceAnswer();
        }
        if (!"POST".equals(r.method) || r.param("platform") == null || r.param("deviceId") == null) {
            JsonObject o = gatewayError(0, "error.token.bad_request", "platform and deviceId are required");
            return Answer.json(400, o);
        }
        BackendStore.Session s = store.issueToken(r.token, r.param("deviceId"));
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("token", s.token);
        return Answer.json(200, o);
    }

    private Answer login(Req r, BackendStore.Session s) {
        String name = r.field("username") != null ? r.field("username") : r.field("email");
        BackendStore.User u = store.signIn(s, name, r.field("password"));
        if (u == null) {
            return Answer.json(200, gatewayError(0, "error.user.login.wrong_credentials", "Wrong email or password"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("token", s.token);
        o.add("user", userBean(s).get("user"));
        return Answer.json(200, o);
    }

    private Answer profile(Req r, BackendStore.Session s) {
        if ("GET".equals(r.method)) {
            return Answer.json(200, page(userBean(s)));
        }
        if (s.user == null) {
            return Answer.json(403, gatewayError(0, "error.user.not_logged_in", "Sign in first"));
        }
        String nickname = r.field("nickname");
        if (nickname == null) {
            // A multipart form: take the nickname part.
            Matcher m = Pattern.compile("name=\"nickname\"\\r\\n(?:[^\\r\\n]+\\r\\n)*\\r\\n([^\\r\\n]*)")
                    .matcher(new String(r.body, StandardCharsets.UTF_8));
            nickname = m.find() ? m.group(1) : null;
        }
        if (nickname == null || nickname.trim().isEmpty()) {
            return Answer.json(400, gatewayError(0, "error.user.nickname.empty", "Nickname is empty"));
        }
        s.user.nickname = nickname.trim();
        keepAvatar(r, s.user);
        return Answer.json(200, ok(null));
    }

    /** A profile change's avatar: the multipart form's avatarUri file is kept; deleteAvatar drops it. */
    private static void keepAvatar(Req r, BackendStore.User u) {
        if ("true".equals(r.field("deleteAvatar"))) {
            u.avatar = null;
            return;
        }
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        int part = body.indexOf("name=\"avatarUri\"");
        int start = part < 0 ? -1 : body.indexOf("\r\n\r\n", part);
        if (start >= 0 && body.startsWith("--")) {
            String boundary = "\r\n" + body.substring(0, body.indexOf("\r\n"));
            int end = body.indexOf(boundary, start + 4);
            if (end > start + 4) {
                u.avatar = Arrays.copyOfRange(r.body, start + 4, end);
            }
        }
    }

    /** The data of a UserBean: the user, with the privileges of the plan. */
    private JsonObject userBean(BackendStore.Session s) {
        JsonObject u = new JsonObject();
        int level = s.level();
        u.addProperty("user_id", s.user != null ? s.user.id : 0);
        u.addProperty("username", s.user != null ? s.user.username : "");
        u.addProperty("nickname", s.user != null ? s.user.nickname : "");
        u.addProperty("identity", s.user != null ? "email" : "guest");
        u.addProperty("account_type", s.user != null ? 1 : 0);
        u.addProperty("type", s.user != null ? 1 : 0);
        u.addProperty("user_level", level);
        u.addProperty("is_new_user", 0);
        u.addProperty("has_free_trial", 0);
        boolean avatar = s.user != null && s.user.avatar != null;
        u.addProperty("has_avatar", avatar);
        if (avatar) {
            // The kept picture, under a name that changes with it.
            String picture = url + "/media/avatar/" + s.user.id + ".jpg?v=" + Arrays.hashCode(s.user.avatar);
            u.addProperty("head_portrait_url", picture);
            u.addProperty("head_portrait_radius_url", picture);
        }
        u.addProperty("show_quota_section", s.user != null && s.user.showQuotaSection);
        u.addProperty("quota_link_type", s.user != null ? s.user.quotaLinkType : 0);
        u.add("follow", ints(store.bookmarks(s)));
        JsonObject download = new JsonObject();
        download.addProperty("total_count", level >= 1 ? 20 : 0);
        download.addProperty("concurrent_count", 1);
        download.addProperty("expire_days", settings.get("download_expire_days").getAsInt());
        JsonObject resolution = new JsonObject();
        resolution.addProperty("p240", 1);
        resolution.addProperty("p480", 1);
        resolution.addProperty("p720", level >= 2 ? 1 : 0);
        resolution.addProperty("p1080", level >= 2 ? 1 : 0);
        JsonObject permit = new JsonObject();
        permit.add("download", download);
        permit.add("resolution", resolution);
        permit.addProperty("is_allow_play_big_screen", 1);
        permit.addProperty("non_premium_preview_time", settings.get("non_premium_preview_time").getAsInt());
        permit.add("android_pad_splash_ad", settings.get("splash_ad"));
        u.add("permit", permit);
        JsonObject privileges = new JsonObject();
        privileges.addProperty("planName", s.plan());
        privileges.addProperty("ads", level >= 2 ? "NO_ADS" : "SHOW_ADS");
        privileges.addProperty("downloads", level >= 1 ? 20 : 0);
        privileges.addProperty("concurrency", 1);
        u.add("privileges", privileges);
        JsonObject d = new JsonObject();
        d.add("user", u);
        return d;
    }

    private Answer mobile(Req r) {
        if (maintenance) {
            return maintenanceAnswer();
        }
        String route = r.param("r");
        if (route == null) {
            return notFound();
        }
        switch (route) {
            case "/home/index":
                return Answer.json(200, page(catalogue.home()));
            case "/live/info":
                return Answer.json(200, page(catalogue.live(System.currentTimeMillis() / 1000)));
            case "/vod/detail": {
                JsonObject d = catalogue.detail(r.intParam("product_id", -1));
                AdServer.addPreRoll(d, r.intParam("product_id", -1), url);
                return Answer.json(200, d == null ? pageStatus(1, "No such product") : page(d));
            }
            case "/vod/product-list":
            case "/vod/product-list-micro-dramas": {
                JsonObject s = catalogue.series(r.intParam("series_id", -1));
                JsonObject[] sp = catalogue.product(r.intParam("product_id", -1));
                if (s == null && sp != null) {
                    s = sp[0];
                }
                if (s == null) {
                    return Answer.json(200, pageStatus(1, "No such series"));
                }
                JsonObject d = new JsonObject();
                d.add("product_list", catalogue.productList(s));
                d.add("product", catalogue.productList(s));
                if (route.equals("/vod/product-list-micro-dramas")) {
                    d.add("series", catalogue.seriesItem(s));
                }
                return Answer.json(200, page(d));
            }
            case "/focus/detail": {
                JsonObject[] sp = catalogue.product(r.intParam("product_id", r.intParam("product_focus_id", -1)));
                if (sp == null) {
                    return Answer.json(200, pageStatus(1, "No such focus"));
                }
                JsonObject focus = catalogue.productItem(sp[0], sp[1]);
                focus.addProperty("product_focus_id", Catalogue.num(sp[1], "product_id"));
                focus.addProperty("start_time", 0);
                focus.addProperty("time_duration", MediaSegments.SEGMENTS * MediaSegments.SEGMENT_SECONDS);
                focus.addProperty("is_ad", 0);
                focus.add("subtitle", catalogue.subtitles(Catalogue.num(sp[1], "product_id"), Catalogue.str(sp[0], "name")));
                JsonObject grid = new JsonObject();
                grid.addProperty("custom_grid_id", 1);
                grid.addProperty("name", Catalogue.str(sp[0], "name"));
                grid.add("product_focus", catalogue.productList(sp[0]));
                JsonObject d = new JsonObject();
                d.add("current_product_focus", focus);
                d.add("grid", grid);
                return Answer.json(200, page(d));
            }
            case "/search/video": {
                List<String> words = new ArrayList<>();
                for (String k : new String[]{"keyword[]", "keyword"}) {
                    for (String w : r.query.getOrDefault(k, new ArrayList<>())) {
                        for (String part : w.trim().split("\\s+")) {
                            if (!part.isEmpty()) {
                                words.add(part);
                            }
                        }
                    }
                }
                if (words.isEmpty()) {
                    return Answer.json(200, pageStatus(1, "Empty keyword"));
                }
                return Answer.json(200, page(catalogue.search(words, Math.max(1, r.intParam("page", 1)),
                        Math.max(1, r.intParam("limit", 18)), r.intParam("has_micro_drama", 0) == 1)));
            }
            case "/search/prediction": {
                String k = r.param("keyword");
                if (k == null || k.trim().isEmpty()) {
                    return Answer.json(200, pageStatus(1, "Empty keyword"));
                }
                return Answer.json(200, page(catalogue.prediction(k.trim())));
            }
            case "/tag/video": {
                JsonObject d = catalogue.tag(r.intParam("id", -1), Math.max(1, r.intParam("page", 1)), Math.max(1, r.intParam("length", 20)));
                return Answer.json(200, d == null ? pageStatus(1, "No such tag") : page(d));
            }
            case "/category/list":
                return Answer.json(200, page(catalogue.categories()));
            case "/category/product": {
                JsonObject d = catalogue.category(r.intParam("category_id", -1), Math.max(0, r.intParam("offset", 0)), Math.max(1, r.intParam("length", 20)));
                return Answer.json(200, page(d));
            }
            case "/product/listall": {
                // The product in every language its series is published in, in the stand-in's one area.
                JsonObject[] sp = catalogue.product(r.intParam("product_id", -1));
                if (sp == null) {
                    return Answer.json(200, pageStatus(1, "No such product"));
                }
                JsonArray list = new JsonArray();
                for (int language : languages(sp[0])) {
                    JsonObject o = new JsonObject();
                    o.addProperty("product_id", Catalogue.num(sp[1], "product_id"));
                    o.addProperty("series_id", Catalogue.num(sp[0], "series_id"));
                    o.addProperty("number", Catalogue.num(sp[1], "number"));
                    o.addProperty("area_id", settings.get("area_id").getAsInt());
                    o.addProperty("language_flag_id", language);
                    list.add(o);
                }
                JsonObject d = new JsonObject();
                d.add("product", list);
                return Answer.json(200, page(d));
            }
            case "/category/conversion": {
                // A category keeps its id in every language that one of its series is published in.
                int categoryId = r.intParam("category_id", -1);
                List<Integer> found = new ArrayList<>();
                for (JsonObject series : catalogue.allSeries()) {
                    if (Catalogue.num(series, "category_id") == categoryId) {
                        for (int language : languages(series)) {
                            if (!found.contains(language)) {
                                found.add(language);
                            }
                        }
                    }
                }
                if (found.isEmpty()) {
                    return Answer.json(200, pageStatus(1, "No such category"));
                }
                JsonArray list = new JsonArray();
                for (int language : found) {
                    JsonObject o = new JsonObject();
                    o.addProperty("area_id", settings.get("area_id").getAsInt());
                    o.addProperty("category_id", categoryId);
                    o.addProperty("language_flag_id", language);
                    list.add(o);
                }
                return Answer.json(200, page(list));
            }
            case "/setting/query2": {
                JsonObject d = new JsonObject();
                d.add("setting", settings.get("setting"));
                d.add("sublang", settings.get("sublang"));
                d.add("operators_data", new JsonArray());
                d.add("is_allow_big_screen", settings.get("is_allow_big_screen"));
                return Answer.json(200, page(d));
            }
            case "/utils/link-mapping": {
                JsonObject d = webPages.linkMapping(r.field("universal_link"));
                return Answer.json(200, d == null ? pageStatus(1, "No mapping") : page(d));
            }
            default:
                return Answer.json(404, pageStatus(404, "Unknown page " + route));
        }
    }

    /** The language ids a series is published in: its language_flag_ids, else every language of sublang. */
    private List<Integer> languages(JsonObject series) {
        List<Integer> ids = new ArrayList<>();
        JsonArray given = series.has("language_flag_ids") ? series.getAsJsonArray("language_flag_ids") : null;
        if (given != null) {
            for (JsonElement e : given) {
                ids.add(e.getAsInt());
            }
        } else {
            for (JsonElement e : settings.getAsJsonArray("sublang")) {
                ids.add(e.getAsJsonObject().get("id").getAsInt());
            }
        }
        return ids;
    }

    /** The audience service: recommendations for a page, and watch positions of the device's viewer. */
    private Answer audience(Req r, String what) {
        BackendStore.Session s = store.session(r.token);
        if (what.equals("set_watch_timeline")) {
            if (s == null) {
                return Answer.json(401, gatewayError(401, "error.token.invalid", "Invalid token"));
            }
            return record(s, r.field("product_id"), r.field("play_time")) ? Answer.json(200, ok(null))
                    : Answer.json(400, gatewayError(0, "error.history.no_product", "No known product"));
        }
        String pageType = r.param("page_type");
        JsonObject meta = new JsonObject();
        meta.addProperty("page_type", pageType);
        meta.addProperty("page_id", r.param("page_id"));
        meta.addProperty("platform", r.param("platform"));
        meta.addProperty("area_id", r.param("area_id"));
        meta.addProperty("language_id", r.param("language_id"));
        JsonObject d = new JsonObject();
        if ("vod".equals(pageType)) {
            // Other series than the one of the page's product.
            JsonObject[] sp = catalogue.product(r.intParam("page_id", -1));
            JsonArray list = new JsonArray();
            for (JsonObject series : catalogue.allSeries()) {
                if ((sp == null || series != sp[0]) && !Catalogue.isMicroDrama(series)) {
                    list.add(catalogue.seriesItem(series));
                }
            }
            d.add("series_prediction", list);
        } else {
            d.add("grid", catalogue.home().getAsJsonArray("grid"));
        }
        JsonObject o = new JsonObject();
        o.add("data", d);
        o.add("meta", meta);
        return Answer.json(200, o);
    }

    private Answer bookmark(Req r, BackendStore.Session s) {
        if ("GET".equals(r.method)) {
            // all bookmarks under "series"; the bookmark screen's tabs read them as "movie" and "tv"
            JsonArray list = new JsonArray();
            JsonArray movies = new JsonArray();
            JsonArray tv = new JsonArray();
            for (int id : store.bookmarks(s)) {
                JsonObject series = catalogue.series(id);
                if (series != null) {
                    JsonObject item = catalogue.seriesItem(series);
                    list.add(item);
                    (Catalogue.num(series, "is_movie") == 1 ? movies : tv).add(item);
                }
            }
            JsonObject o = ok(null);
            o.add("series", list);
            o.add("movie", movies);
            o.add("tv", tv);
            return Answer.json(200, o);
        }
        List<Integer> seriesIds = seriesOf(r.field("productIds"));
        if (seriesIds.isEmpty()) {
            return Answer.json(400, gatewayError(0, "error.bookmark.no_product", "No known product"));
        }
        for (int id : seriesIds) {
            if ("DELETE".equals(r.method)) {
                store.removeBookmark(s, id);
            } else {
                store.addBookmark(s, id);
            }
        }
        return Answer.json(200, ok(null));
    }

    /** productIds "1001,2001": a product id names its series; a series id names itself. */
    private List<Integer> seriesOf(String ids) {
        List<Integer> r = new ArrayList<>();
        if (ids == null) {
            return r;
        }
        for (String id : ids.split(",")) {
            try {
                int n = Integer.parseInt(id.trim());
                JsonObject[] sp = catalogue.product(n);
                Integer sid = sp != null ? (Integer) Catalogue.num(sp[0], "series_id") : catalogue.series(n) != null ? (Integer) n : null;
                if (sid != null && !r.contains(sid)) {
                    r.add(sid);
                }
            } catch (NumberFormatException ignored) {
                // not an id
            }
        }
        return r;
    }

    private Answer history(Req r, BackendStore.Session s) {
        if ("DELETE".equals(r.method)) {
            String ids = r.field("productIds");
            if (ids == null) {
                return Answer.json(400, gatewayError(0, "error.history.no_product", "No product"));
            }
            for (String id : ids.split(",")) {
                try {
                    store.forget(s, Integer.parseInt(id.trim()));
                } catch (NumberFormatException ignored) {
                    // not an id
                }
            }
            return Answer.json(200, ok(null));
        }
        if ("POST".equals(r.method)) {
            // history/sync: history_json = [{"product_id":..,"timestamp":..}], else productId/playTime fields.
            String synced = r.field("history_json");
            if (synced != null) {
                for (JsonElement e : JsonParser.parseString(synced).getAsJsonArray()) {
                    JsonObject h = e.getAsJsonObject();
                    record(s, h.get("product_id").getAsString(), h.has("play_time") ? h.get("play_time").getAsString() : "0");
                }
            } else if (!record(s, r.field("productId"), r.field("playTime"))) {
                return Answer.json(400, gatewayError(0, "error.history.no_product", "No known product"));
            }
        }
        JsonObject o = new JsonObject();
        JsonArray movie = new JsonArray();
        JsonArray tv = new JsonArray();
        JsonArray micro = new JsonArray();
        for (Map.Entry<Integer, Long> e : store.history(s).entrySet()) {
            JsonObject[] sp = catalogue.product(e.getKey());
            if (sp == null) {
                continue;
            }
            JsonObject item = catalogue.productItem(sp[0], sp[1]);
            item.addProperty("play_time", e.getValue());
            (Catalogue.isMicroDrama(sp[0]) ? micro : Catalogue.num(sp[0], "is_movie") == 1 ? movie : tv).add(item);
        }
        o.addProperty("status", 1);
        o.add("movie", movie);
        o.add("tv", tv);
        o.add("micro_drama", micro);
        return Answer.json(200, o);
    }

    private boolean record(BackendStore.Session s, String productId, String playTime) {
        try {
            int id = Integer.parseInt(productId.trim());
            if (catalogue.product(id) == null) {
                return false;
            }
            store.watched(s, id, playTime == null ? 0 : (long) Double.parseDouble(playTime));
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private Answer watchTimeline(Req r, BackendStore.Session s) {
        if ("POST".equals(r.method)) {
            return record(s, r.field("productId"), r.field("playTime")) ? Answer.json(200, ok(null))
                    : Answer.json(400, gatewayError(0, "error.history.no_product", "No known product"));
        }
        // GET ?productIds=1,2: the positions kept for those products.
        JsonArray list = new JsonArray();
        LinkedHashMap<Integer, Long> h = store.history(s);
        String ids = r.param("productIds");
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            try {
                Long t = h.get(Integer.parseInt(id.trim()));
                if (t != null) {
                    JsonObject o = new JsonObject();
                    o.addProperty("productId", Integer.parseInt(id.trim()));
                    o.addProperty("playTime", t);
                    list.add(o);
                }
            } catch (NumberFormatException ignored) {
                // not an id
            }
        }
        return Answer.json(200, ok(list));
    }

    /** Playback URLs for a product: allowed when the viewer's level reaches the episode's, or as a preview (duration asked). */
    private Answer distribute(Req r, BackendStore.Session s) {
        String ccs = r.param("ccs_product_id") != null ? r.param("ccs_product_id") : r.param("product_id");
        JsonObject[] sp = catalogue.productByCcs(ccs);
        if (sp == null) {
            return Answer.json(200, pageStatus(1, "No such product"));
        }
        int pid = Catalogue.num(sp[1], "product_id");
        boolean allowed = s.level() >= Catalogue.levelNow(sp[1], System.currentTimeMillis() / 1000) || r.param("duration") != null;
        JsonObject urls = new JsonObject();
        JsonObject sizes = new JsonObject();
        String mediaBase = catalogue.mediaBase(pid);
        for (String q : new String[]{"s240p", "s480p", "s720p", "s1080p"}) {
            boolean hd = q.equals("s720p") || q.equals("s1080p");
            if (allowed && (!hd || s.level() >= 2)) {
                urls.addProperty(q, mediaBase + "/" + q.substring(1) + ".m3u8");
                sizes.addProperty(q, MediaSegments.playlistSize());
            }
        }
        JsonObject stream = new JsonObject();
        stream.addProperty("is_drm", "n");
        stream.add("url", urls);
        stream.add("size", sizes);
        stream.add("subtitle", catalogue.subtitles(pid, Catalogue.str(sp[0], "name")));
        JsonObject privileges = new JsonObject();
        privileges.addProperty("name", s.plan());
        privileges.addProperty("allowed", allowed);
        if (!allowed) {
            JsonObject err = new JsonObject();
            err.addProperty("errorCode", s.user == null ? "error.playback.login_required" : "error.playback.premium_required");
            err.addProperty("errorMessage", "This episode needs a higher plan");
            privileges.add("errorObject", err);
        }
        JsonObject d = new JsonObject();
        d.add("stream", stream);
        d.add("privileges", privileges);
        return Answer.json(200, page(d));
    }

    private Answer downloadProduct(Req r, BackendStore.Session s) {
        String id = r.field("product_id");
        JsonObject[] sp = id == null ? null : catalogue.productByCcs(id);
        if (sp == null) {
            return Answer.json(200, pageStatus(1, "No such product"));
        }
        int pid = Catalogue.num(sp[1], "product_id");
        boolean allowed = Catalogue.num(sp[1], "allow_download") == 1 && s.user != null
                && s.level() >= Catalogue.levelNow(sp[1], System.currentTimeMillis() / 1000);
        JsonObject product = new JsonObject();
        product.addProperty("ccs_product_id", "ccs" + pid);
        product.addProperty("expire_days", settings.get("download_expire_days").getAsInt());
        product.addProperty("allow_download", allowed ? 1 : 0);
        product.addProperty("allow_chromecast_play_big_screen", 1);
        product.addProperty("is_watermark", 0);
        product.add("subtitle", catalogue.subtitles(pid, Catalogue.str(sp[0], "name")));
        JsonObject privileges = new JsonObject();
        privileges.addProperty("allowed", allowed);
        privileges.addProperty("name", s.plan());
        if (!allowed) {
            JsonObject err = new JsonObject();
            err.addProperty("errorCode", s.user == null ? "error.download.login_required" : "error.download.not_allowed");
            err.addProperty("errorMessage", "This episode can't be downloaded");
            privileges.add("errorObject", err);
        }
        JsonObject d = new JsonObject();
        d.add("product", product);
        d.add("privileges", privileges);
        return Answer.json(200, page(d));
    }

    private Answer channels() {
        JsonArray list = new JsonArray();
        for (JsonElement e : catalogue.data.getAsJsonArray("channels")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject s = catalogue.series(Catalogue.num(c, "series_id"));
            int pid = s.getAsJsonArray("products").get(0).getAsJsonObject().get("product_id").getAsInt();
            JsonObject o = new JsonObject();
            o.addProperty("channel_id", Catalogue.str(c, "channel_id"));
            o.addProperty("channel_display_name", Catalogue.str(c, "name"));
            o.addProperty("channel_slug", Catalogue.str(c, "slug"));
            o.addProperty("channel_icon_url", catalogue.image("channel", Catalogue.num(c, "series_id")));
            o.addProperty("channel_type", 0);
            o.addProperty("default_subtitle_language", "en");
            o.addProperty("channel_cdn_playback_url_avod", catalogue.mediaBase(pid) + "/live.m3u8");
            o.addProperty("channel_cdn_playback_url_svod", catalogue.mediaBase(pid) + "/live.m3u8");
            o.addProperty("current_episode_thumbnail_url", catalogue.image("product", pid));
            list.add(o);
        }
        return Answer.json(200, page(list));
    }

    private Answer continueWatch(BackendStore.Session s) {
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, Long> e : store.history(s).entrySet()) {
            JsonObject[] sp = catalogue.product(e.getKey());
            if (sp != null && Catalogue.isMicroDrama(sp[0])) {
                JsonObject item = catalogue.productItem(sp[0], sp[1]);
                item.addProperty("play_time", e.getValue());
                item.addProperty("time_duration", MediaSegments.SEGMENTS * MediaSegments.SEGMENT_SECONDS);
                list.add(item);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("grid_model_type", "continue_watch");
        o.add("micro_drama", list);
        return Answer.json(200, o);
    }

    /** The viewer's plan as users.json holds it; nothing is ever paid here. */
    private Answer subscriptionStatus(BackendStore.Session s) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("token", s.token);
        boolean premium = s.level() >= 2;
        o.addProperty("paymentStatus", premium ? "paid" : "unpaid");
        o.addProperty("hasSubscription", premium);
        JsonObject user = new JsonObject();
        user.addProperty("username", s.user != null ? s.user.username : "");
        user.addProperty("nickname", s.user != null ? s.user.nickname : "");
        user.addProperty("userId", s.user != null ? s.user.id : 0);
        user.addProperty("userLevel", s.level());
        user.addProperty("accountType", s.user != null ? 1 : 0);
        o.add("user", user);
        JsonObject plan = new JsonObject();
        plan.addProperty("name", s.plan());
        plan.addProperty("displayName", premium ? "Premium" : "Free");
        plan.add("partners", new JsonArray());
        plan.add("privileges", new JsonArray());
        o.add("plan", plan);
        return Answer.json(200, o);
    }

    private Answer featureList(Req r) {
        String name = r.param("planName");
        for (JsonElement e : catalogue.data.getAsJsonArray("plans")) {
            if (Catalogue.str(e.getAsJsonObject(), "planName").equals(name)) {
                return Answer.json(200, e);
            }
        }
        return Answer.json(404, gatewayError(0, "error.plan.not_found", "No such plan"));
    }

    /** The OTT web host's pages (WebPages), and its subtitle converter: the SRT at srturl as WebVTT. */
    private Answer webPage(Req r) {
        if (r.path.equals("/ott/misc/convertSrttoVtt.php")) {
            String vtt = WebPages.vtt(r.param("srturl"));
            return vtt == null ? notFound() : new Answer(200, "text/vtt; charset=utf-8", vtt.getBytes(StandardCharsets.UTF_8));
        }
        String html = webPages.page(r.path, r.query, r.json());
        return html == null ? notFound() : new Answer(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** What to watch next: the first episode of each other series (short dramas aside). */
    private Answer autonext(Req r) {
        JsonObject[] sp = catalogue.product(r.intParam("productId", r.intParam("product_id", -1)));
        JsonArray list = new JsonArray();
        if (sp != null) {
            for (JsonObject s : catalogue.allSeries()) {
                if (s != sp[0] && !Catalogue.isMicroDrama(s)) {
                    JsonObject item = catalogue.seriesItem(s);
                    JsonObject o = new JsonObject();
                    o.addProperty("product_id", String.valueOf(Catalogue.num(item, "product_id")));
                    o.addProperty("series_id", String.valueOf(Catalogue.num(item, "series_id")));
                    o.addProperty("series_name", Catalogue.str(item, "series_name"));
                    o.addProperty("is_movie", Catalogue.num(item, "is_movie"));
                    o.addProperty("user_level", Catalogue.num(item, "user_level"));
                    o.addProperty("product_number", Catalogue.num(item, "number"));
                    o.addProperty("synopsis", Catalogue.str(item, "synopsis"));
                    o.addProperty("series_category_name", Catalogue.str(item, "series_category_name"));
                    o.addProperty("product_cover_landscape_image_url", Catalogue.str(item, "cover_landscape_image_url"));
                    o.addProperty("series_cover_portrait_image_url", Catalogue.str(item, "series_cover_portrait_image_url"));
                    list.add(o);
                }
            }
        }
        JsonObject d = new JsonObject();
        d.add("content_prediction", list);
        JsonObject o = new JsonObject();
        o.addProperty("status", sp == null ? 404 : 200);
        o.add("data", d);
        return Answer.json(200, o);
    }
}
