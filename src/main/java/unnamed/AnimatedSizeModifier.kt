/*
 * Turns an IndicatorPosition into a modifier whose width and offset animate toward the position's
 * values using IndicatorAnimation.spec. The width is read from its animated state during this
 * call. The offset goes through a StateOffsetLambda that holds the animated offset state.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function3

class AnimatedSizeModifier(private val params: IndicatorPosition) :
    Function3<Modifier, Composer, Int, Modifier> {

    override fun invoke(
        modifier: Modifier,
        composer: Composer,
        changed: Int,
    ): Modifier {
        composer.p(-1541271084)

        val position = params
        val width = DpAnimations.animateAsState(position.width, IndicatorAnimation.spec, composer)
        val offset = DpAnimations.animateAsState(position.offset, IndicatorAnimation.spec, composer)

        val composedModifier = androidx.compose.foundation.layout.f.n(
            androidx.compose.foundation.layout.f.d(modifier, 1.0f), Alignment.g
        )

        val animatedClip = composer.o(offset)
        var offsetLambda = composer.E()

        // A new StateOffsetLambda is built and passed to z only when o(offset) returns true or E
        // returned Composer.Empty; otherwise the object E returned is reused.
        if (animatedClip || offsetLambda == Composer.Empty) {
            offsetLambda = StateOffsetLambda(offset, 1)
            composer.z(offsetLambda)
        }

        val clippedModifier = androidx.compose.foundation.layout.d.a(composedModifier, offsetLambda as Function1<*, *>)
        val newModifier = androidx.compose.foundation.layout.f.k(clippedModifier, (width.value as Dp).value)

        composer.m()
        return newModifier
    }
}
