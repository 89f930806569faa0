/*
 * Holds one shared focus flag; reading it before setEnabled throws IllegalStateException.
 */
package unnamed

object CanFocusState : StateListener {

    @JvmField
    var canFocus: Boolean? = null

    override fun isEnabled(): Boolean {
        return canFocus ?: error("canFocus is read before it is written")
    }

    override fun setEnabled(value: Boolean) {
        canFocus = value
    }
}
