/*
 * A function reference that forwards each DiscoverEvent to handleEvent on its bound receiver,
 * which must be a MicroDramaItemViewModel.
 */
package unnamed

import kotlin.jvm.internal.FunctionReference

class ReceiverForwardingFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) :
    FunctionReference(
        arity,
        receiver,
        owner,
        name,
        signature,
        flags
    ),
    Function1<DiscoverEvent, Unit> {
    override fun invoke(p0: DiscoverEvent): Unit {
        return (this.receiver as MicroDramaItemViewModel).handleEvent(p0)
    }
}
