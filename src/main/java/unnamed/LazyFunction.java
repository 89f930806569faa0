package unnamed;

import android.content.Intent;

import com.braze.Braze;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument function that stores a target and an argument and, by switchingId, casts them to
 * the types its case expects; a mismatched pair throws ClassCastException.
 */
public final class LazyFunction implements Function0 {
    public final int switchingId;
    public final Object target;
    public final Object argument;

    public LazyFunction(int i, Object obj, Object obj2) {
        this.switchingId = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.switchingId;
        Object obj = this.argument;
        // The constructor's second parameter becomes target and its third becomes argument, so
        // case 0 passes target as the Intent and argument as the Braze instance.
        Object obj2 = this.target;
        switch (i) {
            case 0:
                return Braze.v1((Intent) obj2, (Braze) obj);
            case 1:
                MicroDramaViewModel2 microDramaViewModel2 = (MicroDramaViewModel2) obj2;
                TaskScope taskScope = (TaskScope) obj;
                // Case 1 launches a RefreshTask in the given scope only when the view model is
                // ready, and returns that readiness either way.
                boolean isReady = microDramaViewModel2.isReady();
                if (isReady) {
                    CoroutineBuilders.launch(taskScope, null, null, new RefreshTask(microDramaViewModel2, null), 3);
                    return Boolean.valueOf(isReady);
                }
                return Boolean.valueOf(isReady);
            default:
                return com.braze.managers.g.a((com.braze.managers.d) obj2, (String) obj);
        }
    }
}
