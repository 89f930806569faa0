/*
 * Callable that wraps the stored WebView renderer boundary interface in a new
 * WebViewRenderProcessCompat on each call, so each call returns a fresh wrapper around the same
 * boundary object.
 */
package unnamed;

import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.WebViewRendererBoundaryInterface;

public final class RendererBoundaryCallable implements Callable {
    public final WebViewRendererBoundaryInterface rendererBoundary;

    @Override
    public final Object call() {
        WebViewRenderProcessCompat renderProcess = new WebViewRenderProcessCompat();
        renderProcess.boundaryInterface = this.rendererBoundary;
        return renderProcess;
    }

    public RendererBoundaryCallable(WebViewRendererBoundaryInterface rendererBoundary) {
        this.rendererBoundary = rendererBoundary;
    }
}
