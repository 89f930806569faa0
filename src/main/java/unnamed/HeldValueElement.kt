/*
 * Adds a read-only HeldValue property to the interface it extends.
 */
package unnamed

interface HeldValueElement<T> : androidx.compose.ui.d.b {
    val value: HeldValue
}
