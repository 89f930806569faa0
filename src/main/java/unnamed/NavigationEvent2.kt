/*
 * Navigation events. OnNav carries a Bundle for one fixed destination and compares by args alone,
 * while its hash mixes the destination id with args. Back is a singleton.
 */
package unnamed

import android.os.Bundle

import com.gallelio.pad.R

sealed interface NavigationEvent2 {

    class OnNav(val args: Bundle) : NavigationEvent2 {

        override fun equals(other: Any?): Boolean {
            return this === other || (other is OnNav && args == other.args)
        }

        override fun hashCode(): Int {
            return Integer.hashCode(R.id.microDramaVodFragment) * 31 + args.hashCode()
        }

        override fun toString(): String = "OnNav(resId=2131362924, args=$args)"
    }

    object Back : NavigationEvent2
}
