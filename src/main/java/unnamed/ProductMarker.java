/*
 * Marker interface that adds no members to MarkerBase and only tags the types that implement it.
 */
package unnamed;

public interface ProductMarker extends MarkerBase {
}
