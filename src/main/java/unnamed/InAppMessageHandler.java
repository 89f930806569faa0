/*
 * Fills two unrelated roles over one untyped target. As a CompletionHandler it passes each fetched
 * campaigns response to InAppMessageStreamManager.B, with target as the manager. As a Gson
 * ObjectConstructor it calls ConstructorConstructor.k with target as a String. Only the method
 * that matches target's real type can succeed; the other throws ClassCastException.
 */
package unnamed;

import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse;

public final class InAppMessageHandler implements ObjectConstructor, CompletionHandler {
    public final Object target;

    public InAppMessageHandler(final Object target) {
        this.target = target;
    }

    @Override
    public final void accept(final Object o) {
        InAppMessageStreamManager.B((InAppMessageStreamManager)this.target, (FetchEligibleCampaignsResponse)o);
    }

    @Override
    public final Object construct() {
        return ConstructorConstructor.k((String)this.target);
    }
}
