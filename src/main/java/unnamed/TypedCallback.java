/*
 * Marker interface that adds no members to BaseCallback and can be used as a separate callback
 * type.
 */
package unnamed;

public interface TypedCallback extends BaseCallback {
}
