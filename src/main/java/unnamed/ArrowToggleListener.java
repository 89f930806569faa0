/*
 * Each click reads the list's current visibility to pick a direction, then runs the matching
 * animations on the list and on the layout below it and turns the arrow.
 */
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
        if (activity.resolutionList.getVisibility() == View.VISIBLE) {
            activity.resolutionList.startAnimation(activity.hideAnimation);
            activity.resolutionList.setVisibility(View.GONE);
            activity.progressIndicatorLayout.startAnimation(activity.slideOutAnimation);
            activity.arrowIcon.setRotation(0f);
        } else {
            // The list is made visible before its show animation starts, so the animation runs on
            // a view that is drawn. The arrow turns to 180 on open and back to 0 on close.
            activity.resolutionList.setVisibility(View.VISIBLE);
            activity.resolutionList.startAnimation(activity.showAnimation);
            activity.progressIndicatorLayout.startAnimation(activity.slideInAnimation);
            activity.arrowIcon.setRotation(180f);
        }
    }
}
