/*
 * Draws a filled, gradient-shaded shape covering the whole draw area with rounded corners, then
 * the label centred over it. The class is itself the draw callback, so all work happens in invoke
 * on the DrawScope it receives.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.unit.sp

class BorderDrawer(val highlighted: Boolean?, val textMeasurer: TextMeasurer, val label:String) : (DrawScope) -> kotlin.Unit {
    override fun invoke(scope: DrawScope) {
        // Both gradient stops get the same colour, chosen by highlighted, so the fill is one flat
        // colour; null counts as not highlighted.
        val drawColor = listOf(if(this.highlighted==true) Color(color=3154099968) else Color(color=4294950656), if(this.highlighted==true)
            Color(color=3154099968)
        else Color(color=4294950656))

        val size = scope.size

        val bounds = Rect(Offset.Zero, size)

        // triangle along the bottom and right edges, starting from the origin
        val path = Path()
        // From the origin the path visits bottom-left, bottom-right and top-right, and close()
        // returns to the origin, so all four corners are covered.
        path.lineTo(0f, scope.size.height)
        path.lineTo(scope.size.width, scope.size.height)

        path.lineTo(scope.size.width, 0f)
        path.close()

        val paint = Paint()
        paint.shader = LinearGradientShader(bounds.topLeft, bounds.bottomRight, drawColor, null)
        // Rounds each corner of the path with a 50 px radius.
        paint.pathEffect = PathEffect.cornerPathEffect(50.0f)
        val canvas = scope.drawContext.canvas

        canvas.drawOutline(Outline.Generic(path), paint)
        val labelStyle = TextStyle(color = Color(color=4282395904), fontSize = 14.sp)
        val result: TextLayoutResult = this.textMeasurer.measure(this.label, labelStyle)

        // Centres the measured text: a 200 px wide area and a 60 px wide label give x = 100 - 30 =
        // 70.
        val x =  scope.size.width/2f -  result.size.width/2f;
        val y =  scope.size.height/2f -  result.size.height/2f;
        scope.drawText(result, topLeft = Offset(x, y))
    }
}
