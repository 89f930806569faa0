/*
 * Factory that implements four interfaces, each delegating to a fixed static call, with only get
 * reading the type field. apply wraps a list in an IterableObservable after a null check,
 * fromBundle rebuilds request metadata from a Bundle, and a passes its text to s.d.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaItem;
import com.google.crypto.tink.aead.PredefinedAeadParameters;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.prf.HmacPrfKeyManager;

import java.security.InvalidAlgorithmParameterException;
import java.util.List;

public final class CryptoFactory implements TinkBugException.ThrowingSupplier, MapFunction, Bundleable.Creator,
        com.bitmovin.player.core.x.l {
    public final int type;

    public CryptoFactory(int type) {
        this.type = type;
    }

    @Override
    public void a(String text) {
        com.bitmovin.player.core.w0.s.d(text);
    }

    @Override
    public Object apply(Object o) {
        List list = (List) o;
        // A null list is rejected here with the message source is null, before any observable is
        // built.
        NullChecks.requireNonNull(list, "source is null");
        return new IterableObservable<>((List) list);
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        return MediaItem.RequestMetadata.a(bundle);
    }

    @Override
    public Object get() throws InvalidAlgorithmParameterException {
        // Type 0 selects HmacPrfKeyManager.a, and every other value, negatives included, selects
        // PredefinedAeadParameters.b; either call may throw InvalidAlgorithmParameterException to
        // the supplier's caller.
        switch (this.type) {
            case 0:
                return HmacPrfKeyManager.a();
            default:
                return PredefinedAeadParameters.b();
        }
    }
}
