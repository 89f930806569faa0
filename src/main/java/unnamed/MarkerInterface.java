/*
 * A marker type that adds no members to BaseMarker.
 */
package unnamed;

public interface MarkerInterface extends BaseMarker {}
