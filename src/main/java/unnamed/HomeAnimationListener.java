/*
 * Animation listener: when the animation ends, it marks the activity's loadingPage as activated
 * and sets it to View.GONE. Start and repeat do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.gallelio.pad.ui.activity.HomeActivity;

public final class HomeAnimationListener implements Animation.AnimationListener {

   public final HomeActivity activity;

   public HomeAnimationListener(HomeActivity activity) {
      this.activity = activity;
   }

   public final void onAnimationStart(Animation animation) {
   }

   public final void onAnimationRepeat(Animation animation) {
   }

   public final void onAnimationEnd(Animation animation) {
      activity.loadingPage.setActivated(true);
      activity.loadingPage.setVisibility(View.GONE);
   }
}
