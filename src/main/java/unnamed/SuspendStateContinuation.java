/*
 * Continuation for owner.collectAll. invokeSuspend stores the resumed value in result and sets the
 * sign bit of label without changing its other bits. It then calls collectAll again with null
 * arguments and itself.
 */
package unnamed;

import java.util.List;

public final class SuspendStateContinuation extends r32 {
    public CollectingSource flow;
    public ResultCollector collector;
    public List collected;
    public final CollectingSource owner;
    public Object result;
    public int label;

    public SuspendStateContinuation(CollectingSource source, r32 continuation) {
        super(continuation);
        this.owner = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collectAll(null, null, this);
    }
}
