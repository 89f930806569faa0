/*
 * Wraps an action with click throttling. It acts only when throttleClick is true,
 * throttleSelfSelectedClick is false, isShowing is false, and more than 1000 ms have passed since
 * the last click. It then marks isShowing, records the time, and launches LoadMoreDelayCoroutine
 * in the scope with the action and isShowing. It always returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ThrottleAction implements Function0 {
    public final Function0 action;
    public final sr6 isShowing;
    public final sr6 lastClickTime;
    public final v42 scope;
    public final boolean throttleClick;
    public final boolean throttleSelfSelectedClick;

    public ThrottleAction(boolean throttleSelfSelectedClick, boolean throttleClick, v42 scope, sr6 isShowing, sr6 lastClickTime, Function0 action) {
        this.throttleSelfSelectedClick = throttleSelfSelectedClick;
        this.throttleClick = throttleClick;
        this.scope = scope;
        this.isShowing = isShowing;
        this.lastClickTime = lastClickTime;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The gap must be strictly over 1000 ms: a last click at 10000 ms and now 10800 gives 800
        // and is ignored, 11000 gives exactly 1000 and is ignored, and 11001 runs.
        if (!throttleSelfSelectedClick && throttleClick && !((Boolean) isShowing.getValue()).booleanValue() && System.currentTimeMillis() - ((Number) lastClickTime.getValue()).longValue() > 1000L) {
            // Both states are set before the coroutine launches, so a second invoke in the
            // meantime fails the checks above.
            isShowing.setValue(Boolean.TRUE);
            lastClickTime.setValue(System.currentTimeMillis());
            LoadMoreDelayCoroutine loadMoreDelayCoroutine = new LoadMoreDelayCoroutine(action, isShowing, null);
            c31.c(scope, null, null, loadMoreDelayCoroutine, 3);
        }
        return Unit.INSTANCE;
    }
}
