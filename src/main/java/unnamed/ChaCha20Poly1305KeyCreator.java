/*
 * Connects Tink's KeyCreator interface to ChaCha20Poly1305KeyManager.createChaChaKey, which builds
 * a ChaCha20-Poly1305 key from parameters and an optional ID requirement.
 */
package unnamed;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.aead.ChaCha20Poly1305KeyManager;
import com.google.crypto.tink.aead.ChaCha20Poly1305Parameters;
import com.google.crypto.tink.internal.KeyCreator;

import java.security.GeneralSecurityException;

public final class ChaCha20Poly1305KeyCreator implements KeyCreator {
    @Override
    public final Key createKey(Parameters parameters, Integer idRequirement) throws GeneralSecurityException {
        // The cast throws ClassCastException for other parameter types, and idRequirement,
        // including null, is passed on unchanged.
        return ChaCha20Poly1305KeyManager.createChaChaKey((ChaCha20Poly1305Parameters) parameters, idRequirement);
    }
}
