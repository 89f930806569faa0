package unnamed;

import android.content.pm.PackageInfo;

/** The installed app's version name, as the analytics events report it ("" when unknown). */
public final class AppVersion {
    public static String getVersionName() {
        try {
            PackageInfo info = BaseApplication.appContext.getPackageManager()
                    .getPackageInfo(BaseApplication.appContext.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** The installed app's package info, null when it can't be read. */
    public static PackageInfo getPackageInfo() {
        try {
            return BaseApplication.appContext.getPackageManager()
                    .getPackageInfo(BaseApplication.appContext.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
