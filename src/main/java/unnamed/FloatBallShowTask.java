package unnamed;

import android.view.ViewGroup;
import android.view.ViewParent;

import com.dratatix.tv.lib.download.FloatBallView;

/**
 * Puts the download ball over the given screen content, at the position given (its y) or where
 * it was last parked, and brings its state and progress up to date.
 */
public final class FloatBallShowTask implements Runnable {
    public final DownloadSphereManager manager;
    public final ViewGroup parentView;
    public final Integer position;

    public FloatBallShowTask(DownloadSphereManager manager, ViewGroup parentView, Integer position) {
        this.manager = manager;
        this.parentView = parentView;
        this.position = position;
    }

    @Override
    public void run() {
        FloatBallView ball = manager.floatBallView;
        if (ball == null || parentView == null) {
            return;
        }
        ViewParent current = ball.getParent();
        if (current != parentView) {
            if (current != null) {
                ((ViewGroup) current).removeView(ball);
            }
            parentView.addView(ball, manager.layoutParams);
        }
        if (position != null) {
            manager.ballY = position;
        }
        ball.setX(manager.ballX);
        ball.setY(manager.ballY);
        ball.bringToFront();
        manager.updateBallState();
        manager.refreshProgress();
    }
}
