/*
 * Click listener that hides the activity's globe notice and stores false under the
 * is_show_globe_later_notice preference. The clicked view is not used.
 */
package unnamed;

import android.view.View;

import com.gallelio.pad.v2.presentation.home.MainActivity;

public final class MainActivityClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public MainActivityClickListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onClick(View v) {
        int clickValue = MainActivity.ZERO_VALUE;
        mainActivity.hideGlobeNotice();
        PreferenceStore.putBoolean("is_show_globe_later_notice", false);
    }
}
