/*
 * Captures the arguments of one composable call and, when invoked with a composer and a change
 * mask, calls androidx.compose.animation.a.b again with exactly those stored arguments.
 */
package unnamed

class ComposableWrapper(
    private val visible: Boolean,
    private val modifier: androidx.compose.ui.d,
    private val enter: EnterAnimation,
    private val exit: ExitAnimation,
    private val label: String,
    private val content: ComposableContent,
    private val changed: Int
) : BaseLambda(2), Function2<Any?, Any?, Any?> {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as androidx.compose.runtime.a
        (changedArg as Number).toInt()
        // Re-invokes the composable with the stored arguments on recomposition.
        val flags = ChangedFlags.update(changed or 1)
        androidx.compose.animation.a.b(visible, modifier, enter, exit, label, content, composer, flags)
        return Unit
    }
}
