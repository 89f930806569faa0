/*
 * Wraps a single Color2 as a ForegroundStyle with no shader, exposing its packed bits as color and
 * its decoded alpha.
 */
package unnamed

data class ColorStyle(val value: Color2) : ForegroundStyle {
    override val color: Long
        get() = value.packedValue

    override val shader: DrawState?
        get() = null

    override val alpha: Float
        get() = Color2.getAlpha(value.packedValue)

    init {
        // Construction fails for the packed value 16, so no ColorStyle instance ever holds it.
        if (value.packedValue == 16L) {
            InlineClassHelper.throwIllegalArgumentException(
                "ColorStyle value must be specified, use TextForegroundStyle.Unspecified instead."
            )
        }
    }
}
