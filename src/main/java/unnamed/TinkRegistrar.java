/*
 * One class serves as several unrelated callbacks and holds static helpers. As a Tink primitive
 * constructor it builds an encrypt-then-authenticate AEAD from an AES-CTR-HMAC key. As a key
 * parser it parses SLH-DSA proto keys, and as a supplier it returns predefined signature
 * parameters. As a feature-manager callback it forwards the enabled result to the app-events start
 * step.
 */
package unnamed;

import android.graphics.BlendMode;

import com.facebook.appevents.AppEventsManager$start$1;
import com.facebook.internal.FeatureManager;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.AesCtrHmacAeadKey;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.signature.PredefinedSignatureParameters;
import com.google.crypto.tink.signature.internal.SlhDsaProtoSerialization;
import com.google.crypto.tink.subtle.EncryptThenAuthenticate;

import java.security.GeneralSecurityException;

public final class TinkRegistrar implements FeatureManager.Callback, PrimitiveConstructor.PrimitiveConstructionFunction, TinkBugException.ThrowingSupplier, KeyParser.KeyParsingFunction {
    public static int combineHash(float value, int seed, int multiplier) {
        // Computes (hash of value + seed) * multiplier, with int overflow wrapping. Value 0f
        // hashes to 0, so seed 3 and multiplier 31 give 93.
        return (Float.hashCode(value) + seed) * multiplier;
    }

    public static BlendMode getSrcOverBlendMode() {
        return BlendMode.SRC_OVER;
    }

    public static String buildKeyMessage(int number, String str, String str2, String str3) {
        // Joins str, number, str2 and str3 in that order. For example, (2, "k", "-", "x") gives
        // "k2-x".
        return new StringBuilder(str).append(number).append(str2).append(str3).toString();
    }

    public static void throwInvalidChar(int character, String str) {
        // The message ends with the character and a closing quote. The char cast keeps only the
        // low 16 bits of character.
        throw new IllegalArgumentException(new StringBuilder(str).append((char) character).append("'").toString());
    }

    public static void throwRuntime(String str) {
        throw new RuntimeException(str);
    }

    @Override
    public Object constructPrimitive(Key key) {
        // A key that is not an AesCtrHmacAeadKey throws ClassCastException.
        return EncryptThenAuthenticate.create((AesCtrHmacAeadKey) key);
    }

    @Override
    public Object get() {
        return PredefinedSignatureParameters.d();
    }

    @Override
    public void onCompleted(boolean enabled) {
        AppEventsManager$start$1.b(enabled);
    }

    @Override
    public Key parseKey(Serialization serialization, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        return SlhDsaProtoSerialization.c((ProtoKeySerialization) serialization, secretKeyAccess);
    }
}
