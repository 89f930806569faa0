package com.dratatix.tv.lib.eye;

import java.util.HashMap;
import java.util.Map;

/** The partner API calls the app makes, by name. */
public final class Constants {
    public static final Map<String, Api> apiMap = new HashMap<>();

    static {
        apiMap.put("getUserProfile", new Api("getUserProfile",
                "http://api.example/Eye3OpenAPI/apis/profile/v1/basic", "GET", "Eye3OpenAPI"));
    }
}
