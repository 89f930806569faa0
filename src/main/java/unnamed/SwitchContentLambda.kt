/*
 * Keeps the switch arguments so SwitchContent.show can be called again later with whichever
 * composer is supplied.
 */
package unnamed

/**
 * Re-invokes [SwitchContent.show] with the captured arguments.
 */
class SwitchContentLambda(
    val onToggle: ((Boolean) -> Unit)?,
    val modifier: androidx.compose.ui.d,
    val enabled: Boolean,
    val state: SwitchState,
    changed: Int
) : oc5(2), Function2<androidx.compose.runtime.a, Int, Unit> {
    override fun invoke(composer: androidx.compose.runtime.a, changed: Int) {
        // Flags always come from ChangedFlags.update(7); the changed argument passed to invoke is
        // not used.
        val flags = ChangedFlags.update(7)
        SwitchContent.show(onToggle, modifier, enabled, state, composer, flags)
    }
}
