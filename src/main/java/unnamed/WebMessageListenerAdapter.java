/*
 * Adapts Chromium support-library boundary callbacks to a WebViewCompat listener. Each posted
 * message has its boundary message, ports and reply proxy wrapped in compat types and is then
 * forwarded to the held listener. A payload of unknown type is dropped without reaching the
 * listener.
 */
package unnamed;

import android.net.Uri;
import android.webkit.WebView;

import androidx.webkit.WebViewCompat;

import java.lang.reflect.InvocationHandler;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

public final class WebMessageListenerAdapter implements WebMessageListenerBoundaryInterface {
    /**
     * Receives every message that onPostMessage manages to convert.
     */
    public final WebViewCompat.d mListener;

    public WebMessageListenerAdapter(WebViewCompat.d dVar) {
        this.mListener = dVar;
    }

    @Override
    public final String[] getSupportedFeatures() {
        // Tells the WebView side which feature names this listener accepts.
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    @Override
    public final void onPostMessage(WebView webView, InvocationHandler invocationHandler, Uri uri, boolean z, InvocationHandler invocationHandler2) {
        JsWebMessage jsWebMessage;
        WebMessageBoundaryInterface webMessageBoundaryInterface = (WebMessageBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebMessageBoundaryInterface.class, invocationHandler);
        InvocationHandler[] ports = webMessageBoundaryInterface.getPorts();
        // One wrapper per port, in the same order, so index i matches boundary port i; no ports
        // gives an empty array.
        JsMessagePort[] jsMessagePortArr = new JsMessagePort[ports.length];
        for (int i = 0; i < ports.length; i++) {
            InvocationHandler invocationHandler3 = ports[i];
            WebMessagePortAdapter portAdapter = new WebMessagePortAdapter();
            portAdapter.boundaryInterface = (WebMessagePortBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebMessagePortBoundaryInterface.class, invocationHandler3);
            jsMessagePortArr[i] = portAdapter;
        }
        // Typed payloads are read only when the WebView supports them; otherwise the plain string data is used.
        if (WebViewFeatureFlags.messagePayload.isSupported()) {
            WebMessagePayloadBoundaryInterface webMessagePayloadBoundaryInterface = (WebMessagePayloadBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebMessagePayloadBoundaryInterface.class, webMessageBoundaryInterface.getMessagePayload());
            int type = webMessagePayloadBoundaryInterface.getType();
            // Type 0 is read as a string and type 1 as an array buffer.
            if (type == 0) {
                jsWebMessage = new JsWebMessage(webMessagePayloadBoundaryInterface.getAsString(), jsMessagePortArr);
            } else if (type != 1) {
                // Any other type leaves the message null, so the check below skips the listener
                // call for it.
                jsWebMessage = null;
            } else {
                jsWebMessage = new JsWebMessage(webMessagePayloadBoundaryInterface.getAsArrayBuffer(), jsMessagePortArr);
            }
        } else {
            // Without payload support, the message's string data is used with the same ports.
            jsWebMessage = new JsWebMessage(webMessageBoundaryInterface.getData(), jsMessagePortArr);
        }
        if (jsWebMessage != null) {
            JsReplyProxyBoundaryInterface jsReplyProxyBoundaryInterface = (JsReplyProxyBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(JsReplyProxyBoundaryInterface.class, invocationHandler2);
            // getOrCreatePeer reuses the wrapper already attached to this boundary proxy and
            // builds a new one only when none exists.
            ReplyProxyWrapper replyProxyWrapper = (ReplyProxyWrapper) jsReplyProxyBoundaryInterface.getOrCreatePeer(() -> new ReplyProxyWrapper(jsReplyProxyBoundaryInterface));
            // The WebView, origin URI and boolean flag are passed through unchanged with the
            // converted message.
            this.mListener.onPostMessage(webView, jsWebMessage, uri, z, replyProxyWrapper);
        }
    }
}
