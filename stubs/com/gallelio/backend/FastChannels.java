/*
 * Stand-in for the FAST channels' programme guide server (/api/fast-channel/epg) of the backend
 * stand-in (BackendServer): each channel of data/catalogue.json runs its series' episodes back to
 * back in half-hour slots, from the start of the asked window (epoch seconds; empty means local
 * midnight today) to its end (empty means a day later).
 */
package com.gallelio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;

public final class FastChannels {
    public static final int SLOT_SECONDS = 30 * 60;

    private FastChannels() {
    }

    /** The guide's data: one row a channel, with its programmes in the window. */
    public static JsonArray epg(Catalogue catalogue, String startTime, String endTime) {
        long start = seconds(startTime, LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond());
        long end = seconds(endTime, start + 24 * 3600);
        JsonArray rows = new JsonArray();
        for (JsonElement e : catalogue.data.getAsJsonArray("channels")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject s = catalogue.series(Catalogue.num(c, "series_id"));
            JsonArray products = s.getAsJsonArray("products");
            JsonArray episodes = new JsonArray();
            int i = 0;
            for (long t = start; t < end; t += SLOT_SECONDS, i++) {
                JsonObject p = products.get(i % products.size()).getAsJsonObject();
                JsonObject ep = new JsonObject();
                ep.addProperty("product_id", String.valueOf(Catalogue.num(p, "product_id")));
                ep.addProperty("product_language_id", "1");
                ep.addProperty("series_id", String.valueOf(Catalogue.num(s, "series_id")));
                ep.addProperty("series_name", Catalogue.str(s, "name"));
                ep.addProperty("episode_number", String.valueOf(Catalogue.num(p, "number")));
                ep.addProperty("episode_title", Catalogue.str(p, "synopsis"));
                ep.addProperty("start_time", String.valueOf(t));
                ep.addProperty("end_time", String.valueOf(Math.min(t + SLOT_SECONDS, end)));
                episodes.add(ep);
            }
            JsonObject row = new JsonObject();
            row.addProperty("channel_id", Catalogue.str(c, "channel_id"));
            row.add("episodes", episodes);
            rows.add(row);
        }
        return rows;
    }

    private static long seconds(String value, long fallback) {
        try {
            long v = Long.parseLong(value);
            return v > 0 ? v : fallback;
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
