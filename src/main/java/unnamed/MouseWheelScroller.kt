/*
 * Turns mouse-wheel input into a scroll. performFling merges the given delta with any deltas
 * already queued in deltaChannel and records each one in wheelOffsetTracker by its timestamp. It
 * then runs the scroll block through mutateScroll and finally passes a velocity to scrollable.
 * handleWheelEvent waits, up to a timeout, for a further delta and updates the shared holders that
 * the block uses. isAnimating is true only while mutateScroll is suspended. A delta's value packs
 * float bits, with x in the upper 32 bits and y in the lower 32.
 */
package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.math.abs
import kotlin.math.sign

class MouseWheelScroller(
    val density: gi8,
    val flingBehavior: li,
    val scrollable: rh8,
    var onFling: yu2
) {

    var isAnimating = false
    var scrollJob: k29? = null

    val deltaChannel: p21 = de1.a(Int.MAX_VALUE, 6, null)

    val wheelOffsetTracker = wo6()

    fun consumeScroll(source: zv6, delta: Float): Float = with(density) {
        val offsetPx = h(d(delta))
        val consumed = source.b(offsetPx)
        g(e(consumed))
    }

    suspend fun performFling(
        scope: gi8,
        delta: MouseWheelScrollDelta,
        initialVelocity: Float,
        maxVelocity: Float,
    ) {
        val totalDelta = k18<MouseWheelScrollDelta>()
        totalDelta.h = delta

        // The first delta is tracked on its own before merging, so the tracker sees its original
        // timestamp; the merged remainder is tracked as one sample.
        trackDelta(delta)
        mergeDeltas(channel = deltaChannel)?.also { remaining ->
            trackDelta(remaining)
            totalDelta.h = totalDelta.h.plus(remaining)
        }

        val velocity = h18()
        velocity.h = scope.g(scope.e(totalDelta.h.value))

        if (nq2.g(velocity.h)) return

        val lastValue = k18<Any>()
        lastValue.h = no.a(0.0f, 0.0f, 30)

        val block = po6(
            velocity,
            lastValue,
            totalDelta,
            initialVelocity,
            this,
            maxVelocity,
            scope,
            null
        )

        mutateScroll(scope, block)
        var pixelsPerSecond = nx1.a(
            wheelOffsetTracker.a.b(Float.MAX_VALUE),
            wheelOffsetTracker.b.b(Float.MAX_VALUE)
        )

        // When the tracker gives no velocity, one is estimated from the total delta. For example,
        // |velocity.h| = 500 gives 5, which is capped at maxVelocity, multiplied by 1000 and
        // scaled by scope.d of the sign; the result goes on the horizontal or the vertical axis.
        if (pixelsPerSecond == 0L) {
            val pixelsPerMillis = abs(velocity.h) / 100
            val velocityMillis =
                scope.d(velocity.h.sign) * minOf(pixelsPerMillis, maxVelocity) * 1000
            pixelsPerSecond = if (velocityMillis == 0.0f) {
                0L
            } else if (scope.d == n97.Horizontal) {
                nx1.a(velocityMillis, 0.0f)
            } else {
                nx1.a(0.0f, velocityMillis)
            }
        }
        scrollable.invoke(c6a(pixelsPerSecond))
    }

    suspend fun mutateScroll(scope: gi8, fling: po6) {
        // isAnimating stays true for as long as the block below keeps this call suspended.
        isAnimating = true
        // runs the scroll block in a coroutine scope tied to this call
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            val coroutine = a99<Any?>(continuation, continuation.context)
            kh3.f(coroutine, coroutine, vo6(scope, fling, null))
        }
        isAnimating = false
    }

    /**
     * For example, value 0x3F80000000000000 records x = 1.0f and y = 0.0f at timeMillis.
     */
    fun trackDelta(delta: MouseWheelScrollDelta) {
        val timeMillis = delta.timeMillis
        val value = delta.value
        val highBits = value shr 32
        val x = Float.fromBits(highBits.toInt())
        wheelOffsetTracker.a.a(x, timeMillis)
        val lowBits = value and 4294967295L
        val y = Float.fromBits(lowBits.toInt())
        wheelOffsetTracker.b.a(y, timeMillis)
    }

    companion object {
        @JvmStatic
        suspend fun handleWheelEvent(
            scroller: MouseWheelScroller,
            delta: k18<MouseWheelScrollDelta>,
            velocity: h18,
            scope: gi8,
            offset: k18<Any>,
            timeoutMillis: Long
        ): Boolean {
            // A negative timeout returns false at once, without waiting for another delta.
            if (timeoutMillis < 0) {
                return false
            }
            val result = jl9.d(timeoutMillis, ro6(scroller, null)) as MouseWheelScrollDelta?
            if (result != null) {
                val value = result.value
                val timeMillis = result.timeMillis

                // The new delta takes the received value and time but keeps the previous
                // shouldApplyImmediately flag.
                delta.h = MouseWheelScrollDelta(
                    value,
                    timeMillis,
                    delta.h.shouldApplyImmediately
                )
                velocity.h = scope.g(scope.e(value))
                offset.h = no.a(0.0f, 0.0f, 30)
                scroller.trackDelta(result)

                return !nq2.g(velocity.h)
            }
            return false
        }

        @JvmStatic
        fun mergeDeltas(channel: p21): MouseWheelScrollDelta? {
            var merged: MouseWheelScrollDelta? = null
            // walks the deltas that are already queued in the channel
            val iterator = bn8.a(to6(w0(channel, 3), null))
            while (iterator.hasNext()) {
                var delta = iterator.next() as MouseWheelScrollDelta
                if (merged != null) {
                    delta = merged + delta
                }
                merged = delta
            }
            return merged
        }
    }

    data class MouseWheelScrollDelta(
        val value: Long,
        val timeMillis: Long,
        val shouldApplyImmediately: Boolean
    ) {
        /**
         * The merged delta takes the later of the two timestamps and the left operand's
         * shouldApplyImmediately flag.
         */
        operator fun plus(other: MouseWheelScrollDelta): MouseWheelScrollDelta {
            return y47.e(value, other.value).let { combinedOffset ->
                MouseWheelScrollDelta(
                    combinedOffset,
                    timeMillis = maxOf(timeMillis, other.timeMillis),
                    shouldApplyImmediately = shouldApplyImmediately
                )
            }
        }

        override fun toString(): String =
            "MouseWheelScrollDelta(value=${y47.g(value)}, timeMillis=$timeMillis, shouldApplyImmediately=$shouldApplyImmediately)"
    }
}
