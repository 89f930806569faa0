/*
 * Starts up WebView for the given config and reports completion to the callback. When the WebView
 * supports the start-up feature, the work and the callback go to the provider. Otherwise it may
 * fetch the default user agent when the config asks for UI-thread tasks, then posts the callback
 * to the main thread.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebSettings;

import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewStartUpConfig;

public final class WebViewStartUpRunnable implements Runnable {
    public final WebViewStartUpConfig config;
    public final WebViewCompat.WebViewStartUpCallback callback;
    public final Context context;

    public WebViewStartUpRunnable(Context context, WebViewStartUpConfig webViewStartUpConfig, WebViewCompat.WebViewStartUpCallback webViewStartUpCallback) {
        this.config = webViewStartUpConfig;
        this.callback = webViewStartUpCallback;
        this.context = context;
    }

    @Override
    public final void run() {
        Uri uri = WebViewCompat.a_4;
        // Initialization must come before the feature check and the provider access below.
        WebViewGlueBridge.ensureInitialized();
        if (WebViewFeatureFlags.START_UP_WEBVIEW.isSupportedByWebView()) {
            WebViewGlueBridge.instance.provider.startUpWebView(this.config, new StartUpCallback(this.callback));
            return;
        }
        if (this.config.shouldRunUiThreadStartUpTasks()) {
            // Runs only when the config requests UI-thread start-up tasks; the returned string is
            // not kept.
            WebSettings.getDefaultUserAgent(this.context.getApplicationContext());
        }
        // In this fallback path completion is always delivered on the main thread, whichever
        // thread runs this task.
        new Handler(Looper.getMainLooper()).post(new StartUpCallbackTask(this.callback, 1));
    }
}
