/*
 * Tink key creator for insecure key derivation. It casts the parameters to HmacParameters and
 * passes them, with the randomness stream, the optional id requirement and the secret access
 * token, to HmacKeyManager to build an HMAC key. Parameters of any other type fail the cast.
 */
package unnamed;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.internal.MutableKeyDerivationRegistry;
import com.google.crypto.tink.mac.HmacKeyManager;
import com.google.crypto.tink.mac.HmacParameters;

import java.io.InputStream;
import java.security.GeneralSecurityException;

public final class HmacKeyCreator implements MutableKeyDerivationRegistry.InsecureKeyCreator {
    @Override
    public final Key createKeyFromRandomness(Parameters parameters, InputStream inputStream, Integer num, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        return HmacKeyManager.createHmacKeyFromRandomness((HmacParameters) parameters, inputStream, num, secretKeyAccess);
    }
}
