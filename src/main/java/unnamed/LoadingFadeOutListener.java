package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.gallelio.pad.v2.presentation.home.HomeFragment;

/**
 * Ends the home page's loading fade-out: the loading view is removed from the layout (GONE).
 */
public final class LoadingFadeOutListener implements Animation.AnimationListener {
    public final HomeFragment fragment;

    public LoadingFadeOutListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        fragment.loadingView.setVisibility(View.GONE);
    }
}
