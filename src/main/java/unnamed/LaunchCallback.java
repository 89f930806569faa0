/*
 * No-argument callback that, on each invoke, launches a coroutine in the captured scope running a
 * new NavLaunchBlock for the stored nav holder and index.
 */
package unnamed;


import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchCallback implements Function0 {

    public final CoroutineScope scope;
    public final NavControllerHolder navHolder;
    public final int index;
    public LaunchCallback(CoroutineScope scope, NavControllerHolder navHolder, int index) {
        this.scope = scope;
        this.navHolder = navHolder;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        CoroutineScope coroutineScope = scope;
        NavLaunchBlock block = new NavLaunchBlock(navHolder, index, null);
        // The result of launch is discarded; invoke itself returns Unit.
        CoroutineBuilders.launch(coroutineScope, null, null, block, 3);
        return Unit.INSTANCE;
    }
}
