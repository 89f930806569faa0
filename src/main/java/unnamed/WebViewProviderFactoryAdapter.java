/*
 * Adapts a Chromium support-library WebViewProviderFactoryBoundaryInterface to the
 * WebViewProviderFactory interface by forwarding every call to the stored delegate. Objects that
 * come back from the delegate are wrapped by BoundaryInterfaceReflectionUtil.castToSuppLibClass as
 * the matching boundary interface. startUp works the other way, turning the androidx config and
 * callback into invocation handlers before they reach the delegate.
 */
package unnamed;

import android.webkit.WebView;

import androidx.webkit.WebViewStartUpConfig;

import java.lang.reflect.InvocationHandler;

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

public final class WebViewProviderFactoryAdapter
implements WebViewProviderFactory {
    public final WebViewProviderFactoryBoundaryInterface delegate;

    @Override
    public final void startUp(WebViewStartUpConfig config, StartUpCallback listener) {
        // The delegate takes invocation handlers rather than androidx types, so the config and
        // listener are first wrapped in StartUpConfigHandler and StartUpCallback2 and then in
        // handlers built by createInvocationHandlerFor.
        InvocationHandler invocationHandler = BoundaryInterfaceReflectionUtil.createInvocationHandlerFor(new StartUpConfigHandler(config));
        InvocationHandler invocationHandler2 = BoundaryInterfaceReflectionUtil.createInvocationHandlerFor(new StartUpCallback2(listener));
        this.delegate.startUpWebView(invocationHandler, invocationHandler2);
    }

    @Override
    public final String[] getFeatures() {
        // Returned as the delegate gives it, with no filtering or copying here.
        return this.delegate.getSupportedFeatures();
    }

    @Override
    public final WebViewProviderBoundaryInterface createWebView(WebView webview) {
        // The delegate returns an untyped object, which castToSuppLibClass wraps as
        // WebViewProviderBoundaryInterface; the same pattern serves the profile store, statics and
        // converter getters below.
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebViewProviderBoundaryInterface.class, this.delegate.createWebView(webview));
    }

    @Override
    public final ProfileStoreBoundaryInterface getProfileStore() {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(ProfileStoreBoundaryInterface.class, this.delegate.getProfileStore());
    }

    @Override
    public final StaticsBoundaryInterface getStatics() {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(StaticsBoundaryInterface.class, this.delegate.getStatics());
    }

    @Override
    public final WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebkitToCompatConverterBoundaryInterface.class, this.delegate.getWebkitToCompatConverter());
    }

    public WebViewProviderFactoryAdapter(WebViewProviderFactoryBoundaryInterface webViewProviderFactoryBoundaryInterface) {
        this.delegate = webViewProviderFactoryBoundaryInterface;
    }
}
