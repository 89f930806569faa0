package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import java.lang.ref.WeakReference;

/**
 * The full-screen player's system bars: hidden while a video plays full screen, shown again when it
 * leaves full screen. It keeps the activity in front so that a dialog closing over a full-screen
 * player can hide the bars again.
 */
public final class ContextTracker {
    private static WeakReference<Activity> current = new WeakReference<>(null);

    private ContextTracker() {
    }

    public static void setCurrentActivity(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public static void hideSystemUi(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        controller.hide(WindowInsetsCompat.Type.systemBars());
    }

    public static void showSystemUi(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        WindowCompat.getInsetsController(window, window.getDecorView()).show(WindowInsetsCompat.Type.systemBars());
    }

    /** A dialog over the full-screen player closed: its bars come back, so hide them again. */
    public static void hideSystemUiAfterDialog(Context context) {
        hideSystemUi(context instanceof Activity ? (Activity) context : current.get());
    }
}
