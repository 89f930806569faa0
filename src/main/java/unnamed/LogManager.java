package unnamed;

import com.dratatix.tv.lib.domain.HttpLogInfo;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * The shared HTTP logger, made once by its first call or by the log list screen and kept: the app's
 * HTTP clients add each call (method, URL, request body and the first 256 KB of a text answer) to
 * its list, which the log list screen shows. The list keeps the newest MAX_LOGS calls.
 */
public final class LogManager {
    /** With at most 256 KB of answer a call, the kept answers read at most 25 MB. */
    public static final int MAX_LOGS = 100;
    public static LogManager instance;
    public ArrayList<HttpLogInfo> logs;

    public static synchronized LogManager getInstance() {
        if (instance == null) {
            LogManager logManager = new LogManager();
            logManager.logs = new ArrayList<>();
            instance = logManager;
        }
        return instance;
    }

    /** An OkHttp interceptor: the call goes on unchanged and is added to the list. */
    public static Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        Buffer params = new Buffer();
        // A one-shot body (a stream) was spent by the call and is not read again.
        if (request.body() != null && !request.body().isOneShot()) {
            request.body().writeTo(params);
        }
        // Only a text answer (JSON, text) is kept, not files such as images and media.
        MediaType type = response.body() != null ? response.body().contentType() : null;
        boolean text = type != null && ("text".equals(type.type()) || type.subtype().contains("json"));
        HttpLogInfo info = new HttpLogInfo(request.method(), request.url().toString(), params.readUtf8(),
                text ? response.peekBody(256 * 1024).string() : null);
        LogManager manager = getInstance();
        synchronized (manager) {
            manager.logs.add(info);
            if (manager.logs.size() > MAX_LOGS) {
                manager.logs.remove(0);
            }
        }
        return response;
    }
}
