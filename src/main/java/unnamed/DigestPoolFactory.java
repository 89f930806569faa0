/*
 * Creates pool entries for KeyDigestCache, each wrapping a new SHA-256 MessageDigest.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DigestPoolFactory implements ObjectPools.Factory {
    @Override
    public final Object create() {
        // If SHA-256 is unavailable, the error goes to rethrowAsRuntime, and null is returned only
        // if that call returns.
        try {
            return new KeyDigestCache.DigestHolder(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            ErrorHandlingHelper.rethrowAsRuntime(e);
            return null;
        }
    }
}
