package com.dratatix.tv.lib.eye;

/** Gets the answer of a partner API call: the HTTP status code and the body. */
public interface ApiCallListener {
    void onHttpResponse(int code, String response);
}
