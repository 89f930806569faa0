package com.gallelio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Backend stand-in: the shorts tab's for-you feed (/api/microdrama/forYou): every episode of the
 * short dramas of catalogue.json, a page of limit items from offset, each with the micro-drama
 * ids the feed keys its items by and the ccs id the playback keys are asked for.
 */
final class ForYouFeed {
    private final Catalogue catalogue;

    ForYouFeed(Catalogue catalogue) {
        this.catalogue = catalogue;
    }

    JsonObject page(int offset, int limit) {
        JsonArray all = new JsonArray();
        for (JsonObject s : catalogue.allSeries()) {
            if (!Catalogue.isMicroDrama(s)) {
                continue;
            }
            JsonArray products = s.getAsJsonArray("products");
            for (JsonElement e : products) {
                JsonObject p = e.getAsJsonObject();
                JsonObject item = catalogue.productItem(s, p);
                item.addProperty("micro_drama_product_id", String.valueOf(Catalogue.num(p, "product_id")));
                item.addProperty("micro_drama_series_id", String.valueOf(Catalogue.num(s, "series_id")));
                item.addProperty("episode_no", Catalogue.num(p, "number"));
                item.addProperty("total_episode", products.size());
                item.addProperty("thumbnail_url", catalogue.image("product", Catalogue.num(p, "product_id")));
                item.addProperty("item_type", "for_you");
                item.addProperty("item_position", String.valueOf(all.size() + 1));
                all.add(item);
            }
        }
        int to = Math.min(all.size(), offset + limit);
        JsonArray list = new JsonArray();
        for (int i = offset; i < to; i++) {
            list.add(all.get(i));
        }
        JsonObject d = new JsonObject();
        d.addProperty("hash", Integer.toHexString(all.toString().hashCode()));
        d.addProperty("total", all.size());
        d.add("product_detail", list);
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.add("data", d);
        return o;
    }
}
