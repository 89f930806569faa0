// Stand-in for Zendesk Support's UploadProvider: keeps each attachment it is given under a new token.
package zendesk.support;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import unnamed.ZendeskCallback;

public class UploadProvider {
    private final Map<String, File> uploads = new HashMap<>();

    public void uploadAttachment(String name, File file, String mimeType, ZendeskCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (file == null || !file.isFile()) {
            if (callback != null) {
                main.post(() -> callback.onError(new SupportError(422, "Unprocessable Entity", "no such file: " + file)));
            }
            return;
        }
        String token = UUID.randomUUID().toString();
        synchronized (uploads) {
            uploads.put(token, file);
        }
        if (callback != null) {
            main.post(() -> callback.onSuccess(new UploadResponse(token)));
        }
    }

    /** The file an upload token stands for, or null. */
    public File getUpload(String token) {
        synchronized (uploads) {
            return uploads.get(token);
        }
    }
}
