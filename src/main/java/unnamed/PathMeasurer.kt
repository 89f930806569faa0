package unnamed

/**
 * Stateful: setPath picks the path that getSegment and getLength then act on.
 */
interface PathMeasurer {
    /**
     * Set the path that is measured by this object.
     */
    fun setPath(path: GraphicsPath)

    /**
     * Writes the part of the path between [startDistance] and [stopDistance] into
     * [destination] and reports whether that succeeded.
     */
    fun getSegment(startDistance: Float, stopDistance: Float, destination: GraphicsPath): Boolean

    fun getLength(): Float

}
