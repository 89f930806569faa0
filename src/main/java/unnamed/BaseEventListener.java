/*
 * Marker type that extends MediaEventListener without adding any methods of its own.
 */
package unnamed;

public interface BaseEventListener extends MediaEventListener {
}
