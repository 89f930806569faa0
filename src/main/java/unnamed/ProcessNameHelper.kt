/*
 * Returns the name of the running process from Application.getProcessName.
 */
package unnamed

import android.app.Application

object ProcessNameHelper {

    @JvmStatic
    fun currentProcessName(): String {
        val processName: String = Application.getProcessName()
        return processName
    }
}
