/*
 * Passes the pool connection to the block and returns the block's result.
 */
package unnamed

suspend fun <T> useConnection(
    block: suspend (ConnectionHandle) -> T, connection: PoolConnection
): T {
    return block(connection)
}
