/*
 * Contract for a node that produces its NodeKinds through createNode.
 */
package unnamed

@JetpackComposeFlexButtonApi
interface ActionNode : androidx.compose.ui.d.b {
    fun createNode(): NodeKinds
}
