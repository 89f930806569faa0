/*
 * Tink and Facebook callbacks on one class. constructPrimitive turns an ECDSA private key into a
 * JCE signer, get returns the result of PredefinedSignatureParameters.c(), and onCompleted
 * forwards the feature-check flag to AppEventsManager$start$1.f. A key of another type fails the
 * cast.
 */
package unnamed;

import com.facebook.appevents.AppEventsManager$start$1;
import com.facebook.internal.FeatureManager;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.signature.EcdsaPrivateKey;
import com.google.crypto.tink.signature.PredefinedSignatureParameters;
import com.google.crypto.tink.subtle.EcdsaSignJce;

import java.security.GeneralSecurityException;

public final class EcdsaSignatureProvider implements FeatureManager.Callback, PrimitiveConstructor.PrimitiveConstructionFunction, TinkBugException.ThrowingSupplier {
    @Override
    public Object constructPrimitive(Key key) throws GeneralSecurityException {
        return EcdsaSignJce.create((EcdsaPrivateKey) key);
    }

    @Override
    public Object get() {
        return PredefinedSignatureParameters.c();
    }

    @Override
    public void onCompleted(boolean z) {
        AppEventsManager$start$1.f(z);
    }
}
