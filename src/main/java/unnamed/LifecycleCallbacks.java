/*
 * Callback interface in which every method has a do-nothing default, so implementers override only
 * the events they need; the Continuation2 variants return Unit at once.
 */
package unnamed;

import kotlin.Unit;

public interface LifecycleCallbacks {
    default Object onActiveChanged(boolean active, Continuation2 continuation2) {
        return Unit.INSTANCE;
    }

    default void onStop() {
    }

    default Object onRefreshed(boolean refreshed, Continuation2 continuation2) {
        return Unit.INSTANCE;
    }

    default Object onStart(Continuation2 continuation2) {
        return Unit.INSTANCE;
    }
}
