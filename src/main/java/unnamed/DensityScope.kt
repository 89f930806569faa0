/*
 * A Density that forwards density and fontScale to the current layoutScope and remembers the
 * latest GraphicsLayer built through graphicsLayer.
 */
package unnamed

internal class DensityScope : Density {
    var layoutScope: LayoutScope = UnitDensityScope
    override val density: Float get() = layoutScope.density.density
    override val fontScale: Float get() = layoutScope.density.fontScale
    private var _layer: GraphicsLayer? = null
    internal val layer: GraphicsLayer?
        get() = _layer

    /**
     * Creates a [GraphicsLayer] for [block] and retains it as [layer].
     */
    fun graphicsLayer(block: GraphicsLayerScope.() -> Unit): GraphicsLayer {
        return GraphicsLayer().apply {
            this.block = block
            // Each call replaces the stored layer, so layer only holds the most recent one.
            _layer = this
        }
    }
}
