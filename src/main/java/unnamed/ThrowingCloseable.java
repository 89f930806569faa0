/*
 * close always fails: throw null raises NullPointerException.
 */
package unnamed;

import java.io.Closeable;

public final class ThrowingCloseable implements Closeable {
    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        throw null;
    }
}
