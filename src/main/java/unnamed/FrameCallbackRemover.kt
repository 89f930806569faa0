/*
 * Completion handler that removes its frame callback from the calling thread's Choreographer,
 * whatever the cause, including null.
 */
package unnamed

import android.view.Choreographer

class FrameCallbackRemover(
    @JvmField val callback: Choreographer.FrameCallback
) : Function1<Throwable?, Unit> {

    override fun invoke(cause: Throwable?) {
        Choreographer.getInstance().removeFrameCallback(callback)
    }
}
