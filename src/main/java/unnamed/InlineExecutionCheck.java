/*
 * Pairs a static test for android.net.http.InlineExecutionProhibitedException with a Tink
 * ThrowingSupplier whose get returns the result of a static AesGcmKeyManager call.
 */
package unnamed;

import android.net.http.InlineExecutionProhibitedException;

import com.google.crypto.tink.aead.AesGcmKeyManager;
import com.google.crypto.tink.internal.TinkBugException;

public final class InlineExecutionCheck
        implements TinkBugException.ThrowingSupplier {
    public static boolean isInlineExecutionProhibited(Object throwable) {
        return throwable instanceof InlineExecutionProhibitedException;
    }

    @Override
    public Object get() {
        return AesGcmKeyManager.e();
    }
}
