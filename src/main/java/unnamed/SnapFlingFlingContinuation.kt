/*
 * Holds the suspended state of a SnapFlingBehavior.fling call. invokeSuspend stores the value it
 * was resumed with and calls fling again with null arguments and itself. fling thus receives this
 * object carrying the stored result and label.
 */
package unnamed

@DebugMetadata(c = "androidx.compose.foundation.gestures.snapping.SnapFlingBehavior", f = "SnapFlingBehavior.kt", l = [114], m = "fling")
class SnapFlingFlingContinuation(@JvmField val behavior: SnapFlingBehavior, completion: ContinuationImpl) : ContinuationImpl(completion) {
   @JvmField var callback: Function1<*, *>? = null
   @JvmField var result: Any? = null
   @JvmField var label: Int = 0

   override fun invokeSuspend(result: Any?): Any? {
      this.result = result
      // marks the resumed state for fling
      label = label or Int.MIN_VALUE
      return behavior.fling(null, 0.0F, null, this)
   }
}
