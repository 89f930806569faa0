/*
 * Groups small static arithmetic and string helpers with one implementation each of several
 * library callback interfaces, so one stateless instance can act as a feature-manager callback,
 * Tink primitive constructor, Tink supplier, ExoPlayer bundle creator and Tink key serializer.
 * Each callback method makes a single static library call and passes its argument through, with a
 * cast where a concrete type is needed.
 */
package unnamed;

import android.os.Bundle;

import com.facebook.appevents.AppEventsManager$start$1;
import com.facebook.internal.FeatureManager;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.AesGcmKey;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.signature.PredefinedSignatureParameters;
import com.google.crypto.tink.signature.SlhDsaPrivateKey;
import com.google.crypto.tink.signature.internal.SlhDsaProtoSerialization;
import com.google.crypto.tink.subtle.AesGcmJce;

import java.security.GeneralSecurityException;

public final class CompositeHelper implements FeatureManager.Callback, PrimitiveConstructor.PrimitiveConstructionFunction,
        Bundleable.Creator, TinkBugException.ThrowingSupplier, KeySerializer.KeySerializationFunction {
    /**
     * Integer division happens before the multiplication, so the remainder is dropped first:
     * divideMultiplyAdd(7, 2, 3, 1) gives 7/2=3, then 3*3=9, then 9+1=10. A zero divisor throws
     * ArithmeticException.
     */
    public static int divideMultiplyAdd(int dividend, int divisor, int factor, int addend) {
        return dividend / divisor * factor + addend;
    }

    public static void appendParts(StringBuilder builder, int first, String firstSuffix, int second, String secondSuffix) {
        builder.append(first);
        builder.append(firstSuffix);
        builder.append(second);
        builder.append(secondSuffix);
    }

    @Override
    public void onCompleted(boolean z) {
        AppEventsManager$start$1.g(z);
    }

    @Override
    public Object get() {
        return PredefinedSignatureParameters.k();
    }

    @Override
    public Object constructPrimitive(Key key) throws GeneralSecurityException {
        // The cast to AesGcmKey means any other key type fails with ClassCastException rather than
        // GeneralSecurityException.
        return AesGcmJce.create((AesGcmKey) key);
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        return ExoPlaybackException.a(bundle);
    }

    @Override
    public Serialization serializeKey(Key key, SecretKeyAccess access) throws GeneralSecurityException {
        return SlhDsaProtoSerialization.b((SlhDsaPrivateKey) key, access);
    }
}
