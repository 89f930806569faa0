/*
 * Static helpers. checkPermissionAndOp returns -1 if the permission is denied, -2 if its app-op is
 * denied, and 0 otherwise. formatFloat rounds to one decimal place.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;

import java.util.Objects;

public final class PermissionUtils2 {
    public static int checkPermissionAndOp(Context context, String str) {
        int myPid = android.os.Process.myPid();
        int myUid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        // checkPermission returns -1 for a denied permission, so this method returns -1 before any
        // app-op is checked.
        if (context.checkPermission(str, myPid, myUid) == -1) {
            return -1;
        }
        String permissionToOp = AppOpsManager.permissionToOp(str);
        if (permissionToOp == null) {
            // A permission with no matching app-op is decided by the permission check alone.
            return 0;
        }
        if (packageName == null) {
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
            // With no package name, the first package found for the uid is used; if none is found,
            // the result is -1.
            if (packagesForUid == null || packagesForUid.length <= 0) {
                return -1;
            }
            packageName = packagesForUid[0];
        }
        int myUid2 = android.os.Process.myUid();
        String packageName2 = context.getPackageName();
        // z is true only when both the uid and the package name match the current process.
        boolean z = myUid2 == myUid && Objects.equals(packageName2, packageName);
        AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
        if (!z) {
            if (appOpsManager.noteProxyOpNoThrow(permissionToOp, packageName) != 0) {
                return -2;
            }
        } else if (Build.VERSION.SDK_INT >= 29) {
            // On API 29 and later, the op is checked for the calling uid first. Only if that
            // passes is it checked again for this process's own uid.
            int checkOpNoThrow = appOpsManager == null ? 1 : appOpsManager.checkOpNoThrow(permissionToOp, Binder.getCallingUid(), packageName);
            if (checkOpNoThrow == 0) {
                String packageName3 = PackageUtils2.getPackageName(context);
                checkOpNoThrow = appOpsManager == null ? 1 : appOpsManager.checkOpNoThrow(permissionToOp, myUid, packageName3);
            }
            if (checkOpNoThrow != 0) {
                return -2;
            }
        } else if (appOpsManager.noteProxyOpNoThrow(permissionToOp, packageName) != 0) {
            return -2;
        }
        return 0;
    }

    public static final String formatFloat(float f) {
        if (Float.isNaN(f)) {
            return "NaN";
        }
        if (Float.isInfinite(f)) {
            return f < 0.0f ? "-Infinity" : "Infinity";
        }
        // max is always 1, so pow is 10. For example, 2.46 becomes 24.6, truncates to 24, the
        // remainder 0.6 rounds it up to 25, and the result is 2.5.
        int max = Math.max(1, 0);
        float pow = (float) Math.pow(10.0d, max);
        float f2 = f * pow;
        int truncated = (int) f2;
        // Rounding is half away from zero: -2.46 becomes -24.6, truncates to -24, the remainder
        // -0.6 rounds it to -25, and the result is -2.5.
        float f3 = (f2 - truncated >= 0.5f ? truncated + 1 : f2 - truncated <= -0.5f ? truncated - 1 : truncated) / pow;
        if (max > 0) {
            return String.valueOf(f3);
        }
        return String.valueOf((int) f3);
    }
}
