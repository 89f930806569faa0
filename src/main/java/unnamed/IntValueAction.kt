/*
 * No-argument action that calls callback with the value captured at construction.
 */
package unnamed

class IntValueAction(
    val value: Int,
    val callback: (Int) -> Unit
) : () -> Unit {
    override fun invoke() {
        callback(value)
    }
}
