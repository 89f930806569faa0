/*
 * Implements the draw scope given to draw modifier nodes by forwarding drawing and most
 * unit-conversion calls to one inner DrawScopeImpl, whose state holds the current density, layout
 * direction, canvas, size and draw params. drawNodeWithScope sets that state and the current node
 * for one draw modifier and runs its draw with this object as receiver. It then puts the previous
 * values back, so a nested call leaves the outer state intact. onStateChanged acts as the
 * draw-content step: from the current node it finds the next draw-capable modifier further down
 * the chain and draws it. When no such modifier comes before a layout modifier, it asks the
 * coordinator to draw its wrapped content directly instead. Calling onStateChanged outside
 * drawNodeWithScope finds node null and throws.
 */
package unnamed


import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.Modifier

internal class CachedDrawScope : DrawScope, StateListener2 {
    /**
     * Single backing implementation for this scope, so state swapped in by drawNodeWithScope
     * applies to every forwarded call.
     */
    val drawScope = DrawScopeImpl()

    /**
     * Draw modifier being drawn right now. drawNodeWithScope sets it, and onStateChanged reads it
     * to find where content drawing continues. It is null outside a draw pass.
     */
    var node: DrawModifier? = null

    override fun drawArc(color: Long, startAngle: Float, sweepAngle: Float, topLeft: Long, size: Long, style: AppConfig) {
        drawScope.drawArc(color, startAngle, sweepAngle, topLeft, size, style)
    }

    override fun toPxFromSp(sp: Long): Float {
        return drawScope.toPxFromSp(sp)
    }

    override fun drawImage(image: DrawState, srcOffset: Long, srcSize: Long, dstOffset: Long, alpha: Float, style: AppConfig) {
        drawScope.drawImage(image, srcOffset, srcSize, dstOffset, alpha, style)
    }

    override fun drawCircle(color: Long, radius: Float, center: Long, style: AppConfig) {
        drawScope.drawCircle(color, radius, center, style)
    }

    override fun toSizeFromDp(dp: Float): Long {
        return drawScope.toSizeFromDp(dp)
    }

    override fun toSizeFromSp(sp: Float): Long {
        return drawScope.toSizeFromSp(sp)
    }

    override fun drawLine(color: Long, start: Long, end: Long, strokeWidth: Float, blendMode: Int) {
        drawScope.drawLine(color, start, end, strokeWidth, blendMode)
    }

    override fun drawPath(path: ComposePath, image: DrawState, alpha: Float, style: AppConfig, blend: Int) {
        drawScope.drawPath(path, image, alpha, style, blend)
    }

    override fun drawImageRect(image: ImageRef, srcOffset: Long, srcSize: Long, dstOffset: Long, dstSize: Long, alpha: Float, style: AppConfig, colorFilter: ColorFilterHolder, blend: Int, filterQuality: Int) {
        drawScope.drawImageRect(image, srcOffset, srcSize, dstOffset, dstSize, alpha, style, colorFilter, blend, filterQuality)
    }

    override fun drawRect(color: Long, topLeft: Long, size: Long, alpha: Float, style: AppConfig, colorFilter: ColorFilterHolder, blend: Int) {
        drawScope.drawRect(color, topLeft, size, alpha, style, colorFilter, blend)
    }

    override fun roundDpToPx(dp: Float): Int {
        return drawScope.roundDpToPx(dp)
    }

    override fun drawRoundRect(color: Long, topLeft: Long, size: Long, cornerRadius: Long, style: AppConfig) {
        drawScope.drawRoundRect(color, topLeft, size, cornerRadius, style)
    }

    override fun drawImageSimple(image: ImageRef, offset: Long, alpha: Float, style: AppConfig, colorFilter: ColorFilterHolder) {
        drawScope.drawImageSimple(image, offset, alpha, style, colorFilter)
    }

    override fun toDpFromPx(px: Long): Float {
        return drawScope.toDpFromPx(px)
    }

    override val size: Long
        get() = drawScope.size

    override fun getDensity(): Float {
        return drawScope.density
    }

    override fun drawPathFill(path: ComposePath, color: Long, style: AppConfig) {
        drawScope.drawPathFill(path, color, style)
    }

    override fun toDpFromInt(px: Int): Float {
        return drawScope.toDpFromInt(px)
    }

    override fun getDrawContext(): DrawScopeImpl.State {
        return drawScope.state
    }

    /**
     * Computed here from the density rather than forwarded. With density 2.5, 10px gives 4.
     */
    override fun toDp(px: Float): Float {
        return px / drawScope.density
    }

    override fun roundSpToPx(sp: Long): Int {
        return drawScope.roundSpToPx(sp)
    }

    override val layoutDirection: LayoutDirection
        get() = drawScope.params.layoutDirection

    override fun getFontScale(): Float {
        return drawScope.fontScale
    }

    override fun drawOval(image: DrawState, offset: Long, size: Long, alpha: Float, style: AppConfig, blend: Int) {
        drawScope.drawOval(image, offset, size, alpha, style, blend)
    }

    override fun getCenter(): Long {
        return drawScope.center
    }

    /**
     * Inverse of toDp. 4dp at density 2.5 gives 10px.
     */
    override fun toPx(dp: Float): Float {
        return dp * drawScope.density
    }

    override fun toPxSize(size: Long): Long {
        return drawScope.toPxSize(size)
    }

