/*
 * Configures a LayerScope with a 4-unit border shape converted to pixels, the default shape, and
 * the captured outlined flag.
 */
package unnamed


import kotlin.jvm.internal.Lambda
class OutlinedDrawBlock(
    val `$width`: Int,
    val `$isOutlined`: Boolean
) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(`p1`: Any?) {
        val scope = `p1` as LayerScope
        val sizeX = scope.toPx(4f)
        val sizeY = scope.toPx(4f)
        // The border is null unless both converted sizes are positive.
        scope.setBorderShape(if (sizeX > 0.0f && sizeY > 0.0f) BorderShape(sizeX, sizeY, `$width`) else null)
        scope.setShape(DrawDefaults.shape)
        scope.setOutlined(`$isOutlined`)
    }
}
