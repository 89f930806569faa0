/*
 * Gathers pointer predicates, offset and bounds helpers, a NavController lookup for fragments, and
 * a string transformer. The predicates compare previousPressed with pressed on a PointerChange to
 * spot press and release transitions, some also checking consumption. findNavController tries
 * fragment ancestors first, then the fragment's view, then a dialog's decor view. transform
 * returns the MD5 digest of the input as base-36 text.
 */
package unnamed

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import java.math.BigInteger
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class UiUtils : StringTransformer {
    companion object {
        @JvmStatic
        fun isHiddenVisible(state: PointerChange): Boolean {
            // True only on the step from released to pressed. A pointer held down across two
            // changes gives false.
            return !state.previousPressed && state.pressed
        }

        @JvmStatic
        fun isSettledAndNotDismissed(state: PointerChange): Boolean {
            // True on a release step (pressed before, not now) that has not been consumed.
            return !state.isConsumed() && (state.previousPressed && !state.pressed)
        }

        @JvmStatic
        fun isHovered(state: PointerChange): Boolean {
            // Same release test without checking consumption.
            return state.previousPressed && !state.pressed
        }

        @JvmStatic
        fun findNavController(
            fragment: Fragment
        ): NavController {
            // Walks from the fragment up through parentFragment until null. At each step it uses
            // the fragment itself if it is a NavHostFragment. Otherwise it uses its manager's
            // primary navigation fragment if that is a NavHostFragment. The first controller found
            // wins.
            val n = generateSequence(
                fragment
            ) { it.parentFragment }
                .firstNotNullOfOrNull {
                    (it as? NavHostFragment)?.navController
                        ?: (it.parentFragmentManager.primaryNavigationFragment as? NavHostFragment)?.navController
                }
            if (n != null) {
                return n
            }
            val view = fragment.view
            if (view != null) {
                return NavControllerLookup.findNavController(view)
            }
            // For a DialogFragment, the search can start from the dialog window's decor view.
            val decorView = (fragment as? DialogFragment)?.dialog?.window?.decorView
            if (decorView != null) {
                return NavControllerLookup.findNavController(decorView)
            }
            // error throws IllegalStateException when every lookup fails.
            error("Fragment $fragment does not have a NavController set")
        }

        // position, size and padding are two values packed into one Long (high and low 32 bits)
        @JvmStatic
        fun isOutsideBounds(state: PointerChange, size: Long, padding: Long): Boolean {
            // Padding counts only when type is 1. For any other type, the multiplier is 0 and the
            // bounds are exactly 0 to size.
            val uv = state.type == 1
            val position = state.position
            // Position and padding halves are read as float bits, while size halves are read below
            // as plain integers.
            val f = java.lang.Float.intBitsToFloat((position shr 32).toInt())
            val intBits = java.lang.Float.intBitsToFloat((position and 0xffffffffL).toInt())
            val f2 = java.lang.Float.intBitsToFloat((padding shr 32).toInt())
            val nV = if (uv) {
                1
            } else {
                0
            }.toFloat()
            val f5 = f2 * nV
            val intBits2 = java.lang.Float.intBitsToFloat((padding and 0xffffffffL).toInt())
            val f3 = intBits2 * nV
            // Example: with size width 100, x padding 10 and type 1, x = 105 and x = -5 are
            // inside. With type 0, both are outside.
            return (f > (size shr 32).toInt() + f5) or
                (f < -f5) or
                (intBits < -f3) or
                (intBits > (size and 0xffffffffL).toInt() + f3)
        }

        @JvmStatic
        fun getScrollOffset(state: PointerChange, z: Boolean): Long {
            // The offset is the current position minus the previous position, computed by
            // OffsetUtils.subtract.
            val l = state.previousPosition
            val d = OffsetUtils.subtract(
                state.position,
                l
            )
            // A consumed change reports zero movement unless z is true.
            return if (!z && state.isConsumed()) {
                0L
            } else {
                d
            }
        }
    }

    override fun transform(s: String): String {
        // Encoding uses the platform default charset, so the same text can hash differently under
        // different defaults.
        val bytes = s.toByteArray(Charset.defaultCharset())
        var fill: ByteArray? = null
        try {
            val messageDigest = MessageDigest.getInstance(
                "MD5"
            )
            messageDigest.update(
                bytes
            )
            fill = messageDigest.digest()
        } catch (e: NoSuchAlgorithmException) {
            // On failure, the error is logged and fill stays null, so the !! below then throws
            // NullPointerException.
            e.logError()
        }
        // BigInteger reads the 16 bytes as a signed number. abs drops the sign, and MAX_RADIX
        // gives base 36. Leading zero bytes vanish, so output length varies.
        return BigInteger(
            fill!!
        )
            .abs()
            .toString(
                Character.MAX_RADIX
            )
    }
}
