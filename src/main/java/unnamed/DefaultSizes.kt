/*
 * Exposes a default size read from DimensionTokens.baseSize when the object first initializes.
 */
package unnamed

object DefaultSizes {
    val DEFAULT_SIZE: Float = DimensionTokens.baseSize
}
