/*
 * Orders keys by major, then minor; name and path play no part, so (2,1) sorts before (2,4)
 * whatever their names.
 */
package unnamed

class OrderedKey(
    val major: Int,
    val minor: Int,
    val name: String,
    val path: String
) : Comparable<OrderedKey> {

    override fun compareTo(other: OrderedKey): Int {
        val majorCompare = major - other.major

        return if (majorCompare == 0) {
            minor - other.minor
        } else {
            majorCompare
        }
    }

}
