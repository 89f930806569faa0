package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

@JvmField
val defaultValue: Int = 0

fun createHandler(looper: Looper): Handler {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // On API 28 and above, the handler comes from the static createAsync.
        val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
        return method.invoke(null, looper) as Handler
    }

    // Constructor that takes a boolean async flag.
    val constructor = try {
        // This constructor is hidden API. When it is absent, a synchronous handler is used.
        Handler::class.java
            .getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                java.lang.Boolean.TYPE
            )
    } catch (e: NoSuchMethodException) {
        // Fall back to a synchronous handler
        return Handler(looper)
    }

    // The true flag makes messages asynchronous, so synchronization barriers do not hold them
    // back.
    return constructor.newInstance(looper, null, true)
}

// Null when the main looper handler could not be created.
private val initialValue: HandlerWrapper? = runCatching {
    // runCatching also turns reflection failures into null.
    DefaultHandlerWrapper(createHandler(Looper.getMainLooper()))
}.getOrNull()

@Volatile
private var choreographer: Choreographer? = null
