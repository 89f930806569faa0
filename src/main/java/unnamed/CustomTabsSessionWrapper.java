/*
 * Concrete CustomTabsSessionBase that passes the service stub and component name to the base
 * constructor.
 */
package unnamed;

import android.content.ComponentName;
import android.support.customtabs.ICustomTabsService;

public final class CustomTabsSessionWrapper extends CustomTabsSessionBase {

    public CustomTabsSessionWrapper(ICustomTabsService service, ComponentName componentName) {
        super(service, componentName);
    }
}
