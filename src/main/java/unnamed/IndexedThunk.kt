/*
 * Chooses its body by index: 0 executes a PendingTask and returns Unit, 1 reads view signals, and
 * any other index formats a message from an Int argument.
 */
package unnamed

import ads_mobile_sdk.nm2

class IndexedThunk(
    val arg: Any,
    val index: Int,
) : () -> Any? {
    override fun invoke(): Any? =
        when (index) {
            0 -> {
                (arg as PendingTask).execute()
                Unit
            }
            1 -> (arg as nm2).getViewSignals()
            else -> "Creating Thread with priority offset ${arg as Int}"
        }
}
