/*
 * A composable lambda that emits one layout node carrying a semantics modifier and a top-start box
 * measure policy. It then runs the ComposeState's current content inside that node with flags 0.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ComposeContentLambda6(val content: ComposeState<Function2<androidx.compose.runtime.a, Int, Unit>>) :
        Lambda<Unit>(2), Function2<androidx.compose.runtime.a, Int, Unit> {
    override fun invoke(composer: androidx.compose.runtime.a, flags: Int) {
        // The emitting branch runs unless the low two bits of flags equal 0b10 and composer.c()
        // returns true; in that case only composer.l() is called.
        if ((flags and 0b0011) != 0b0010 || !composer.c()) {
            // Emits a layout node that hosts the content
            val modifier = SemanticsModifiers.semantics(androidx.compose.ui.d.a.h, false, BoxSemanticsLambda.instance)
            val measurePolicy = BoxMeasurePolicies.measurePolicyFor(ComposeColors.topStart, false)
            val keyHash = composer.J()
            val localMap = composer.e()
            val materialized = androidx.compose.ui.c.c(composer, modifier)
            val factory = ComposeNodeOps.nodeFactory
            // A null w() ends the call: invalidApplier runs, then a NullPointerException is
            // thrown.
            if (composer.w() == null) {
                ComposeErrors.invalidApplier()
                throw NullPointerException()
            }
            composer.j()
            if (composer.u()) {
                composer.I(factory)
            } else {
                composer.f()
            }
            NodeUpdater.set(composer, measurePolicy, ComposeNodeOps.setMeasurePolicy)
            NodeUpdater.set(composer, localMap, ComposeNodeOps.setCompositionLocalMap)
            val setKeyHash = ComposeNodeOps.setCompositeKeyHash
            // The key hash setter runs only when u() is true or E() differs from the hash captured
            // before the node started.
            if (composer.u() || composer.E() != keyHash) {
                ComposeHelpers.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            NodeUpdater.set(composer, materialized, ComposeNodeOps.setModifier)
            // content.value is read at this point, so whatever the state holds now is what gets
            // invoked.
            content.value.invoke(composer, 0b0000)
            composer.g()
        } else {
            composer.l()
        }
    }
}
