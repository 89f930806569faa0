/*
 * Declares a single back-press callback that returns a Boolean result.
 */
package unnamed

interface BackPressHandler {
    fun onBackPressed(): Boolean
}
