/*
 * Base ServiceConnection that wraps the bound Custom Tabs binder in a CustomTabsSessionWrapper and
 * passes it to the subclass's onCustomTabsServiceConnected. setApplicationContext must be called
 * before the service connects.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.customtabs.ICustomTabsService;

public abstract class CustomTabsConnection implements ServiceConnection {

    private Context mApplicationContext;

    public abstract void onCustomTabsServiceConnected(ComponentName name, CustomTabsSessionBase session);

    public Context getApplicationContext() {
        return mApplicationContext;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // Without a context, no session is built and CoroutineAssert.fail is called with an
        // explanatory message instead.
        if (mApplicationContext != null)
            onCustomTabsServiceConnected(componentName, new CustomTabsSessionWrapper(ICustomTabsService.Stub.asInterface(iBinder), componentName));
        else
            CoroutineAssert.fail("Custom Tabs Service connected before an applicationcontext has been provided.");
    }

    public void setApplicationContext(Context context) {
        mApplicationContext = context;
    }
}
