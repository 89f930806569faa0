/*
 * Continuation frame for SuspendingOperation. invokeSuspend stores the resume result and sets the
 * top bit of label. It then re-enters owner.invoke with this frame, passing null and 0 for the
 * other arguments.
 */
package unnamed;

/**
 * 状态机挂起后续回调的上下文
 */
public final class ResumableContinuation extends Continuation3 {
    public final SuspendingOperation owner;

    public Object result;
    public int label;
    public OperationState context;

    public ResumableContinuation(SuspendingOperation function, Continuation3 continuation) {
        super(continuation);
        this.owner = function;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke(null, 0, null, this);
    }
}