    /**
     * Draws one modifier node with this scope bound to the given canvas, size and draw params,
     * taking density from the coordinator and layout direction from its owner. The previous state
     * and node are captured first and reinstated afterwards, so a nested call made while drawNode
     * draws returns the outer node's state unchanged.
     */
    fun drawNodeWithScope(canvas: DrawCanvas, size: Long, layoutNode: LayoutNodeCoordinator, drawNode: DrawModifier, graphicsLayerScope: DrawParams?) {
        val previousNode = this.node
        // onStateChanged relies on this field to know which node is drawing.
        this.node = drawNode

        with(drawScope.state) {
            val previousDensity = this.density
            val previousLayoutDirection = this.layoutDirection
            val previousCanvas = this.canvas
            val previousSize = this.size
            val previousGraphicsLayer = this.drawParams

            // The coordinator itself serves as the density source.
            this.density = layoutNode
            this.layoutDirection = layoutNode.owner.layoutDirection
            this.canvas = canvas
            this.size = size
            this.drawParams = graphicsLayerScope

            // Saving before draw and restoring in finally keeps transforms or clips made by the
            // node from carrying over to later drawing, even when draw throws.
            canvas.save()
            try {
                drawNode.draw(this@CachedDrawScope)
            } finally {
                canvas.restore()

                // Done in finally so an exception from draw still leaves the outer scope's state
                // as it was.
                this.density = previousDensity
                this.layoutDirection = previousLayoutDirection
                this.canvas = previousCanvas
                this.size = previousSize
                this.drawParams = previousGraphicsLayer
            }
        }

        this.node = previousNode
    }

    /**
     * Draws whatever comes after the current node. A captured scope invoked outside a draw pass
     * has no node and ends in the exception below.
     */
    override fun onStateChanged() {
        with(drawScope.state) {
            val resolvedNode = node
                ?: throw AdIdGenerator.exceptionOf(
                    "Attempting to drawContent for a `null` node. This usually means that a call to " +
                            "ContentDrawScope#drawContent() has been captured inside a lambda, and is being " +
                            "invoked outside of the draw pass. Capturing the scope this way is unsupported " +
                            "- if you are trying to record drawContent with graphicsLayer.record(), make sure " +
                            "you are using the GraphicsLayer#record function within DrawScope, instead of " +
                            "the member function on GraphicsLayer."
                )
            // The search starts at the head of the current node's chain and moves down through
            // child links.
            val rootNode = resolvedNode.headNode()

            // 4 marks draw nodes, 2 marks layout nodes
            var drawNode: Modifier.Node? = null
            // The aggregate kind set lets the whole walk be skipped when nothing below carries the
            // draw bit.
            if ((rootNode.child?.aggregateChildKindSet ?: 0) and 4 != 0) {
                var node: Modifier.Node? = rootNode.child
                while (node != null) {
                    // Layout is tested before draw, so a node with kindSet 6, which has both bits,
                    // ends the search with no draw node.
                    if (node.kindSet and 2 != 0) {
                        // This node is a layout modifier, we must keep this on the outer node.
                        // We will give the next outer modifier to draw content instead.
                        drawNode = null
                        break
                    }
                    if (node.kindSet and 4 != 0) {
                        drawNode = node
                        break
                    }
                    node = node.child
                }
            }

            // Walks every draw-capable node reachable from drawNode. nodes serves as a pending
            // list, filled only when a delegating node has several draw delegates.
            if (drawNode != null) {
                var nodes: ObserverList<Modifier.Node>? = null

                var next = drawNode
                while (next != null) {
                    // Each plain draw modifier is drawn through its owner's shared draw scope,
                    // sized to the measured size of its nearest draw-kind coordinator. That nests
                    // another drawNodeWithScope.
                    if (next is DrawModifier) {
                        val nextDraw = next as DrawModifier
                        val coordinator: LayoutNodeCoordinator =
                            NodeChainUtils.nearestAncestor(nextDraw, 4)
                        OwnerLookup.ownerOf(coordinator.owner).sharedDrawScope
                            .drawNodeWithScope(
                                canvas,
                                ComposerUtils.sizeOf(coordinator.measuredSize),
                                coordinator,
                                nextDraw,
                                drawParams
                            )
                    } else if (next.kindSet and 4 != 0 && next is DelegatingNode) {
                        // Counts draw-capable delegates. With exactly one, the loop continues on
                        // it directly without using the list. With two or more, all of them are
                        // queued and popped in turn.
                        var child = next.delegate
                        var delegateCount = 0
                        while (child != null) {
                            if (child.kindSet and 4 != 0) {
                                delegateCount++
                                if (delegateCount == 1) {
                                    next = child
                                } else {
                                    if (nodes == null) {
                                        // Created lazily with room for 16, so chains with single
                                        // delegates allocate nothing.
                                        nodes = ObserverList(arrayOfNulls<Modifier.Node>(16))
                                    }
                                    // The first delegate, held in next, is queued when the second
                                    // one appears so it is not lost.
                                    if (next != null) {
                                        nodes.add(next)
                                        next = null
                                    }
                                    nodes.add(child)
                                }
                            }
                            child = child.child
                        }
                        if (delegateCount == 1) {
                            continue
                        }
                    }
                    // Moves on to the next queued node. The loop ends once this yields null.
                    next = NodeChainUtils.popNext(nodes)
                }
            } else {
                // No draw modifier comes before a layout boundary, so the coordinator's content is
                // drawn directly.
                val wrapped: LayoutNodeCoordinator =
                    NodeChainUtils.nearestAncestor(resolvedNode, 4)
                // When the coordinator's own node is the head of the current chain, drawing moves
                // to the coordinator it wraps, which must then exist. Otherwise the coordinator
                // itself draws.
                val outermost = if (wrapped.node == resolvedNode.headNode()) {
                    wrapped.wrapped!!
                } else {
                    wrapped
                }
                outermost.drawDirect(canvas, drawParams)
            }
        }
    }
}
