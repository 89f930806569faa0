/*
 * Pairs a route selector with an active-scan flag and stores both in a Bundle, while the selector
 * object itself can be rebuilt lazily. Reads of the selector go through ensureSelector, which
 * restores it from the Bundle. equals, hashCode and toString all depend on that.
 */
package unnamed;

import android.os.Bundle;

public final class DiscoveryRequest {
    public final Bundle extras;
    public RouteSelector selector;

    public DiscoveryRequest(RouteSelector selector, boolean z) {
        if (selector != null) {
            this.extras = new Bundle();
            this.selector = selector;
            this.extras.putBundle("selector", selector.bundle);
            this.extras.putBoolean("activeScan", z);
            return;
        }
        // A null selector is rejected. The "throw null" after the failure call raises
        // NullPointerException in case that call returns normally.
        Logger3.fail("selector must not be null");
        throw null;
    }

    public final void ensureSelector() {
        if (this.selector == null) {
            // If restoring gives null, RouteSelector.EMPTY is used instead, so later selector
            // reads never see null.
            RouteSelector restored = RouteSelector.fromBundle(this.extras.getBundle("selector"));
            this.selector = restored;
            if (restored == null) {
                this.selector = RouteSelector.EMPTY;
            }
        }
    }

    public final boolean isActiveScan() {
        return this.extras.getBoolean("activeScan");
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof DiscoveryRequest) {
            DiscoveryRequest discoveryRequest = (DiscoveryRequest) obj;
            ensureSelector();
            RouteSelector routeSelector = this.selector;
            discoveryRequest.ensureSelector();
            if (routeSelector.equals(discoveryRequest.selector) && isActiveScan() == discoveryRequest.isActiveScan()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        ensureSelector();
        // Combines the same two values that equals compares, so equal requests produce equal
        // hashes.
        return (isActiveScan() ? 1 : 0) ^ this.selector.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DiscoveryRequest{ selector=");
        ensureSelector();
        sb.append(this.selector);
        sb.append(", activeScan=");
        sb.append(isActiveScan());
        sb.append(", isValid=");
        ensureSelector();
        RouteSelector routeSelector = this.selector;
        routeSelector.ensureCategories();
        // isValid is reported as true only when the selector's categories contain no null entry.
        return StringBuilderHelper.appendTail(" }", !routeSelector.categories.contains(null), sb);
    }
}
