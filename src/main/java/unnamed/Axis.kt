/*
 * Names the two layout dimensions, width and height.
 */
package unnamed

enum class Axis {
    Width,
    Height
}
