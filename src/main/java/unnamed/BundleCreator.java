/*
 * Serves two callback interfaces from one class: fromBundle rebuilds a StreamKey from a Bundle
 * through StreamKey.fromBundle, get returns whatever PredefinedAeadParameters.i() gives, and fail
 * always throws IllegalArgumentException.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.crypto.tink.aead.PredefinedAeadParameters;
import com.google.crypto.tink.internal.TinkBugException;

public final class BundleCreator
implements Bundleable.Creator,
TinkBugException.ThrowingSupplier {
    @Override
    public Object get() {
        return PredefinedAeadParameters.i();
    }

    @Override
    public Bundleable fromBundle(Bundle object) {
        return StreamKey.fromBundle((Bundle)object);
    }

    public static void fail() {
        throw new IllegalArgumentException();
    }
}
