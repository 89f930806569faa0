/*
 * Turns a failure into a Ktor socket-timeout exception when the deepest cause in its chain is a
 * Java SocketTimeoutException, and otherwise returns it unchanged.
 */
package unnamed

/**
 * Заменяет исключение, корневая причина которого — [java.net.SocketTimeoutException],
 * на SocketTimeoutException Ktor с адресом запроса и таймаутом сокета.
 */
class SocketTimeoutMapper(private val request: HttpRequestContext) : (Throwable?) -> Throwable? {
    override operator fun invoke(throwable: Throwable?): Throwable? {
        var fullCause: Throwable? = throwable
        // Walks down the cause chain until a throwable has no cause; a null input stops at once
        // and is returned as null.
        while (true) {
            if (fullCause?.cause == null) break
            fullCause = fullCause?.cause
        }
        val socketTimeoutException = fullCause is java.net.SocketTimeoutException
        if (socketTimeoutException) {
            // Falls back to the text unknown when timeouts() gives null or its c field is null.
            val socketTimeout = (request.timeouts() as io.ktor.client.plugins.n.a?)?.c ?: "unknown"
            // The original throwable, not the root cause, becomes the cause of the new exception.
            return io.ktor.client.network.sockets.SocketTimeoutException(
                message = "Socket timeout has expired [url=${request.url}, socket_timeout=$socketTimeout] ms",
                cause = throwable
            )
        }
        return throwable
    }

}
