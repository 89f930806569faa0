/*
 * Runnable that shows a UserStateChangedDialog built with the given reason code.
 */
package unnamed

import com.dratatix.tv.lib.view.dialog.UserStateChangedDialog

class ShowUserStateDialogTask(val reason: Int) : Runnable {
    override fun run() { UserStateChangedDialog(reason).showDialog() }
}
