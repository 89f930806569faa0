/*
 * Tink serialization function used for both keys and parameters. Keys are cast to
 * RsaSsaPkcs1PublicKey and handled by RsaSsaPkcs1ProtoSerialization; parameters are cast to
 * JwtRsaSsaPssParameters and handled by JwtRsaSsaPssProtoSerialization. Any other type throws
 * ClassCastException. joinParts is a separate string helper.
 */
package unnamed;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.jwt.JwtRsaSsaPssParameters;
import com.google.crypto.tink.jwt.internal.JwtRsaSsaPssProtoSerialization;
import com.google.crypto.tink.signature.RsaSsaPkcs1PublicKey;
import com.google.crypto.tink.signature.internal.RsaSsaPkcs1ProtoSerialization;

import java.security.GeneralSecurityException;

public final class RsaSsaPssSerializer implements ParametersSerializer.ParametersSerializationFunction, KeySerializer.KeySerializationFunction {
    /**
     * Puts the number between the two strings; for example, joinParts(5, "a", "b") gives "a5b".
     */
    public static String joinParts(long x, String y, String z) {
        return y + x + z;
    }

    @Override
    public Serialization serializeKey(Key key, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        return RsaSsaPkcs1ProtoSerialization.a((RsaSsaPkcs1PublicKey) key, secretKeyAccess);
    }

    @Override
    public Serialization serializeParameters(Parameters parameters) throws GeneralSecurityException {
        return JwtRsaSsaPssProtoSerialization.b((JwtRsaSsaPssParameters) parameters);
    }
}
