/*
 * Captured arguments of a button, replayed as a two-argument composable function: invoke casts the
 * first argument to Composer and forwards the stored fields to
 * ThreePhaseValueSelectView.ButtonContent.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ButtonContentLambda(
    val enabled: Boolean,
    val onClick: Function0<Unit>,
    val modifier: Modifier,
    val selected: Boolean,
    val buttonContent: Function2<Composer, Int, Unit>,
    val backgroundColor: Long,
    val contentColor: Long,
    changed: Int
) : ArityLambda(2), Function2<Any?, Any?, Any?> {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        (changedArg as Number).toInt()
        // The incoming changed value is cast but not used; the flags always come from the constant
        // 24577.
        val flags = ComposeIntUtils.updateChangedFlags(24577)
        ThreePhaseValueSelectView.ButtonContent(
            enabled,
            onClick,
            modifier,
            selected,
            buttonContent,
            backgroundColor,
            contentColor,
            composer,
            flags
        )
        return Unit
    }
}
