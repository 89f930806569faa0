package unnamed

/**
 * A disposable handle that does nothing. Use [NonDisposableHandle] instance.
 */
object NonDisposableHandle : Disposable, ChildJobHandle {

    override fun dispose() {}
    /**
     * Always declines child cancellation and reports no parent; dispose does nothing.
     */
    override fun childCancelled(cause: Throwable): Boolean = false
    override val parent: CoroutineJob? get() = null

    override fun toString(): String = "NonDisposableHandle"
}
