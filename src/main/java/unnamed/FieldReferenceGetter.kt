/*
 * A zero-argument function reference whose invoke casts its bound receiver to MicroDramaViewModel
 * and returns selectedTypes; a receiver of any other type throws ClassCastException.
 */
package unnamed

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

class FieldReferenceGetter(
    arity: Int,
    receiver: Any?,
    owner: java.lang.Class<*>,
    name: String,
    signature: String?,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {
    override fun invoke(): Any? {
        return (receiver as MicroDramaViewModel).selectedTypes
    }
}
