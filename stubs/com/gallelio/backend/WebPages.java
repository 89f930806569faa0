/*
 * Stand-in for the app's OTT web host: the pages its WebViews open, made by the backend stand-in
 * (BackendServer) from the request and its data. The subscription page and the VIP centre (the
 * plans, and the viewer the posted identity names), the redeem page (a redeem code is a key to a
 * plan: settings.json ships none, so a run's code is refused; a code a test adds gives its plan to
 * the signed-in viewer who redeems it), the terms, information-collection, FAQ and contact pages
 * (/ott/redirect/index.php?page=..., texts in data/pages.json), the SRT-to-WebVTT subtitle
 * converter, and the link mapping that turns a link into the absolute web link of a title or page.
 */
package com.gallelio.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class WebPages {
    /** A web link of the catalogue: /ott/{country}/{language}/{kind}/{id}. */
    private static final Pattern WEB_LINK = Pattern.compile(
            "/ott/([a-z]{2})/([\\w-]+)/(vod|short-drama-category|short-drama|category)/(\\d+)");
    private static final Pattern SRT_TIME = Pattern.compile("(\\d{2}:\\d{2}:\\d{2}),(\\d{3})");

    private final Catalogue catalogue;
    private final BackendStore store;
    private final JsonObject settings;
    private final JsonObject pages;
    private final String url;
    /** Redeemed codes (upper case) -> the user who redeemed each. */
    private final Map<String, Integer> redeemed = new HashMap<>();

    WebPages(Catalogue catalogue, BackendStore store, JsonObject settings, JsonObject pages, String url) {
        this.catalogue = catalogue;
        this.store = store;
        this.settings = settings;
        this.pages = pages.getAsJsonObject("pages");
        this.url = url;
    }

    /** The page at a path of /ott/misc/webview/ or /ott/redirect/, or null when there is none. */
    String page(String path, Map<String, List<String>> query, JsonObject form) {
        switch (path) {
            case "/ott/misc/webview/index.php":
                return "appredeem".equals(str(form, "campaign_name")) ? redeem(form) : vipCentre(form);
            case "/ott/misc/webview/redeem/index.php":
            case "/ott/misc/webview/redeem/guest.php":
                return redeem(form);
            case "/ott/redirect/index.php":
                return helpPage(query);
            default:
                return null;
        }
    }

    /** The plans above free, each with a button that asks the app's bridge to buy its store product. */
    String subscription() {
        return document("Plans", "", plans("doIAP"));
    }

    private String plans(String buyMethod) {
        StringBuilder html = new StringBuilder("<script>function buy(sku){if(window._dsbridge){_dsbridge.call('")
                .append(buyMethod).append("',JSON.stringify(JSON.stringify({sku_code:sku})),'iap');}}\n"
                        + "function iapResult(r){document.getElementById('result').textContent="
                        + "JSON.parse(r).isSuccess?'Subscribed':'Not paid';}</script>\n<h1>Plans</h1>\n");
        for (JsonElement e : catalogue.data.getAsJsonArray("plans")) {
            JsonObject plan = e.getAsJsonObject();
            if (!plan.has("sku")) {
                continue;
            }
            html.append("<div class=\"plan\"><h2>").append(plan.getAsJsonObject("displayName").get("en").getAsString())
                    .append("</h2><ul>");
            for (JsonElement f : plan.getAsJsonArray("features")) {
                html.append("<li>").append(f.getAsJsonObject().getAsJsonObject("text").get("en").getAsString()).append("</li>");
            }
            html.append("</ul><p>").append(Catalogue.str(plan, "price")).append("</p><button onclick=\"buy('")
                    .append(Catalogue.str(plan, "sku")).append("')\">Subscribe</button></div>\n");
        }
        return html.append("<p id=\"result\"></p>\n").toString();
    }

    /** The VIP centre: who the posted identity is and their plan, the plans on sale and the way to redeem a code. */
    private String vipCentre(JsonObject form) {
        BackendStore.Session s = store.session(str(form, "user_identity"));
        String viewer = s == null || s.user == null
                ? "<p>Not signed in.</p><button onclick=\"_dsbridge.call('do_login','\\\"vip\\\"','login')\">Sign in</button>"
                : "<p>" + esc(s.user.nickname) + ": " + esc(planName(s.user.plan)) + " plan</p>";
        return document("VIP centre", "", "<h1>VIP centre</h1>\n" + viewer + "\n" + plans("do_iap")
                + "<button onclick=\"_dsbridge.call('go_to_redeem_page','null','redeem')\">Redeem a code</button>\n");
    }

    /**
     * The redeem page: redeems the posted code for the viewer the posted identity names and shows the
     * outcome; its button hands the answer to the app (AndroidWebView.getParams), status code 0 on success.
     */
    private String redeem(JsonObject form) {
        String code = str(form, "code") == null ? "" : str(form, "code").trim();
        BackendStore.Session s = store.session(str(form, "user_identity"));
        String plan = redeemCodePlan(code);
        String title;
        String text;
        boolean ok = false;
        synchronized (redeemed) {
            Integer by = redeemed.get(code.toUpperCase(Locale.ROOT));
            if (plan == null) {
                title = "Redeem code invalid";
                text = "The code " + code + " is not a valid redeem code.";
            } else if (s == null || s.user == null) {
                title = "Sign in to redeem";
                text = "Sign in to redeem the code " + code + " for the " + planName(plan) + " plan.";
            } else if (by != null && by != s.user.id) {
                title = "Redeem code used";
                text = "The code " + code + " has been redeemed by another account.";
            } else {
                redeemed.put(code.toUpperCase(Locale.ROOT), s.user.id);
                store.setPlan(s.user.username, plan);
                title = "Code redeemed";
                text = "Your plan is now " + planName(plan) + ".";
                ok = true;
            }
        }
        JsonObject status = new JsonObject();
        status.addProperty("code", ok ? 0 : 1);
        JsonObject data = new JsonObject();
        data.addProperty("title", title);
        data.addProperty("description", text);
        if (ok) {
            data.addProperty("user_id", s.user.id);
            data.addProperty("user_identity", s.token);
        }
        JsonObject answer = new JsonObject();
        answer.add("status", status);
        answer.add("data", data);
        return document("Redeem", "function done(){if(window.AndroidWebView){AndroidWebView.getParams("
                        + "document.getElementById('answer').textContent);}}",
                "<h1>" + esc(title) + "</h1>\n<p>Code: " + esc(code) + "</p>\n<p>" + esc(text) + "</p>\n"
                        + "<button onclick=\"done()\">OK</button>\n<script id=\"answer\" type=\"application/json\">"
                        + answer.toString().replace("<", "\\u003c") + "</script>\n");
    }

    /** A redeem code's state: "0" for a code that settings.json's redeem_codes holds, AC002 for one it doesn't. */
    JsonObject codeInfo(String code) {
        boolean known = code != null && redeemCodePlan(code.trim()) != null;
        Integer by;
        synchronized (redeemed) {
            by = code == null ? null : redeemed.get(code.trim().toUpperCase(Locale.ROOT));
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", known ? "0" : "AC002");
        JsonObject d = new JsonObject();
        d.addProperty("redeemed_user", by == null ? "" : String.valueOf(by));
        o.add("data", d);
        return o;
    }

    /** The plan a redeem code gives (redeem_codes: code -> plan name), or null for an unknown code. */
    private String redeemCodePlan(String code) {
        for (Map.Entry<String, JsonElement> e : settings.getAsJsonObject("redeem_codes").entrySet()) {
            if (e.getKey().equalsIgnoreCase(code)) {
                return e.getValue().getAsString();
            }
        }
        return null;
    }

    private String planName(String plan) {
        for (JsonElement e : catalogue.data.getAsJsonArray("plans")) {
            if (Catalogue.str(e.getAsJsonObject(), "planName").equals(plan)) {
                return e.getAsJsonObject().getAsJsonObject("displayName").get("en").getAsString();
            }
        }
        return plan;
    }

    /**
     * A page of data/pages.json (page=apptnc, apppics, pccwpics, apptips, appcontactus, ...): its
     * sections, of which tab=N opens the Nth; with user_level, the plan that level stands for.
     */
    private String helpPage(Map<String, List<String>> query) {
        String name = param(query, "page");
        JsonObject page = name != null && pages.has(name) ? pages.getAsJsonObject(name) : null;
        if (page == null) {
            return null;
        }
        StringBuilder html = new StringBuilder("<h1>").append(esc(Catalogue.str(page, "title"))).append("</h1>\n");
        String level = param(query, "user_level");
        if (level != null) {
            String plan = BackendStore.BASIC_PLAN;
            for (JsonElement e : catalogue.data.getAsJsonArray("plans")) {
                if (Catalogue.num(e.getAsJsonObject(), "ranking") <= Integer.parseInt(level)) {
                    plan = Catalogue.str(e.getAsJsonObject(), "planName");
                }
            }
            html.append("<p>Your plan: ").append(esc(planName(plan))).append("</p>\n");
        }
        String tab = param(query, "tab");
        int n = 0;
        for (JsonElement e : page.getAsJsonArray("sections")) {
            JsonObject section = e.getAsJsonObject();
            n++;
            html.append("<details id=\"tab").append(n).append('"').append(tab == null || tab.equals(String.valueOf(n)) ? " open" : "")
                    .append("><summary>").append(esc(Catalogue.str(section, "title"))).append("</summary><p>")
                    .append(esc(fill(Catalogue.str(section, "text")))).append("</p></details>\n");
        }
        html.append("<button onclick=\"if(window._dsbridge){_dsbridge.call('close_webview','null','close');}\">Close</button>\n");
        return document(Catalogue.str(page, "title"), "", html);
    }

    /** {key} of a setting becomes its value; {plans} the plans with their prices. */
    private String fill(String text) {
        StringBuilder plans = new StringBuilder();
        for (JsonElement e : catalogue.data.getAsJsonArray("plans")) {
            JsonObject plan = e.getAsJsonObject();
            plans.append(plans.length() == 0 ? "" : ", ").append(planName(Catalogue.str(plan, "planName")))
                    .append(plan.has("price") ? " (" + Catalogue.str(plan, "price") + ")" : "");
        }
        text = text.replace("{plans}", plans);
        for (Map.Entry<String, JsonElement> e : settings.entrySet()) {
            if (e.getValue().isJsonPrimitive()) {
                text = text.replace("{" + e.getKey() + "}", e.getValue().getAsString());
            }
        }
        return text;
    }

    /**
     * The absolute web link of the title or page that a link names, with the area and language it is
     * in: a web link of the catalogue (/ott/hk/en/vod/2001/...), or a campaign link whose cp_id
     * catalogue.json's link_mappings lists. Null when the link names nothing of the catalogue.
     */
    JsonObject linkMapping(String link) {
        if (link == null) {
            return null;
        }
        String country = settings.get("country_code").getAsString().toLowerCase(Locale.ROOT);
        String language = null;
        String target = null;
        JsonObject d = new JsonObject();
        Matcher m = WEB_LINK.matcher(link);
        if (m.find()) {
            country = m.group(1);
            language = m.group(2);
            target = m.group(3) + "/" + m.group(4);
        } else {
            for (JsonElement e : catalogue.data.getAsJsonArray("link_mappings")) {
                JsonObject mapping = e.getAsJsonObject();
                if (link.contains("/" + Catalogue.str(mapping, "cp_id"))) {
                    d = mapping.deepCopy();
                    target = Catalogue.str(mapping, "page");
                    d.remove("page");
                }
            }
        }
        String name = target == null ? null : pageName(target);
        if (name == null) {
            return null;
        }
        int languageId = -1;
        for (JsonElement e : settings.getAsJsonArray("sublang")) {
            JsonObject lang = e.getAsJsonObject();
            if (lang.get("LANGUAGE").getAsString().equals(language) || language == null && Catalogue.num(lang, "UI_DEFAULT_LANGUAGE") == 1) {
                language = lang.get("LANGUAGE").getAsString();
                languageId = Catalogue.num(lang, "id");
            }
        }
        String slug = name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
        d.addProperty("url", url + "/ott/" + country + "/" + language + "/" + target + "/" + slug);
        d.addProperty("status", 1);
        d.addProperty("area_id", settings.get("area_id").getAsInt());
        d.addProperty("language_flag_id", languageId);
        return d;
    }

    /** The name of the title (vod/ID, short-drama/ID: the product's series) or category a page path names. */
    private String pageName(String target) {
        String[] kindId = target.split("/");
        int id = Integer.parseInt(kindId[1]);
        if (kindId[0].endsWith("category")) {
            for (JsonObject s : catalogue.allSeries()) {
                if (Catalogue.num(s, "category_id") == id) {
                    return Catalogue.str(s, "category_name");
                }
            }
            return null;
        }
        JsonObject[] sp = catalogue.product(id);
        return sp == null || Catalogue.isMicroDrama(sp[0]) != kindId[0].equals("short-drama") ? null : Catalogue.str(sp[0], "name");
    }

    /** The SRT file at srtUrl as WebVTT, or null when there is none there. */
    static String vtt(String srtUrl) {
        if (srtUrl == null || !srtUrl.matches("https?://.+")) {
            return null;
        }
        String srt;
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(srtUrl).openConnection();
            c.setConnectTimeout(10_000);
            c.setReadTimeout(10_000);
            if (c.getResponseCode() != 200) {
                return null;
            }
            try (InputStream in = c.getInputStream()) {
                srt = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            return null;
        }
        StringBuilder out = new StringBuilder("WEBVTT\n\n");
        for (String line : srt.replace("\uFEFF", "").replace("\r\n", "\n").split("\n", -1)) {
            out.append(line.contains("-->") ? SRT_TIME.matcher(line).replaceAll("$1.$2") : line).append('\n');
        }
        return out.toString();
    }

    private static String document(String title, String script, CharSequence body) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title>"
                + (script.isEmpty() ? "" : "<script>" + script + "</script>") + "</head><body>\n" + body + "</body></html>\n";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static String param(Map<String, List<String>> query, String key) {
        List<String> v = query.get(key);
        return v == null || v.isEmpty() ? null : v.get(0);
    }
}
