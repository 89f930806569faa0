/*
 * Groups unrelated helpers: a Tink primitive constructor that builds an HPKE decrypter from a
 * private key, a reflective supplier of an extractor's no-argument constructor, and static helpers
 * for size arithmetic, type-URL appending and throwing errors.
 */
package unnamed;

import com.google.android.gms.internal.consent_sdk.zzpv;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.hybrid.HpkePrivateKey;
import com.google.crypto.tink.hybrid.internal.HpkeDecrypt;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoKeySerialization;

import java.lang.reflect.Constructor;
import java.security.GeneralSecurityException;

public final class HpkePrimitiveFactory implements PrimitiveConstructor.PrimitiveConstructionFunction, DefaultExtractorRegistry.ExtensionLoader.ConstructorSupplier {
    @Override
    public Object constructPrimitive(Key key) throws GeneralSecurityException {
        // A key of any other type fails here with ClassCastException.
        return HpkeDecrypt.create((HpkePrivateKey) key);
    }

    @Override
    public Constructor getConstructor() throws ClassNotFoundException, NoSuchMethodException {
        // asSubclass throws ClassCastException if the loaded class is not a MediaExtractor;
        // getConstructor(null) asks for the public no-argument constructor.
        Constructor constructor = Class.forName("androidx.media3.decoder.midi.MidiExtractor")
                .asSubclass(MediaExtractor.class)
                .getConstructor(null);
        return constructor;
    }

    public static int computeTotalSize(int tag, int size, int contentOverhead) {
        return zzpv.zzC(tag) + size + contentOverhead;
    }

    public static String appendTypeUrl(ProtoKeySerialization serialization, StringBuilder builder) {
        builder.append(serialization.getTypeUrl());
        return builder.toString();
    }

    public static void throwFormattedError(Object data, String label, Object additionalData) {
        // Joins label, data and additional data without separators, so "id=", 7 and ";" give
        // "id=7;". The method never returns normally.
        String uniqueIdentifier = new StringBuilder(label).append(data).append(additionalData).toString();
        throw new IllegalArgumentException(uniqueIdentifier.toString());
    }
}
