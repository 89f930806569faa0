/*
 * Two-value enum that picks between a minimum and a maximum.
 */
package unnamed

enum class MinMax {
  Min,
  Max
}
