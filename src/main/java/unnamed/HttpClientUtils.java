package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Blocking HTTP calls for the request tasks, which run them on background executors. Every call
 * returns a ResponseWrapper for any HTTP answer, error codes included (callers read the code from
 * response), and null only when no answer came. Calls that name no token send the stored
 * universal token as a bearer token; an empty token sends none.
 */
public final class HttpClientUtils {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static OkHttpClient client;

    private HttpClientUtils() {
    }

    /** The shared client: 15 s to connect, 30 s to read; its calls go to the log list (LogManager). */
    public static synchronized OkHttpClient createClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(LogManager::intercept)
                    .build();
        }
        return client;
    }

    /** A finished call. The body text is read once and kept, so it may be asked for again after close. */
    public static final class ResponseWrapper {
        public final Response response;
        private String bodyText;

        public ResponseWrapper(Response response) {
            this.response = response;
        }

        /** The body as text, or null when it can't be read. */
        public String getBodyText() {
            if (bodyText == null) {
                ResponseBody body = response.body();
                try {
                    bodyText = body != null ? body.string() : null;
                } catch (IOException | IllegalStateException e) {
                    return null;
                }
            }
            return bodyText;
        }

        /** The body as a stream, for files; the caller reads it before close. */
        public InputStream getStream() {
            ResponseBody body = response.body();
            return body != null ? body.byteStream() : null;
        }

        public void close() {
            response.close();
        }
    }

    /** Runs a request; null when it fails before an answer. The tag only names the call in logs. */
    public static ResponseWrapper execute(OkHttpClient okHttpClient, Request request, String tag) {
        try {
            return new ResponseWrapper(okHttpClient.newCall(request).execute());
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static Request.Builder request(String url, String token) {
        Request.Builder builder = new Request.Builder();
        try {
            builder.url(url);
        } catch (IllegalArgumentException | NullPointerException e) {
            // Not a URL (or none): the builder keeps no URL, and run gives null.
        }
        String bearer = token != null ? token : UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN;
        if (bearer != null && !bearer.isEmpty()) {
            builder.header("Authorization", "Bearer " + bearer);
        }
        return builder;
    }

    private static ResponseWrapper run(Request.Builder builder) {
        try {
            return execute(createClient(), builder.build(), null);
        } catch (IllegalArgumentException | IllegalStateException e) {
            // Not a URL: build finds none.
            return null;
        }
    }

    /** A plain GET, with no token: files such as subtitles, watermarks and ad videos. */
    public static ResponseWrapper fetch(String url) {
        return run(request(url, ""));
    }

    /** A GET with the stored token. */
    public static ResponseWrapper fetchAuthorized(String url) {
        return run(request(url, null));
    }

    /** A GET with token (the stored one when null). */
    public static ResponseWrapper getWithToken(String url, String token, String tag) {
        return run(request(url, token));
    }

    /** A GET with token, tried up to attempts times while no answer comes. */
    public static ResponseWrapper getWithTokenDefault(int attempts, String url, String token) {
        ResponseWrapper response = null;
        for (int i = 0; i < Math.max(1, attempts) && response == null; i++) {
            response = getWithToken(url, token, null);
        }
        return response;
    }

    /** A POST of JSON text with token (the stored one when null). */
    public static ResponseWrapper post2(String url, String json, String token) {
        return run(request(url, token).post(RequestBody.create(json, JSON)));
    }

    /** A POST of JSON bytes with the stored token. */
    public static ResponseWrapper postBytesWithAuth(String url, byte[] body) {
        return run(request(url, null).post(RequestBody.create(body, JSON)));
    }

    /** A POST of a form with token (the stored one when null). */
    public static ResponseWrapper postForm(String url, FormBody form, String token, String tag) {
        return run(request(url, token).post(form));
    }

    /** A DELETE with a JSON body and the stored token. */
    public static ResponseWrapper delete2(String url, String json) {
        return run(request(url, null).delete(RequestBody.create(json, JSON)));
    }
}
