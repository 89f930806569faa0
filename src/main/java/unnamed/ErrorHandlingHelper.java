/*
 * Gathers small callbacks: a bitmap-config getter, a wrapper that turns any throwable into a
 * RuntimeException, an error consumer and a Tink key-template supplier.
 */
package unnamed;

import android.graphics.Bitmap;

import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.streamingaead.AesCtrHmacStreamingKeyManager;
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;

public final class ErrorHandlingHelper implements TinkBugException.ThrowingSupplier, ObjectConsumer {
    public static Bitmap.Config bitmapConfig() {
        return Bitmap.Config.RGBA_F16;
    }

    /**
     * Always throws, so callers still need a return or throw after it to satisfy the compiler.
     */
    public static void rethrowAsRuntime(Throwable th) {
        throw new RuntimeException(th);
    }

    @Override
    public void accept(Object obj) {
        // Any argument that is not a Throwable fails here with a ClassCastException.
        InAppMessageStreamManager.t((Throwable) obj);
    }

    @Override // com.google.crypto.tink.internal.TinkBugException.ThrowingSupplier
    public Object get() {
        return AesCtrHmacStreamingKeyManager.a();
    }
}
