/*
 * Holds the arguments of a permission request, read once from a Bundle into final fields.
 */
package unnamed;

import android.os.Bundle;

public final class PermissionRequestArgs {
    public final int theme;
    public final int requestCode;

    public final String[] permissions;

    public final String positiveButton;
    public final String negativeButton;
    public final String rationaleMsg;

    /**
     * Keys missing from the bundle leave the string and array fields null and the int fields 0,
     * which are the Bundle defaults. A null bundle throws NullPointerException.
     */
    public PermissionRequestArgs(final Bundle bundle) {
        this.positiveButton = bundle.getString("positiveButton");
        this.negativeButton = bundle.getString("negativeButton");
        this.rationaleMsg = bundle.getString("rationaleMsg");
        this.theme = bundle.getInt("theme");
        this.requestCode = bundle.getInt("requestCode");
        this.permissions = bundle.getStringArray("permissions");
    }
}
