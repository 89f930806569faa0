/*
 * Declares Marker2, an interface adding no members to BaseMarker.
 */
package unnamed;

public interface Marker2 extends BaseMarker {
}
