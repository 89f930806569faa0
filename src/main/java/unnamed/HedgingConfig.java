/*
 * Immutable value holding hedging settings: an attempt limit, a delay in nanoseconds and the set
 * of RPC status codes treated as non-fatal. equals, hashCode and toString all cover the same three
 * fields, so two configs built from equal inputs compare equal and hash alike.
 */
package unnamed;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.collect.ImmutableSet;

import java.util.Set;

public final class HedgingConfig {
    public final int maxAttempts;
    public final long hedgingDelayNanos;
    public final ImmutableSet nonFatalStatusCodes;

    public HedgingConfig(int maxAttempts, long hedgingDelayNanos, Set<RpcStatus.Code> nonFatalStatusCodes) {
        this.maxAttempts = maxAttempts;
        this.hedgingDelayNanos = hedgingDelayNanos;
        // Guava's copyOf snapshots the set, so later changes to the caller's set do not reach this
        // config; a null set or a null element throws NullPointerException.
        this.nonFatalStatusCodes = ImmutableSet.copyOf(nonFatalStatusCodes);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Uses an exact class comparison rather than instanceof, so only another HedgingConfig can
        // be equal.
        if (obj == null || HedgingConfig.class != obj.getClass()) {
            return false;
        }
        HedgingConfig hedgingConfig = (HedgingConfig) obj;
        return this.maxAttempts == hedgingConfig.maxAttempts && this.hedgingDelayNanos == hedgingConfig.hedgingDelayNanos && Objects.equal(this.nonFatalStatusCodes, hedgingConfig.nonFatalStatusCodes);
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(Integer.valueOf(this.maxAttempts), Long.valueOf(this.hedgingDelayNanos), this.nonFatalStatusCodes);
    }

    @Override
    public final String toString() {
        return MoreObjects.toStringHelper(this).add("maxAttempts", this.maxAttempts).add("hedgingDelayNanos", this.hedgingDelayNanos).add("nonFatalStatusCodes", this.nonFatalStatusCodes).toString();
    }
}
