/*
 * Pairs a width with a height; ZERO leaves both Dimension2.Undefined.
 */
package unnamed

data class Size(
    val width: Dimension2,
    val height: Dimension2
) {

    companion object {
        val ZERO = Size(Dimension2.Undefined, Dimension2.Undefined)
    }
}
