/*
 * Creates a scoped job tied to a parent at construction. It caches whether any ancestor handles
 * exceptions and completes by passing Unit or an ExceptionalCompletion to makeCompleting.
 */
package unnamed

open class TerminalNode(parent: CoroutineJob) :
        JobCore(true), CompletableJobHandle {
    init {
        initParentJob(parent)
    }

    /**
     * Declared after the init block because property initializers run in order, and findTerminal
     * needs the parentHandle that initParentJob sets. The value is computed once.
     */
    val handlesErrors = findTerminal()

    // Walks up the parent chain looking for a job that handles exceptions.
    private fun findTerminal() : Boolean {
        var job = (parentHandle as? ParentLinkNode)?.job() ?: return false
        while (true) {
            if (job.handlesException()) return true
            job = (job.parentHandle as? ParentLinkNode)?.job() ?: return false
        }
    }

    override fun handlesException(): Boolean = handlesErrors

    override fun isScopedCoroutine(): Boolean = true

    override fun completeExceptionally(exception: Throwable): Boolean =
        makeCompleting(ExceptionalCompletion(exception, false))

    override fun complete(): Boolean = makeCompleting(Unit)
}
