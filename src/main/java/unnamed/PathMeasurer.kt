package unnamed

import androidx.compose.ui.graphics.Path

/**
 * Stateful: setPath picks the path that getSegment and getLength then act on.
 */
interface PathMeasurer {
    /**
     * Set the path that is measured by this object.
     */
    fun setPath(path: Path)

    /**
     * Writes the part of the path between [startDistance] and [stopDistance] into
     * [destination] and reports whether that succeeded.
     */
    fun getSegment(startDistance: Float, stopDistance: Float, destination: Path): Boolean

    fun getLength(): Float

}
