/*
 * Runs a blocking block on a database connection from a suspending caller.
 */
package unnamed

import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun <R> dbUtilPerformSuspending(
  db: RoomDatabase,
  isReadOnly: Boolean,
  block: (SQLiteConnection) -> R,
): R = db.compatCoroutineExecute(isReadOnly) {
  db.useConnection(isReadOnly) { transactor ->
    suspendCancellableCoroutine { continuation ->
      val job = launch(start = CoroutineStart.UNDISPATCHED) {
        try {
          val connection = coroutineContext[TransactionElement]!!.connection
          continuation.resume(block(connection))
        } catch (e: Throwable) {
          continuation.cancel(e)
        }
      }
      continuation.invokeOnCancellation {
        job.cancel()
      }
    }
  }
}
