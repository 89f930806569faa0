/*
 * Turns each packed float pair from upstream into a Size for the downstream collector. It drops
 * any pair that has a half below 0.5.
 */
package unnamed

class SizeMappingCollector(
    val downstream: FlowCollector2<Size>
) : FlowCollector2<PackedFloatPair> {
    override suspend fun emit(value: PackedFloatPair) {
        val sizeValue = value.packedValue
        val size = when (sizeValue) {
            // both packed halves are NaN: the size is unspecified
            9205357640488583168L -> Size.ZERO

            else -> {
                val width = PackedFloatPair.first(sizeValue)
                val height = PackedFloatPair.second(sizeValue)
                // Both halves must be at least 0.5. For example, (0.4, 10) is dropped, while
                // (12.6, 3.2) becomes two Pixels values rounded through Rounding.roundToInt. A
                // pair with only one NaN half fails this test and is dropped.
                if (width >= 0.5f && height >= 0.5f) {
                    Size(
                        if (!width.isInfinite() && !width.isNaN()) {
                            Dimension2.Pixels(Rounding.roundToInt(PackedFloatPair.first(sizeValue)))
                        } else {
                            Dimension2.Undefined
                        },
                        if (!height.isInfinite() && !height.isNaN()) {
                            Dimension2.Pixels(Rounding.roundToInt(PackedFloatPair.second(sizeValue)))
                        } else {
                            Dimension2.Undefined
                        }
                    )
                } else {
                    null
                }
            }
        }
        // Only dropped pairs are null here, and the sentinel pair still emits Size.ZERO.
        if (size != null) {
            downstream.emit(size)
        }
    }
}
