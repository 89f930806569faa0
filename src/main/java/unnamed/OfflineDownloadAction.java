/*
 * Zero-argument action that sends one fixed event to onEvent, chosen by variant.
 */
package unnamed;

import com.dratatix.tv.lib.v2.presentation.offline_download.OfflineListEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OfflineDownloadAction implements Function0 {
    public final int variant;
    public final Function1 onEvent;

    public OfflineDownloadAction(int variant, Function1 onEvent) {
        this.variant = variant;
        this.onEvent = onEvent;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int variant = this.variant;
        Function1 onEvent = this.onEvent;
        // Only 0 selects ScreenEventOne; every other variant, not just 1, sends
        // OfflineListEvent.RefreshEvent. Both are INSTANCE singletons, so repeated calls send the
        // same object.
        switch (variant) {
            case 0:
                onEvent.invoke(ScreenNavigationEvent.ScreenEventOne.INSTANCE);
                return Unit.INSTANCE;
            default:
                onEvent.invoke(OfflineListEvent.RefreshEvent.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
