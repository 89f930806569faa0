/*
 * Keeps a single floating progress ball for downloads. A static map of tracked products drives its
 * fill level, its "done/total" text and its visual state. The ball is removed once the map is
 * empty or every task is complete. getInstance builds the singleton once, wiring a touch listener
 * for dragging and parking and a click listener for opening downloads, then posts a setup task.
 * Adding and removing the ball are posted through ResourceUtils.post rather than done inline.
 */
package unnamed;

import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.dratatix.tv.lib.domain.download.Product_Info;
import com.dratatix.tv.lib.download.FloatBallView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

public final class DownloadSphereManager {
    public static DownloadSphereManager instance;
    /**
     * Static, so it is shared by all callers. Only the product id of each Product_Info value is
     * read; current data is fetched from DownloadProductManager on every refresh and update.
     */
    public static final HashMap downloadTasks = new HashMap<>();
    public BaseApplication application;
    public FloatBallView floatBallView;
    /**
     * Raw screen point of the previous touch event; the touch listener moves the ball by the
     * difference from it and then overwrites it.
     */
    public float touchStartRawX;
    public float touchStartRawY;
    public ViewGroup.MarginLayoutParams layoutParams;
    public DatabaseHelper ballHelper;
    /**
     * Ball position last passed to setX and setY, changed by dragging and by parking at an edge.
     */
    public float ballX;
    public float ballY;
    /**
     * Raw point of the initial press, compared with the release point to tell a tap from a drag.
     */
    public float downRawX;
    public float downRawY;
    public int screenWidth;
    /**
     * The exact classes on which the ball may appear; see isAllowedActivity.
     */
    public Class[] activityClasses;
    public DownloadSphereTouchListener dragListener;
    public DownloadSphereClickListener clickListener;

    public static DownloadSphereManager getInstance() {
        if (instance == null) {
            DownloadSphereManager manager = new DownloadSphereManager();
            manager.ballX = 0.0f;
            manager.ballY = 0.0f;
            manager.downRawX = 0.0f;
            manager.downRawY = 0.0f;

            // Initialize allowed activity classes
            Class[] activities = new Class[6];
            ActivityRegistry registry = ActivityRegistry.INSTANCE;
            activities[0] = registry.mainActivityClz;
            activities[1] = registry.demandActivityClz;
            activities[2] = registry.focusActivityClz;
            activities[3] = registry.categoryActivityClz;
            activities[4] = registry.searchActivityClz;
            activities[5] = registry.tagActivityClz;
            manager.activityClasses = activities;

            manager.dragListener = new DownloadSphereTouchListener(manager);
            manager.clickListener = new DownloadSphereClickListener(manager);
            manager.application = BaseApplication.instance;
            manager.ballHelper = DbFactory.create();

            Animation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(500L);
            animation.setAnimationListener(new FloatBallAnimationListener(manager));

            ResourceUtils.post(new FloatBallSetupTask(manager));

            instance = manager;
        }
        return instance;
    }

