package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Simple wrapper that:
 *
 * - If the lifecycle is already STARTED or higher, returns immediately.
 * - Otherwise suspends until the lifecycle reaches STARTED, then returns.
 *
 * The observer is removed again once the wait ends, also when it is cancelled.
 */
suspend fun awaitStarted(lifecycle: Lifecycle) {
  // Fast path returns without registering an observer.
  if(lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return

  var registered: LifecycleObserver? = null

  try {
    suspendCancellableCoroutine<Unit> { cont ->
      val observer = StartedObserver(cont)

      // Set before addObserver so the finally block can remove it even if the wait ends during
      // registration.
      registered = observer
      lifecycle.addObserver(observer)
    }
  } finally {
    registered?.let { lifecycle.removeObserver(it) }
  }
}
