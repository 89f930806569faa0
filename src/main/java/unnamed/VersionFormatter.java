package unnamed;

import android.content.Context;

/** The app's version name as the server and the ad requests are told it ("" when it can't be read). */
public final class VersionFormatter {
    private VersionFormatter() {
    }

    public static String format(Context context) {
        return getVersionName(context);
    }

    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }
}
