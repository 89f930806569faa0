/*
 * Derives an AES-GCM-SIV key from a stream of randomness for Tink's key derivation registry by
 * casting the generic parameters and handing everything to AesGcmSivKeyManager's creator.
 */
package unnamed;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.AesGcmSivKeyManager;
import com.google.crypto.tink.aead.AesGcmSivParameters;
import com.google.crypto.tink.internal.MutableKeyDerivationRegistry;

import java.io.InputStream;
import java.security.GeneralSecurityException;

public final class AesGcmSivKeyCreator2 implements MutableKeyDerivationRegistry.InsecureKeyCreator {

  @Override
  public final Key createKeyFromRandomness(Parameters parameters, InputStream inputStream, Integer num, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
    // Parameters of any other type fail this cast with a ClassCastException before any randomness
    // is read.
    AesGcmSivParameters sivParameters = (AesGcmSivParameters)parameters;
    return AesGcmSivKeyManager.createAesGcmSivKeyFromRandomness(sivParameters, inputStream, num, secretKeyAccess);
  }
}
