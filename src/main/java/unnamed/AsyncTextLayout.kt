package unnamed

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException

object AsyncTextLayout {

    @JvmField
    val localExecutor: StaticValueLocal<Executor?> = StaticValueLocal(LocalDefaultFactory(0))

    @JvmField
    var asyncEnabled: Boolean? = null

    @JvmStatic
    fun shouldUseAsyncLayout(length: Int): Boolean {
        // Text qualifies only on API 28 and up with a length from 8 to 999. For example, a length
        // of 1000 returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
            && length >= 8
            && length < 1000
        ) {
            // The processor count is checked only once, and the result is cached in asyncEnabled
            // for later calls.
            val enabled = asyncEnabled ?: (Runtime.getRuntime().availableProcessors() >= 4).also {
                asyncEnabled = it
            }
            return enabled
        }
        return false
    }

    /**
     * Schedules an [AsyncLayoutTask] for [text] on the executor provided through [localExecutor]
     * when the text is eligible for async layout; otherwise does nothing.
     */
    @JvmStatic
    @Composable
    fun prepareAsyncLayout(
        text: KeyValueStore,
        style: TextStyleConfig,
        resolver: TextResources.Resolver,
        emptyList: List<KeyValueStore.VersionedValue<RangePayload>>,
    ) {
        val asyncExecutor = localExecutor.current
        if (asyncExecutor == null || !shouldUseAsyncLayout(text.value.length)) return
        // Layout direction and density are remember keys, so a change to either builds a new task.
        val layoutDirection = UiLocals.localLayoutDirection.current
        val density = UiLocals.localDensity.current
        // The task is remembered so it is only recreated when one of its inputs changes.
        val asyncRemembered = remember(style, layoutDirection, emptyList, text, density, resolver) {
            AsyncLayoutTask(
                style,
                layoutDirection,
                emptyList,
                text,
                density,
                resolver
            )
        }
        try {
            // execute is called on every recomposition that reaches this point, even when the
            // remembered task is reused.
            asyncExecutor.execute(asyncRemembered)
        } catch (e: RejectedExecutionException) {
            // The executor refused the task; nothing is scheduled ahead of time.
        }
    }
}
