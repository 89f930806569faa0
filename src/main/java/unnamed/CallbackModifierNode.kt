/*
 * Modifier node that runs its ConfigurationAction on a SizeHolder, then hands the same SizeHolder
 * to the nearest ancestor node found by nearestAncestorOf.
 */
package unnamed

import androidx.compose.ui.Modifier

class CallbackModifierNode(
    private val callback: ConfigurationAction
) : Modifier.Node(), HoverListener {

    object NoState
    private val state: Any = NoState

    override fun traverseKey(): Any = state

    fun propagateEvent(id: SizeHolder) {
        callback.invoke(id)
        val parent = nearestAncestorOf(this) as CallbackModifierNode?
        parent?.propagateEvent(id)
    }
}
