/*
 * An Adapter implementation that only exposes the SourceDelegate it was given.
 */
package unnamed

class SourceAdapter(val delegate: SourceDelegate) : Adapter
