/*
 * Adapts Tink's KeyCreator interface to the legacy KMS envelope AEAD key manager.
 */
package unnamed;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.aead.KmsEnvelopeAeadKeyManager;
import com.google.crypto.tink.aead.LegacyKmsEnvelopeAeadParameters;
import com.google.crypto.tink.internal.KeyCreator;

import java.security.GeneralSecurityException;

public final class KmsEnvelopeKeyCreator implements KeyCreator {
    @Override
    public final Key createKey(Parameters parameters, Integer idRequirement) throws GeneralSecurityException {
        // Only LegacyKmsEnvelopeAeadParameters are accepted; any other Parameters type fails the
        // cast with a ClassCastException.
        return KmsEnvelopeAeadKeyManager.a((LegacyKmsEnvelopeAeadParameters) parameters, idRequirement);
    }
}
