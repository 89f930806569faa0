/*
 * Paints a delegate with its own alpha and color filter, and mirrors it horizontally under RTL
 * when autoMirror is set. It also turns delegate invalidations into a state change that forces a
 * redraw. frameCount is read at the end of each draw, so bumping it makes Compose draw again.
 */
package unnamed


import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

internal class AnimatedPainter(root: DrawHost = DrawHost()) : TextStyleHolder() {
    private val sizeState = mutableStateOf(Size(0L))
    private val autoMirror = mutableStateOf(false)
    private val delegate = PainterDelegate(root)

    private val frameCount = mutableIntStateOf(0)
    private var lastFrame = -1

    init {
        // The count goes up only if the last draw saw the current value. For example, with
        // lastFrame 3 and count 3, one invalidation makes the count 4; later ones see 3 ≠ 4 and
        // add nothing until the next draw.
        delegate.onInvalidate = {
            if (lastFrame == frameCount.intValue) {
                frameCount.intValue++
            }
        }
    }

    private var alpha: Float = 1f
    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    private var colorFilter: ColorFilterHolder? = null
    override fun applyColorFilter(colorFilter: ColorFilterHolder?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    override val intrinsicSize: Size
        get() = sizeState.value

    override fun onDraw(drawScope: DrawScope) {
        // A filter passed to applyColorFilter takes precedence over the delegate's own.
        val colorFilter = colorFilter ?: delegate.colorFilterState.value
        if (autoMirror.value && drawScope.layoutDirection == LayoutDirection.Rtl) {
            val center = drawScope.center
            val drawContext = drawScope.drawContext
            val previousSize = drawContext.size
            drawContext.canvas.save()
            try {
                drawContext.transform.scale(-1.0f, 1.0f, center)
                delegate.draw(drawScope, alpha, colorFilter)
            } finally {
                drawContext.canvas.restore()
                drawContext.size = previousSize
            }
        } else {
            delegate.draw(drawScope, alpha, colorFilter)
        }
        lastFrame = frameCount.intValue
    }
}
