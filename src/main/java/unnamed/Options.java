/*
 * Holds option values keyed by OptionKey and writes them into a message digest. updateDigest walks
 * the map by index, and each key's updater writes the key's encoded name together with its value.
 * get returns the stored value, or the key's default when none is stored.
 */
package unnamed;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public final class Options implements KeyDigest {
    public final HashCachingArrayMap values = new HashCachingArrayMap<>();

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        for (int i = 0; i < values.size; i++) {
            OptionKey key = (OptionKey) values.keyAt(i);
            Object obj = values.valueAt(i);
            OptionKey.Updater updater = key.updater;

            // Key bytes are encoded lazily and cached on the key
            byte[] keyBytes = key.keyBytes;
            // The key string is encoded once with KeyDigest.CHARSET, and the bytes are cached on
            // the key so later digests reuse them.
            if (keyBytes == null) {
                String str = key.keyString;
                Charset charset = KeyDigest.CHARSET;
                keyBytes = str.getBytes(charset);
                key.keyBytes = keyBytes;
            }
            updater.update(keyBytes, obj, messageDigest);
        }
    }

    public final <T> T get(OptionKey<T> key) {
        // containsKey is checked instead of testing for null, so an explicitly stored null is
        // returned rather than the default.
        if (values.containsKey(key)) {
            return (T) values.get(key);
        }
        return key.defaultValue;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj instanceof Options) {
            return values.equals(((Options) obj).values);
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return values.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Options{values=" + values + "}";
    }
}
