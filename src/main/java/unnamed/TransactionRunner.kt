package unnamed

/**
 * Connection handle reporting the current transaction and running a suspending block under one of
 * three modes.
 */
interface TransactionRunner : ConnectionHandle {
    enum class TransactionMode { DEFERRED, IMMEDIATE, EXCLUSIVE }
    suspend fun inTransaction(): Any?
    suspend fun <R> runInMode(mode: TransactionMode, block: suspend (Any?) -> R): R
}
