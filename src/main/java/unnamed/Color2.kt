/*
 * Stores a color as one Long whose low 6 bits index ColorSpaces1.colorSpacesArray, and decodes its
 * components from that Long. Index 0 keeps 8-bit alpha, red, green and blue in the top 32 bits.
 * Other spaces hold half-precision red, green and blue at bits 48, 32 and 16, plus a 10-bit alpha
 * at bits 6 to 15. convertColor moves a value into another space through a cached connector, and
 * withAlpha rebuilds one through ComposeIntUtils.
 */
package unnamed

/**
 * A color packed into a [Long]; the low 6 bits select the color space.
 */
@kotlin.jvm.JvmInline
value class Color2(
    val packedValue: Long
) {
    override fun toString(): String = colorString(packedValue)

    companion object {
        /**
         * An absence of color.
         */
        val Unspecified = ComposeIntUtils.fromComponents(0f, 0f, 0f, 0f, ColorSpaces1.unspecified)

        // Commonly used colors

        /** Color.Black */
        val Black = ComposeIntUtils.fromLong(0xFF000000)

        /** Color.DarkGray */
        val DarkGray = ComposeIntUtils.fromLong(0xFF444444)

        /** Color.Gray */
        val Gray = ComposeIntUtils.fromLong(0xFF888888)

        /** Color.LightGray */
        val LightGray = ComposeIntUtils.fromLong(0xFFCCCCCC)

        /** Color.White */
        val White = ComposeIntUtils.fromLong(0xFFFFFFFF)

        /** Color.Red */
        val Red = ComposeIntUtils.fromLong(0xFFFF0000)

        /** Color.Green */
        val Green = ComposeIntUtils.fromLong(0xFF00FF00)

        /** Color.Blue */
        val Blue = ComposeIntUtils.fromLong(0xFF0000FF)

        /** Color.Yellow */
        val Yellow = ComposeIntUtils.fromLong(0xFFFFFF00)

        /** Color.Cyan */
        val Cyan = ComposeIntUtils.fromLong(0xFF00FFFF)

        /** Color.Magenta */
        val Magenta = ComposeIntUtils.fromLong(0xFFFF00FF)

        /** Color.Transparent */
        val Transparent = ComposeIntUtils.fromInt(0x00000000)

        /** Returns the color space selected by the low 6 bits. */
        fun getColorSpace(map: Long): ColorSpace {
            // The 0x3F mask means a packed value can select only among the first 64 entries.
            return ColorSpaces1.colorSpacesArray[(map and 0x3FL).toInt()]
        }

        fun colorString(map: Long): String {
            return "Color(${getRed(map)}, ${getGreen(map)}, ${getBlue(map)}, " +
                    "${getAlpha(map)}, ${getColorSpace(map).name}" + ')'
        }

        fun getRed(map: Long): Float {
            // Example for space 0: a red byte of 0x80 at bits 48 to 55 gives 128 / 255, about
            // 0.502.
            return if ((map and 63L) == 0L) { // Optimize for sRGB colors
                (map ushr 48 and 0xFFL).toFloat() / 255f
            } else { // Half-precision component
                halfToFloat((map ushr 48 and 0xFFFFL).toInt().toShort())
            }
        }

        fun getGreen(map: Long): Float {
            return if ((map and 63L) == 0L) { // Optimize for sRGB colors
                (map ushr 40 and 0xFFL).toFloat() / 255f
            } else { // Half-precision component
                halfToFloat((map ushr 32 and 0xFFFFL).toInt().toShort())
            }
        }

        fun getBlue(map: Long): Float {
            return if ((map and 63L) == 0L) { // Optimize for sRGB colors
                (map ushr 32 and 0xFFL).toFloat() / 255f
            } else { // Half-precision component
                halfToFloat((map ushr 16 and 0xFFFFL).toInt().toShort())
            }
        }

        fun getAlpha(map: Long): Float {
            // In space 0, alpha is the top byte over 255; otherwise it is bits 6 to 15 over 1023,
            // so 1023 decodes to 1.0.
            return if ((map and 63L) == 0L) { // Optimize for sRGB colors
                (map ushr 56 and 0xFFL).toFloat() / 255f
            } else { // 10-bit alpha
                (map ushr 6 and 0x3FFL).toFloat() / 1023f
            }
        }

        fun convertColor(
            map: Long,
            color: ColorSpace
        ): Long {
            val source = getColorSpace(map)
            val sourceId = source.id
            val destinationId = color.id
            val connector: Connector
            // A negative id on either side bypasses the cache, because the key below is built by
            // OR and shift on the ids.
            if ((sourceId or destinationId) < 0) {
                connector = ColorSpaceKt.connect(source, color)
            } else {
                // Connectors are cached by the pair of color space ids
                val cache = ConnectorCache.connectors
                // The source id sits in the low 6 bits with the destination id above it; for
                // example, source 0 and destination 3 give key 192. Pairs stay distinct only while
                // the source id is below 64.
                val key = sourceId or (destinationId shl 6)
                var cached = cache.get(key)
                if (cached == null) {
                    cached = ColorSpaceKt.connect(source, color)
                    cache.set(key, cached)
                }
                connector = cached as Connector
            }
            return connector.transformToColor(map)
        }

        // Keeps the red, green, blue and color space of map and replaces only the alpha with f.
        fun withAlpha(f: Float, map: Long): Long {
            return ComposeIntUtils.fromComponents(getRed(map), getGreen(map), getBlue(map), f, getColorSpace(map))
        }

        /** Expands a half-precision float to a single-precision float. */
        private fun halfToFloat(half: Short): Float {
            val bits = half.toInt()
            val sign = bits and 0x8000
            // Example: half 0x3C00 has exponent 15 and mantissa 0, is rebiased to 127 and yields
            // 1.0f.
            var exponent = (bits and 0xffff) ushr 10 and 0x1f
            val mantissa = bits and 0x3ff
            var outMantissa: Int
            if (exponent == 0) {
                // A zero exponent with a zero mantissa gives a signed zero. Otherwise the
                // subnormal value is built through Float.fromBits and
                // HalfFloatConstants.denormalFloat, with its sign applied afterwards.
                if (mantissa != 0) {
                    // Subnormal value
                    val value = Float.fromBits(mantissa + 1056964608) - HalfFloatConstants.denormalFloat
                    return if (sign == 0) value else -value
                }
                exponent = 0
                outMantissa = 0
            } else {
                outMantissa = mantissa shl 13
                // Exponent 31 marks infinity or NaN and maps to 255. A non-zero mantissa also gets
                // bit 0x400000, giving a quiet NaN.
                if (exponent == 31) {
                    exponent = 255
                    if (outMantissa != 0) {
                        outMantissa = outMantissa or 0x400000
                    }
                } else {
                    // Adds 112, the difference between the float bias 127 and the half bias 15.
                    exponent += 112
                }
            }
            // The half sign bit 0x8000, shifted left by 16, lands on float bit 31.
            return Float.fromBits((exponent shl 23) or (sign shl 16) or outMantissa)
        }
    }
}
