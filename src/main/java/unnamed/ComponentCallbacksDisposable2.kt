package unnamed

import android.content.Context

internal class ComponentCallbacksDisposable2(
    private val appContext: Context,
    private val callbacks: AppComponentCallbacks
) : Disposable2 {
    override fun dispose() {
        // Unregisters from the application context, so callbacks must have been registered there.
        appContext.applicationContext.unregisterComponentCallbacks(callbacks)
    }
}
