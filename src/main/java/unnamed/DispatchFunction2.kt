/*
 * Routes a one-argument call by dispatchKind: kind 0 treats the argument as a set and passes it to
 * each l37 held in the receiver's c, and any other kind hands a ConfigBuilder to the receiver's
 * handleAction.
 */
package unnamed

import java.util.concurrent.locks.ReentrantLock

class DispatchFunction2(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val dispatchKind: Int
) : w44(arity, boundReceiver, owner, name, signature, flags), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (dispatchKind) {
            0 -> {
                p1 as Set<*>
                val receiver = this.receiver as d35
                val d: ReentrantLock = receiver.d
                d.lock()
                // The values are copied while d is held and d is released before notifying, so
                // listeners run without the lock and changes to c during the loop do not affect
                // this pass.
                val list = try {
                    receiver.c.values.toList()
                } finally {
                    d.unlock()
                }
                val iterator = list.iterator()

                while (iterator.hasNext()) {
                    (iterator.next() as l37).notifyByTableIds(p1)
                }
                return Unit
            }
            else -> {
                val wv = p1 as ConfigBuilder
                (this.receiver as MDVodViewModel).handleAction(wv)
                return Unit
            }
        }
    }
}
