/*
 * Kotlin Function0 that stores a delay and a Braze request-framework object and, when invoked,
 * returns the result of the static h.a called with both.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class DelayedRequestTask implements Function0 {
    public final com.braze.requests.framework.h owner;
    public final long delay;

    public DelayedRequestTask(long j, com.braze.requests.framework.h requestContext) {
        this.owner = requestContext;
        this.delay = j;
    }

    @Override
    public final Object invoke() {
        return com.braze.requests.framework.h.a(this.owner, this.delay);
    }
}
