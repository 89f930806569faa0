/*
 * Keeps the screen bright by holding one lazily created wake lock, which is acquired or released
 * to match the requested state.
 */
package unnamed;

import android.content.Context;
import android.os.PowerManager;

public final class WakeLockManager {

    public static PowerManager.WakeLock wakeLock = null;
    public static boolean held = false;

    /**
     * 設置螢幕是否要常亮
     *
     * @param flag true代表螢幕常亮，false代表關閉常亮
     */
    public static void setHeld(boolean flag) {
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) BaseApplication.appContext.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "My Lock");
        }
        // The held flag makes repeated calls with the same value do nothing, so each acquire is
        // paired with exactly one release.
        if (flag && !held) {
            held = true;
            wakeLock.acquire();
        }else if(!flag && held){
            held = false;
            wakeLock.release();
        }
    }

}
