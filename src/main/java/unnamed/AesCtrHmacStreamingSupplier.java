/*
 * Bundles three static helpers with two interface callbacks: get returns
 * AesCtrHmacStreamingKeyManager.c(), and invoke forwards each event with its flag set to
 * dispatchEvent.
 */
package unnamed;

import android.graphics.Bitmap;

import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.streamingaead.AesCtrHmacStreamingKeyManager;

public final class AesCtrHmacStreamingSupplier implements TinkBugException.ThrowingSupplier, ListenerSet.IterationFinishedEvent {
    /**
     * Bitmap.Config.HARDWARE exists only from API level 26, so call this only after checking the
     * SDK level.
     */
    public static Bitmap.Config hardwareConfig() {
        return Bitmap.Config.HARDWARE;
    }

    /**
     * Appends to the caller's builder, so the builder changes too; "w=", 1.5 and 'x' give
     * "w=1.5x".
     */
    public static String appendAndBuild(StringBuilder builder, double value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Always throws; suffix is cast to char, so prefix "size(", value 3 and suffix 41 give the
     * message "size(3)".
     */
    public static void throwIllegalArgument(int suffix, Object value, String prefix) {
        String message = new StringBuilder(prefix).append(value).append((char) suffix).toString();
        throw new IllegalArgumentException(message.toString());
    }

    @Override
    public Object get() {
        return AesCtrHmacStreamingKeyManager.c();
    }

    @Override
    public void invoke(Object event, SparseBooleanSet set) {
        FacebookCallbacks.dispatchEvent((EventPayload) event, set);
    }
}
