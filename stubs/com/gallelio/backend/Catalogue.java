/*
 * Stand-in for the app's content servers: the catalogue of the backend stand-in (BackendServer),
 * read from data/catalogue.json, and the JSON shapes the app's domain models
 * (com.dratatix.tv.lib.domain) parse for its series, episodes, searches and tags.
 */
package com.gallelio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Catalogue {
    /** The offline_time of an episode that never leaves the shelf: 2100-01-01. */
    static final long NEVER_OFFLINE = 4102444800L;
    public final JsonObject data;
    /** series id -> series; product id -> [series, product]. */
    private final Map<Integer, JsonObject> series = new LinkedHashMap<>();
    private final Map<Integer, JsonObject[]> products = new LinkedHashMap<>();
    private final String base;

    public Catalogue(JsonObject data, String base) {
        this.data = data;
        this.base = base;
        for (JsonElement e : data.getAsJsonArray("series")) {
            JsonObject s = e.getAsJsonObject();
            series.put(s.get("series_id").getAsInt(), s);
            for (JsonElement p : s.getAsJsonArray("products")) {
                products.put(p.getAsJsonObject().get("product_id").getAsInt(), new JsonObject[]{s, p.getAsJsonObject()});
            }
        }
    }

    public JsonObject series(int id) {
        return series.get(id);
    }

    /** [series, product], or null. */
    public JsonObject[] product(int id) {
        return products.get(id);
    }

    /** The product whose ccs_product_id (or plain id) this is. */
    public JsonObject[] productByCcs(String ccs) {
        if (ccs == null) {
            return null;
        }
        try {
            return product(Integer.parseInt(ccs.startsWith("ccs") ? ccs.substring(3) : ccs));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public List<JsonObject> allSeries() {
        return new ArrayList<>(series.values());
    }

    public static boolean isMicroDrama(JsonObject s) {
        return s.has("micro_drama") && s.get("micro_drama").getAsBoolean();
    }

    public static int num(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }

    /**
     * The level an episode asks for now: its user_level, or 0 once the premium window of an episode
     * of user_level 2 or more (up to its free_time, server seconds) is over.
     */
    public static int levelNow(JsonObject p, long now) {
        int level = num(p, "user_level");
        return level >= 2 && num(p, "free_time") <= now ? 0 : level;
    }

    public static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    /** A placeholder poster served by the stand-in itself. */
    public String image(String kind, int id) {
        return base + "/media/image/" + kind + "-" + id + ".png";
    }

    public String mediaBase(int productId) {
        return base + "/media/hls/ccs" + productId;
    }

    public String subtitleUrl(int productId) {
        return base + "/media/subtitle/" + productId + ".srt";
    }

    /** The fields every product listing shares, in the app's snake_case names. */
    public JsonObject productItem(JsonObject s, JsonObject p) {
        int sid = num(s, "series_id");
        int pid = num(p, "product_id");
        JsonObject o = new JsonObject();
        o.addProperty("series_id", sid);
        o.addProperty("series_name", str(s, "name"));
        o.addProperty("name", str(s, "name"));
        o.addProperty("title", str(s, "name"));
        o.addProperty("id", pid);
        o.addProperty("product_id", pid);
        o.addProperty("ccs_product_id", "ccs" + pid);
        o.addProperty("number", num(p, "number"));
        o.addProperty("product_number", num(p, "number"));
        o.addProperty("synopsis", str(p, "synopsis"));
        o.addProperty("description", str(p, "synopsis"));
        o.addProperty("series_category_id", num(s, "category_id"));
        o.addProperty("series_category_name", str(s, "category_name"));
        o.addProperty("category_id", num(s, "category_id"));
        o.addProperty("category_name", str(s, "category_name"));
        o.addProperty("user_level", num(p, "user_level"));
        o.addProperty("free_time", num(p, "free_time"));
        o.addProperty("product_free_time", num(p, "free_time"));
        o.addProperty("premium_time", 0);
        o.addProperty("is_free_premium_time", 0);
        o.addProperty("allow_download", num(p, "allow_download"));
        o.addProperty("is_movie", num(s, "is_movie"));
        o.addProperty("is_parental_lock_limited", num(s, "parental_lock") >= 1 ? 1 : 0);
        o.addProperty("content_type", isMicroDrama(s) ? 1 : 0);
        o.addProperty("product_total", s.getAsJsonArray("products").size());
        o.addProperty("released_product_total", s.getAsJsonArray("products").size());
        // 0: on shelf; the app greys out and leaves untappable a listed item of any other status.
        o.addProperty("status", 0);
        String seriesImage = image("series", sid);
        String productImage = image("product", pid);
        for (String k : new String[]{"series_image_url", "series_cover_image_url", "series_cover_portrait_image_url", "series_cover_landscape_image_url", "poster_logo_url"}) {
            o.addProperty(k, seriesImage);
        }
        for (String k : new String[]{"product_image_url", "cover_image_url", "cover_portrait_image_url", "cover_landscape_image_url"}) {
            o.addProperty(k, productImage);
        }
        return o;
    }

    /** A series as the search and tag lists show it: its first episode stands for it. */
    public JsonObject seriesItem(JsonObject s) {
        JsonObject first = s.getAsJsonArray("products").get(0).getAsJsonObject();
        JsonObject o = productItem(s, first);
        o.addProperty("id", num(s, "series_id"));
        o.addProperty("user_level", num(first, "user_level"));
        return o;
    }

    /** r=/home/index: banners, then the grids of data/catalogue.json. */
    public JsonObject home() {
        JsonObject d = new JsonObject();
        JsonArray banners = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("banners")) {
            JsonObject[] sp = product(e.getAsInt());
            JsonObject b = productItem(sp[0], sp[1]);
            b.addProperty("image_url", image("banner", num(sp[1], "product_id")));
            b.addProperty("product_cover_image_url", image("banner", num(sp[1], "product_id")));
            b.addProperty("product_synopsis", str(sp[1], "synopsis"));
            b.addProperty("is_ad", 0);
            banners.add(b);
        }
        d.add("banner", banners);
        JsonArray grids = new JsonArray();
        int seq = 1;
        for (JsonElement e : data.getAsJsonArray("grids")) {
            JsonObject g = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("grid_id", num(g, "grid_id"));
            o.addProperty("type", num(g, "type"));
            o.addProperty("name", str(g, "name"));
            o.addProperty("grid_model_type", str(g, "grid_model_type"));
            o.addProperty("sequence_number", seq++);
            o.addProperty("content_type", num(g, "content_type"));
            // data_type 1: a product grid, whose items open the episode's detail (id is the first
            // episode's); 2: a focus grid, whose items open the focus page of their episode.
            boolean focus = num(g, "data_type") == 2;
            o.addProperty("data_type", focus ? 2 : 1);
            JsonArray items = new JsonArray();
            for (JsonElement id : g.getAsJsonArray("series_ids")) {
                JsonObject s = series(id.getAsInt());
                JsonObject p = s.getAsJsonArray("products").get(0).getAsJsonObject();
                JsonObject item = productItem(s, p);
                if (focus) {
                    item.addProperty("product_focus_id", num(p, "product_id"));
                    item.addProperty("focus_name", str(p, "synopsis"));
                }
                items.add(item);
            }
            o.addProperty("product_total", items.size());
            o.add("product", items);
            grids.add(o);
        }
        d.add("grid", grids);
        d.add("grid_plugins", new JsonArray());
        return d;
    }

    /**
     * r=/live/info: one channel playing the banners' episodes back to back, the first from the
     * start of the current hour (server seconds).
     */
    public JsonObject live(long now) {
        JsonArray products = new JsonArray();
        long start = now - now % 3600;
        int duration = MediaSegments.SEGMENTS * MediaSegments.SEGMENT_SECONDS;
        for (JsonElement e : data.getAsJsonArray("banners")) {
            JsonObject[] sp = product(e.getAsInt());
            JsonObject p = productItem(sp[0], sp[1]);
            p.addProperty("live_schedule_start_time", start);
            p.addProperty("time_duration", duration);
            products.add(p);
            start += duration;
        }
        JsonObject live = new JsonObject();
        live.addProperty("name", "Live");
        live.add("product", products);
        JsonObject d = new JsonObject();
        d.add("live", live);
        return d;
    }

    /** r=/vod/detail: the series, the current episode and the episode list. */
    public JsonObject detail(int productId) {
        JsonObject[] sp = product(productId);
        if (sp == null) {
            return null;
        }
        JsonObject s = sp[0];
        JsonObject d = new JsonObject();
        JsonObject so = new JsonObject();
        so.addProperty("series_id", num(s, "series_id"));
        so.addProperty("name", str(s, "name"));
        so.addProperty("description", str(s, "description"));
        so.addProperty("cp_name", str(s, "cp_name"));
        so.addProperty("year_of_release", str(s, "year_of_release"));
        so.addProperty("genre", str(s, "genre"));
        so.addProperty("category_id", num(s, "category_id"));
        so.addProperty("category_name", str(s, "category_name"));
        so.addProperty("series_language", str(s, "language"));
        so.addProperty("product_total", s.getAsJsonArray("products").size());
        so.addProperty("is_watermark", "0");
        JsonObject tagGroup = new JsonObject();
        tagGroup.addProperty("id", 0);
        tagGroup.addProperty("type", "genre");
        tagGroup.add("tags", s.getAsJsonArray("tags"));
        JsonArray seriesTags = new JsonArray();
        seriesTags.add(tagGroup);
        so.add("series_tag", seriesTags);
        d.add("series", so);
        JsonObject p = sp[1];
        JsonObject cur = productItem(s, p);
        cur.addProperty("time_duration", String.valueOf(MediaSegments.SEGMENTS * MediaSegments.SEGMENT_SECONDS));
        cur.addProperty("duration_start", 0);
        // When the episode leaves the shelf (server seconds); one without a date stays on it.
        cur.addProperty("offline_time", p.has("offline_time") ? p.get("offline_time").getAsLong() : NEVER_OFFLINE);
        cur.addProperty("allow_chromecast_play_big_screen", 1);
        cur.addProperty("share_url", base + "/ott/share/" + productId);
        cur.addProperty("drm", "");
        cur.addProperty("is_parental_lock_compulsory", num(s, "parental_lock") == 2 ? 1 : 0);
        cur.add("subtitle", subtitles(productId, str(s, "name")));
        cur.add("focus", new JsonArray());
        cur.add("overlay", new JsonArray());
        cur.add("ad", new JsonArray());
        cur.add("product_tag", seriesTags);
        d.add("current_product", cur);
        d.add("product_list", productList(s));
        return d;
    }

    public JsonArray productList(JsonObject s) {
        JsonArray list = new JsonArray();
        for (JsonElement p : s.getAsJsonArray("products")) {
            list.add(productItem(s, p.getAsJsonObject()));
        }
        return list;
    }

    public JsonArray subtitles(int productId, String title) {
        JsonObject sub = new JsonObject();
        sub.addProperty("product_subtitle_id", productId);
        sub.addProperty("product_subtitle_language_id", 3);
        sub.addProperty("is_default", 1);
        sub.addProperty("name", "English");
        sub.addProperty("code", "en");
        sub.addProperty("subtitle_url", subtitleUrl(productId));
        sub.addProperty("url", subtitleUrl(productId));
        JsonArray a = new JsonArray();
        a.add(sub);
        return a;
    }

    /** Whether a series matches every word of the query in its name, description, actors or tags. */
    public static boolean matches(JsonObject s, List<String> words) {
        StringBuilder text = new StringBuilder(str(s, "name")).append(' ').append(str(s, "description"));
        for (String k : new String[]{"actors", "tags"}) {
            for (JsonElement e : s.getAsJsonArray(k)) {
                text.append(' ').append(str(e.getAsJsonObject(), "name"));
            }
        }
        String hay = text.toString().toLowerCase(Locale.ROOT);
        for (String w : words) {
            if (!hay.contains(w.toLowerCase(Locale.ROOT))) {
                return false;
            }
        }
        return !words.isEmpty();
    }

    /** r=/search/video: series, movies and short dramas whose text has every keyword. */
    public JsonObject search(List<String> words, int page, int limit, boolean withMicroDrama) {
        JsonArray movies = new JsonArray();
        JsonArray seriesList = new JsonArray();
        JsonArray micro = new JsonArray();
        JsonArray productsFound = new JsonArray();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject s : series.values()) {
            if (matches(s, words) && (withMicroDrama || !isMicroDrama(s))) {
                found.add(s);
            }
        }
        int from = Math.max(0, (page - 1) * limit);
        for (int i = from; i < Math.min(found.size(), from + limit); i++) {
            JsonObject s = found.get(i);
            JsonObject item = seriesItem(s);
            (isMicroDrama(s) ? micro : num(s, "is_movie") == 1 ? movies : seriesList).add(item);
            productsFound.add(item);
        }
        JsonObject d = new JsonObject();
        d.add("movie", movies);
        d.add("series", seriesList);
        d.add("micro_drama", micro);
        d.add("product", productsFound);
        return d;
    }

    /** r=/search/prediction: names of series and actors that start a word with the keyword. */
    public JsonObject prediction(String keyword) {
        String k = keyword.toLowerCase(Locale.ROOT);
        JsonArray seriesNames = new JsonArray();
        JsonArray actors = new JsonArray();
        List<Integer> actorIds = new ArrayList<>();
        for (JsonObject s : series.values()) {
            if (startsWord(str(s, "name"), k)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", num(s, "series_id"));
                o.addProperty("name", str(s, "name"));
                seriesNames.add(o);
            }
            for (JsonElement e : s.getAsJsonArray("actors")) {
                JsonObject a = e.getAsJsonObject();
                if (startsWord(str(a, "name"), k) && !actorIds.contains(num(a, "id"))) {
                    actorIds.add(num(a, "id"));
                    actors.add(a);
                }
            }
        }
        JsonObject d = new JsonObject();
        d.add("series", seriesNames);
        d.add("actor", actors);
        return d;
    }

    private static boolean startsWord(String text, String prefix) {
        for (String w : text.toLowerCase(Locale.ROOT).split("\\s+")) {
            if (!prefix.isEmpty() && w.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /** r=/category/list: one top-level category (parent 0) for each category the series are filed under. */
    public JsonObject categories() {
        JsonArray list = new JsonArray();
        List<Integer> seen = new ArrayList<>();
        for (JsonObject s : series.values()) {
            int id = num(s, "category_id");
            if (!seen.contains(id)) {
                seen.add(id);
                JsonObject c = new JsonObject();
                c.addProperty("category_id", id);
                c.addProperty("name", str(s, "category_name"));
                c.addProperty("parent_id", 0);
                c.addProperty("is_movie", num(s, "is_movie"));
                c.addProperty("sequence_number", seen.size());
                c.addProperty("has_child", 0);
                c.addProperty("has_banner_image", 0);
                c.addProperty("allow_filter", 0);
                c.addProperty("allow_filter_year", 0);
                c.add("filter", new JsonArray());
                list.add(c);
            }
        }
        JsonObject d = new JsonObject();
        d.add("category", list);
        return d;
    }

    /** r=/category/product: a category's series, a page of them, with the count of each category. */
    public JsonObject category(int categoryId, int offset, int length) {
        JsonArray found = new JsonArray();
        Map<Integer, Integer> totals = new LinkedHashMap<>();
        for (JsonObject s : series.values()) {
            totals.merge(num(s, "category_id"), 1, Integer::sum);
            if (num(s, "category_id") == categoryId) {
                found.add(seriesItem(s));
            }
        }
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(found.size(), offset + length); i++) {
            page.add(found.get(i));
        }
        JsonArray counts = new JsonArray();
        for (Map.Entry<Integer, Integer> e : totals.entrySet()) {
            JsonObject c = new JsonObject();
            c.addProperty("category_id", e.getKey());
            c.addProperty("series_total", e.getValue());
            counts.add(c);
        }
        JsonObject d = new JsonObject();
        d.add("series", page);
        d.add("category_series_total", counts);
        return d;
    }

    /** r=/tag/video: the series carrying a tag, split into movies and series. */
    public JsonObject tag(int tagId, int page, int length) {
        JsonArray movies = new JsonArray();
        JsonArray seriesList = new JsonArray();
        String name = null;
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject s : series.values()) {
            for (JsonElement e : s.getAsJsonArray("tags")) {
                if (num(e.getAsJsonObject(), "tag_id") == tagId) {
                    name = str(e.getAsJsonObject(), "name");
                    found.add(s);
                }
            }
        }
        if (name == null) {
            return null;
        }
        int from = Math.max(0, (page - 1) * length);
        for (int i = from; i < Math.min(found.size(), from + length); i++) {
            JsonObject s = found.get(i);
            (num(s, "is_movie") == 1 ? movies : seriesList).add(seriesItem(s));
        }
        JsonObject tag = new JsonObject();
        tag.addProperty("name", name);
        tag.addProperty("tag_id", String.valueOf(tagId));
        JsonObject d = new JsonObject();
        d.add("tag", tag);
        d.add("movie", movies);
        d.add("series", seriesList);
        return d;
    }
}
