package unnamed;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Device-kind checks for layouts and behaviour. This build's device kind is the platform flag
 * the Application sets ("pad" or "phone").
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static boolean isPad() {
        return BaseApplication.isPad();
    }

    public static boolean isTablet() {
        return isPad();
    }

    public static boolean isTabletLayout() {
        return isPad();
    }

    public static boolean isLandscapeDevice() {
        return isPad();
    }

    public static boolean isPhone() {
        return BaseApplication.isPhone();
    }

    /** Phones turn to landscape for full screen; tablets keep their layout. */
    public static boolean canRotate() {
        return isPhone();
    }

    public static boolean isSmallTabletOrOnlyPhoneVertical() {
        return isPhone();
    }

    public static boolean isCompactScreen() {
        return isPhone();
    }

    /** Phones open pages with a slide (translate) transition, tablets with a fade. */
    public static boolean isTranslateEnabled() {
        return isPhone();
    }

    /** Tablets have room for the content provider's logo, which replaces the introduction button. */
    public static boolean isCpLogoEnabled() {
        return isPad();
    }

    public static boolean shouldShowCpLogo() {
        return isCpLogoEnabled();
    }

    public static boolean shouldHideIntroduction() {
        return isCpLogoEnabled();
    }

    /** Device check of the full-screen dialogs: tablets size them from the stored screen width. */
    public static boolean isEnabled() {
        return isPad();
    }

    public static boolean isLargeScreen() {
        return BaseApplication.isLargeScreen();
    }

    public static int[] getScreenSize() {
        return BaseApplication.getScreenSize();
    }

    public static boolean isLoggedIn() {
        return BaseApplication.userLoggedIn;
    }

    public static boolean isDebugMode() {
        return BaseApplication.isDebugMode;
    }

    /** Not a low-RAM device. */
    public static boolean isHighEnd() {
        ActivityManager am = (ActivityManager) BaseApplication.appContext.getSystemService(Context.ACTIVITY_SERVICE);
        return am == null || !am.isLowRamDevice();
    }

    public static boolean shouldDisablePreloading() {
        return !isHighEnd();
    }

    /** The pay page is always available in this build. */
    public static boolean isPayPageDisabled() {
        return false;
    }
}
