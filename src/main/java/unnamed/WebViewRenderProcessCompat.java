/*
 * Maps WebView render processes to compat peers. forRenderProcess checks a weak-keyed cache and,
 * on a miss, creates and stores a wrapper that holds the process through a weak reference.
 * fromInvocationHandler instead casts the handler to the boundary interface and gets or creates
 * the peer through it.
 */
package unnamed;

import android.webkit.WebViewRenderProcess;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.util.WeakHashMap;

import org.chromium.support_lib_boundary.WebViewRendererBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

public final class WebViewRenderProcessCompat extends WebViewRendererBase {
    // Maps framework render processes to their wrappers.
    public static final WeakHashMap<WebViewRenderProcess, WebViewRenderProcessCompat> PEER_CACHE =
            new WeakHashMap<>();
    public WebViewRendererBoundaryInterface boundaryInterface;
    public WeakReference<WebViewRenderProcess> frameworkProcess;

    public static WebViewRenderProcessCompat forRenderProcess(
            WebViewRenderProcess webViewRenderProcess) {
        // Repeated calls with the same process return the same wrapper for as long as it stays in
        // the cache.
        WebViewRenderProcessCompat webViewRenderProcessCompat = PEER_CACHE.get(webViewRenderProcess);
        if (webViewRenderProcessCompat == null) {
            webViewRenderProcessCompat = new WebViewRenderProcessCompat();
            webViewRenderProcessCompat.frameworkProcess = new WeakReference<>(webViewRenderProcess);
            PEER_CACHE.put(webViewRenderProcess, webViewRenderProcessCompat);
        }
        return webViewRenderProcessCompat;
    }

    public static WebViewRenderProcessCompat fromInvocationHandler(InvocationHandler invocationHandler) {
        WebViewRendererBoundaryInterface webViewRendererBoundaryInterface =
                (WebViewRendererBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(
                        WebViewRendererBoundaryInterface.class, invocationHandler
                );
        // The callable wraps the boundary interface for getOrCreatePeer, whose result is cast, so
        // it must be a WebViewRenderProcessCompat.
        RendererBoundaryCallable rendererBoundaryCallable = new RendererBoundaryCallable(webViewRendererBoundaryInterface);
        WebViewRenderProcessCompat webViewRenderProcessCompat
                = (WebViewRenderProcessCompat) webViewRendererBoundaryInterface.getOrCreatePeer(rendererBoundaryCallable);
        return webViewRenderProcessCompat;
    }
}
