/*
 * Keeps the Compose accessibility delegate's list of enabled accessibility services in step with
 * the system's on/off state. Turning accessibility on loads the current list from the delegate's
 * AccessibilityManager, and turning it off stores an empty list.
 */
package unnamed;

import android.view.accessibility.AccessibilityManager;

import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat;

import java.util.List;

public final class AccessibilityStateListener implements AccessibilityManager.AccessibilityStateChangeListener {
    public final AndroidComposeViewAccessibilityDelegateCompat view;

    public AccessibilityStateListener(AndroidComposeViewAccessibilityDelegateCompat delegate) {
        this.view = delegate;
    }

    @Override
    public final void onAccessibilityStateChanged(boolean enabled) {
        AndroidComposeViewAccessibilityDelegateCompat delegate = this.view;
        List list;
        if (enabled) {
            // Passing -1 sets every feedback-type bit, so services of all feedback types are
            // returned.
            list = delegate.accessibilityManager.getEnabledAccessibilityServiceList(-1);
        } else {
            list = EmptyList.INSTANCE;
        }
        delegate.enabledServices = list;
    }
}
