/*
 * Decides whether a source origin counts as internal. An Internal origin always does, while
 * Configured and Resolved origins count as internal only when their access level is
 * AccessLevel.Internal.
 */
package com.bitmovin.player.core.support;

import com.bitmovin.player.core.state2.AccessLevel;
import com.bitmovin.player.core.origin.SourceOrigin;

import unnamed.NetworkUtils2;

public abstract class SourceVisibility {
    public static final boolean isInternalSource(SourceOrigin origin) {
        return hasInternalOrigin(origin);
    }

    private static final boolean hasInternalOrigin(SourceOrigin origin) {
        if (origin instanceof SourceOrigin.Internal) {
            return true;
        }

        if (origin instanceof SourceOrigin.Configured) {
            return ((SourceOrigin.Configured) origin).getAccessLevel() == AccessLevel.Internal;
        } else if (origin instanceof SourceOrigin.Resolved) {
            return ((SourceOrigin.Resolved) origin).getAccessLevel() == AccessLevel.Internal;
        } else {
            // Any other origin reaches this call, including null, because instanceof fails for
            // null; false is returned only if the call comes back.
            NetworkUtils2.throwNoWhenBranch();
            return false;
        }
    }
}