    /**
     * Looks up the platform's internal status_bar_height dimen through reflection and converts it
     * to pixels. Any failure returns 0, which lowers the bottom limit the touch listener subtracts
     * it from.
     */
    public static int getStatusBarHeight(BaseApplication application) {
        try {
            Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
            Object dimens = dimenClass.newInstance();
            Field field = dimenClass.getField("status_bar_height");
            int resourceId = Integer.parseInt(field.get(dimens).toString());
            return application.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public final boolean isAllowedActivity(AppBaseActivity activity) {
        // Matches exact classes only, so a subclass of an allowed activity is rejected.
        for (Class allowedClass : activityClasses) {
            if (allowedClass == activity.getClass()) {
                return true;
            }
        }
        activity.getLocalClassName();
        return false;
    }

    public final void refreshProgress() {
        if (downloadTasks.isEmpty()) {
            removeFloatBall();
        } else {
            int totalSize = 0;
            int currentSize = 0;
            int completedCount = 0;

            ArrayList tasks = new ArrayList<>(downloadTasks.values());
            // Tasks that DownloadProductManager no longer finds are left out of the sums and the
            // completed count, but still count toward the total in the text.
            for (int i = 0; i < tasks.size(); i++) {
                Product_Info info = (Product_Info) tasks.get(i);
                Product_Info freshInfo = DownloadProductManager.INSTANCE.getProductInfo(info.getProduct_id());
                if (freshInfo != null) {
                    totalSize += freshInfo.getTotal_ts().intValue();
                    currentSize += freshInfo.getCurrent_download_ts().intValue();
                    if (freshInfo.getDownload_state().intValue() == 4) {
                        completedCount++;
                    }
                }
            }

            if (totalSize == 0) {
                FloatBallView ball = this.floatBallView;
                if (ball != null) {
                    ball.setmWaterLevel(0.0f);
                }
            } else {
                // Example: 50 of 200 units gives 50*100/200 = 25, so the level is 0.25. A result
                // outside 0..100 leaves the previous level in place.
                int percentage = currentSize * 100 / totalSize;
                if (percentage >= 0 && percentage <= 100) {
                    FloatBallView ball = this.floatBallView;
                    if (ball != null) {
                        ball.setmWaterLevel(percentage / 100f);
                    }
                }
            }

            // Gives e.g. "2/3" when two of three tracked tasks report state 4.
            String progressText = completedCount + "/" + downloadTasks.size();
            Log.d("FloatBallManager", new StringBuilder("FloatBall changeProgress total: ").append(totalSize).append(" current: ").append(currentSize).append("  text:").append(progressText).toString());
            FloatBallView textBall = this.floatBallView;
            if (textBall != null) {
                textBall.setText(progressText);
            }
        }
    }

    public final void updateBallState() {
        if (downloadTasks.isEmpty()) {
            removeFloatBall();
            return;
        }

        int completedCount = 0;
        boolean hasActiveDownloads = false;
        boolean hasErrors = false;
        boolean hasErrorState = false;

        int state;
        ArrayList tasks = new ArrayList<>(downloadTasks.values());
        // Only the presence of each state matters, except completion, which is counted.
        for (int i = 0; i < tasks.size(); i++) {
            Product_Info info = (Product_Info) tasks.get(i);
            Product_Info freshInfo = DownloadProductManager.INSTANCE.getProductInfo(info.getProduct_id());
            if (freshInfo != null) {
                state = freshInfo.getDownload_state().intValue();
                if (state == 4) {
                    completedCount++;
                }
                if (state == 2) {
                    hasActiveDownloads = true;
                }
                if (state == 5 || state == 999 || state == 6) {
                    hasErrors = true;
                }
                if (state == 3) {
                    hasErrorState = true;
                }
            }
        }

        // Requires every tracked task to be found and in state 4. The map is then cleared, so the
        // ball does not come back on the next update.
        if (completedCount == downloadTasks.size()) {
            downloadTasks.clear();
            removeFloatBall();
            return;
        }
        // The ball view exists only once the posted setup task has run.
        if (this.floatBallView == null) {
            return;
        }

        // Precedence runs as follows. Any state 5, 6 or 999 shows state 3, with the wave running
        // only while some task is in state 2. Otherwise, state 2 tasks show 1 or 2 depending on
        // DownloadSettings.isDownloadAllowed. Otherwise, a state 3 task shows 4 or 2 the same way.
        // Otherwise the ball shows 1.
        if (hasErrors) {
            this.floatBallView.setState(3);
            if (hasActiveDownloads) {
                this.floatBallView.startWave();
            } else {
                this.floatBallView.stopWave();
            }
        } else if (hasActiveDownloads) {
            DownloadSettings.getInstance();
            if (DownloadSettings.isDownloadAllowed()) {
                this.floatBallView.setState(1);
            } else {
                this.floatBallView.setState(2);
            }
        } else if (hasErrorState) {
            DownloadSettings.getInstance();
            if (DownloadSettings.isDownloadAllowed()) {
                this.floatBallView.setState(4);
            } else {
                this.floatBallView.setState(2);
            }
        } else {
            this.floatBallView.setState(1);
        }
    }

    public final void removeFloatBall() {
        Log.d("FloatBallManager", "closing FloatBall view");
        // Any exception inside the posted task is swallowed, including one from a null
        // floatBallView. An unattached ball has no parent and is left alone, so calling this
        // repeatedly is harmless.
        ResourceUtils.post(new Runnable() {
            @Override
            public final void run() {
                try {
                    ViewParent parentView = floatBallView.getParent();
                    if (parentView != null) {
                        ((ViewGroup) parentView).removeView(floatBallView);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    public final void showFloatBall(ViewGroup parentView, Integer position) {
        // Screen width is captured only when no position is given; the show task receives position
        // as is, null included.
        if (position == null) {
            int[] screenSize = BaseApplication.getScreenSize();
            this.screenWidth = screenSize[0];
        }
        ResourceUtils.post(new FloatBallShowTask(this, parentView, position));
    }
}
