/*
 * Reacts to a player error event in a fixed order. It notifies the player's listener with an
 * Exception wrapping the message, stores the message as a tracking dimension, fires a
 * player-crashed event for the video player screen, logs non-empty messages to Crashlytics, and
 * logs an analytics event built from the video source and the error code.
 */
package unnamed;

import android.text.TextUtils;

import com.bitmovin.player.api.event.Event;
import com.bitmovin.player.api.event.EventListener;
import com.bitmovin.player.api.event.PlayerEvent;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dratatix.tv.lib.player.MyBitmovinPlayer;
import com.dratatix.tv.lib.view.video.player.MyVideoView;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.gallelio.tracking.analytics.ViuFAVideoEvent;

public final class PlayerErrorListener implements EventListener {

    public final MyBitmovinPlayer player;

    public PlayerErrorListener(MyBitmovinPlayer player) {
        this.player = player;
    }

    @Override
    public final void onEvent(Event event) {
        // The cast assumes only error events reach this listener; any other event type throws
        // ClassCastException.
        PlayerEvent.Error error = (PlayerEvent.Error) event;
        error.getMessage();
        MyBitmovinPlayer player = this.player;
        MyVideoView.PlayerEventListener listener = player.playerEventListener;
        // A missing listener skips only this notification, and the tracking and logging below
        // still run.
        if (listener != null) {
            listener.onPlayerError(new Exception(error.getMessage()));
        }
        TrackingDimensions2.setDimension(Dimension.ERROR_MESSAGE, error.getMessage());
        TrackingDimensions2.createEventFacade().event_player_crashed(Screen.VIDEO_PLAYER);
        if (!TextUtils.isEmpty(error.getMessage())) {
            FirebaseCrashlytics.getInstance().log("MyBitmovinPlayer onError= " + error.getMessage());
        }
        // The error code is sent as the decimal string of getValue().
        AnalyticsLogging.logAnalyticsEvent(ViuFAVideoEvent.Companion.videoPlayerError(GtmBeanFactory.getBean(player.videoSource),
                String.valueOf(error.getCode().getValue())));
    }
}
