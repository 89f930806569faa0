/*
 * Names three edge positions: top, bottom and horizontal.
 */
package unnamed

enum class EdgePosition {
  TOP,
  BOTTOM,
  HORIZONTAL
}
