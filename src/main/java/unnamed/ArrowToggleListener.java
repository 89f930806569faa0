package unnamed;

import android.view.View;

import com.gallelio.pad.ui.activity.DownloadSettingsActivity;

/**
 * The download resolution row: opens the resolution list (growing in, the rows below sliding
 * down, the arrow turned) or closes it.
 */
public final class ArrowToggleListener implements View.OnClickListener {
    public final DownloadSettingsActivity activity;

    public ArrowToggleListener(DownloadSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DownloadSettingsActivity a = activity;
        if (a.resolutionList.getVisibility() == View.VISIBLE) {
            a.resolutionList.startAnimation(a.hideAnimation);
            a.resolutionList.setVisibility(View.GONE);
            a.progressIndicatorLayout.startAnimation(a.slideOutAnimation);
            a.arrowIcon.setRotation(0f);
        } else {
            a.resolutionList.setVisibility(View.VISIBLE);
            a.resolutionList.startAnimation(a.showAnimation);
            a.progressIndicatorLayout.startAnimation(a.slideInAnimation);
            a.arrowIcon.setRotation(180f);
        }
    }
}
