package com.gallelio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Backend stand-in: the short-drama browse pages (/api/microdrama/home and
 * /api/microdrama/category) and the short-drama players' playback keys, built from the short dramas of catalogue.json and the grids of
 * data/short_dramas.json.
 */
final class ShortDramas {
    private final Catalogue catalogue;

    ShortDramas(Catalogue catalogue) {
        this.catalogue = catalogue;
    }

    /** The browse page: the grids of short_dramas.json; each item is a series' first episode. */
    JsonObject home() {
        JsonArray grids = new JsonArray();
        int seq = 1;
        for (JsonElement e : load().getAsJsonArray("grids")) {
            JsonObject g = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            for (String k : new String[]{"grid_id", "name", "grid_model_type"}) {
                o.addProperty(k, Catalogue.str(g, k));
            }
            o.addProperty("type", Catalogue.num(g, "type"));
            o.addProperty("sequence_number", seq++);
            JsonArray items = new JsonArray();
            for (JsonElement id : g.getAsJsonArray("series_ids")) {
                JsonObject s = catalogue.series(id.getAsInt());
                if (s != null && Catalogue.isMicroDrama(s)) {
                    items.add(catalogue.productItem(s, s.getAsJsonArray("products").get(0).getAsJsonObject()));
                }
            }
            o.add("product", items);
            grids.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("banner", new JsonArray());
        d.add("grid", grids);
        d.add("grid_plugins", new JsonArray());
        return wrap(d);
    }

    /** The categories the short dramas belong to, each once. */
    JsonObject categories() {
        Map<Integer, String> names = new LinkedHashMap<>();
        for (JsonObject s : catalogue.allSeries()) {
            if (Catalogue.isMicroDrama(s)) {
                names.put(Catalogue.num(s, "category_id"), Catalogue.str(s, "category_name"));
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, String> c : names.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("category_id", String.valueOf(c.getKey()));
            o.addProperty("name", c.getValue());
            list.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("category", list);
        return wrap(d);
    }

    /**
     * The short-drama players' playback keys (/api/playback/microdrama/distribute): for each ccs id
     * of ccsidList, the episode's HLS stream and the key's expiry (seconds), or an error code when
     * the viewer's level is below the episode's.
     */
    JsonObject distribute(String ccsidList, int level) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject products = new JsonObject();
        for (String ccs : ccsidList == null ? new String[0] : ccsidList.split(",")) {
            JsonObject[] sp = catalogue.productByCcs(ccs.trim());
            if (sp == null) {
                continue;
            }
            JsonObject p = new JsonObject();
            if (level >= Catalogue.num(sp[1], "user_level")) {
                p.addProperty("adaptiveStream", catalogue.mediaBase(Catalogue.num(sp[1], "product_id")) + "/480p.m3u8");
                p.addProperty("duration", MediaSegments.SEGMENTS * MediaSegments.SEGMENT_SECONDS);
                p.addProperty("exp", now + 1800);
                p.addProperty("isDrm", false);
            } else {
                p.addProperty("error", 200002);
                p.addProperty("msg", "This episode needs a higher plan");
            }
            products.add(ccs.trim(), p);
        }
        JsonObject stream = new JsonObject();
        stream.add("microDramaProducts", products);
        JsonObject d = new JsonObject();
        d.add("stream", stream);
        return wrap(d);
    }

    /** The page style the app's page models read: {"server":{time}, "status":{code, message}, "data":...}. */
    private static JsonObject wrap(JsonObject data) {
        JsonObject server = new JsonObject();
        server.addProperty("time", System.currentTimeMillis() / 1000);
        JsonObject status = new JsonObject();
        status.addProperty("code", 0);
        status.addProperty("message", "success");
        JsonObject o = new JsonObject();
        o.add("server", server);
        o.add("status", status);
        o.add("data", data);
        return o;
    }

    private static JsonObject load() {
        try (InputStream in = ShortDramas.class.getResourceAsStream("data/short_dramas.json")) {
            if (in == null) {
                throw new IOException("missing data file com/gallelio/backend/data/short_dramas.json");
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
