package unnamed;

import android.view.View;

import com.gallelio.pad.ui.activity.HomeActivity;

/** "Retry" after a failed TV login on the legacy home screen: connects the TV again (11007). */
public final class LoginRetryListener implements View.OnClickListener {
    public final HomeActivity activity;

    public LoginRetryListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.uiHandler.sendEmptyMessage(11007);
    }
}
