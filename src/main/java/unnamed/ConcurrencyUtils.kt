/*
 * Collects coroutine and statement helpers: a bitmap emitter that passes each bitmap straight to
 * its sink, a suspending wait on a ListenableFuture, column-name lookups on an SQLiteStatement, an
 * Executor-to-dispatcher adapter and an undispatched coroutine starter. The two column lookups
 * differ on a miss: one returns -1, the other throws and lists the available names.
 */
package unnamed

import android.graphics.Bitmap
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.suspendCancellableCoroutine

class ConcurrencyUtils : BitmapEmitter {
    override fun emit(bitmap: Bitmap, sink: BitmapSink, options: EmitOptions) {
        sink.put(bitmap)
    }
}

suspend fun <T> awaitFuture(future: ListenableFuture<T>): T {
    try {
        // A future that has already finished is read without suspending, and an ExecutionException
        // is unwrapped so the caller sees the original failure.
        if (future.isDone) {
            return FutureResults.getUninterruptibly(future)
        }
    } catch (e: ExecutionException) {
        throw e.cause!!
    }
    return suspendCancellableCoroutine { continuation ->
        future.addListener(FutureToContinuation(future, continuation), SameThreadExecutor.INSTANCE)
        continuation.invokeOnCancellation {
            future.cancel(false)
        }
    }
}

fun SQLiteStatement.indexOfColumn(column: String): Int {
    if (this is SupportStatement) {
        throw NullPointerException()
    }
    val numColumns = getColumnCount()
    repeat(numColumns) {
        // Names must match exactly and case-sensitively, and the first matching index wins.
        if (column == getColumnName(it)) {
            return it
        }
    }
    return -1
}

fun Executor.asDispatcher(): CoroutineDispatcher =
    (this as? DispatcherBackedExecutor)?.dispatcher ?: ExecutorDispatcher(
        this
    )

fun SQLiteStatement.getColumnIndexOrThrow(column: String): Int {
    val columnIndex = StatementColumns.find(this, column)
    if (columnIndex >= 0) return columnIndex
    // This list is built only on a miss, so that the IllegalStateException from error can name
    // every column.
    val columns = (0 until getColumnCount()).map { index -> getColumnName(index) }
    error("Column '$column' does not exist. Available columns: [${columns.joinToString()}]")
}

/**
 * Runs [block] on [receiver] without dispatching and completes [coroutine] with its result,
 * or returns [COROUTINE_SUSPENDED] when the result is not available yet.
 */
fun <T> startUndispatchedOrReturn(
    coroutine: ScopedCoroutine<T>,
    receiver: ScopedCoroutine<T>,
    block: suspend ScopedCoroutine<T>.() -> T
): Any? {
    val result: Any? = try {
        block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
    } catch (e: Throwable) {
        // A synchronous throw from the block becomes a failed completion instead of escaping
        // before the coroutine state is updated.
        CompletedFailure(e, false)
    }
    if (result === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    }
    val state = coroutine.makeCompletingOnce(result)
    // Children that are still running keep the coroutine from finishing, so the caller is told to
    // suspend.
    if (state === JobStates.COMPLETING_WAITING_CHILDREN) {
        return COROUTINE_SUSPENDED
    }
    if (state is CompletedFailure) {
        throw state.cause
    }
    return JobStates.unboxState(state)
}
