/*
 * Stateless holder for small string and exception helpers, plus one implementation each of a Tink
 * parameters serializer, key serializer and parameters parser. Each Tink method casts its argument
 * to the concrete type it needs and makes one static serialization call, so an argument of the
 * wrong type fails with ClassCastException.
 */
package unnamed;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.LegacyKmsEnvelopeAeadParameters;
import com.google.crypto.tink.aead.LegacyKmsEnvelopeAeadProtoSerialization;
import com.google.crypto.tink.daead.internal.AesSivProtoSerialization;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.jwt.JwtRsaSsaPkcs1PrivateKey;
import com.google.crypto.tink.jwt.internal.JwtRsaSsaPkcs1ProtoSerialization;

import java.security.GeneralSecurityException;

public final class TinkParametersFunctions implements ParametersSerializer.ParametersSerializationFunction,
        KeySerializer.KeySerializationFunction, ParametersParser.ParametersParsingFunction {
    // appends both values and returns the built string
    public static String appendAndBuild(StringBuilder builder, boolean value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static void throwIllegalState(Object message) {
        // Calls toString on the argument, so a null message throws NullPointerException before the
        // IllegalStateException is created.
        throw new IllegalStateException(message.toString());
    }

    /**
     * Appends first and then second to the caller's builder, so its earlier content becomes the
     * message prefix. The builder stays modified after the exception is thrown.
     */
    public static void throwIllegalArgument(Object first, Object second, StringBuilder builder) {
        builder.append(first);
        builder.append(second);
        String message = builder.toString();
        throw new IllegalArgumentException(message);
    }

    @Override
    public Parameters parseParameters(Serialization proto) {
        // The parser expects the proto form, ProtoParametersSerialization, of the serialization it
        // is given.
        return AesSivProtoSerialization.b((ProtoParametersSerialization) proto);
    }

    @Override
    public Serialization serializeParameters(Parameters params) throws GeneralSecurityException {
        return LegacyKmsEnvelopeAeadProtoSerialization.c((LegacyKmsEnvelopeAeadParameters) params);
    }

    @Override
    public Serialization serializeKey(Key key, SecretKeyAccess access) throws GeneralSecurityException {
        return JwtRsaSsaPkcs1ProtoSerialization.f((JwtRsaSsaPkcs1PrivateKey) key, access);
    }
}
