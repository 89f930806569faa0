/*
 * Runs the block with the connection currently held in connectionRef and returns the block's
 * result.
 */
package unnamed

suspend fun <T : Any?> pooledConnection(block: suspend (ConnectionHandle) -> T, connectionRef: ObjectRef<PooledConnectionHandle>): T {
   return block(connectionRef.element)
}
