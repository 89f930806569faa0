package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Coroutine starts for code that calls them through one helper: launch in a scope, or run a
 * block in another context and suspend until it is done.
 */
object CoroutineBuilders {

    /**
     * Launches block in scope. A null context or start means the defaults; mask is the bit set of
     * arguments the caller left at their default, and only those nulls matter here.
     */
    @JvmStatic
    @JvmOverloads
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext? = null,
        start: CoroutineStart? = null,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int = 0,
    ): Job = scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)

    @JvmStatic
    suspend fun <T> runWithContext(block: suspend CoroutineScope.() -> T, context: CoroutineContext): T =
        withContext(context, block)

    @JvmStatic
    suspend fun <T> runOn(block: suspend CoroutineScope.() -> T, context: CoroutineContext): T =
        withContext(context, block)

    @JvmStatic
    suspend fun <T> runInContext(block: suspend CoroutineScope.() -> T, context: CoroutineContext): T =
        withContext(context, block)
}
