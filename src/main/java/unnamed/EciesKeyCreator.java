/*
 * Exposes ECIES private-key creation through the generic KeyCreator interface by delegating to
 * EciesAeadHkdfPrivateKeyManager.d.
 */
package unnamed;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.hybrid.EciesAeadHkdfPrivateKeyManager;
import com.google.crypto.tink.hybrid.EciesParameters;
import com.google.crypto.tink.internal.KeyCreator;

import java.security.InvalidAlgorithmParameterException;

/**
 * Creates ECIES keys from ECIES parameters.
 */
public final class EciesKeyCreator implements KeyCreator {
  @Override
  public final Key createKey(Parameters parameters, Integer idRequirement)
      throws InvalidAlgorithmParameterException {
      // Parameters of any other type throw ClassCastException; idRequirement is passed on
      // unchanged.
      return EciesAeadHkdfPrivateKeyManager.d((EciesParameters) parameters, idRequirement);
  }
}
