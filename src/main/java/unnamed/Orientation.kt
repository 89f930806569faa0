/*
 * Two-value axis choice, Vertical with ordinal 0 and Horizontal with 1.
 */
package unnamed

enum class Orientation {
    Vertical,

    Horizontal
}
