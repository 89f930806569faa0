package unnamed

/**
 * A runnable that resumes the intercepted continuation with the specified exception.
 */
internal class ResumeWithExceptionRunnable(
    val continuation: PendingContinuation,
    val exception: Throwable
) : Runnable {
    /**
     * Resumes the intercepted continuation with a failure Result carrying the exception.
     */
    override fun run() {
        ContinuationIntrinsics.intercepted(continuation).resumeWith(ResultSupport.createFailure(exception))
    }
}
