/*
 * Serves as both a Tink ThrowingSupplier, whose get forwards to HmacKeyManager.d, and an ExoPlayer
 * Bundleable.Creator, whose fromBundle forwards to MediaItem.LocalConfiguration.a.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaItem;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.mac.HmacKeyManager;

import java.security.GeneralSecurityException;

public final class BundleableKeySupplier implements TinkBugException.ThrowingSupplier, Bundleable.Creator {

    /**
     * Never returns: it throws a RuntimeException whose message is message followed by object, so
     * ("x", "bad: ") yields "bad: x", and a null object appends "null".
     */
    public static void throwWithMessage(Object object, String message) {
        throw new RuntimeException(new StringBuilder(message).append(object).toString());
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        return MediaItem.LocalConfiguration.a(bundle);
    }

    @Override
    public Object get() throws GeneralSecurityException {
        return HmacKeyManager.d();
    }
}
