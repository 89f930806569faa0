/*
 * A one-argument function object that sets the marker key to Unit on the semantics receiver it is
 * given; instance is a shared object.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class SemanticsPropertyLambda(arity: Int) : Lambda<Unit>(arity),
    Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics[SemanticsPropertyKeys.markerKey] = Unit
    }

    companion object {
        val instance = SemanticsPropertyLambda(1)
    }
}
