/*
 * Bridges the platform AccessibilityNodeProvider to overridable hooks that work with
 * AccessibilityNodeInfoWrapper objects. The no-argument constructor builds an inner platform
 * provider that keeps a back reference to this object. The platform calls that inner provider,
 * which forwards each request to createNodeInfo, findFocusNode, performActionCompat or, on API 26
 * and up, addExtraData, and unwraps any result. Subclasses override those hooks; the defaults
 * return null or false, or do nothing. The other constructor stores a given provider and wires no
 * forwarding.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

public class AccessibilityNodeProviderCompat {
    public final AccessibilityNodeProvider provider;

    /**
     * Overrides the extra-data callback, which the platform offers from API 26, and wraps the
     * platform node before passing it to addExtraData.
     */
    public static final class Api26NodeProvider extends BaseNodeProvider {
        @Override
        public final void addExtraDataToAccessibilityNodeInfo(int i, AccessibilityNodeInfo accessibilityNodeInfo, String str, Bundle bundle) {
            AccessibilityNodeProviderCompat accessibilityNodeProviderCompat = this.owner;
            AccessibilityNodeInfoWrapper nodeInfo = new AccessibilityNodeInfoWrapper(accessibilityNodeInfo);
            accessibilityNodeProviderCompat.addExtraData(i, nodeInfo, str, bundle);
        }

        public Api26NodeProvider(AccessibilityNodeProviderCompat accessibilityNodeProviderCompat) {
            super(accessibilityNodeProviderCompat);
        }
    }

    public static class BaseNodeProvider extends AccessibilityNodeProvider {
        public final AccessibilityNodeProviderCompat owner;

        public BaseNodeProvider(AccessibilityNodeProviderCompat accessibilityNodeProviderCompat) {
            this.owner = accessibilityNodeProviderCompat;
        }

        @Override
        public final AccessibilityNodeInfo createAccessibilityNodeInfo(int i) {
            AccessibilityNodeInfoWrapper nodeInfo = this.owner.createNodeInfo(i);
            // A null wrapper from the hook means there is no node for that id, so null is returned
            // instead of reading info.
            if (nodeInfo == null) {
                return null;
            }
            return nodeInfo.info;
        }

        @Override
        public final List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String str, int i) {
            // Text search is not forwarded to any hook and always yields null.
            return null;
        }

        @Override
        public final AccessibilityNodeInfo findFocus(int i) {
            AccessibilityNodeInfoWrapper nodeInfo = this.owner.findFocusNode(i);
            if (nodeInfo == null) {
                return null;
            }
            return nodeInfo.info;
        }

        @Override
        public final boolean performAction(int i, int i2, Bundle bundle) {
            return this.owner.performActionCompat(i, i2, bundle);
        }
    }

    public void addExtraData(int i, AccessibilityNodeInfoWrapper nodeInfo, String str, Bundle bundle) {
    }

    public AccessibilityNodeInfoWrapper createNodeInfo(int i) {
        return null;
    }

    public AccessibilityNodeInfoWrapper findFocusNode(int i) {
        return null;
    }

    public boolean performActionCompat(int i, int i2, Bundle bundle) {
        return false;
    }

    public AccessibilityNodeProviderCompat(AccessibilityNodeProvider accessibilityNodeProvider) {
        this.provider = accessibilityNodeProvider;
    }

    public AccessibilityNodeProviderCompat() {
        // The provider subclass is chosen by SDK level, so the API 26 extra-data override is only
        // installed where the platform has it.
        if (Build.VERSION.SDK_INT >= 26) {
            this.provider = new Api26NodeProvider(this);
        } else {
            this.provider = new BaseNodeProvider(this);
        }
    }
}
