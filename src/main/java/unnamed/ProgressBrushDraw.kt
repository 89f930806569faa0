/*
 * Draws a progress bar in two layers, measured as fractions of the width. First the track goes
 * from the end of the shifted progress to 1, then the filled part from 0 to the current progress,
 * and finally the scope is passed to onDraw.
 */
package unnamed


import kotlin.jvm.internal.Lambda
/**
 * Draws the two progress segments, then invokes [onDraw].
 */
class ProgressBrushDraw(
    val direction: Int,
    val startFraction: Float,
    val progressProvider: () -> Float,
    val brushColor: Long,
    val trackColor: Long,
    val onDraw: (DrawingScope) -> Unit,
) : kotlin.jvm.internal.Lambda<Unit>(1), kotlin.jvm.functions.Function1<Any?, Unit> {

    override fun invoke(drawScope: Any?) {
        val scope = drawScope as DrawingScope
        val height = PackedFloatPair.heightOf(scope.getSize())
        // The height is added only for a nonzero direction on an area at least as wide as it is
        // tall.
        val startOffset = if (direction != 0 && !(PackedFloatPair.heightOf(scope.getSize()) > PackedFloatPair.widthOf(scope.getSize()))) {
            startFraction + scope.toPx(height)
        } else {
            startFraction
        }
        val maxOffset = scope.toPx(PackedFloatPair.widthOf(scope.getSize()))
        val progressStart = startOffset / maxOffset
        val value1 = progressProvider.invoke()
        // For progress 0.3 and progressStart 0.1, the offset is 0.1 and progressEnd is 0.4, so the
        // track covers 0.4 to 1.
        val progressOffset = Math.min(value1, progressStart)
        val progressEnd = progressOffset + value1

        // The track is not drawn when progressEnd goes past 1.
        if (progressEnd <= 1.0f) {
            ProgressDrawing.drawSegment(scope, progressEnd, 1.0f, trackColor, height, direction)
        }
        ProgressDrawing.drawSegment(scope, 0.0f, value1, brushColor, height, direction)
        onDraw.invoke(scope)
    }
}
