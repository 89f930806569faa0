package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.dratatix.tv.lib.v2.presentation.CommonNavGraphActivity;

/** Sends a signed-out viewer to the sign-in screen from a feature that needs an account. */
public final class LoginLauncher {
    private LoginLauncher() {
    }

    /**
     * Opens the universal sign-in graph for a result. The request code tells the feature (1
     * download, 2 bookmark); the event label names the entry; path, when given, is where to go
     * after signing in.
     */
    public static void openLogin(Activity activity, int requestCode, String eventLabel, String path) {
        Intent intent = new Intent(activity, CommonNavGraphActivity.class);
        intent.putExtra("destination_extra", "ul_nav_graph");
        intent.putExtra("eventLabel", eventLabel);
        if (!StringUtils2.isEmpty(path)) {
            intent.putExtra("path", path);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Casting needs an account: reports the screen and entry label the sign-in was asked from,
     * then opens the universal sign-in graph with that label.
     */
    public static void startLogin(String screen, String eventLabel) {
        AnalyticsEvents.logTriggerPointLogin(screen, eventLabel);
        Intent intent = new Intent(BaseApplication.instance, CommonNavGraphActivity.class);
        intent.putExtra("destination_extra", "ul_nav_graph");
        intent.putExtra("eventLabel", eventLabel);
        ResourceUtils.startActivity(intent);
    }

    /** Opens the universal sign-in graph with no entry label (casting from another screen). */
    public static void startLogin() {
        Intent intent = new Intent(BaseApplication.instance, CommonNavGraphActivity.class);
        intent.putExtra("destination_extra", "ul_nav_graph");
        ResourceUtils.startActivity(intent);
    }

    public static void showLoginPrompt(Activity activity, int requestCode, String eventLabel, String path) {
        openLogin(activity, requestCode, eventLabel, path);
    }
}
