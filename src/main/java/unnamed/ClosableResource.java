/*
 * Closeable with no extra members, used as a named resource type.
 */
package unnamed;

import java.io.Closeable;

public interface ClosableResource extends Closeable {
}
