/*
 * Describes a size as either a positive pixel count or undefined.
 */
package unnamed

sealed class Dimension2 {
    data class Pixels(val px: Int) : Dimension2() {
        init {
            // A value of zero or below throws IllegalArgumentException.
            require(px > 0) { "px must be > 0." }
        }
        override fun toString() = px.toString()
    }

    object Undefined : Dimension2() {
        override fun toString() = "Dimension.Undefined"
    }
}
