/*
 * Contract for a slot that creates its node, receives values and releases.
 */
package unnamed

interface ComposeSlot {

    fun createSlotNode(scope: androidx.compose.runtime.e, value: Any?): SlotNode

    fun setSlotValue(value: Any?)

    fun release()
}
