/*
 * Unregisters the given component callbacks from the application context when the disposable
 * effect is disposed.
 */
package unnamed

import android.content.ComponentCallbacks
import android.content.Context
import androidx.compose.runtime.DisposableEffectResult

internal class ComponentCallbacksDisposable2(
    private val appContext: Context,
    private val callbacks: ComponentCallbacks
) : DisposableEffectResult {
    override fun dispose() {
        appContext.applicationContext.unregisterComponentCallbacks(callbacks)
    }
}
