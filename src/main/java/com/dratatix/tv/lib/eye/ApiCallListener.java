package com.dratatix.tv.lib.eye;

/** Receives the answer of an ApiCallTask: the HTTP code (0 when none came) and the body. */
public interface ApiCallListener {
    void onHttpResponse(int code, String response);
}
