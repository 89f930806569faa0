/*
 * Suspending block that adds the container as an observer of the lifecycle and ignores the
 * coroutine scope it receives.
 */
package unnamed



import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.Lifecycle
class LifecycleContainerCoroutine(
    private val lifecycle: Lifecycle,
    private val container: ScopedViewModelContainer
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        this.lifecycle.addObserver(this.container)
    }
}
