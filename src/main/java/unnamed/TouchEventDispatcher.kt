package unnamed

import android.view.MotionEvent

/**
 * Forwards each motion event to the host's current onTouchEvent callback.
 */
class TouchEventDispatcher(private val owner: TouchHost) : BaseLambda(1), Function1<MotionEvent, Unit> {
    override fun invoke(event: MotionEvent) {
        owner.onTouchEvent.invoke(event)
    }
}
