/*
 * Each click calls launch on UserState's shared activityResultRegistry with the current activity
 * and 999.
 */
package unnamed;

import android.view.View;

public final class ActivityResultClickListener implements View.OnClickListener {
   public void onClick(View view) {
      UserState.instance.activityResultRegistry.launch(AppBaseActivity.getCurrentActivity(), 999);
   }
}
