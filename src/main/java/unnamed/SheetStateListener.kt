/*
 * A single callback that receives a node handle and its layout limits when the state changes.
 */
package unnamed

interface SheetStateListener {
    fun onStateChange(node: NodeHandle, limits: LayoutLimits)
}
