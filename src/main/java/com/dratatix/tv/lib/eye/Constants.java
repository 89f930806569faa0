/*
 * Fills apiMap once, at class load, with two entries keyed by the name each Api carries; the
 * subscription path keeps the literal [prodId] placeholder.
 */
package com.dratatix.tv.lib.eye;

import java.util.HashMap;
import java.util.Map;

/** The device account's API calls, by name. */
public final class Constants {
    private static final String API_ROOT = "http://api.example/Eye3OpenAPI/apis";

    /**
     * Lookups of an unknown name return null.
     */
    public static final Map<String, Api> apiMap = new HashMap<>();

    static {
        apiMap.put("getUserProfile", new Api("getUserProfile", API_ROOT + "/profile/v1/basic", "GET", "Eye3OpenAPI"));
        apiMap.put("getSubscription", new Api("getSubscription", API_ROOT + "/subscription/v1/products/[prodId]", "GET", "Eye3OpenAPI"));
    }

    private Constants() {
    }
}
