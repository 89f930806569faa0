/*
 * Delivers a loaded typeface to the callback stored in a holder. The callback is read when run
 * executes, so if it was cleared beforehand, nothing is delivered.
 */
package unnamed;

import android.graphics.Typeface;

public final class FontRetrievedRunnable implements Runnable {
    public final TypefaceLoader.CallbackHolder callbackHolder;
    public final Typeface typeface;

    public FontRetrievedRunnable(TypefaceLoader.CallbackHolder holder, Typeface typeface) {
        this.callbackHolder = holder;
        this.typeface = typeface;
    }

    @Override
    public final void run() {
        FontResources.FontCallback callback = this.callbackHolder.callback;
        if (callback != null) {
            callback.onFontRetrieved(this.typeface);
        }
    }
}
