/*
 * Bridges the analytics success and failure callbacks to a suspended caller. Success resumes the
 * continuation with true. Failure first runs the supplied function and then resumes with false.
 */
package unnamed

import com.bitmovin.analytics.data.OnFailureCallback
import com.bitmovin.analytics.data.OnSuccessCallback

class ContinuationCallback(
    @JvmField val continuation: Any
) : OnFailureCallback,
    OnSuccessCallback {
    constructor() : this(
        ArrayList<Any?>()
    )

    override fun onFailure(
        e: Exception,
        function: () -> Unit
    ) {
        // The failure handler runs before the continuation resumes. The continuation is cast to
        // Cancellable2 on each callback.
        function()
        (continuation as Cancellable2).resumeWith(
            Result.success(
                false
            )
        )
    }

    override fun onSuccess() {
        (continuation as Cancellable2).resumeWith(
            Result.success(
                true
            )
        )
    }
}
