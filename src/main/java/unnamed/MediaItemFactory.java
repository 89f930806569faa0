/*
 * Holds three separate entry points: a static setter for a Configuration's colorMode, a
 * Bundleable.Creator that rebuilds a MediaItem from a Bundle, and a throwing supplier that returns
 * HmacKeyManager.b().
 */
package unnamed;

import android.content.res.Configuration;
import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaItem;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.mac.HmacKeyManager;

import java.security.GeneralSecurityException;

public final class MediaItemFactory implements TinkBugException.ThrowingSupplier, Bundleable.Creator {
    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;

    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        return MediaItem.a(bundle);
    }

    @Override
    public Object get() throws GeneralSecurityException {
        // A GeneralSecurityException from b propagates to whoever calls get.
        return HmacKeyManager.b();
    }
}
