/*
 * Watches a remembered value and, when it is abandoned or forgotten, queues a ReleaseTask for its
 * key on the owner.
 */
package unnamed

class CleanupObserver(
    val owner: TaskOwner,
    val key: String
) : RememberListener {
    override fun onAbandoned() {
        owner.enqueue(
            ReleaseTask(
                owner,
                key,
                null
            )
        )
    }

    override fun onForgotten() {
        owner.enqueue(
            ReleaseTask(
                owner,
                key,
                null
            )
        )
    }

    /**
     * Being remembered starts nothing, so release work is queued only on the two exit paths.
     */
    override fun onRemembered() {
    }
}
