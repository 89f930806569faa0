/*
 * Wraps a main-looper handler in a LooperScope; with no main looper, it calls ThrowHelper.fail
 * and, if that returns, yields null.
 */
package unnamed

import android.os.Looper

class MainLooperProvider : MainScopeProvider {
    override val mainLooperScope: LooperScope?
        get() = Looper.getMainLooper()?.let { looper ->
            LooperScope(looper.createHandler())
        } ?: run {
            ThrowHelper.fail("The main looper is not available")
            null
        }
}
