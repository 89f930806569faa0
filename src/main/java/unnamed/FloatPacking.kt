package unnamed

/**
 * Duplicates the raw bit pattern of a Float value into both 32-bit halves of a Long.
 *
 * @param value The float value to duplicate
 * @return A Long with the float's 32-bit bit pattern in both halves
 */
object FloatPacking {
    /**
     * Example: 1.0f has bits 0x3F800000 and gives 0x3F8000003F800000; the mask keeps negative
     * floats from sign-extending over the upper half.
     */
    @JvmStatic
    fun duplicateFloatBits(value: Float): Long {
        // Get the raw 32-bit integer representation of the float
        val floatBits = value.toRawBits()
        
        // Upper half: the bits shifted left by 32; lower half: the bits masked to 32 bits
        return ((floatBits.toLong()) shl 32) or (floatBits.toLong() and 0xFFFFFFFFL)
    }
}
