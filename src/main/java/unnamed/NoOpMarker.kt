package unnamed

/**
 * Declares no members and only carries the Marker type.
 */
class NoOpMarker : Marker
