/*
 * Tink KeyCreator in which variant picks the key manager: 0 creates a legacy KMS AEAD key and any
 * other value an RSA-SSA-PSS signing key.
 */
package unnamed;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.aead.KmsAeadKeyManager;
import com.google.crypto.tink.aead.LegacyKmsAeadParameters;
import com.google.crypto.tink.internal.KeyCreator;
import com.google.crypto.tink.signature.RsaSsaPssParameters;
import com.google.crypto.tink.signature.RsaSsaPssSignKeyManager;

import java.security.GeneralSecurityException;

public final class ParamsKeyCreator implements KeyCreator {
  public final int variant;

  public ParamsKeyCreator(int variant) {
    this.variant = variant;
  }

  @Override
  public Key createKey(Parameters parameters, Integer idRequirement) throws GeneralSecurityException {
    Key key;
    switch(variant) {
      case 0:
        // parameters must match the branch, LegacyKmsAeadParameters here or RsaSsaPssParameters
        // below, or the cast throws ClassCastException; idRequirement passes through unchanged.
        key = KmsAeadKeyManager.b((LegacyKmsAeadParameters) parameters, idRequirement);
        break;
      default:
        key = RsaSsaPssSignKeyManager.a((RsaSsaPssParameters) parameters, idRequirement);
        break;
    }
    return key;
  }
}
