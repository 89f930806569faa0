package unnamed

import android.content.Context

class ComponentCallbacksDisposable(
    private val context: Context,
    private val callbacks: ConfigurationCallbacks
) : Disposable2 {
    override fun dispose() {
        // Works only if the callbacks were registered on the application context too.
        context.applicationContext.unregisterComponentCallbacks(callbacks)
    }

}
