/*
 * A no-argument callback that passes its stored dismiss handler, view identity and sheet params to
 * the owner's update.
 */
package unnamed

class DismissActionRunnable(
        private val owner: SheetOwner,
        private val onDismiss: (() -> Unit)?,
        private val state: ViewIdentity,
        private val params: SheetParams
) : Function0<Unit> {
    override operator fun invoke() {
        owner.update(onDismiss, state, params)
    }
}
