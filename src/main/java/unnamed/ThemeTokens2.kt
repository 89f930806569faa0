/*
 * Exposes fixed color roles and a 40f corner radius. Initializing it first touches
 * BaselineTokens.instance and ShapeToken.CornerExtraLarge.
 */
package unnamed

object ThemeTokens2 {
    init {
        BaselineTokens.instance
    }
    val primaryColor: ColorRole = ColorRole.Primary
    val onSurfaceColor: ColorRole = ColorRole.OnSurface
    val onPrimaryColor: ColorRole = ColorRole.OnPrimary
    init {
        ShapeToken.CornerExtraLarge
    }
    val cornerRadius: Float = 40.0f
    /**
     * Must stay below onSurfaceColor, or it would read that field before it is set.
     */
    val defaultContentColor: ColorRole = onSurfaceColor
    val onSurfaceVariantColor: ColorRole = ColorRole.OnSurfaceVariant
}
