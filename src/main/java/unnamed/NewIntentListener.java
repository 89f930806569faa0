package unnamed;

import android.content.Intent;

import androidx.core.util.Consumer;
import androidx.navigation.NavBackStackEntry;

import com.gallelio.pad.R;
import com.gallelio.pad.v2.presentation.home.MainActivity;

/**
 * A new intent for the running main screen (a short-drama link reopens it with CLEAR_TOP and
 * SINGLE_TOP): it becomes the screen's intent, and INTENT_GO_SHORT_FRAGMENT switches to the shorts
 * tab and hands it the link's extras.
 */
public final class NewIntentListener implements Consumer<Intent> {
    public final MainActivity activity;

    public NewIntentListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Intent intent) {
        activity.setIntent(intent);
        if (intent.getBooleanExtra("INTENT_GO_SHORT_FRAGMENT", false) && BaseApplication.hasMicroDrama) {
            activity.getViuBottomNavBar().getBottomNav().setSelectedItemId(R.id.short_nav_graph);
            // The link's page, category and tip reach the shorts tab as its "deeplink_args".
            NavBackStackEntry entry = activity.getNavController().getCurrentBackStackEntry();
            if (entry != null) {
                entry.getSavedStateHandle().set("deeplink_args", intent.getExtras());
            }
        }
    }
}
