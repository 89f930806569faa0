/*
 * Resumes a suspended auto-login call from a handler message: code 200001 resumes the continuation
 * with a success that carries the code, and any other code, or a null message, resumes it with a
 * failure.
 */
package unnamed

import android.os.Message
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class AutoLoginHandlerCallback(
    private val callback: GetAutoLoginApiUseCase,
    private val continuation: Continuation<Any?>
) : HandlerCallback {
    override fun handleMessage(message: Message?) {
        when (message?.what) {
            200001 -> {
                continuation.resume(ApiOutcome.Success(message!!.what))
            }
            200002 -> {
                ContinuationResumer.resumeWithFailure(null, continuation)
            }
            else -> {
                ContinuationResumer.resumeWithFailure(null, continuation)
            }
        }
    }
}
