/*
 * Guava Supplier that returns a new token on each call: 12 random bytes encoded as 16 URL-safe
 * Base64 characters with no padding.
 */
package unnamed;

import android.util.Base64;

import com.google.common.base.Supplier;

public final class RandomTokenSupplier implements Supplier {
    @Override // com.google.common.base.Supplier
    public final Object get() {
        byte[] bArr = new byte[12];
        RandomSource.random.nextBytes(bArr);
        // flags 10: URL_SAFE | NO_WRAP
        return Base64.encodeToString(bArr, 10);
    }
}
