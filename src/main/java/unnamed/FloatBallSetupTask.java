package unnamed;

import android.view.ViewGroup;

import com.dratatix.tv.lib.download.FloatBallView;

/**
 * Builds the download ball on the main thread: its size, and the manager's drag and click
 * listeners.
 */
public final class FloatBallSetupTask implements Runnable {
    public final DownloadSphereManager manager;

    public FloatBallSetupTask(DownloadSphereManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        FloatBallView ball = new FloatBallView(ResourceUtils.getContext());
        int size = ResourceUtils.dp2px(56);
        manager.layoutParams = new ViewGroup.MarginLayoutParams(size, size);
        ball.setLayoutParams(manager.layoutParams);
        ball.setOnTouchListener(manager.dragListener);
        ball.setOnClickListener(manager.clickListener);
        manager.floatBallView = ball;
    }
}
