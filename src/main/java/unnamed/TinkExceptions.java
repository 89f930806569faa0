/*
 * Exception helpers plus a supplier. throwGeneralSecurity throws a checked
 * GeneralSecurityException from a method that declares none. throwIllegalState joins prefix, obj
 * and suffix into the message. get returns AesGcmKeyManager.d().
 */
package unnamed;

import com.google.crypto.tink.aead.AesGcmKeyManager;
import com.google.crypto.tink.internal.TinkBugException;

import java.security.GeneralSecurityException;

public final class TinkExceptions implements TinkBugException.ThrowingSupplier {
    public static void throwGeneralSecurity(String prefix, Throwable cause) {
        try {
            throw new GeneralSecurityException(prefix, cause);
        } catch (Throwable ex) {
            throw sneakyThrow(ex);
        }
    }

    public static void throwIllegalState(Object obj, String prefix, Object suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        String message = sb.append(obj).append(suffix).toString();
        throw new IllegalStateException(message);
    }

    @Override
    public Object get() {
        return AesGcmKeyManager.d();
    }

    /**
     * Erasure makes the cast to T unchecked, so the original throwable propagates unchanged. The
     * RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T)t;
    }
}
