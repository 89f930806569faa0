/*
 * Compose lambda of shape (Composer, Int) that either takes a skip branch or emits one node. It
 * builds a measure policy, a local map and a modifier, then starts the node with
 * ComposeNodeFactory.a.b or with composer.f(). It stores each value through ComposerUtils.f, runs
 * content inside the node and ends it with composer.g().
 */
package unnamed


import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer

/** Composable lambda that lays out [content] in a row. */
class ComposableContentWrapper(val content: k44<s98, Composer, Int, Unit>) :
    Lambda(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Only the low two bits of changed are tested, and the skip branch is taken when they
        // equal 2 and composer.c() returns true.
        if ((changed and 3) == 2 && composer.c()) {
            composer.l()
        } else {
            val measurePolicy = p98.a(yt.b, ComposeColors.a.k, composer, 54)
            val keyHash = composer.J()
            val localMap = composer.e()
            val modifier = androidx.compose.ui.c.c(composer, androidx.compose.ui.d.a.h)
            val factory = ComposeNodeFactory.a.b
            if (composer.w() == null) {
                it1.b()
            }
            composer.j()
            if (composer.u()) {
                composer.I(factory)
            } else {
                composer.f()
            }
            ComposerUtils.f(composer, measurePolicy, ComposeNodeFactory.a.e)
            ComposerUtils.f(composer, localMap, ComposeNodeFactory.a.d)
            val setKeyHash = ComposeNodeFactory.a.f
            // The key hash is written only when u() is true or E() differs from keyHash.
            if (composer.u() || composer.E() != keyHash) {
                ba.c(keyHash, composer, keyHash, setKeyHash)
            }
            ComposerUtils.f(composer, modifier, ComposeNodeFactory.a.c)
            content.invoke(t98.a, composer, 6)
            composer.g()
        }
    }
}
