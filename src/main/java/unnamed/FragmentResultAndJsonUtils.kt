/*
 * Groups a coroutine scope provider with static helpers: a lookup of character token classes,
 * delivery of a dialog result bundle through the parent fragment manager, and text names for token
 * codes.
 */
package unnamed

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class FragmentResultAndJsonUtils : ScopeProvider {

    /**
     * Each call builds a handle from WorkDispatcher.instance combined with the result of a new
     * JobFactory.newJob() call.
     */
    override fun scope(): ScopeHandle {
        val defaultDispatcher = DispatcherRegistry.defaultDispatcher
        return ScopeFactory.create(WorkDispatcher.instance.plus(JobFactory.newJob()))
    }

    companion object {
        /** Token class of a character; characters from '~' upwards map to 0. */
        @JvmStatic
        fun classifyChar(c: Char): Byte {
            if (c < '~') {
                return CharClasses.table[c.code]
            }
            return 0
        }

        /** Delivers [bundle] under the "dialogResult" key, or stores it until a started listener exists. */
        @JvmStatic
        fun setFragmentResult(fragment: Fragment, bundle: Bundle) {
            fragment.parentFragmentManager.setFragmentResult("dialogResult", bundle)
        }

        @JvmStatic
        fun describeToken(b2: Byte): String = when (b2.toInt()) {
            1 -> "quotation mark '\"'"
            2 -> "string escape sequence '\\'"
            4 -> "comma ','"
            5 -> "colon ':'"
            6 -> "start of the object '{'"
            7 -> "end of the object '}'"
            8 -> "start of the array '['"
            9 -> "end of the array ']'"
            10 -> "end of the input"
            127 -> "invalid token"
            else -> "valid token"
        }
    }
}
