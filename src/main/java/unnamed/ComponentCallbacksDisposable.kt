/*
 * Compose disposable result that, on dispose, unregisters the callbacks from the application
 * context, so it only undoes a registration made on that context.
 */
package unnamed

import android.content.ComponentCallbacks
import android.content.Context
import androidx.compose.runtime.DisposableEffectResult

class ComponentCallbacksDisposable(
    private val context: Context,
    private val callbacks: ComponentCallbacks
) : DisposableEffectResult {
    override fun dispose() {
        context.applicationContext.unregisterComponentCallbacks(callbacks)
    }

}
