/*
 * Holds a zero default and reads three theme token entries when the object first loads.
 */
package unnamed

object ThemeTokens3 {
    @JvmField
    val defaultValue: Int = 0

    init {
        bn1.Background
        xq8.CornerExtraLarge
        tu9.BodyLarge
    }
}
