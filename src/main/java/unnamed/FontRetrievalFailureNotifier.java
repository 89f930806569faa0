/*
 * Runnable that, when run, reports a font retrieval failure with the stored reason to the
 * request's callback, and does nothing when that callback is null.
 */
package unnamed;

public final class FontRetrievalFailureNotifier implements Runnable {
    public final FontLoader.Request holder;
    public final int reason;

    public FontRetrievalFailureNotifier(FontLoader.Request holder, int reason) {
        this.holder = holder;
        this.reason = reason;
    }

    @Override
    public final void run() {
        FontRequests.Callback callback = this.holder.callback;
        if (callback != null) {
            callback.onFontRetrievalFailed(this.reason);
        }
    }
}
