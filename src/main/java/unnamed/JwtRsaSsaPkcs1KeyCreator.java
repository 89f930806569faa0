/*
 * Adapts Tink's KeyCreator interface for JWT RSA SSA PKCS1 keys. It casts the parameters and
 * forwards them, with the Integer argument, to a static method of JwtRsaSsaPkcs1SignKeyManager.
 * Any other parameter type fails with ClassCastException.
 */
package unnamed;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.internal.KeyCreator;
import com.google.crypto.tink.jwt.JwtRsaSsaPkcs1Parameters;
import com.google.crypto.tink.jwt.JwtRsaSsaPkcs1SignKeyManager;

import java.security.GeneralSecurityException;

public final class JwtRsaSsaPkcs1KeyCreator implements KeyCreator {
    @Override
    public final Key createKey(Parameters parameters, Integer num) throws GeneralSecurityException {
        return JwtRsaSsaPkcs1SignKeyManager.a((JwtRsaSsaPkcs1Parameters) parameters, num);
    }
}
