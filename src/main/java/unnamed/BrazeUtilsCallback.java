/*
 * Runs one of three zero-argument actions chosen by kind: building a result from a notification
 * payload, asking an offline-download list's view model to refresh, or waking a recomposer's
 * pending frame awaiter. In the last case the continuation is taken and the state is checked under
 * the recomposer's state lock, and the continuation is then resumed outside it.
 */
package unnamed;

import com.braze.models.push.BrazeNotificationPayload;
import com.braze.push.BrazeNotificationUtils;
import com.dratatix.tv.lib.v2.presentation.offline_download.OfflineDownloadListFragment;
import com.dratatix.tv.lib.v2.presentation.offline_download.OfflineListEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BrazeUtilsCallback implements Function0 {
    public final int kind;
    public final Object target;

    public BrazeUtilsCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        CancellableContinuation continuation;
        switch (this.kind) {
            case 0:
                return BrazeNotificationUtils.u((BrazeNotificationPayload) this.target);
            case 1:
                ((OfflineDownloadListFragment) this.target).getViewModel().handleEvent(OfflineListEvent.RefreshEvent.INSTANCE);
                return Unit.INSTANCE;
            default:
                Recomposer recomposer = (Recomposer) this.target;
                Object obj = recomposer.stateLock;
                // Reading the pending continuation and the state under one lock keeps the two
                // consistent with each other.
                synchronized (obj) {
                    continuation = recomposer.pendingContinuation();
                    // A state at or before ShuttingDown in the enum order means the recomposer is
                    // stopping, so an exception carrying closeCause is thrown rather than leaving
                    // the awaiter waiting.
                    if (((Recomposer.ServiceState) recomposer.state.getValue()).compareTo(Recomposer.ServiceState.ShuttingDown) <= 0) {
                        throw IllegalStateHelper.newException("Recomposer shutdown; frame clock awaiter will never resume", recomposer.closeCause);
                    }
                }
                // A null continuation means no awaiter was pending, so nothing is resumed.
                if (continuation != null) {
                    continuation.resumeWith(Unit.INSTANCE);
                }
                return Unit.INSTANCE;
        }
    }
}
