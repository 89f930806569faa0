/*
 * Resumes a suspended PausableMonotonicFrameClock.withFrameNanos call: it stores the incoming
 * result, sets the sign bit of label, then re-enters withFrameNanos with itself as continuation.
 */
package unnamed

/**
 * Continuation of [PausableMonotonicFrameClock.withFrameNanos].
 */
class PausableFrameNanosContinuation<R>(
      val pausableClock: PausableMonotonicFrameClock,
      completion: ContinuationBase?,
) : ContinuationBase(completion) {
      var block: ((Long) -> R)? = null
      var result: Any? = null
      var label: Int = 0

      override fun invokeSuspend(result: Any?): Any? {
            this.result = result
            label = label or Int.MIN_VALUE
            return pausableClock.withFrameNanos(null, this)
      }
}
