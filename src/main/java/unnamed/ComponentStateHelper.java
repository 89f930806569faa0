package unnamed;

import android.content.ComponentName;
import android.content.Context;

public final class ComponentStateHelper {
    public static final String TAG = Logger2.createTag("PackageManagerHelper");

    public static void setComponentEnabled(Context context, Class<?> cls, boolean enabled) {
        String str = enabled ? "enabled" : "disabled";
        try {
            int componentEnabledSetting = context.getPackageManager().getComponentEnabledSetting(new ComponentName(context, cls.getName()));
            // Only state 1 (explicitly enabled) counts as enabled, so a component in default state
            // 0 is always written when enabling.
            boolean isEnabled = componentEnabledSetting != 0 && componentEnabledSetting == 1;
            if (enabled == isEnabled) {
                Logger2.getInstance().debug(TAG, "Skipping component enablement for " + cls.getName());
                return;
            }
            // 1 enables, 2 disables; flag 1 asks the system not to kill the app.
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, cls.getName()), enabled ? 1 : 2, 1);
            Logger2.getInstance().debug(TAG, cls.getName() + " " + str);
        } catch (Exception e) {
            Logger2.getInstance().error(TAG, cls.getName() + "could not be " + str, e);
        }
    }
}
