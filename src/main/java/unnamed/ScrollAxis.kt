/*
 * Lists the axes scrolling may follow: vertical, horizontal or both.
 */
package unnamed

enum class ScrollAxis {
    Vertical,

    Horizontal,

    Both
}
