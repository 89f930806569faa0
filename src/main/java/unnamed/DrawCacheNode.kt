/*
 * Caches drawing for a layout node. drawCached builds the draw result once by running
 * DrawCacheBlock under read observation, then replays the block of cache.layer on every draw until
 * it is invalidated. Layout, remeasure, attach, configuration and J1 callbacks all go through
 * invalidateDrawCache, which releases the layer, clears the drawn flag and the cached layer, and
 * requests a redraw.
 */
package unnamed


import androidx.compose.ui.unit.LayoutDirection
class DrawCacheNode(
    val cache: DensityScope,
    val drawParams: DrawBuilder
) : androidx.compose.ui.d.c(), CacheDrawNode, ReadObserverNode, LayoutScope {

    var layer: GraphicsLayerHandle? = null

    var drawn: Boolean = false

    init {
        // The cache reads density from this node, which supplies size, density and layout
        // direction from its layout node.
        cache.density = this
        DrawCacheReader(this)
    }

    override fun I1() {
        layer?.release()
    }

    override fun J1() {
        invalidateDrawCache()
    }

    override fun onAttachChanged() {
        invalidateDrawCache()
    }

    override fun onConfigurationChanged() {
        invalidateDrawCache()
    }

    override val size: Long
        get() = ComposerUtils.toSize(NodeChainUtils.requireCoordinator(this, 128).measuredSize)

    override val density: Density
        get() = NodeChainUtils.requireLayoutNode(this).density

    override val layoutDirection: LayoutDirection
        get() = NodeChainUtils.requireLayoutNode(this).layoutDirection

    override fun invalidateDrawCache() {
        layer?.release()
        drawn = false
        cache.layer = null
        DrawInvalidation.invalidateDraw(this)
    }

    override fun onRemeasured() {
        invalidateDrawCache()
    }

    override fun drawCached(be: CachedDrawScope) {
        if (!drawn) {
            cache.layer = null
            ObserverNodes.observeReads(
                this,
                DrawCacheBlock(this, cache)
            )

            // A build block that never set a draw result fails here, instead of leaving nothing to
            // replay.
            if (cache.layer == null)
                throw AdIdGenerator.illegalState("DrawResult not defined, did you forget to call onDraw?")

            drawn = true
        }

        cache.layer!!.block.invoke(be)
    }

    override fun onLayoutChanged() {
        invalidateDrawCache()
    }
}
