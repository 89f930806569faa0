/*
 * Static coroutine helpers: shared-flow buffer construction with argument checks, choosing between
 * a plain and a buffered channel flow, ring-array writes, state unboxing, and a yield step that
 * either dispatches a continuation or runs it in the thread's unconfined event loop. Marker
 * Symbols and two EmptyState values are built once in the static initializer. As a ValueEvaluator
 * it scales a number read from an EvalContext.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

public final class CoroutineSupport implements ValueEvaluator {
    public static final CoroutineSupport INSTANCE = new CoroutineSupport();
    /**
     * Assigned once in the static block and never reassigned, so every reader sees the same
     * object.
     */
    public static final Symbol completingAlreadySymbol;
    public static final Symbol completingWaitingChildrenSymbol;
    public static final Symbol completingRetrySymbol;
    public static final Symbol tooLateToCancelSymbol;
    public static final Symbol sealedSymbol;
    public static final EmptyState falseBoolean;
    public static final EmptyState trueBoolean;
    public static final Symbol noValueSymbol;

    @Override
    public Object evaluate(EvalContext evalContext, float f) throws EvaluationException {
        // The read value times f, e.g. 2.5 read with f = 4 gives 10.0; an EvaluationException from
        // reading propagates.
        return EvalReaders.readNumber(evalContext) * f;
    }

    public CoroutineSupport() {
    }

    /**
     * Bits in mask select defaults: 1 resets replay to 0, 2 resets extraBufferCapacity to 0, 4
     * sets SUSPEND. For example, mask 5 resets replay and the strategy but keeps the given
     * extraBufferCapacity.
     */
    public static UserStateTracker createSharedBufferDefault$default(
            int replay,
            int extraBufferCapacity,
            BufferOverflow onBufferOverflow,
            int mask) {
        if ((mask & 1) != 0) {
            replay = 0;
        }
        if ((mask & 2) != 0) {
            extraBufferCapacity = 0;
        }
        if ((mask & 4) != 0) {
            onBufferOverflow = BufferOverflow.SUSPEND;
        }
        return createSharedBuffer(replay, extraBufferCapacity, onBufferOverflow);
    }

    /**
     * Invalid arguments are passed to the error helpers, and if those return, the method returns
     * null instead of a tracker.
     */
    public static final UserStateTracker createSharedBuffer(
            int replay,
            int extraBufferCapacity,
            BufferOverflow onBufferOverflow) {
        int bufferCapacity;
        if (!(replay >= 0)) {
            ArgumentErrors.fail(MessageFormatter.withInt(replay, "replay cannot be negative, but was "));
            return null;
        }
        if (!(extraBufferCapacity >= 0)) {
            ArgumentErrors.fail(MessageFormatter.withInt(extraBufferCapacity, "extraBufferCapacity cannot be negative, but was "));
            return null;
        }
        // With both sizes zero, only SUSPEND is accepted; any other strategy is rejected here.
        if (replay <= 0 && extraBufferCapacity <= 0 && onBufferOverflow != BufferOverflow.SUSPEND) {
            ValueArgumentErrors.fail(onBufferOverflow, "replay or extraBufferCapacity must be positive with non-default onBufferOverflow strategy ");
            return null;
        }
        // Total capacity includes the replayed slots, e.g. replay 1 and extraBufferCapacity 2 give
        // 3.
        bufferCapacity = extraBufferCapacity + replay;
        // An overflowing sum means an unlimited buffer.
        if (bufferCapacity < 0) {
            bufferCapacity = Integer.MAX_VALUE;
        }
        return new UserStateTracker<>(replay, bufferCapacity, onBufferOverflow);
    }

    /**
     * The source itself is returned only for capacity 0 or -3 with SUSPEND; every other
     * combination is wrapped in a BufferedFlow carrying the capacity, strategy and context.
     */
    public static final Flow createChannelFlow(SharedFlowSource $this$asChannelFlow, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        if (capacity == 0 || capacity == -3) {
            return onBufferOverflow == BufferOverflow.SUSPEND ? $this$asChannelFlow : new BufferedFlow<>(capacity, onBufferOverflow, $this$asChannelFlow, context);
        }
        return new BufferedFlow<>(capacity, onBufferOverflow, $this$asChannelFlow, context);
    }

    /**
     * Treats the array as a ring by masking the index with length - 1, which requires a
     * power-of-two length; e.g. length 8 and index 13 write slot 5.
     */
    public static final void setElementAt(Object[] $this, long index, Object value) {
        $this[((int)index) & $this.length - 1] = value;
    }

    /**
     * A StateBox yields its state; anything else, null included, is returned as is.
     */
    public static final Object unboxState(Object $this$unboxState) {
        StateBox box = $this$unboxState instanceof StateBox ? (StateBox)$this$unboxState : null;
        return box != null ? box.state : $this$unboxState;
    }

    /**
     * Returns COROUTINE_SUSPENDED when the continuation was handed on for later resumption, or
     * Unit when the caller should carry on directly. The context is checked first; an intercepted
     * continuation that is not a DispatchedContinuation returns Unit at once.
     */
    public static final Object runUnconfinedOrSuspend(BaseContinuationImpl $this$runUnconfinedOrSuspend) {
        Object unit;
        Object object;
        CoroutineContext coroutineContext = $this$runUnconfinedOrSuspend.getContext();
        CoroutineContextUtils.checkActive(coroutineContext);
        Continuation continuation = ContinuationsKt.intercepted($this$runUnconfinedOrSuspend);
        DispatchedContinuation dispatched = continuation instanceof DispatchedContinuation ? (DispatchedContinuation)continuation : null;
        if (dispatched != null) {
            CoroutineDispatcher dispatcher = dispatched.dispatcher;
            // Dispatch needed: store Unit as the resume value with mode 1, dispatch, and suspend.
            if (dispatcher.isDispatchNeeded(coroutineContext)) {
                unit = Unit.INSTANCE;
                dispatched.state = unit;
                dispatched.resumeMode = 1;
                dispatcher.dispatch(coroutineContext, dispatched);
                object = CoroutineSingletons.COROUTINE_SUSPENDED;
            } else {
                // A ContextElement is added so the dispatcher can flag, through
                // dispatcherWasUnconfined, that it did not take the continuation.
                ContextElement yieldContext = new ContextElement();
                CoroutineContext yieldCoroutineContext = coroutineContext.plus(yieldContext);
                unit = Unit.INSTANCE;
                dispatched.state = unit;
                dispatched.resumeMode = 1;
                dispatcher.dispatch(yieldCoroutineContext, dispatched);
                if (yieldContext.dispatcherWasUnconfined) {
                    EventLoop eventLoop = ThreadEventLoops.current();
                    TaskQueue queue = eventLoop.unconfinedQueue;
                    // An absent or empty unconfined queue means the caller simply continues with
                    // Unit.
                    if (queue != null ? !queue.isEmpty() : false) {
                        // The event loop is already running: queue the continuation instead of nesting.
                        if (eventLoop.useCount >= 4294967296L) {
                            // Taken when useCount is at least 4294967296, which is 2^32.
                            dispatched.state = unit;
                            dispatched.resumeMode = 1;
                            eventLoop.dispatchUnconfined(dispatched);
                            object = CoroutineSingletons.COROUTINE_SUSPENDED;
                        } else {
                            // The loop is entered here: the count is raised, the continuation
                            // runs, and the queue drains until processUnconfinedEvent returns
                            // false.
                            eventLoop.incrementUseCount(true);
                            try {
                                dispatched.run();
                                while (eventLoop.processUnconfinedEvent()) {
                                }
                            }
                            catch (Throwable throwable) {
                                // A failure goes to handleFatalException; if that throws too, the
                                // count is lowered before rethrowing so it stays balanced.
                                try {
                                    dispatched.handleFatalException(throwable);
                                }
                                catch (Throwable throwable2) {
                                    eventLoop.decrementUseCount(true);
                                    throw throwable2;
                                }
                            }
                            eventLoop.decrementUseCount(true);
                            object = Unit.INSTANCE;
                            unit = object;
                        }
                    } else {
                        object = Unit.INSTANCE;
                        unit = object;
                    }
                } else {
                    // The dispatcher accepted the continuation, so the caller suspends.
                    object = CoroutineSingletons.COROUTINE_SUSPENDED;
                }
            }
        } else {
            unit = Unit.INSTANCE;
            object = unit;
        }
        // unit holds Unit on every path, so the result is COROUTINE_SUSPENDED or Unit.
        return object == CoroutineSingletons.COROUTINE_SUSPENDED ? object : unit;
    }

    static {
        completingAlreadySymbol = new Symbol("COMPLETING_ALREADY");
        completingWaitingChildrenSymbol = new Symbol("COMPLETING_WAITING_CHILDREN");
        completingRetrySymbol = new Symbol("COMPLETING_RETRY");
        tooLateToCancelSymbol = new Symbol("TOO_LATE_TO_CANCEL");
        sealedSymbol = new Symbol("SEALED");
        falseBoolean = new EmptyState(false);
        trueBoolean = new EmptyState(true);
        noValueSymbol = new Symbol("NO_VALUE");
    }
}
