/*
 * Abstract permission helper bound to an activity. Subclasses supply permission checks, permission
 * requests and a flow that shows a rationale before requesting.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public abstract class PermissionHelper<T> {
    public final T target;

    public PermissionHelper(Activity activity) {
        this.target = (T) activity;
    }

    /**
     * Activities that are ChatStore instances get CompatActivityPermissions; all other activities
     * get PlainActivityPermissions.
     */
    public static PermissionHelper<? extends Activity> forActivity(Activity activity) {
        if (activity instanceof ChatStore) {
            return new CompatActivityPermissions((ChatStore) activity);
        }
        return new PlainActivityPermissions(activity);
    }

    public abstract Context getContext();

    public abstract boolean hasPermission(String str);

    public abstract void requestPermissions(int i, String... strArr);

    public abstract void showRationaleAndRequest(String str, String str2, String str3, int i, String... strArr);
}
