/*
 * Adapts a stream manager into a CurveFunction, so each campaign's ThickContent is mapped by
 * passing it, together with the stored manager, to the manager's static c method.
 */
package unnamed;

import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto;

public final class CampaignMessageMapper implements CurveFunction {
    public final InAppMessageStreamManager manager;

    public CampaignMessageMapper(InAppMessageStreamManager inAppMessageStreamManager) {
        this.manager = inAppMessageStreamManager;
    }

    @Override
    public final Object apply(Object obj) {
        return InAppMessageStreamManager.c(this.manager, (CampaignProto.ThickContent) obj);
    }
}
