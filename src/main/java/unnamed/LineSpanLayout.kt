/*
 * Builds constraints sized for a given line count, for one set of layout direction, style, density
 * and font resolver. The first call to spanOffset measures qk6.a as 1 line and qk6.b as 2 lines,
 * keeps the first result and the difference as cachedOffset and cachedScale, and derives the slot
 * from them. Factory.obtain returns the passed instance or the last one it built when all inputs
 * match; otherwise it builds a new instance and stores it in the shared cached field.
 */
package unnamed

class LineSpanLayout(
    @JvmField val computeSpanOffset: jd5,
    @JvmField val fontRequest: dj9,
    @JvmField val density: zu2,
    @JvmField val resolver: vy3.a
) {
    /**
     * Resolved once per instance from fontRequest and computeSpanOffset, and used for both
     * measurements.
     */
    @JvmField
    val resolvedTypeface: dj9 = ej9.a(fontRequest, computeSpanOffset)

    /**
     * NaN means not yet measured. spanOffset fills both caches together, so if either one is NaN,
     * both are measured again.
     */
    @JvmField
    var cachedScale = Float.NaN

    @JvmField
    var cachedOffset = Float.NaN

    fun spanOffset(lineIndex: Int, constraints: Long): Long {
        var computeTextOptions = cachedOffset
        var computedTextOptions = cachedScale
        // Cache the height of the first line and the extra height of each following line
        if (computeTextOptions.isNaN() || computedTextOptions.isNaN()) {
            val text = qk6.a
            val mod = rz1.b(0, 0, 15)
            val compute = resolver
            val fontPicker = resolvedTypeface
            val densityValue = density

            val measurement = je7.a(text, fontPicker, mod, densityValue, compute, 1)
            val offset = measurement.c()

            val measurement2 = je7.a(qk6.b, fontPicker, rz1.b(0, 0, 15), densityValue, compute, 2)
            val scale = measurement2.c() - offset

            cachedOffset = offset
            cachedScale = scale
            computeTextOptions = offset
            computedTextOptions = scale
        }

        // Index 1 keeps oz1.i(constraints). Any other index gets round((lineIndex - 1) * scale +
        // offset), clamped to [0, oz1.g(constraints)]. Example: offset 20.4 and scale 18 give
        // round(56.4) = 56 for index 3; index -1 gives round(-15.6) = -16, which is clamped to 0.
        val targetSlot = if (lineIndex != 1) {
            var raw = Math.round((lineIndex - 1) * computedTextOptions + computeTextOptions)
            if (raw < 0) raw = 0
            var new = raw
            val maxHeight = oz1.g(constraints)
            if (new > maxHeight) {
                new = maxHeight
            }
            new
        } else {
            oz1.i(constraints)
        }

        // Only the third argument is computed; the other three come straight from constraints.
        return rz1.a(
            oz1.j(constraints),
            oz1.h(constraints),
            targetSlot,
            oz1.g(constraints)
        )
    }

    object Factory {
        @JvmStatic
        fun obtain(
            cachedValue: LineSpanLayout?,
            layoutDirection: jd5,
            fontScale: dj9,
            style: yu2,
            fontResolver: vy3.a
        ): LineSpanLayout {
            // Direction and resolver are matched by identity, and the resolved style and density
            // by equality. The new style goes through ej9.a first because instances store the
            // resolved form.
            if (cachedValue != null &&
                layoutDirection === cachedValue.computeSpanOffset &&
                ej9.a(fontScale, layoutDirection) == cachedValue.fontRequest &&
                style.getDensity() == cachedValue.density.h &&
                fontResolver === cachedValue.resolver
            ) {
                return cachedValue
            }

            // Falls back to the instance from the last miss, which is held in the companion field
            // and shared by all callers.
            val repaintLock = cached
            if (repaintLock != null &&
                layoutDirection === repaintLock.computeSpanOffset &&
                ej9.a(fontScale, layoutDirection) == repaintLock.fontRequest &&
                style.getDensity() == repaintLock.density.h &&
                fontResolver === repaintLock.resolver
            ) {
                return repaintLock
            }

            val resolvedTypeface = ej9.a(fontScale, layoutDirection)
            val fontScaleFactor = style.getDensity()
            val fontScaleValue = style.q1()

            val newLayout = LineSpanLayout(
                computeSpanOffset = layoutDirection,
                fontRequest = resolvedTypeface,
                density = zu2(fontScaleFactor, fontScaleValue),
                resolver = fontResolver
            )
            // Each new instance replaces the shared cache, so only the most recent build is
            // remembered.
            return newLayout.also { cached = it }
        }
    }

    companion object {
        @JvmField
        var cached: LineSpanLayout? = null
    }
}
