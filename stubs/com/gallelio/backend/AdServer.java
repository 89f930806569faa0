/*
 * Stand-in for the app's video ad server (the VAST tags in the episodes' ad lists): it answers a
 * tag with a VAST 3 document for the asked ad unit (iu), whose one linear creative plays the
 * backend stand-in's own HLS media, and with an empty VAST (no fill) for a unit it does not know.
 * The units and the episodes carrying a pre-roll are in data/ads.json. Written here, not copied.
 */
package com.gallelio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public final class AdServer {
    private static final String MEDIA = "/ads/media/";
    private static JsonObject data;

    private AdServer() {
    }

    private static synchronized JsonObject data() {
        if (data == null) {
            try (InputStream in = AdServer.class.getResourceAsStream("data/ads.json")) {
                if (in == null) {
                    throw new IOException("missing data file com/gallelio/backend/data/ads.json");
                }
                data = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return data;
    }

    /** Puts the episode's pre-roll, if it has one, into r=/vod/detail's current_product.ad. */
    public static void addPreRoll(JsonObject detail, int productId, String base) {
        JsonObject pre = data().getAsJsonObject("pre_rolls");
        if (detail == null || !pre.has(String.valueOf(productId))) {
            return;
        }
        JsonObject code = new JsonObject();
        code.addProperty("ad_track", "");
        code.addProperty("is_classification", "0");
        code.addProperty("ad_stuff", base + "/ads/vast?iu=" + URLEncoder.encode(pre.get(String.valueOf(productId)).getAsString(),
                StandardCharsets.UTF_8) + "&output=vast&pid=" + productId);
        JsonArray codes = new JsonArray();
        codes.add(code);
        JsonObject ad = new JsonObject();
        ad.addProperty("start_time", 0);
        ad.addProperty("position", 0);
        ad.add("code_list", codes);
        JsonArray ads = new JsonArray();
        ads.add(ad);
        detail.getAsJsonObject("current_product").add("ad", ads);
    }

    /** The content type of a path under /ads/, or null where nothing is served. */
    public static String type(String path) {
        if (path.equals("/ads/vast")) {
            return "application/xml; charset=utf-8";
        }
        if (path.equals(MEDIA + "index.m3u8")) {
            return "application/vnd.apple.mpegurl";
        }
        if (path.matches(MEDIA + "seg\\d+\\.ts")) {
            int seg = Integer.parseInt(path.substring(MEDIA.length() + 3, path.length() - 3));
            return seg < MediaSegments.SEGMENTS ? "video/mp2t" : null;
        }
        return path.equals("/ads/track") ? "text/plain" : null;
    }

    /** The body of a path that type() serves: the VAST for ad unit iu, the ad media, or an empty tracking answer. */
    public static byte[] body(String path, String iu, String base) {
        if (path.equals("/ads/vast")) {
            return vast(iu, base).getBytes(StandardCharsets.UTF_8);
        }
        if (path.endsWith(".m3u8")) {
            return MediaSegments.playlist().getBytes(StandardCharsets.UTF_8);
        }
        if (path.endsWith(".ts")) {
            return MediaSegments.segment(Integer.parseInt(path.substring(MEDIA.length() + 3, path.length() - 3)));
        }
        return new byte[0];
    }

    static String vast(String iu, String base) {
        JsonObject unit = iu == null ? null : data().getAsJsonObject("units").getAsJsonObject(iu);
        if (unit == null) {
            return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<VAST version=\"3.0\"/>\n";
        }
        int seconds = MediaSegments.SEGMENTS * MediaSegments.SEGMENT_SECONDS;
        String id = unit.get("ad_id").getAsString();
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<VAST version=\"3.0\">\n"
                + " <Ad id=\"" + id + "\">\n"
                + "  <InLine>\n"
                + "   <AdSystem>" + unit.get("ad_system").getAsString() + "</AdSystem>\n"
                + "   <AdTitle>" + unit.get("title").getAsString() + "</AdTitle>\n"
                + "   <Impression><![CDATA[" + base + "/ads/track?e=impression&ad=" + id + "]]></Impression>\n"
                + "   <Creatives>\n"
                + "    <Creative id=\"" + id + "-c\" sequence=\"1\">\n"
                + "     <Linear>\n"
                + String.format(Locale.ROOT, "      <Duration>00:00:%02d.000</Duration>\n", seconds)
                + "      <TrackingEvents>\n"
                + "       <Tracking event=\"start\"><![CDATA[" + base + "/ads/track?e=start&ad=" + id + "]]></Tracking>\n"
                + "       <Tracking event=\"complete\"><![CDATA[" + base + "/ads/track?e=complete&ad=" + id + "]]></Tracking>\n"
                + "      </TrackingEvents>\n"
                + "      <MediaFiles>\n"
                + "       <MediaFile delivery=\"streaming\" type=\"application/x-mpegURL\" width=\"640\" height=\"360\">"
                + "<![CDATA[" + base + MEDIA + "index.m3u8]]></MediaFile>\n"
                + "      </MediaFiles>\n"
                + "     </Linear>\n"
                + "    </Creative>\n"
                + "   </Creatives>\n"
                + "  </InLine>\n"
                + " </Ad>\n"
                + "</VAST>\n";
    }
}
