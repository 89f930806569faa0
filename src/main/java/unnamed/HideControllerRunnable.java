/*
 * Runnable that calls f(false) on the captured androidx.media3.ui.b instance each time it runs.
 */
package unnamed;

public final class HideControllerRunnable implements Runnable {
    public final androidx.media3.ui.b controller;

    public HideControllerRunnable(androidx.media3.ui.b bVar) {
        this.controller = bVar;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.controller.f(false);
    }
}
