/*
 * Runnable that runs one of three queued tasks chosen by type: an asynchronous Facebook app
 * settings fetch with the payload as callback, showing a SearchView, or, for any other type,
 * fetching the subscription feature list for a plan. The feature list result reaches the request's
 * handler as a Message whose what is 1 with the parsed SubFeatureInfo, or 0 with no object when
 * the HTTP call returns null.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.facebook.internal.FetchedAppSettingsManager;
import com.google.android.material.search.SearchView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dratatix.tv.lib.domain.SubFeatureInfo;

import org.json.JSONException;

public final class QueuedTaskRunnable implements Runnable {
    public final Object payload;
    public final int type;

    public QueuedTaskRunnable(Object payload, int type) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public final void run() {
        Object payload = this.payload;
        switch (this.type) {
            case 0:
                FetchedAppSettingsManager.getAppSettingsAsync((FetchedAppSettingsManager.FetchedAppSettingsCallback) payload);
                break;
            case 1:
                ((SearchView) payload).show();
                break;
            default:
                SubFeatureListRequest request = (SubFeatureListRequest) payload;
                Handler handler = request.handler;
                // The HTTP request runs on whichever thread calls run(), and the plan name is
                // appended as the planName query parameter.
                HttpClientUtils.ResponseWrapper httpResult = HttpClientUtils.fetchAuthorized(UrlBuilder.build("/api/subscription/featureList") + "?planName=" + request.planName);
                if (httpResult != null) {
                    httpResult.getBodyText();
                    try {
                        // keeps the JSONException handler reachable for the compiler
                        if (false) {
                            throw (JSONException) null;
                        }
                        SubFeatureInfo subFeatureInfo = (SubFeatureInfo) JsonUtils3.parseJson(SubFeatureInfo.class, httpResult.getBodyText(), null);
                        // With a null handler the parsed result is dropped, though the request has
                        // still run.
                        if (handler != null) {
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = subFeatureInfo;
                            handler.sendMessage(message);
                        }
                    } catch (JSONException e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        e.printStackTrace();
                    } finally {
                        // The response is closed whether parsing succeeds or throws.
                        httpResult.close();
                    }
                } else {
                    if (handler != null) {
                        Message message = Message.obtain();
                        message.what = 0;
                        message.obj = null;
                        handler.sendMessage(message);
                    }
                    FirebaseCrashlytics.getInstance().log("SubFeatureListProtocol, http result is null");
                }
                break;
        }
    }
}
