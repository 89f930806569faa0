/*
 * Turns a key into a hex string of its SHA-256 digest and memoizes the results in a bounded cache.
 * MessageDigest instances are borrowed from a pool created with size 10, and the hex text is
 * written into a char buffer shared through HexEncoding.
 */
package unnamed;

import java.security.MessageDigest;

public final class KeyDigestCache {
    /**
     * Every read and write is synchronized on this cache object.
     */
    public final BoundedCache<KeyDigest, String> keyCache = new BoundedCache<>(1000L);
    public final ObjectPools.Pool digestPool = ObjectPools.newPool(10, new DigestPoolFactory());

    /**
     * Cache reads and writes take the lock separately, so two threads can compute the same key at
     * once; both then store equal strings.
     */
    public final String hashKey(KeyDigest key) {
        String safeKey;
        synchronized (this.keyCache) {
            safeKey = this.keyCache.get(key);
        }
        if (safeKey == null) {
            DigestHolder digestHolder = (DigestHolder) this.digestPool.acquire();
            try {
                // The key feeds its bytes into the pooled digest, and digest() returns 32 bytes
                // and resets it for the next borrower.
                key.updateDigest(digestHolder.messageDigest);
                byte[] digest = digestHolder.messageDigest.digest();
                char[] buffer = HexEncoding.hexBuffer;
                // Hex-encode the digest into the shared buffer
                synchronized (buffer) {
                    // Each byte becomes two chars, high nibble first, e.g. 0xAB writes
                    // hexDigits[10] and then hexDigits[11].
                    for (int i = 0; i < digest.length; i++) {
                        int value = digest[i] & 255;
                        char[] hexDigits = HexEncoding.hexDigits;
                        buffer[i * 2] = hexDigits[value >>> 4];
                        buffer[(i * 2) + 1] = hexDigits[value & 15];
                    }
                    // The string copies the whole buffer, so its length is the buffer's length.
                    safeKey = new String(buffer);
                }
            } finally {
                // The holder is recycled in finally, so it returns to the pool even when hashing
                // throws.
                this.digestPool.recycle(digestHolder);
            }
        }
        // This also runs on a cache hit and stores the same value again.
        synchronized (this.keyCache) {
            this.keyCache.put(key, safeKey);
        }
        return safeKey;
    }

    public static final class DigestHolder implements ObjectPools.Poolable {
        public final ReleasableBase.ReleaseGuard outputHolder = new ReleasableBase.ReleaseGuard();

        public final MessageDigest messageDigest;

        public DigestHolder(MessageDigest messageDigest) {
            this.messageDigest = messageDigest;
        }

        @Override
        public final ReleasableBase.ReleaseGuard getReleaseGuard() {
            return this.outputHolder;
        }
    }
}
