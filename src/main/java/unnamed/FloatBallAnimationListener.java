package unnamed;

import android.view.animation.Animation;

/**
 * The download ball's fade-in: the ball shows its current state once it has faded in.
 */
public final class FloatBallAnimationListener implements Animation.AnimationListener {
    public final DownloadSphereManager manager;

    public FloatBallAnimationListener(DownloadSphereManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        manager.updateBallState();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
