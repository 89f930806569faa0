/*
 * A zero-argument function whose index, set at construction, picks one of four computations; value
 * must have the type that branch casts to, or invoke throws ClassCastException.
 */
package unnamed;

import com.braze.managers.BrazeGeofenceManager;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class IndexedCallable implements Function0 {
    public final int index;
    public final Object value;

    public IndexedCallable(Object value, int index) {
        this.index = index;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return BrazeGeofenceManager.u((BrazeGeofenceManager) this.value);
            case 1:
                MicroDramaViewModel2 viewModel = (MicroDramaViewModel2) this.value;
                // When indexLocked is set, the stored locked index is returned in place of
                // currentIndex().
                return viewModel.indexLocked.get() ? Integer.valueOf(((gy8) viewModel.lockedIndex).getIntValue()) : Integer.valueOf(viewModel.currentIndex());
            case 2:
                // Returns the index of the item that CollectionsKt.N yields from the grid state's
                // list, or null when that item is null.
                ze5 item = (ze5) CollectionsKt.N(((AutoMoreStateConfig) this.value).gridState.j().i());
                return item != null ? Integer.valueOf(item.getIndex()) : null;
            default:
                return com.braze.managers.z.a((List) this.value);
        }
    }
}
