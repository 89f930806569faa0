package unnamed;

/**
 * Coroutine state object for a suspended call; label and result hold where it stopped and the
 * value it resumes with.
 */
public final class SuspendContinuation extends BaseContinuationImpl {
    public int label;
    public Object result;

    public SuspendContinuation(Continuation2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Flags the continuation as resumed so the suspend function reads the stored result.
        this.label |= Integer.MIN_VALUE;
        // Re-enters resolveList with this continuation as its state, so the call continues from
        // the saved label.
        Object l = SuspendListUtils.INSTANCE.resolveList(null, null, this);
        return l;
    }
}
