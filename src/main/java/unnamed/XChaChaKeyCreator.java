/*
 * Adapts Tink's XChaCha20Poly1305KeyManager.createXChaChaKeyFromRandomness to the
 * InsecureKeyCreator interface of MutableKeyDerivationRegistry, so a key can be built from bytes
 * read from a given stream.
 */
package unnamed;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.XChaCha20Poly1305KeyManager;
import com.google.crypto.tink.aead.XChaCha20Poly1305Parameters;
import com.google.crypto.tink.internal.MutableKeyDerivationRegistry;

import java.io.InputStream;
import java.security.GeneralSecurityException;

/**
 * Creates a fresh {@code XChaCha20Poly1305} key using specified randomness.
 */
public final class XChaChaKeyCreator implements MutableKeyDerivationRegistry.InsecureKeyCreator {
    @Override
    public final Key createKeyFromRandomness(
            Parameters parameters,
            InputStream stream,
            Integer idRequirement,
            SecretKeyAccess access)
            throws GeneralSecurityException {
        // Parameters of any other class throw ClassCastException. The stream, id requirement and
        // access are passed through unchanged, and GeneralSecurityException propagates to the
        // caller.
        return XChaCha20Poly1305KeyManager.createXChaChaKeyFromRandomness(
                (XChaCha20Poly1305Parameters) parameters, stream, idRequirement, access);
    }
}
