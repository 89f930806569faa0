/*
 * Interface that adds no members of its own to those inherited from BaseMarker.
 */
package unnamed;

public interface ExtendedMarker extends BaseMarker {
}
