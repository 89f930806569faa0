/*
 * Implements three unrelated callback interfaces from Tink and the Facebook login library, each
 * forwarding to one static call. It also holds a helper that throws an IOException from code that
 * declares none.
 */
package unnamed;

import com.facebook.CallbackManager;
import com.facebook.login.widget.LoginButton;
import com.google.crypto.tink.ConfigurationV0;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.daead.AesSivKey;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.streamingaead.PredefinedStreamingAeadParameters;

import java.io.IOException;
import java.security.GeneralSecurityException;

public final class TinkPrimitiveAdapter implements PrimitiveConstructor.PrimitiveConstructionFunction, ActivityResultListener, TinkBugException.ThrowingSupplier {
    public static void throwIoException(int i, String str) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(i);
        // E.g. str "code " and i 5 throw an IOException with message "code 5"; this method never
        // returns normally.
        throw sneakyThrow(new IOException(sb.toString()));
    }

    @Override
    public Object constructPrimitive(Key key) throws GeneralSecurityException {
        // A key that is not an AesSivKey throws ClassCastException.
        return ConfigurationV0.c((AesSivKey) key);
    }

    @Override
    public Object get() {
        return PredefinedStreamingAeadParameters.f();
    }

    @Override
    public void onActivityResult(Object obj) {
        LoginButton.d((CallbackManager.ActivityResultParameters) obj);
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast do nothing at run time, so the original Throwable is rethrown
        // unchanged; callers write throw on the result only so that the compiler sees control end.
        throw (T) thrown;
    }
}
