/*
 * Value callback that casts each received value to Void; a non-null value of another type throws
 * ClassCastException.
 */
package unnamed;

import android.webkit.ValueCallback;

public final class VoidCallback implements ValueCallback {
    @Override
    public final void onReceiveValue(Object o) {
        Void response = (Void) o;
    }
}
