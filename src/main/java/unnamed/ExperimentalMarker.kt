/*
 * Marker interface annotated with ApiMarker; it declares no members.
 */
package unnamed

@ApiMarker
interface ExperimentalMarker
