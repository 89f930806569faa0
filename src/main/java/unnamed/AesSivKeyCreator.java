/*
 * Adapts AesSivKeyManager.newKey to Tink's KeyCreator interface, so keys can be created for
 * AES-SIV parameters together with an optional ID requirement.
 */
package unnamed;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.daead.AesSivKeyManager;
import com.google.crypto.tink.daead.AesSivParameters;
import com.google.crypto.tink.internal.KeyCreator;

import java.security.InvalidAlgorithmParameterException;

public final class AesSivKeyCreator implements KeyCreator {

    @Override // com.google.crypto.tink.internal.KeyCreator
    public final Key createKey(Parameters parameters, Integer idRequirement) throws InvalidAlgorithmParameterException {
        // The cast throws ClassCastException for parameters of any other type; idRequirement is
        // passed on unchanged, null included.
        return AesSivKeyManager.newKey((AesSivParameters) parameters, idRequirement);
    }
}
