/*
 * Groups four Tink functions, each delegating to a different serializer, plus three small helpers.
 * Constructing a primitive builds a JWT RSA SSA PKCS1 signer. Parsing goes through
 * AesSivProtoSerialization. Key serialization goes through
 * LegacyKmsEnvelopeAeadProtoSerialization. Parameter serialization goes through
 * RsaSsaPkcs1ProtoSerialization. Each function casts its argument to the one type it handles, so
 * any other type throws ClassCastException.
 */
package unnamed;

import android.view.autofill.AutofillId;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.LegacyKmsEnvelopeAeadKey;
import com.google.crypto.tink.aead.LegacyKmsEnvelopeAeadProtoSerialization;
import com.google.crypto.tink.daead.internal.AesSivProtoSerialization;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.jwt.JwtRsaSsaPkcs1PrivateKey;
import com.google.crypto.tink.jwt.JwtRsaSsaPkcs1SignKeyManager;
import com.google.crypto.tink.signature.RsaSsaPkcs1Parameters;
import com.google.crypto.tink.signature.internal.RsaSsaPkcs1ProtoSerialization;

import java.security.GeneralSecurityException;

public final class TinkKeyCodec implements KeyParser.KeyParsingFunction, PrimitiveConstructor.PrimitiveConstructionFunction, KeySerializer.KeySerializationFunction, ParametersSerializer.ParametersSerializationFunction
{
    public static AutofillId asAutofillId(final Object o) {
        return (AutofillId)o;
    }
    
    public static void throwInvalidState(final Object o, final String str, final Object o2, final Object o3, final Object o4) {
        // The message puts str first and then o, o2, o3 and o4. For example, (5, "bad ", "x", "y",
        // "z") gives "bad 5xyz".
        throw new IllegalStateException(new StringBuilder(str).append(o).append(o2).append(o3).append(o4).toString());
    }

    public static void throwInvalidArgument(final String str, final Object o, final Object o2, final Object o3) {
        // Appends the three objects after str with no separators.
        throw new IllegalArgumentException(new StringBuilder(str).append(o).append(o2).append(o3).toString());
    }

    public final Object constructPrimitive(final Key key) throws GeneralSecurityException {
        return JwtRsaSsaPkcs1SignKeyManager.createFullPrimitive((JwtRsaSsaPkcs1PrivateKey)key);
    }

    public final Key parseKey(final Serialization serialization, final SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        return AesSivProtoSerialization.a((ProtoKeySerialization)serialization, secretKeyAccess);
    }

    public final Serialization serializeKey(final Key key, final SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        return LegacyKmsEnvelopeAeadProtoSerialization.b((LegacyKmsEnvelopeAeadKey)key, secretKeyAccess);
    }

    public final Serialization serializeParameters(final Parameters parameters) throws GeneralSecurityException {
        return RsaSsaPkcs1ProtoSerialization.e((RsaSsaPkcs1Parameters)parameters);
    }
}
