/*
 * Sends one signed HTTP request on EventBus2.background(). The body is read from the input stream
 * for codes below 400 and from the error stream otherwise. The code and body are then posted to
 * the listener through a main-looper Handler. Each call of execute starts a new request.
 */
package com.dratatix.tv.lib.eye;

import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import oauth.signpost.OAuthConsumer;
import unnamed.EventBus2;

/**
 * One signed call of the device account's API, run off the main thread; the listener gets the
 * HTTP code and body on the main thread (code 0 and an empty body when no answer came).
 */
public class ApiCallTask {
    private final String method;
    private final String path;
    private final OAuthConsumer consumer;
    private final ApiCallListener listener;
    private final int requestCode;

    public ApiCallTask(String method, String path, OAuthConsumer consumer, ApiCallListener listener, int requestCode) {
        this.method = method;
        this.path = path;
        this.consumer = consumer;
        this.listener = listener;
        this.requestCode = requestCode;
    }

    public void execute() throws OperationCanceledException, AuthenticatorException, IOException {
        // The URL is built before the hand-off, so a malformed path throws MalformedURLException
        // (an IOException) to the caller instead of reaching the listener.
        URL url = new URL(path);
        EventBus2.background().execute(() -> {
            // If signing or connecting throws, the listener gets these defaults; if reading the
            // body fails, the real code comes with an empty body.
            int code = 0;
            String body = "";
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod(method);
                // Signing comes after the method is set and before getResponseCode sends the
                // request, because headers cannot be added once the connection is made.
                consumer.sign(connection);
                code = connection.getResponseCode();
                // getErrorStream may return null when the server sent no error body, hence the
                // check below.
                InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                if (in != null) {
                    try (InputStream stream = in) {
                        body = new String(stream.readAllBytes(), StandardCharsets.UTF_8);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            // These are effectively final copies for the posted lambda, since code and body are
            // reassigned above.
            int answerCode = code;
            String answer = body;
            new Handler(Looper.getMainLooper()).post(() -> listener.onHttpResponse(answerCode, answer));
        });
    }
}
