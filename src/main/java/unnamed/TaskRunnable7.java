/*
 * Runnable that dispatches by kind. kind 0 applies a volume change on a cast controller view. Any
 * other kind sets an animated drawable's composition layer to the animator's progress while
 * holding the drawable's semaphore. When async updates are on and the drawable is running, it then
 * posts a redraw to the main thread.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.dratatix.tv.lib.function.bigscreen.mediarouter.ChromeCastCustomMediaControllerView;
import com.dratatix.tv.lib.function.bigscreen.mediarouter.ChromeCastCustomMediaControllerView$mVolumeChangeListener$1;

import java.util.concurrent.Semaphore;

public final class TaskRunnable7 implements Runnable {
    public final int kind;
    public final Drawable.Callback target;

    public TaskRunnable7(Drawable.Callback callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Drawable.Callback callback = this.target;
        switch (kind) {
            case 0:
                ChromeCastCustomMediaControllerView$mVolumeChangeListener$1.applyVolumeChange((ChromeCastCustomMediaControllerView) callback);
                return;
            default:
                Animator2 animator2 = (Animator2) callback;
                Semaphore semaphore = animator2.semaphore;
                CompositionLayer compositionLayer = animator2.compositionLayer;
                // Before a composition layer exists there is nothing to update, and the semaphore
                // is left untouched.
                if (compositionLayer == null) {
                    return;
                }
                try {
                    try {
                        // Holding the semaphore keeps setProgress from overlapping other code that
                        // acquires the same semaphore.
                        semaphore.acquire();
                        compositionLayer.setProgress(animator2.animator.getProgress());
                        if (Animator2.asyncUpdates && animator2.running) {
                            Handler handler = animator2.mainHandler;
                            // The handler and redraw task are created together on first use and
                            // reused afterward.
                            if (handler == null) {
                                handler = new Handler(Looper.getMainLooper());
                                animator2.mainHandler = handler;
                                animator2.redrawTask = new RedrawRunnable(animator2);
                            }
                            handler.post(animator2.redrawTask);
                            return;
                        }
                        return;
                    } finally {
                        // Runs on every exit from the inner block, including both returns above.
                        semaphore.release();
                    }
                } catch (InterruptedException ignored) {
                    return;
                }
        }
    }
}
