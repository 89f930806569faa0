/*
 * Suspend lambda that waits for the next frame from the frame clock of its coroutine context and
 * passes the frame time in nanoseconds to frameCallback. create builds a fresh instance for a
 * completion, and invoke runs that instance from the start.
 */
package unnamed

class InfiniteFrameContinuation(
    private val frameCallback: (Long) -> Any?,
    completion: Continuation<Unit>
) : SuspendLambda(1, completion), Function1<Continuation<Any?>, Any?> {
    public override fun invokeSuspend(result: Any?): Any? {
        // Rethrows a failed result before waiting for the frame.
        ResultKt.throwOnFailure(result)
        return FrameClockLookup.getFrameClock(context).withFrameNanos(
            frameCallback,
            this as Continuation<Any?>
        )
    }

    public override fun create(completion: Continuation<*>): Continuation<Unit> {
        return InfiniteFrameContinuation(frameCallback, completion as Continuation<Unit>)
    }

    public override fun invoke(p1: Continuation<Any?>): Any? {
        return (create(p1) as InfiniteFrameContinuation).invokeSuspend(Unit)
    }
}
