/*
 * Pumps the stream into the scope's channel through one borrowed buffer; a failure closes the
 * channel with that exception.
 */
package unnamed

import java.io.InputStream

public suspend fun InputStream.copyStreamToChannel(scope: WriterScope, pool: ObjectPool<ByteArray>) {
    val buffer = pool.borrow()

    try {
        while (true) {
            val bytes = read(buffer, 0, buffer.size)
            if (bytes < 0) break
            if (bytes == 0) continue

            scope.channel.writeFully(buffer, 0, bytes)
        }
    } catch (exception: Throwable) {
        scope.channel.close(exception)
    } finally {
        // Runs on success and failure alike.
        pool.recycle(buffer)
        close()
    }
}
