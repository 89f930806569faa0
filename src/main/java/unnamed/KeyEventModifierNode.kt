/*
 * A modifier node that sends key events to an optional callback. onPreKeyEvent always returns
 * false, and onKeyEvent returns false when no callback is set.
 */
package unnamed

import android.view.KeyEvent
import androidx.compose.ui.Modifier

class KeyEventModifierNode(@Suppress("UNUSED_PARAMETER") marker: Int) : Modifier.Node(), KeyInputHandler {

    constructor() : this(throw NullPointerException())

    var onKeyEventCallback: KeyCallback? = null

    override fun onPreKeyEvent(keyEvent: KeyEvent): Boolean = false

    override fun onKeyEvent(event: KeyEvent): Boolean {
        val callback = onKeyEventCallback
        if (callback != null) {
            // The callback's result is cast to Boolean, so the callback must return a Boolean.
            return callback.invoke(KeyEventWrapper(event)) as Boolean
        }
        return false
    }
}
