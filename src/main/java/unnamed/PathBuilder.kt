package unnamed

class PathBuilder {
    /**
     * Starts with room for 32 segments; points keep insertion order.
     */
    val points = ArrayList<PathSegment>(32)
    fun addPoint(f: Float, f2: Float) {
        val point = PathSegment.Point(f, f2)
        points.add(point)
    }
}
