/*
 * Coordinates a video page's playback request and the messages that answer it. start2 resets
 * duration state, posts a user refresh and calls startPlayback, which makes a fresh instanceId and
 * hands the request to the subclass. handleMessage acts only on messages that
 * ViewUtils.isSameInstance matches to that id. It routes them to subclass hooks, dialogs, a toast
 * or checkPlaybackRestrictions, which loads the ad, plays or shows a one-time low-RAM dialog, then
 * checks the parental lock.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.BaseBundle;
import android.os.Message;

import com.dratatix.tv.lib.function.parentallock.ParentalLockVODHelper;
import com.dratatix.tv.lib.view.dialog.PrivilegesAllowedDialog;
import com.dratatix.tv.lib.view.dialog.VideoNotAvailableDialog;
import com.dratatix.tv.lib.view.dialog.ViuDialog;
import com.gallelio.pad.R;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.ref.WeakReference;

import kotlinx.coroutines.flow.SharedFlow;

public abstract class VideoPagePresenter extends BasePresenter implements MessageHandler {
    /**
     * Passed to every subclass call and replaced on each startPlayback.
     */
    public String instanceId;

    /**
     * Built around this presenter and passed to every playVideo and requestPlayback call.
     */
    public final MessageHandler.WeakMessageHandler listener = new MessageHandler.WeakMessageHandler(this);
    
    public String videoId;

    public VideoPagePresenter() {
        super(0);
    }

    /**
     * Order matters: the view loads its static ad first, then playback either starts or waits on
     * the low-RAM dialog, and the parental-lock check runs afterwards in every case.
     */
    public final void checkPlaybackRestrictions() {
        if (isViewAttached()) ((VideoPageView) this.viewRef.get()).loadStaticAd();

        // When CastPreferences reports its next-play flag, playback starts at once and the RAM
        // check is skipped.
        if (CastPreferences.INSTANCE.isChromecastNext()) {
            playVideo(this.listener, this.instanceId);
        } else {
            // Only the first line of /proc/meminfo is read, and its digits are taken as kB.
            // 'MemTotal: 3882516 kB' gives about 3791 MB, so playback starts; 400000 kB gives 390
            // MB, which is under 512.
            String memInf = "/proc/meminfo";
            String memTotalLine = "";
            long ramSize = 0;
            long availableRam;

            try {
                FileReader fileReader = new FileReader(memInf);
                BufferedReader bufferedReader = new BufferedReader(fileReader, 2048);
                memTotalLine = bufferedReader.readLine();
                memTotalLine = memTotalLine.substring(memTotalLine.indexOf("MemTotal:"));
                bufferedReader.close();
                ramSize = Integer.parseInt(memTotalLine.replaceAll("\\D+", "")) * 1024L;
            } catch (IOException iOException) {
                iOException.printStackTrace();
            }

            availableRam = ramSize / 1024L / 1024L;
            // ramSize stays 0 when the read failed with an IOException, and that case plays
            // without the dialog.
            if (ramSize != 0L && availableRam < 512L && PreferenceStore.getBoolean(
                    "need_low_ram_show",
                    true)) {
                // need_low_ram_show is cleared before the dialog shows, so later calls go straight
                // to playVideo. This branch itself never calls playVideo, and with no view
                // attached nothing happens and the flag stays set.
                if (isViewAttached()) {
                    PreferenceStore.putBoolean("need_low_ram_show", false);
                    new ViuDialog.Builder(((VideoPageView) this.viewRef.get()).getPageContext())
                            .setContent(ResourceUtils.getString(R.string.low_ram))
                            .setConfirmButtonText(ResourceUtils.getString(
                                    R.string.common_confirm))
                            .setConfirmListener(new VideoPageListener(this, 0))
                            .build()
                            .showDialog();
                }
            } else {
                playVideo(this.listener, this.instanceId);
            }
        }

        if (isViewAttached()) {
            Activity activity = ((VideoPageView) this.viewRef.get()).getPageContext();
            // The lock check runs only for an activity that is neither destroyed nor finishing,
            // while ContentWindowState reports a parental limit.
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing() &&
                    ContentWindowState.INSTANCE.isParentalLockLimited()) {
                // Inside the lock window (unlocked lately) the page goes on as unlocked on entry
                // (reason 1). Otherwise the lock shows and the user is sent to the unlock page,
                // and phones request orientation 1 (portrait).
                if (FeatureGate.isLockWindowOpen(
                        ContentWindowState.INSTANCE.isParentalLockCompulsory())) {
                    showError(1);
                } else {
                    ((VideoPageView) this.viewRef.get()).showParentalLock();
                    ParentalLockVODHelper.goToUnlockPageFromVODPage(
                            ((VideoPageView) this.viewRef.get()).getPageContext(),
                             1 );
                    if (BaseApplication.isPhone() &&
                            (((VideoPageView) this.viewRef.get()).getPageContext() instanceof BaseActivity)) {
                        ((VideoPageView) this.viewRef.get()).getPageContext()
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                }
            }
        }
    }

    @Override
    public final void handleMessage(Message message) {
        int what;
        // A message is also dropped when no view is attached, and any what code not listed here is
        // ignored.
        if (ViewUtils.isSameInstance(message, this.instanceId) && isViewAttached()) {
            what = message.what;
            // Code 205 goes to onMessage, then reruns checkPlaybackRestrictions unless arg1 is 105
            // or 106.
            if (what == 205) { this.onMessage((VideoPageView) this.viewRef.get(), message, this.listener, this.instanceId) ;
                int arg1 = message.arg1;
                if (arg1 != 105) {
                    if (arg1 != 106) {
                        this.checkPlaybackRestrictions();
                    } }
                return;
            } else  if (what == 206) {
                // With a connection, a VideoNotAvailableDialog is shown over the second-last
                // activity and the activity getNoNullActivity returns is finished. Offline, the
                // page refreshes instead.
                if (NetworkUtils3.isAnyConnected()) {
                    (new VideoNotAvailableDialog(AppBaseActivity.getSecondLastActivity(), new VideoPageCallback(0))).showDialog();
                    AppBaseActivity.getNoNullActivity().finish();
                } else {
                    ((VideoPageView) this.viewRef.get()).refreshPage();
                }
                return;
            } else if (what == 209) {
                // 209 is the code VideoPathProtocol.notifyReady sends.
                this.onPlayRequested((VideoPageView) this.viewRef.get(), this.instanceId) ;
                return;
            } else if (what == 210) {
                // 210 is the code VideoPathProtocol.notifyError sends.
                ResourceUtils.showToast(ResourceUtils.getString(
                        R.string.video_page_request_failed));
                return;

            } else {
                if (what == 240) {
                    // 240 carries the privilege error code under videoLimitMessageCode. Without a
                    // data bundle, the dialog gets an empty string.
                    BaseBundle bundle2 = message.getData();
                    String msg = bundle2 != null ? bundle2.getString(
                            "videoLimitMessageCode",
                                                                              "") : "";
                    (new PrivilegesAllowedDialog(msg)).showDialog();
                    return;
                }
            }
        }
    }

    public final void start2(Activity activity, String videoId) {
        // Each call clears DurationHolder and posts UserRefreshRequest(true) to the UserManager
        // bus. Both branches then end in startPlayback.
        DurationHolder.INSTANCE.reset();
        this.videoId = videoId;

        SharedFlow<Integer> userStates = UserManagerState.Companion.getSharedUserState();
        EventBus2.get("UserManager")
                .execute( new UserRefreshRequest(true));

        if (CastPreferences.INSTANCE.isChromecastNext()) {
            startPlayback();
        } else {
            if (activity != null) {
                UserUtils.isPremiumOrAbove();
            }
            startPlayback();
        }
    }

    public final void startPlayback() {
        // The new id is set before requestPlayback, so the request carries the id that
        // handleMessage will match against.
        this.instanceId = ViewUtils.generateInstanceId();
        this.requestPlayback(this.listener, this.videoId, this.instanceId);
    }

    /**
     * Hook for message 205; it runs before any rerun of checkPlaybackRestrictions.
     */
    public abstract void onMessage(VideoPageView player, Message message, WeakMessageHandler listener, String instanceId);

    /**
     * Hook for message 209.
     */
    public abstract void onPlayRequested(VideoPageView player,
            String instanceId);

    /**
     * Called by checkPlaybackRestrictions when playback may start.
     */
    public abstract void playVideo(WeakMessageHandler listener, String instanceId);

    /**
     * Called by startPlayback with the new instanceId.
     */
    public abstract void requestPlayback(WeakMessageHandler listener, String videoId, String instanceId
    );

    /**
     * The lock is open (unlock page result 90, or inside the lock window): the view goes on with
     * what the unlock reason asked for.
     */
    public final void showError(int errorType) {
        if (!isViewAttached()) {
            return;
        }

        ((VideoPageView) this.viewRef.get()).unlockParentalLockSuccess(errorType);

        // Orientation is changed only on phones whose page context is a BaseActivity.
        if (BaseApplication.isPhone() && ((VideoPageView) this.viewRef.get()).getPageContext() instanceof BaseActivity) {
            // Only a phone screen not in landscape gets the user's orientation.
            if (((VideoPageView) this.viewRef.get()).getPageContext().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                ((VideoPageView) this.viewRef.get()).getPageContext().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
            }
        }
    }
}
