package unnamed;

import android.view.View;

import com.gallelio.pad.ui.activity.vip.GlobeDeferredActivity;

/** "Activate" on the main screen's operator notice: opens the operator's activation screen. */
public final class ActiveButtonClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        ResourceUtils.openActivityClass(GlobeDeferredActivity.class);
    }
}
