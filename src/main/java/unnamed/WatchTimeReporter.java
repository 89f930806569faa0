/*
 * Posts the playback position, divided by 1000, to the watchTimeline endpoint on the current
 * server as a form. It does so only for subscribed users while DemandContentHolder holds a
 * product. Three entry points each save the divided position through WatchTimeTracker, store the
 * undivided value in lastReportedTime, and post a Runnable to EventBus2 that calls
 * reportWatchTime. Calls from reportWatchTimeProgress are skipped when the position equals
 * lastReportedTime. startWatchTimeSync also queues message 203 on the caller's handler after
 * AdConfig2's sync interval.
 */
package unnamed;

import android.os.Handler;
import android.text.TextUtils;

import okhttp3.FormBody;

public final class WatchTimeReporter {
    /**
     * -1 until a report is started; the two sync entry points overwrite it unconditionally.
     */
    public static long lastReportedTime = -1;
    /**
     * Replaced with a new builder on every reportWatchTime call that passes its guard.
     */
    public static FormBody.Builder pendingBody;

    public static void reportWatchTime(long playTime) {
        // Nothing is sent unless the user is subscribed, productId is not -1 and ccsProductId is
        // non-empty.
        if (SubscriptionTier.isSubscribed() && DemandContentHolder.INSTANCE.productId != -1 && !TextUtils.isEmpty(DemandContentHolder.INSTANCE.ccsProductId)) {
            DemandContentHolder content = DemandContentHolder.INSTANCE;
            String productId = content.productId + "";
            String ccsProductId = content.ccsProductId;
            String playTimeText = playTime + "";

            // The endpoint path is appended to the current server's base URL before
            // buildLanguageUrl is applied.
            String url = AppUrlHelper.buildLanguageUrl(AppUrlHelper.getCurrentServer().getBaseUrl().concat("/api/log/user/watchTimeline"), null);
            pendingBody = new FormBody.Builder()
                    .add("productId", productId)
                    .add("playTime", playTimeText);
            // Only with the vuclip setting are a title and ccsProductId added; seriesName "Show"
            // with playProductNum 3 gives "Show - EP 3", and 0 or less gives "Show - EP 0".
            if (AppSettings.INSTANCE.vuclip) {
                String serialName = "";
                if (content.playProductNum > 0) {
                    serialName = new StringBuilder()
                            .append(content.seriesName)
                            .append(" - EP ")
                            .append(content.playProductNum).toString();
                } else {
                    serialName = content.seriesName + " - EP " + 0;
                }
                pendingBody.add("contentTitle", serialName);
                pendingBody.add("contentId", ccsProductId);
            }
            HttpClientUtils.postForm(url, pendingBody.build(), UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN, null);
        }
    }

    /**
     * The report itself runs from EventBus2, while the save, the stored value and the delayed
     * message happen on the caller's thread.
     */
    public static void startWatchTimeSync(long position, Handler handler) {
        WatchTimeTracker.saveSyncPosition(position / 1000);
        lastReportedTime = position;
        EventBus2.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                WatchTimeReporter.reportWatchTime(position / 1000);
            }
        });
        handler.sendEmptyMessageDelayed(203, AdConfig2.INSTANCE.getIntervalSyncPlayOfVideo());
    }

    /**
     * Unlike reportWatchTime, this does not check ccsProductId; a missing one still stores 0 and
     * posts, but nothing is sent.
     */
    public static void reportInitialWatchTime() {
        if (!ContentWindowState.INSTANCE.needContentWindowShow() && SubscriptionTier.isSubscribed() && DemandContentHolder.INSTANCE.productId != -1) {
            WatchTimeTracker.saveSyncPosition(0);
            lastReportedTime = 0L;
            EventBus2.getInstance().post(new Runnable() {
                @Override
                public final void run() {
                    WatchTimeReporter.reportWatchTime(0);
                }
            });
        }
    }

    public static void reportWatchTimeProgress(final VideoPlayer mediaPlayer) {
        if (!ContentWindowState.INSTANCE.needContentWindowShow() && mediaPlayer != null) {
            mediaPlayer.getCurrentPosition();
            mediaPlayer.getDuration();
            // Positions within the last 500 of the duration are skipped; duration 60000 and
            // position 59600 send nothing.
            if (mediaPlayer.getCurrentPosition() < mediaPlayer.getDuration() - 500) {
                // Skips the report when the position equals lastReportedTime, so a paused player
                // does not resend.
                if (SubscriptionTier.isSubscribed() && DemandContentHolder.INSTANCE.productId != -1 && lastReportedTime != mediaPlayer.getCurrentPosition()) {
                    WatchTimeTracker.saveSyncPosition(mediaPlayer.getCurrentPosition() / 1000);
                    // Read here: the player answers only on its own (main) thread.
                    final long position = mediaPlayer.getCurrentPosition();
                    lastReportedTime = position;

                    EventBus2.getInstance().post(new Runnable() {
                        @Override
                        public final void run() {
                            WatchTimeReporter.reportWatchTime(position / 1000);
                        }
                    });
                }
            }
        }
    }
}
