/*
 * ContextWrapper subclass with a protected constructor that passes a null base. Its static check
 * stops early when the context is this wrapper or its resources are a DefaultExtension.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

public final class ResourcesGuardWrapper extends ContextWrapper {
    public static final Object PLACEHOLDER = null;

    protected ResourcesGuardWrapper() {
        super(null);
    }

    public static void checkResources(Context context) {
        // A null context passes the first test, then throws NullPointerException on getResources.
        if (!(context instanceof ResourcesGuardWrapper) &&
                !(context.getResources() instanceof DefaultExtension)) {
            context.getResources();
            int level = ContextConfig.level;
        }
    }
}
