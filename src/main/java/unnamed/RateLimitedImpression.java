/*
 * Two-field adapter that acts as a run action or as a predicate, depending on which interface the
 * caller uses. As a run action it passes an impression storage client and a campaign impression
 * list to a static helper. As a predicate it passes a rate limiter client, a rate limit and the
 * tested counter to another helper.
 */
package unnamed;

import com.google.firebase.inappmessaging.internal.ImpressionStorageClient;
import com.google.firebase.inappmessaging.internal.RateLimitProto;
import com.google.firebase.inappmessaging.internal.RateLimiterClient;
import com.google.firebase.inappmessaging.model.RateLimit;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpressionList;

public final class RateLimitedImpression implements RunAction, Predicate2 {

    public final Object target;
    public final Object argument;

    public RateLimitedImpression(Object obj, Object obj2) {
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public void run() {
        ImpressionStorageClient.e((ImpressionStorageClient) this.target, (CampaignImpressionList) this.argument);
    }

    @Override
    public boolean test(Object obj) {
        // The tested object must be a RateLimitProto.Counter; the helper's answer is returned
        // unchanged.
        return RateLimiterClient.b((RateLimiterClient) this.target, (RateLimit) this.argument, (RateLimitProto.Counter) obj);
    }
}
