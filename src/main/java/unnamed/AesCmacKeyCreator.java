/*
 * Lets code that works through the generic KeyCreator interface create AesCmac keys from
 * parameters.
 */
package unnamed;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.internal.KeyCreator;
import com.google.crypto.tink.mac.AesCmacKeyManager;
import com.google.crypto.tink.mac.AesCmacParameters;

/**
 * Creates AesCmac keys.
 */
public final class AesCmacKeyCreator implements KeyCreator {
  @Override
  public final Key createKey(Parameters parameters, Integer idRequirement) {
    // Parameters of any other type throw ClassCastException; idRequirement is passed through
    // unchanged.
    return AesCmacKeyManager.a((AesCmacParameters) parameters, idRequirement);
  }
}
