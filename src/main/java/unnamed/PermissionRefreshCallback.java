/*
 * Graph request callback holding an AtomicBoolean and three permission sets; when the request
 * completes, all four are passed with the response to AccessTokenManager.f.
 */
package unnamed;

import com.facebook.AccessTokenManager;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PermissionRefreshCallback implements GraphRequest.Callback {
    public final AtomicBoolean isRefreshing;
    /**
     * The sets are stored as references, not copies, so f works on the same instances the caller
     * created.
     */
    public final HashSet grantedPermissions;
    public final HashSet declinedPermissions;
    public final HashSet expiredPermissions;

    /**
     * Argument order matters: the second, third and fourth arguments become the granted, declined
     * and expired sets, in that order.
     */
    public PermissionRefreshCallback(AtomicBoolean atomicBoolean, HashSet hashSet, HashSet hashSet2, HashSet hashSet3) {
        this.isRefreshing = atomicBoolean;
        this.grantedPermissions = hashSet;
        this.declinedPermissions = hashSet2;
        this.expiredPermissions = hashSet3;
    }

    @Override
    public final void onCompleted(GraphResponse graphResponse) {
        AccessTokenManager.f(this.isRefreshing, this.grantedPermissions, this.declinedPermissions, this.expiredPermissions, graphResponse);
    }
}
