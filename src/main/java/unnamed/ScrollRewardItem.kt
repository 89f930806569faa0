package unnamed

import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardItem

/**
 * Reward item with an amount of 1 and an empty type.
 */
class ScrollRewardItem : RewardItem {
    override fun getAmount(): Int = 1
    override fun getType(): String = ""

    companion object {
        @JvmField
        val EMPTY_CONTINUATIONS: Array<o32<*>> = arrayOf()

        // The position is packed into a Long: upper 32 bits for the horizontal axis, lower 32 bits otherwise
        @JvmStatic
        fun getAxisPosition(state: md7): Float =
            if (state.m().orientation == n97.Horizontal) Float.fromBits((state.r() shr 32).toInt())
            else Float.fromBits((state.r() and 0xffffffffL).toInt())

        @JvmStatic
        fun isScrollAllowed(state: md7, delta: Float): Boolean {
            val reverseUp = state.m().h()
            // With s() true the sign comes from -delta; otherwise it comes from the axis position.
            val scroll = (if (state.s()) -delta else getAxisPosition(state)) > 0f
            // True exactly when scroll equals reverseUp.
            return (scroll && reverseUp) || (!scroll && !reverseUp)
        }

        /**
         * NaN and fractions of 1 or more return value unchanged.
         */
        @JvmStatic
        fun scaleByFraction(fraction: Float, value: Long): Long =
            if (fraction.isNaN()) value else if (fraction >= 1) value else nm1.b(nm1.c(value) * fraction, value)
    }
}
