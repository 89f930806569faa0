/*
 * Composable body that emits a Box-style layout node aligned TopStart and fills it with up to
 * three VisibilityBox children. It first emits the node and sets its measure policy, composition
 * locals, key hash and modifier. It then adds the center part, then the bottom part, and finally,
 * only when showTop is true, a top part driven by topVisible. Each child gets its own visibility
 * flag, aligned modifier and content lambda.
 */
package unnamed

import androidx.compose.foundation.layout.FillElement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Box content with a centered, a bottom and an optional top part, each behind its own
 * visibility switch.
 */
class ToolbarContentLambda(
    val modifier: Modifier,
    val centerVisible: Boolean,
    val centerSuppressed: Boolean,
    val topVisible: Boolean,
    val bottomVisible: Boolean,
    val compactPadding: Boolean,
    val showTop: Boolean,
    val centerFlag: Boolean,
    val onCenterAction: Function0<*>,
    val bottomStart: Float,
    val bottomEnd: Float,
    val onBottomStart: Function1<*, *>,
    val onBottomEnd: Function1<*, *>
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // When composer.y returns false for the low bits of changed, the whole body is bypassed
        // and only composer.l() runs.
        if (composer.y(changed and 1, (changed and 3) != 2)) {
            val measurePolicy = BoxMeasurePolicies.forAlignment(Alignment.Companion.TopStart, false)
            val keyHash = composer.d().hashCode()
            val localMap = composer.e()
            val materialized = androidx.compose.ui.c.c(composer, modifier)
            val constructor = UiNode.Companion.Constructor
            // If composer.w() returns null, ComposeErrors.invalidApplier is called before any node
            // is emitted.
            if (composer.w() == null) {
                ComposeErrors.invalidApplier()
            }
            composer.j()
            // composer.u() chooses between emitting the node through its constructor and calling
            // composer.f(). The same check also forces the key hash update below.
            if (composer.u()) {
                composer.I(constructor)
            } else {
                composer.f()
            }
            NodeUpdater.set(composer, measurePolicy, UiNode.Companion.SetMeasurePolicy)
            NodeUpdater.set(composer, localMap, UiNode.Companion.SetResolvedCompositionLocals)
            val setKeyHash = UiNode.Companion.SetCompositeKeyHash
            if (composer.u() || composer.E() != keyHash) {
                CompositeKeyHashes.update(keyHash, composer, keyHash, setKeyHash)
            }
            NodeUpdater.set(composer, materialized, UiNode.Companion.SetModifier)
            // Suppression wins over visibility: centerVisible true with centerSuppressed true
            // keeps the center part hidden.
            val centerShown = centerVisible && !centerSuppressed
            val fillMaxSize: FillElement = androidx.compose.foundation.layout.f.c
            val center = Alignment.Companion.Center
            val boxScope = androidx.compose.foundation.layout.b.a
            VisibilityBox.show(
                centerShown,
                boxScope.a(fillMaxSize, center),
                ComposableLambdas.remember(-1189410331, CenterContentLambda(centerFlag, showTop, onCenterAction), composer),
                composer,
                384,
                0
            )
            // Either flag shows the bottom part. For example, topVisible true with bottomVisible
            // false still shows it, while BottomContentLambda receives bottomVisible as false.
            val bottomShown = topVisible || bottomVisible
            val emptyModifier = Modifier
            // compactPadding halves the value passed to e.f, giving 16 instead of 32.
            VisibilityBox.show(
                bottomShown,
                boxScope.a(
                    androidx.compose.foundation.layout.e.f(
                        androidx.compose.foundation.layout.f.d(emptyModifier, 1.0f),
                        if (compactPadding) 16.0f else 32.0f,
                        0.0f,
                        2
                    ),
                    Alignment.Companion.BottomCenter
                ),
                ComposableLambdas.remember(
                    1594180558,
                    BottomContentLambda(bottomStart, bottomEnd, bottomVisible, onBottomStart, onBottomEnd),
                    composer
                ),
                composer,
                384,
                0
            )
            // The top part is composed only when showTop is true. Each branch calls composer.p
            // with its own key, and composer.m follows either one.
            if (showTop) {
                composer.p(-1520569978)
                VisibilityBox.show(
                    topVisible,
                    boxScope.a(emptyModifier, Alignment.Companion.TopCenter),
                    ToolbarSingletons.topContent,
                    composer,
                    384,
                    0
                )
            } else {
                composer.p(-1526529728)
            }
            composer.m()
            composer.g()
        } else {
            composer.l()
        }
    }
}
