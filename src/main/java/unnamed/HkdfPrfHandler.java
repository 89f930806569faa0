/*
 * Groups three unrelated callbacks with two static helpers. It builds a streaming HKDF PRF from an
 * HkdfPrfKey, counts the length of editable text for a TextInputLayout by delegating to a static
 * method of that class, and parses RSA-SSA-PSS keys from proto key serializations. The helpers
 * append a value and a separator char, and throw MalformedCookieException.
 */
package unnamed;

import android.text.Editable;

import com.google.android.material.textfield.TextInputLayout;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.prf.HkdfPrfKey;
import com.google.crypto.tink.signature.internal.RsaSsaPssProtoSerialization;
import com.google.crypto.tink.subtle.prf.HkdfStreamingPrf;

import java.security.GeneralSecurityException;

import org.apache.http.cookie.MalformedCookieException;

public final class HkdfPrfHandler implements PrimitiveConstructor.PrimitiveConstructionFunction, KeyParser.KeyParsingFunction, TextInputLayout.LengthCounter {
    /**
     * Returns the whole builder content, not just the added part: a builder holding "a" with 5 and
     * ',' gives "a5,".
     */
    public static String appendCharTo(StringBuilder stringBuilder, Object object, char separator) {
        stringBuilder.append(object);
        stringBuilder.append(separator);
        return stringBuilder.toString();
    }

    /**
     * A null argument throws NullPointerException from toString instead of
     * MalformedCookieException.
     */
    public static void throwMalformedCookie(Object object) throws MalformedCookieException {
        throw new MalformedCookieException("Unrecognized cookie header '" + object.toString() + "'");
    }

    /**
     * Any key that is not an HkdfPrfKey fails the cast with ClassCastException.
     */
    @Override
    public final Object constructPrimitive(Key key) throws GeneralSecurityException {
        return HkdfStreamingPrf.create((HkdfPrfKey) key);
    }

    @Override
    public final int countLength(Editable editable) {
        return TextInputLayout.b(editable);
    }

    /**
     * Only a ProtoKeySerialization is accepted, and both arguments go straight to
     * RsaSsaPssProtoSerialization.
     */
    @Override
    public final Key parseKey(Serialization serialization, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        return RsaSsaPssProtoSerialization.e((ProtoKeySerialization) serialization, secretKeyAccess);
    }
}
