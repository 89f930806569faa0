/*
 * Bridges to Tink internals. One static helper raises FileNotFoundException without a checked
 * declaration, and another compares a parameters serialization's type URL. The two interface
 * methods parse a JWT RSA-SSA-PKCS1 proto key and serialize AES-SIV parameters, each delegating to
 * Tink's own serializer.
 */
package unnamed;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.daead.AesSivParameters;
import com.google.crypto.tink.daead.internal.AesSivProtoSerialization;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.jwt.internal.JwtRsaSsaPkcs1ProtoSerialization;

import java.io.FileNotFoundException;
import java.security.GeneralSecurityException;

public final class ProtoSerializationAdapter implements ParametersSerializer.ParametersSerializationFunction, KeyParser.KeyParsingFunction {
    /**
     * The message is str followed by obj's string form. For example, str "missing: " and obj
     * "a.txt" give "missing: a.txt".
     */
    public static void throwFileNotFound(Object obj, String str) {
        try {
            throw new FileNotFoundException(str + obj);
        } catch (Throwable thrown) {
            // Rethrown through sneakyThrow, so callers need no throws clause and receive the
            // FileNotFoundException itself, not a wrapper.
            throw sneakyThrow(thrown);
        }
    }

    public static boolean hasTypeUrl(ProtoParametersSerialization protoParametersSerialization, String str) {
        // Exact, case-sensitive comparison against the key template's type URL.
        return protoParametersSerialization.getKeyTemplate().getTypeUrl().equals(str);
    }

    @Override
    public Key parseKey(Serialization serialization, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        // A serialization that is not a ProtoKeySerialization throws ClassCastException.
        return JwtRsaSsaPkcs1ProtoSerialization.a((ProtoKeySerialization) serialization, secretKeyAccess);
    }

    @Override
    public Serialization serializeParameters(Parameters parameters) {
        // Parameters that are not AesSivParameters throw ClassCastException.
        return AesSivProtoSerialization.d((AesSivParameters) parameters);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
