/*
 * Bundles three unrelated deferred actions behind one Function0, chosen by the stored integer.
 * Each branch casts the two stored objects to the types it needs at invocation time.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateUpdateThunk implements Function0 {
    public final int which;
    public final Object first;
    public final Object second;

    public StateUpdateThunk(int i, Object obj, Object obj2) {
        this.which = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        int i = this.which;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            case 0: {
                androidx.compose.runtime.b composer = (androidx.compose.runtime.b) obj2;
                PendingScopeInvalidations pendingScopeInvalidations = (PendingScopeInvalidations) obj;
                // The stored invalidation record is unpacked into its slots, anchor reference and
                // owner for a single composer call.
                composer.h0(pendingScopeInvalidations.slots, pendingScopeInvalidations.anchorRef, pendingScopeInvalidations.owner);
                return Unit.INSTANCE;
            }
            case 1: {
                MicroDramaViewModel2 microDramaViewModel2 = (MicroDramaViewModel2) obj2;
                CoroutineScope2 coroutineScope2 = (CoroutineScope2) obj;
                boolean launched;
                // A backward paging job is launched in the given scope only when the view model
                // reports that it needs a refresh. The returned Boolean is true only when a job
                // was launched.
                if (microDramaViewModel2.needsRefresh()) {
                    CoroutineBuilders.launch(coroutineScope2, null, null, new PagerBackwardPagingJob(microDramaViewModel2, null), 3);
                    launched = true;
                } else {
                    launched = false;
                }
                return Boolean.valueOf(launched);
            }
            // Any selector other than 0 or 1 passes first and second as strings.
            default:
                return com.braze.models.outgoing.event.a.l((String) obj2, (String) obj);
        }
    }
}
