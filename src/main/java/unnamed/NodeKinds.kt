/*
 * Three shared NodeKinds instances, each with its own ObserverListListenable that starts from a
 * 16-slot array filled with nulls.
 */
package unnamed

class NodeKinds {
    companion object {
        val ACTIVE = NodeKinds()
        val PENDING = NodeKinds()
        val INACTIVE = NodeKinds()
    }

    val items: ObserverListListenable<ListenableSource> = ObserverListListenable(arrayOfNulls<ListenableSource>(16))
}
