package unnamed;

import com.bitmovin.player.api.media.subtitle.SubtitleTrack;
import com.dratatix.tv.lib.view.video.player.MyVideoView;
import com.dratatix.tv.lib.view.video.player.ViuSubtitleView;

import java.util.List;

/**
 * The VOD player view that MyVideoView holds (MyBitmovinPlayer): loads a URL, plays, seeks,
 * switches subtitles, follows the host's lifecycle and reports to one PlayerEventListener.
 * Positions and durations are in milliseconds.
 */
public interface MediaPlayer extends VideoPlayer {
    void resetDataUsage();

    void setPlayerEventListener(MyVideoView.PlayerEventListener playerEventListener);

    void selectSubtitle(int index, boolean reloadSubtitle);

    void disableSecondSubtitle();

    /** Shows the second subtitle line again (the current product's second subtitle). */
    void selectSecondSub();

    void load(String videoUrl);

    void mute();

    void setZoomScaling();

    double getCurrentLiveOffset();

    List<SubtitleTrack> getM3u8Subtitle();

    boolean getPlayWhenReady();

    void destroyPlayer();

    void refreshSubtitles();

    boolean isPlayingAd();

    void onPause();

    void onResume();

    void onStart();

    void onStop();

    void release();

    void seekTo(long newPositionMs);

    void setFitToDefaultScreen(boolean invalidate);

    void setM3u8SelectSubtitle(String m3u8SelectSubtitle);

    void setPlayWhenReady(boolean playWhenReady);

    void setPlayWhenReadyOnlyForVideo(boolean playWhenReady);

    void setVideoSource(int videoSource);

    void setViuSubtitleView(ViuSubtitleView viuSubtitle);
}
