/*
 * Turns an app component on or off through PackageManager. It skips the write when the current
 * setting already matches the request and logs the outcome. Any exception is caught and logged
 * instead of propagating.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

public final class ComponentStateHelper {
    public static final String TAG = Logger2.createTag("PackageManagerHelper");

    public static void setComponentEnabled(Context context, Class<?> cls, boolean enabled) {
        String state = enabled ? "enabled" : "disabled";
        try {
            int componentEnabledSetting = context.getPackageManager().getComponentEnabledSetting(new ComponentName(context, cls.getName()));
            // Only an explicit ENABLED state counts as enabled. Enabling a component still in
            // DEFAULT therefore writes, while disabling a DEFAULT component is skipped.
            boolean isEnabled = componentEnabledSetting != PackageManager.COMPONENT_ENABLED_STATE_DEFAULT && componentEnabledSetting == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
            if (enabled == isEnabled) {
                Logger2.getInstance().debug(TAG, "Skipping component enablement for " + cls.getName());
                return;
            }
            // DONT_KILL_APP keeps the app process running after the change.
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, cls.getName()), enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            Logger2.getInstance().debug(TAG, cls.getName() + " " + state);
        } catch (Exception e) {
            Logger2.getInstance().error(TAG, cls.getName() + "could not be " + state, e);
        }
    }
}
