/*
 * Stateless object serving two unrelated Tink interfaces. constructPrimitive builds an RSA-SSA-PSS
 * verifier through RsaSsaPssVerifyJce.create, and get returns
 * PredefinedStreamingAeadParameters.h().
 */
package unnamed;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.signature.RsaSsaPssPublicKey;
import com.google.crypto.tink.streamingaead.PredefinedStreamingAeadParameters;
import com.google.crypto.tink.subtle.RsaSsaPssVerifyJce;

import java.security.GeneralSecurityException;

public final class RsaSsaPssVerifierFactory
        implements PrimitiveConstructor.PrimitiveConstructionFunction, TinkBugException.ThrowingSupplier {
    @Override
    public Object constructPrimitive(Key key) throws GeneralSecurityException {
        // A key that is not an RsaSsaPssPublicKey throws ClassCastException before create runs; a
        // GeneralSecurityException from create propagates.
        return RsaSsaPssVerifyJce.create((RsaSsaPssPublicKey) key);
    }

    @Override
    public Object get() {
        return PredefinedStreamingAeadParameters.h();
    }
}
