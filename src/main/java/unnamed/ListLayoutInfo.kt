/*
 * Read-only view of a list's index range, scroll status, span and item counts.
 */
package unnamed

interface ListLayoutInfo {
    fun getFirstIndex(): Int
    fun getLastIndex(): Int
    fun isScrolling(): Boolean
    fun getSpanCount(): Int
    fun getItemCount(): Int
}
