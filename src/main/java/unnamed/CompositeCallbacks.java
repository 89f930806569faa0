/*
 * One class serves as the callback for several libraries: a FeatureManager completion callback, a
 * Tink primitive constructor, a throwing supplier and a Firebase version extractor. It also holds
 * two static helpers. Each interface method forwards to a single call and keeps no state between
 * calls.
 */
package unnamed;

import android.content.Context;

import com.facebook.appevents.AppEventsManager$start$1;
import com.facebook.internal.FeatureManager;
import com.google.android.gms.internal.pal.zzaoy;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.signature.EcdsaPublicKey;
import com.google.crypto.tink.signature.PredefinedSignatureParameters;
import com.google.crypto.tink.subtle.EcdsaVerifyJce;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.lidroid.xutils.exception.DbException;

import java.security.GeneralSecurityException;

public final class CompositeCallbacks implements FeatureManager.Callback, PrimitiveConstructor.PrimitiveConstructionFunction,
        LibraryVersionComponent.VersionExtractor, TinkBugException.ThrowingSupplier {
    public CompositeCallbacks() {
    }

    /**
     * Returns zzaoy.zzx(i) plus i2 and i3; the int addition wraps on overflow.
     */
    public static int sumOfThree(int i, int i2, int i3) {
        return zzaoy.zzx(i) + i2 + i3;
    }

    /**
     * The exception is wrapped in ResultState.Error and passed to resumeWith, so the waiting
     * continuation gets a failure result rather than a thrown exception.
     */
    public static void resumeWithError(DbException dbException, ua8 continuation) {
        continuation.resumeWith(new ResultState.Error(dbException));
    }

    @Override // com.google.crypto.tink.internal.PrimitiveConstructor.PrimitiveConstructionFunction
    public final Object constructPrimitive(Key key) throws GeneralSecurityException {
        // The key must be an EcdsaPublicKey, or the cast throws ClassCastException; create may
        // throw GeneralSecurityException.
        return EcdsaVerifyJce.create((EcdsaPublicKey) key);
    }

    @Override // com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor
    public final String extract(Object obj) {
        // The argument must be a Context.
        return FirebaseCommonRegistrar.c((Context) obj);
    }

    @Override // com.google.crypto.tink.internal.TinkBugException.ThrowingSupplier
    public final Object get() {
        return PredefinedSignatureParameters.i();
    }

    @Override // com.facebook.internal.FeatureManager.Callback
    public final void onCompleted(boolean z) {
        AppEventsManager$start$1.k(z);
    }
}
