/*
 * Abstract base for video-page screens. On creation it restores a saved login into BaseApplication
 * when SubscriptionTier reports none, resets the subtitle, video-source and ad singletons, records
 * itself as current activity and registers with EventBus; onDestroy clears its main-handler
 * messages and unregisters. User-state changes 1, 2 and 4 reload data at once when this screen is
 * in the foreground; otherwise they set UserState.needRefreshData, so onResume later calls
 * onResumeRefresh and then reloadData. Subclasses supply the presenter, which receives the error
 * mode when request 9 returns result 90.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.dratatix.tv.lib.domain.User.UserInfo;

import java.io.Serializable;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends UserAwareActivity {
    /**
     * Must return a non-null presenter whenever request 9 comes back with result 90, since
     * onActivityResult calls showError on it with no check.
     */
    public abstract VideoPagePresenter getPresenter();

    public abstract void reloadData();

    /** Read by the VOD player on resume: a pause made before the screen left is undone only when set. */
    public boolean playOnResume;

    /**
     * Sets the shared partner referrer to "VOD" whatever value is passed.
     */
    public void setReferrerToVod(int reason) {
        PartnerTrackingConfig.INSTANCE.referrer = "VOD";
    }

    /**
     * Hook that onResume runs just before reloadData when a refresh was deferred; empty by
     * default.
     */
    public void onResumeRefresh() {
    }

    public void onBackgroundUpdate() {
    }

    /**
     * Closes the screen's open pickers before another episode is opened; a screen with none keeps
     * this.
     */
    public void dismissPanels() {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 9 is handled. Result 90 passes the "intent_key_reason" extra to the
        // presenter's showError, or 0 when no Intent came back, and returns.
        if (requestCode == 9) {
            if (resultCode == 90) {
                int mode = 0;
                if (data != null) {
                    mode = data.getIntExtra("intent_key_reason", 0);
                }
                getPresenter().showError(mode);
                return;
            }
            if (data != null) {
                data.getIntExtra("intent_key_reason", 0);
            }
        }
    }

    /**
     * Priority 1 on the posting thread lets this subscriber see the cast-ended event before
     * lower-priority subscribers, and cancelEventDelivery then keeps it from reaching them.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.POSTING)
    public void onCastVideoEnded(ChromeCastEndedEvent event) {
        EventBus bus = EventBus.getDefault();
        bus.cancelEventDelivery(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Objects.toString(savedInstanceState);
        // The saved login is restored only when the bundle says the user was logged in and
        // SubscriptionTier no longer reports a login; a saved value that is not a UserInfo is
        // ignored.
        if (savedInstanceState != null && savedInstanceState.getBoolean("isLogin") && !SubscriptionTier.isLogin()) {
            Serializable userInfo = savedInstanceState.getSerializable("UserInfo");
            if (userInfo instanceof UserInfo) {
                BaseApplication.userInfo = (UserInfo) userInfo;
                BaseApplication.setLoggedIn(true);
            }
        }
        super.onCreate(savedInstanceState);
        // Clears the shared deferred-refresh flag, calls reSet on the subtitle, video-source and
        // ad singletons, and marks the source manager as entering the VOD page for the first time.
        UserState.needRefreshData = false;
        SubtitleManager.INSTANCE.reSet();
        VideoSourceManager pathProvider = VideoSourceManager.INSTANCE;
        pathProvider.reSet();
        AdInfoManager.INSTANCE.reSet();
        pathProvider.isFirstEnterVodPage = true;
        ContextTracker.setCurrentActivity(this);
        // Pairs with the unregister in onDestroy; without it onCastVideoEnded would never be
        // called.
        EventBus.getDefault().register(this);
        ScreenState.isFullScreen = false;
        AnalyticsReporter.counter = 0;
    }

    @Override
    public void onDestroy() {
        // Removes only the pending callbacks and messages on the shared main handler whose token
        // is this activity.
        BaseApplication.mainHandler.removeCallbacksAndMessages(this);
        super.onDestroy();
        EventBus bus = EventBus.getDefault();
        bus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Consumes the flag that onUserStateChanged set while this screen was in the background,
        // so each deferred refresh runs only once.
        if (UserState.needRefreshData) {
            UserState.needRefreshData = false;
            onResumeRefresh();
            reloadData();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Writes the login flag and user info that onCreate reads back.
        super.onSaveInstanceState(outState);
        boolean isLogin = SubscriptionTier.isLogin();
        outState.putBoolean("isLogin", isLogin);
        outState.putSerializable("UserInfo", BaseApplication.getUserInfo());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Hides the system UI again each time the screen becomes visible in full screen.
        if (isFullScreen) {
            ContextTracker.hideSystemUi(this);
        }
    }

    @Override
    public final void onUserStateChanged(int state) {
        super.onUserStateChanged(state);
        // States other than 1, 2 and 4 need no reload. For example, state 2 while this activity is
        // the foreground one reloads now; while another activity is in front, it sets the flag for
        // onResume.
        if (state != 2 && state != 1 && state != 4) {
            return;
        }
        if (AppBaseActivity.getForegroundActivity() == this) {
            UserState.needRefreshData = false;
            reloadData();
            return;
        }
        // Not in the foreground: refresh once the activity resumes.
        UserState.needRefreshData = true;
    }

    public void onErrorCode(int code) {
    }
}
