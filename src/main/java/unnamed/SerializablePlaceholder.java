/*
 * Empty Serializable class with no fields, so it has no state to serialize.
 */
package unnamed;

import java.io.Serializable;

public final class SerializablePlaceholder implements Serializable {
}
