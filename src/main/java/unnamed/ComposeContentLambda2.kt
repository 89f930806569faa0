/*
 * Adapts a held view and content to a composable that takes a composer and an int, forwarding them
 * with the composer and with flags computed from the constant 1.
 */
package unnamed


import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

class ComposeContentLambda2(
    val view: AndroidComposeView,
    val content: ComposeContent,
    changed: Int,
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        val changedFlags = iy0.l(1)
        AndroidCompositionLocals_androidKt.a(view, content, composer, changedFlags)
    }

}
