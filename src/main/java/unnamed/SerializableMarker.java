/*
 * Adds no members; implementers become Java-serializable by inheriting Serializable.
 */
package unnamed;

import java.io.Serializable;

public interface SerializableMarker extends Serializable { }
