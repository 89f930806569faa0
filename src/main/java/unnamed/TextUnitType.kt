/*
 * Names a text unit type from its packed Long, matching only the three known values; any other
 * value reads as Invalid.
 */
package unnamed

@JvmInline
value class TextUnitType(val packedValue: Long) {

    override fun toString(): String {
        return when {
            packedValue == 0x0000000000000000L -> "Unspecified"
            packedValue == 0x0000000100000000L -> "Sp"
            packedValue == 0x0000000200000000L -> "Em"
            else -> "Invalid"
        }
    }
}
