/*
 * Sets the given update block on the object that a.c returns for the node coordinator; one shared
 * instance is exposed.
 */
package unnamed

class BlockUpdateSetter : Function2<NodeCoordinator, Function1<Any?, Unit>, Unit> {
    override fun invoke(node: NodeCoordinator, block: Function1<Any?, Unit>) {
        androidx.compose.ui.viewinterop.a.c(node).setUpdateBlock(block)
    }


    companion object {
        @JvmField
        val instance = BlockUpdateSetter()
    }
}
