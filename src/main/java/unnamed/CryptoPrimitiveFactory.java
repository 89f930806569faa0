/*
 * Serves two Tink hooks: it builds a JWT ECDSA signing primitive from a key and supplies a value
 * from the AES-GCM-SIV key manager.
 */
package unnamed;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.aead.AesGcmSivKeyManager;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.jwt.JwtEcdsaPrivateKey;
import com.google.crypto.tink.jwt.JwtEcdsaSignKeyManager;

import java.security.GeneralSecurityException;

public final class CryptoPrimitiveFactory implements TinkBugException.ThrowingSupplier, PrimitiveConstructor.PrimitiveConstructionFunction {

  @Override
  public Object constructPrimitive(Key key) throws GeneralSecurityException {
    // Any key other than a JwtEcdsaPrivateKey fails the cast with ClassCastException.
    return JwtEcdsaSignKeyManager.createFullPrimitive((JwtEcdsaPrivateKey) key);
  }

  @Override
  public Object get() {
    return AesGcmSivKeyManager.c();
  }
}
