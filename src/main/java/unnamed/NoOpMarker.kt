package unnamed

/**
 * Declares no members and only carries the BareMarker type.
 */
class NoOpMarker : BareMarker
