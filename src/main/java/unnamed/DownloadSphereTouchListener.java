/*
 * Drags the floating download ball with the finger and parks it against the nearer screen edge on
 * release, writing positions through the shared DownloadSphereManager fields. A press records the
 * start points, and each move shifts the ball by the distance since the previous event and clamps
 * it vertically. Release parks the ball and decides between drag and tap.
 * DownloadSphereClickListener checks the drag flag that is set on move and cleared on release.
 */
package unnamed;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.obmemex.media.data.tracking.constants.Screen;

public final class DownloadSphereTouchListener implements View.OnTouchListener {
    public final DownloadSphereManager manager;

    public DownloadSphereTouchListener(DownloadSphereManager manager) {
        this.manager = manager;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                manager.touchStartRawX = event.getRawX();
                manager.touchStartRawY = event.getRawY();
                manager.downRawX = manager.touchStartRawX;
                manager.downRawY = manager.touchStartRawY;
                System.currentTimeMillis();
                // Returning false lets the view's own touch handling see the press too.
                return false;
            case MotionEvent.ACTION_UP:
                float upX = event.getRawX();
                float upY = event.getRawY();
                // A release in the right half parks the ball with a tenth of its width past the
                // right edge; e.g. a 100px ball on a 1080px screen gets x = 1080 - 90 = 990.
                if (upX >= BaseApplication.getScreenSize()[0] / 2) {
                    manager.ballX = BaseApplication.getScreenSize()[0] - (manager.floatBallView.getWidth() * 9 / 10);
                    TrackingDimensions2.createEventFacade().event_sphereMovement(Screen.BACKGROUND, "Download Sphere Movement", "Park", "Right");
                } else {
                    manager.ballX = -manager.floatBallView.getWidth() / 10;
                    TrackingDimensions2.createEventFacade().event_sphereMovement(Screen.BACKGROUND, "Download Sphere Movement", "Park", "Left");
                    // The left park ends at -width/5, e.g. -20 for a 100px ball, hiding a fifth of
                    // it.
                    manager.ballX = -manager.floatBallView.getWidth() / 5;
                }
                manager.floatBallView.setX(manager.ballX);
                manager.floatBallView.setDragState(false);
                System.currentTimeMillis();
                // Moves beyond a few pixels count as a drag, not a click
                if (Math.abs(manager.downRawX - upX) > 5 || Math.abs(manager.downRawY - upY) > 5 || view.onTouchEvent(event)) {
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                float moveRawX = event.getRawX();
                float moveRawY = event.getRawY();
                float deltaX = moveRawX - manager.touchStartRawX;
                float deltaY = moveRawY - manager.touchStartRawY;
                // Only the vertical position is clamped; x follows the finger freely until release
                // parks it.
                manager.ballX += deltaX;
                manager.ballY += deltaY;
                if (manager.ballY < manager.floatBallView.getHeight() / 10) {
                    manager.ballY = manager.floatBallView.getHeight() / 10;
                }
                int screenSize = BaseApplication.getScreenSize()[1] - (manager.floatBallView.getHeight() * 11 / 10);
                int statusBarHeight = DownloadSphereManager.getStatusBarHeight(manager.application);
                int offset = ResourceUtils.dp2px(40);
                // Bottom limit example: screen height 2000, a ball 100 tall, a status bar of 60
                // and 40dp as 120px give 2000 - 110 - 60 - 120 = 1710.
                int maxY = screenSize - statusBarHeight - offset;
                if (manager.ballY > maxY) {
                    manager.ballY = maxY;
                }
                manager.floatBallView.setX(manager.ballX);
                manager.floatBallView.setY(manager.ballY);
                manager.floatBallView.setDragState(true);
                // Moving the reference point makes the next delta relative to this event rather
                // than to the press.
                manager.touchStartRawX = moveRawX;
                manager.touchStartRawY = moveRawY;
                Log.e("FloatBallManager", "mStartRawX : " + manager.touchStartRawX + "mStartRawY : " + manager.touchStartRawY);
                return false;
            default:
                return false;
        }
    }
}
