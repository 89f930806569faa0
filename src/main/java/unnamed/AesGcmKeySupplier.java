/*
 * Returns the result of AesGcmKeyManager.a() through Tink's throwing-supplier interface, and also
 * serves as an identity double transform.
 */
package unnamed;

import com.google.crypto.tink.aead.AesGcmKeyManager;
import com.google.crypto.tink.internal.TinkBugException;

public final class AesGcmKeySupplier implements TinkBugException.ThrowingSupplier, DoubleTransform {
    /**
     * Example: concatParts(3, 4, "v", ".") yields "v3.4", with the prefix first, then first,
     * separator and second.
     */
    public static String concatParts(int first, int second, String prefix, String separator) {
        return new StringBuilder(prefix).append(first).append(separator).append(second).toString();
    }

    @Override
    public double apply2(double v) {
        return v;
    }

    @Override
    public Object get() {
        return AesGcmKeyManager.a();
    }
}
