/*
 * Captures a layout policy, modifier, content function and changed flags, and passes them with a
 * Composer to c0.b when invoked as a composable lambda.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.c0
import androidx.compose.ui.layout.d0

class LayoutContentLambda(
    val layoutPolicy: d0,
    val modifier: Modifier,
    val content: Function2<ZipInput, Constraints2, i76>,
    val changedFlags: Int
) : oc5(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // The changed argument of invoke is ignored; the stored flags with bit 1 set go through
        // ChangedFlags.update instead.
        val flags = ChangedFlags.update(changedFlags or 1)
        c0.b(
            layoutPolicy,
            modifier,
            content,
            composer,
            flags
        )
    }
}
