/*
 * An item's index, together with the offset and size used to place it.
 */
package unnamed

interface ItemPlacementInfo {
    val index: Int
    val offset: Int
    val size: Int
}
