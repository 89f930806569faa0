/*
 * Holds three separate Tink callbacks in one class: AesSivKey serialization through
 * AesSivProtoSerialization, key parsing through JwtRsaSsaPkcs1ProtoSerialization and parameters
 * parsing through LegacyKmsEnvelopeAeadProtoSerialization. Both parse methods cast their argument,
 * so a Serialization of another type throws ClassCastException.
 */
package unnamed;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.LegacyKmsEnvelopeAeadProtoSerialization;
import com.google.crypto.tink.daead.AesSivKey;
import com.google.crypto.tink.daead.internal.AesSivProtoSerialization;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.jwt.internal.JwtRsaSsaPkcs1ProtoSerialization;

import java.security.GeneralSecurityException;

public final class MultiFormatKeyCodec
    implements KeySerializer.KeySerializationFunction<AesSivKey>,
        KeyParser.KeyParsingFunction,
        ParametersParser.ParametersParsingFunction {
    @Override
    public Serialization serializeKey(AesSivKey key, SecretKeyAccess access) {
        return AesSivProtoSerialization.c(key, access);
    }

    @Override
    public Key parseKey(Serialization proto, SecretKeyAccess access) throws GeneralSecurityException {
        // Any GeneralSecurityException from the parser propagates unchanged.
        return JwtRsaSsaPkcs1ProtoSerialization.c((ProtoKeySerialization) proto, access);
    }

    @Override
    public Parameters parseParameters(Serialization proto) {
        return LegacyKmsEnvelopeAeadProtoSerialization.a((ProtoParametersSerialization) proto);
    }
    /**
     * The value is appended after the message; ("Bad: ", 3) gives "Bad: 3", and a null value gives
     * "Bad: null".
     */
    public static void throwWithDetail(Object value, String message) {
        throw new IllegalStateException(message + value);
    }

}
