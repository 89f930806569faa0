/*
 * A single object that serves as the callback for four unrelated library interfaces: a Facebook
 * feature-check result, a Firebase library-version extractor, a Tink primitive constructor and a
 * Tink throwing supplier. Each override holds no state and forwards to one static method, casting
 * its argument where the interface is untyped.
 */
package unnamed;

import android.content.Context;

import com.facebook.appevents.AppEventsManager$start$1;
import com.facebook.internal.FeatureManager;
import com.google.crypto.tink.ConfigurationFips140v2;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.signature.PredefinedSignatureParameters;
import com.google.crypto.tink.signature.RsaSsaPkcs1PrivateKey;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import java.security.GeneralSecurityException;
import java.util.List;

public final class LibraryCallbacks implements PrimitiveConstructor.PrimitiveConstructionFunction, TinkBugException.ThrowingSupplier, LibraryVersionComponent.VersionExtractor, FeatureManager.Callback {

    /**
     * Appends the list's string form and then the character, and returns the whole builder
     * contents, including anything already in sb; for example, an empty builder, [a, b] and ';'
     * give "[a, b];".
     */
    public static String appendWithSuffix(StringBuilder sb, List list, char c) {
        sb.append(list);
        sb.append(c);
        return sb.toString();
    }

    @Override // com.facebook.internal.FeatureManager.Callback
    public void onCompleted(boolean z) {
        AppEventsManager$start$1.q(z);
    }

    @Override // com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor
    public String extract(Object obj) {
        // Expects a Context; any other argument type fails the cast with ClassCastException.
        return FirebaseCommonRegistrar.b((Context) obj);
    }

    @Override // com.google.crypto.tink.internal.PrimitiveConstructor.PrimitiveConstructionFunction
    public Object constructPrimitive(Key key) throws GeneralSecurityException {
        // A key that is not an RsaSsaPkcs1PrivateKey throws ClassCastException here rather than
        // GeneralSecurityException.
        return ConfigurationFips140v2.c((RsaSsaPkcs1PrivateKey) key);
    }

    @Override // com.google.crypto.tink.internal.TinkBugException.ThrowingSupplier
    public Object get() {
        return PredefinedSignatureParameters.n();
    }
}
