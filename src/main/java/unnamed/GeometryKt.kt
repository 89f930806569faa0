/*
 * Two drawing helpers: one draws a generic outline's path, and one packs a FocusRect's size into a
 * Long.
 */
package unnamed

fun DrawingCanvas.drawOutline(outline: ShapeOutline.Generic, paint: AndroidPaint) {
    drawPath(outline.path, paint)
}

fun FocusRect.packFocusRect(): Long {
    val width = right - left
    val height = bottom - top
    // The width's float bits go in the high 32 bits and the height's in the low 32 bits.
    return (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 4294967295L)
}
