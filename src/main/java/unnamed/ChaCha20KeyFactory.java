/*
 * Groups three unrelated Tink hooks and one error helper. As a PrimitiveConstructionFunction it
 * builds a PrfBasedKeyDeriver from a PrfBasedKeyDerivationKey. As a ThrowingSupplier it returns
 * ChaCha20Poly1305KeyManager.c().
 */
package unnamed;

import com.alibaba.fastjson.JSONException;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.aead.ChaCha20Poly1305KeyManager;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.keyderivation.PrfBasedKeyDerivationKey;
import com.google.crypto.tink.keyderivation.internal.PrfBasedKeyDeriver;

import java.security.GeneralSecurityException;

public final class ChaCha20KeyFactory implements TinkBugException.ThrowingSupplier, PrimitiveConstructor.PrimitiveConstructionFunction
{
    public static void throwJsonException(final String s, final Throwable t) {
        // Always throws, wrapping the cause in a fastjson JSONException.
        throw new JSONException(s, t);
    }

    public final Object constructPrimitive(final Key key) throws GeneralSecurityException {
        // A key of any other type fails the cast with ClassCastException.
        return PrfBasedKeyDeriver.create((PrfBasedKeyDerivationKey)key);
    }

    public final Object get() {
        return ChaCha20Poly1305KeyManager.c();
    }
}
