/*
 * Two static helpers that always throw, plus a Tink key parser that casts the serialization to
 * ProtoKeySerialization and hands it to AesGcmHkdfStreamingProtoSerialization.a.
 */
package unnamed;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.streamingaead.internal.AesGcmHkdfStreamingProtoSerialization;

import java.security.GeneralSecurityException;

public final class AesGcmHkdfStreamingKeyParser implements KeyParser.KeyParsingFunction {
    public static void throwSdkError() throws ads_mobile_sdk.aj1 {
        throw new ads_mobile_sdk.aj1();
    }

    public static void throwInvalidArgument(String message, float first, Object middle, float second, Object suffix) {
        // The arguments are appended in order with nothing between them. For example, ("size ",
        // 1.5f, " x ", 2.0f, "") gives "size 1.5 x 2.0".
        throw new IllegalArgumentException(new StringBuilder(message).append(first).append(middle).append(second).append(suffix).toString());
    }

    /**
     * Any Serialization that is not a ProtoKeySerialization fails the cast with
     * ClassCastException.
     */
    public final Key parseKey(Serialization serialization, SecretKeyAccess access) throws GeneralSecurityException {
        return AesGcmHkdfStreamingProtoSerialization.a((ProtoKeySerialization)serialization, access);
    }
}
