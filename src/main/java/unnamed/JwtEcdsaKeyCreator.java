/*
 * Tink key creator for JWT ECDSA keys: createKey casts the generic parameters to
 * JwtEcdsaParameters, so other parameter types throw ClassCastException, and passes them with num
 * to JwtEcdsaSignKeyManager.a.
 */
package unnamed;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.internal.KeyCreator;
import com.google.crypto.tink.jwt.JwtEcdsaParameters;
import com.google.crypto.tink.jwt.JwtEcdsaSignKeyManager;

import java.security.InvalidAlgorithmParameterException;

public final class JwtEcdsaKeyCreator implements KeyCreator {

    @Override
    public final Key createKey(Parameters parameters, Integer num) throws InvalidAlgorithmParameterException {
        JwtEcdsaParameters jwtEcdsaParameters = (JwtEcdsaParameters) parameters;

        return JwtEcdsaSignKeyManager.a(jwtEcdsaParameters, num);
    }
}
