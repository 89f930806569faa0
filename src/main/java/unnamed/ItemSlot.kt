/*
 * Describes an item's size and flags; only isReversed has a default, false.
 */
package unnamed

interface ItemSlot {
    fun isReversed(): Boolean = false
    fun isSelected(): Boolean
    fun getSize(): Int
    fun isAttached(): Boolean
}
