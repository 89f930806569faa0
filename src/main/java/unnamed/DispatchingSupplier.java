/*
 * Deferred call whose kind, fixed at construction, selects what invoke computes from the stored
 * target: a Braze geofence result, a pager target page, a pager state read, a Braze event result,
 * or a Braze manager result for a Set. The target must have the type that its kind casts to.
 */
package unnamed;

import com.braze.managers.BrazeGeofenceManager;
import com.braze.models.BrazeGeofence;

import java.util.Set;

import kotlin.jvm.functions.Function0;

public final class DispatchingSupplier implements Function0 {

    public final int kind;
    public final Object target;

    public DispatchingSupplier(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                return BrazeGeofenceManager.o((BrazeGeofence) obj);
            case 1: {
                MicroDramaViewModel2 microDramaViewModel2 = (MicroDramaViewModel2) obj;
                // While scrolling, use the explicit target page, otherwise move on once the offset passes the threshold.
                int page;
                // With no scroll in progress the current page is used. A target page of -1 means
                // no explicit target was set.
                if (!microDramaViewModel2.scrollState.isInProgress()) {
                    page = microDramaViewModel2.currentPage();
                } else if (((gy8) microDramaViewModel2.targetPageState).getIntValue() != -1) {
                    page = ((gy8) microDramaViewModel2.targetPageState).getIntValue();
                } else {
                    float offset = Math.abs(microDramaViewModel2.pageOffsetFraction());
                    DensityConverter densityConverter = microDramaViewModel2.density;
                    PagerOffsetThreshold threshold = pd7.a_4;
                    // The threshold is min(56dp in px, half a page) taken as a fraction of the
                    // page size. With pageSize 1000px and 56dp = 168px it is 0.168, so an offset
                    // of 0.2 picks settledPage + 1 when scrolling forward and settledPage
                    // otherwise.
                    if (offset >= Math.abs(Math.min(densityConverter.dpToPx(56.0f), microDramaViewModel2.pageSize() / 2.0f) / microDramaViewModel2.pageSize())) {
                        page = ((Boolean) ((MutableStateValue) microDramaViewModel2.scrollingForward).getValue()).booleanValue() ? microDramaViewModel2.settledPage + 1 : microDramaViewModel2.settledPage;
                    } else {
                        page = microDramaViewModel2.currentPage();
                    }
                }
                // Every path ends in coercePage.
                return microDramaViewModel2.coercePage(page);
            }
            case 2:
                return ((AutoMoreStateConfig) obj).pagerState.readValue();
            case 3:
                return com.braze.events.a.a((com.braze.events.e) obj);
            default:
                return com.braze.managers.z.a((Set) obj);
        }
    }
}
