/*
 * Plays video through ExoPlayer 2 behind PlayerInterface, using two SimpleExoPlayers. mPlayer
 * plays the video merged with any sidecar SubRip subtitles, and its text goes to
 * ViuSubtitleView.setDialogText. mPlayer2 exists only while SubtitleSettings holds a second
 * subtitle path; it plays just that file, and its text goes to setCaptionText, so two captions can
 * show at once. Play/pause, seek and mute go to both players, while state queries read only
 * mPlayer. setVideoPath replaces mPlayer and creates mTrackSelector, so selectSub must come after
 * it.
 */
package com.dratatix.tv.lib.view.exo;

import android.content.Context;
import android.net.Uri;
import android.os.Message;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;
import com.dratatix.tv.lib.player.PlayerInterface;
import com.dratatix.tv.lib.settings.SubtitleSettings;
import com.dratatix.tv.lib.utils.ArrayUtils;
import com.dratatix.tv.lib.utils.DebugLog;
import unnamed.ResourceUtils;
import com.dratatix.tv.lib.view.video.player.MyVideoView;
import com.dratatix.tv.lib.view.video.player.ViuSubtitleView;

import java.util.ArrayList;
import java.util.List;

public class MyExoPlayer implements PlayerInterface {

    private Context mContext;
    private SimpleExoPlayer mPlayer;
    private SimpleExoPlayer mPlayer2;
    /**
     * This media factory reports transfers to mBandwidthMeter. It feeds adaptive selection for
     * chunks, HLS, progressive streams and subtitle files.
     */
    private final DataSource.Factory mediaDataSourceFactory;
    /**
     * Manifests are loaded without the meter, so their downloads do not affect the bandwidth
     * estimate.
     */
    private final DataSource.Factory manifestDataSourceFactory;
    private DefaultTrackSelector mTrackSelector;
    private DefaultTrackSelector mTrackSelector2;
    private ViuSubtitleView mViuSubtitleView;
    /**
     * One meter is reused by every setVideoPath call, so its bandwidth estimate carries over from
     * one video to the next.
     */
    private final DefaultBandwidthMeter mBandwidthMeter = new DefaultBandwidthMeter();

    public MyExoPlayer(Context context) {
        this.mContext = context;

        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        // create
        mPlayer = ExoPlayerFactory.newSimpleInstance(ResourceUtils.getContext(), trackSelector);
        String userAgent = Util.getUserAgent(context, "Viu");
        manifestDataSourceFactory = new DefaultDataSourceFactory(context, userAgent);
        mediaDataSourceFactory = new DefaultDataSourceFactory(context, userAgent, mBandwidthMeter);
    }

    public void setAdPath(AdsLoader adsLoader, PlayerView playerView, MediaSourceEventListener eventListener) {
    }

    /**
     * setVideoPath binds its new player to the view itself, so this is needed only for the player
     * made in the constructor.
     */
    public void setPlayView(PlayerView playerView) {
        if (mPlayer != null) {
            playerView.setPlayer(mPlayer);
        }
    }

    public void setViuSubtitleView(ViuSubtitleView mViuSubtitleView) {
        this.mViuSubtitleView = mViuSubtitleView;
    }

    /**
     * Listeners are attached only to the current mPlayer instance; they are not carried over to
     * the player that a later setVideoPath creates.
     */
    public void addListener(MyVideoView.PlayerEventListener listener) {
        if (mPlayer != null) {
            mPlayer.addListener(listener);
            mPlayer.addVideoListener(new VideoListener() {
                @Override
                public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                    DebugLog.d("*********onVideoSizeChanged*********reason==" + 0);
                }

                @Override
                public void onRenderedFirstFrame() {
                    DebugLog.d("*********onRenderedFirstFrame*********reason==" + 0);

                }
            });
        }
    }

    /**
     * Unlike reset, this clears both fields, so the getters then return false, -1 or STATE_IDLE.
     */
    public void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        if (mPlayer2 != null) {
            mPlayer2.release();
            mPlayer2 = null;
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (mPlayer != null) {
            mPlayer.setPlayWhenReady(playWhenReady);
        }
        if (mPlayer2 != null) {
            mPlayer2.setPlayWhenReady(playWhenReady);
        }
    }

    public boolean isPlayingAd() {
        if (mPlayer == null) {
            return false;
        }
        return mPlayer.isPlayingAd();
    }

    public boolean getPlayWhenReady() {
        if (mPlayer == null) {
            return false;
        }
        return mPlayer.getPlayWhenReady();
    }

    /**
     * -1 means there is no player. ExoPlayer itself may also return C.TIME_UNSET for a duration it
     * does not know yet.
     */
    public long getCurrentPosition() {
        if (mPlayer == null) {
            return -1;
        }
        return mPlayer.getCurrentPosition();
    }

    public long getDuration() {
        if (mPlayer == null) {
            return -1;
        }
        return mPlayer.getDuration();
    }

    /**
     * Seeking both players keeps the second subtitle track in step with the video.
     */
    public void seekTo(long seekPosition) {
        if (mPlayer != null) {
            mPlayer.seekTo(seekPosition);
        }
        if (mPlayer2 != null) {
            mPlayer2.seekTo(seekPosition);
        }
    }

    /**
     * This re-aligns the subtitle player to the main position, but only while the main player is
     * set to play and both players exist.
     */
    public void refreshPlay2() {
        if (mPlayer != null && mPlayer2 != null) {
            if (!mPlayer.getPlayWhenReady()) {
                return;
            }
            mPlayer2.seekTo(mPlayer.getCurrentPosition());
        }
    }

    public void noAudio() {
        if (mPlayer != null) {
            mPlayer.setVolume(0);
        }
        if (mPlayer2 != null) {
            mPlayer2.setVolume(0);
        }
    }

    /**
     * Holds the track index last applied by selectSub, where -1 means none. It is reset for each
     * video so the same index can be selected again for new media.
     */
    private int mSubPosition = -1;

    public void setVideoPath(String videoUrl, final String[] subPath, PlayerView playerView) {
        //清除上一次选择的字幕
        mSubPosition = -1;

        DefaultBandwidthMeter bandwidthMeter = mBandwidthMeter;
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        // New selectors are built for each video, so selectSub works against this video's track
        // mapping.
        mTrackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        mTrackSelector2 = new DefaultTrackSelector(videoTrackSelectionFactory);

        // The old player is released before it is replaced, so its decoders and connections are
        // freed.
        if (mPlayer != null) {
            mPlayer.release();
        }
        // create
        mPlayer = ExoPlayerFactory.newSimpleInstance(ResourceUtils.getContext(), mTrackSelector);
        playerView.setPlayer(mPlayer);

        mPlayer.addTextOutput(new AbstractViuTextOutput() {

            @Override
            void onText(CharSequence text) {
                DebugLog.e("字幕1：：text===" + text);
                if (mViuSubtitleView != null) {
                    mViuSubtitleView.setDialogText(text);
                }
            }
        });

        // The source type is inferred from the URL, so an unsupported type throws from
        // buildMediaSource before anything is prepared.
        MediaSource videoSource = buildMediaSource(Uri.parse(videoUrl));
        List<MediaSource> mediaSourceList = new ArrayList<>();
        mediaSourceList.add(videoSource);

        String firstSubPath = null;
        // Each path becomes its own SubRip source, merged after the video in array order;
        // selectSub depends on this order when it picks a group by index.
        if (subPath != null && subPath.length > 0) {
            for (String s : subPath) {
                mediaSourceList.add(createSubtitleMediaSource(s));
                if (firstSubPath == null) {
                    firstSubPath = s;
                }
            }
        }

        MediaSource[] mediaSources = new MediaSource[mediaSourceList.size()];
        mediaSourceList.toArray(mediaSources);
        // Merging plays the video and every subtitle on one shared timeline.
        MergingMediaSource mergedSource = new MergingMediaSource(mediaSources);

        mPlayer.prepare(mergedSource);
        mPlayer.setPlayWhenReady(true);

        // The second player is set up after mPlayer is prepared, so it copies mPlayer's
        // play-when-ready flag and position.
        initSecondSubtitlePlayer();
    }

    /**
     * When ArrayUtils reports the saved path as empty, any existing second player is released and
     * the field cleared; otherwise a fresh player is built for that path.
     */
    private void initSecondSubtitlePlayer() {
        
        final String cacheSecondSubPath = SubtitleSettings.INSTANCE.getSecondSubtitlePath();

        if (!ArrayUtils.isEmpty(cacheSecondSubPath)) {

            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);

            //将上一次的字幕播放器释放掉
            if (mPlayer2 != null) {
                // Releasing the old player first means there is never more than one subtitle
                // player.
                mPlayer2.release();
                mPlayer2 = null;
            }

            mPlayer2 = ExoPlayerFactory.newSimpleInstance(ResourceUtils.getContext(), trackSelector);

            mPlayer2.addTextOutput(new AbstractViuTextOutput() {
                @Override
                void onText(CharSequence text) {
                    DebugLog.log("字幕2：：text===" + text);
                    if (mViuSubtitleView != null)
                        mViuSubtitleView.setCaptionText(text);
                }
            });

            // secondary player
            MediaSource secondPlaySubSource = createSubtitleMediaSource(cacheSecondSubPath);
            mPlayer2.prepare(secondPlaySubSource);
            // With no main player, this defaults to playing from position 0; otherwise it mirrors
            // the main player's state.
            boolean playWhenReady = true;
            if (mPlayer != null) {
                playWhenReady = mPlayer.getPlayWhenReady();
            }
            mPlayer2.setPlayWhenReady(playWhenReady);
            long positionMs = 0;
            if (mPlayer != null) {
                positionMs = mPlayer.getCurrentPosition();
            }
            mPlayer2.seekTo(positionMs);

            // The caption position is reapplied from settings each time the second player is
            // rebuilt.
            if (mViuSubtitleView != null) {
                int captionPosition = SubtitleSettings.INSTANCE.getCaptionPosition();
                mViuSubtitleView.changeCaptionPosition(captionPosition);
            }
        } else {
            if (mPlayer2 != null) {
                mPlayer2.release();
                mPlayer2 = null;
            }
        }
    }

    private MediaSource createSubtitleMediaSource(String cacheSubPath) {
        // A SubRip format with no id or language, and with sample-relative timing; the source gets
        // an unset duration, so ExoPlayer takes the length from the merged media.
        final Format textFormat = Format.createTextSampleFormat(null, MimeTypes.APPLICATION_SUBRIP,
                null, Format.NO_VALUE, Format.NO_VALUE,
                null, null, Format.OFFSET_SAMPLE_RELATIVE);
        return new SingleSampleMediaSource.Factory(mediaDataSourceFactory)
                .createMediaSource(Uri.parse(cacheSubPath), textFormat, C.TIME_UNSET);
    }

    private MediaSource createSecondSubtitleMediaSource(String secondLanguage) {
        final Format subFormat = Format.createTextSampleFormat(null, MimeTypes.APPLICATION_SUBRIP,
                null, Format.NO_VALUE, Format.NO_VALUE,
                null, null, com.google.android.exoplayer2.Format.OFFSET_SAMPLE_RELATIVE);
        return new SingleSampleMediaSource.Factory(mediaDataSourceFactory)
                .createMediaSource(Uri.parse(secondLanguage), subFormat, C.TIME_UNSET);
    }

    private MediaSource buildMediaSource(Uri uri) {
        // inferContentType works from the file extension: for example ".mpd" gives DASH, ".ism"
        // gives SmoothStreaming, ".m3u8" gives HLS, and anything else gives OTHER, which plays
        // through extractors.
        @C.ContentType int type = Util.inferContentType(uri);
        switch (type) {
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(
                        new DefaultDashChunkSource.Factory(mediaDataSourceFactory), manifestDataSourceFactory)
                        .createMediaSource(uri);
            case C.TYPE_SS:
                return new SsMediaSource.Factory(
                        new DefaultSsChunkSource.Factory(mediaDataSourceFactory), manifestDataSourceFactory)
                        .createMediaSource(uri);
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(mediaDataSourceFactory).createMediaSource(uri);
            case C.TYPE_OTHER:
                return new ExtractorMediaSource.Factory(mediaDataSourceFactory).createMediaSource(uri);
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
    }

    /**
     * @param position 字幕所在的位置。
     *                 提示：position从0开始，但组件下标从1开始，所以要+1.
     */
    public void selectSub(int position) {
        DebugLog.e("字幕==selectSub===position=" + position);
        DebugLog.e("字幕==selectSub===mSubPosition=" + mSubPosition);
        // Asking again for the index already applied does nothing.
        if (mSubPosition == position) {
            return;
        }

        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = mTrackSelector.getCurrentMappedTrackInfo();

        // The mapped info is null until the player has prepared tracks. Returning here leaves
        // mSubPosition unchanged, so a later call with the same index still tries again.
        if (mappedTrackInfo == null || mPlayer == null) {
            DebugLog.d("更改字幕：：：mappedTrackInfo==" + mappedTrackInfo);
            DebugLog.d("更改字幕：：：mPlayer==" + mPlayer);
            return;
        }

        mSubPosition = position;

        // This falls back to renderer 2 when no text renderer has tracks; otherwise the last text
        // renderer with tracks wins.
        int positionSubRenderIndex = 2;
        for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
            TrackGroupArray trackGroupArray = mappedTrackInfo.getTrackGroups(i);
            DebugLog.e("trackGroups.length==" + trackGroupArray.length);
            if (trackGroupArray.length != 0) {
                int rendererType = mPlayer.getRendererType(i);
                switch (rendererType) {

                    case C.TRACK_TYPE_AUDIO:
                        break;
                    case C.TRACK_TYPE_VIDEO:
                        break;
                    case C.TRACK_TYPE_TEXT:
                        DebugLog.e("字幕i==" + i);
                        positionSubRenderIndex = i;
                        break;
                }
            }
        }

        //选择语言
        TrackGroupArray trackGroupArray = mappedTrackInfo.getTrackGroups(positionSubRenderIndex);
        DefaultTrackSelector.ParametersBuilder parametersBuilder = mTrackSelector.buildUponParameters();
        // The text renderer is re-enabled in case earlier parameters turned it off.
        parametersBuilder.setRendererDisabled(positionSubRenderIndex, false);
        // Group position+1, track 0: position 0 selects group 1, as the doc comment above
        // explains.
        parametersBuilder.setSelectionOverride(positionSubRenderIndex, trackGroupArray,
                new DefaultTrackSelector.SelectionOverride(position + 1, 0));
        mTrackSelector.setParameters(parametersBuilder);

        // The second player is rebuilt, which re-reads the saved path and re-syncs it to the main
        // position.
        initSecondSubtitlePlayer();
    }

    /**
     * Both players are released, but the fields stay set; only release clears them.
     */
    public void reset() {
        if (mPlayer != null) {
            mPlayer.release();
        }
        if (mPlayer2 != null) {
            mPlayer2.release();
        }
    }

    public void releaseVideoAndAd() {

        if (mPlayer != null) {
            mPlayer.release();
        }
        if (mPlayer2 != null) {
            mPlayer2.release();
        }
    }

    /**
     * This delegates to buildMediaSource. It reports DASH, HLS and progressive streams as
     * supported, but not SmoothStreaming.
     */
    private AdsMediaSource.MediaSourceFactory mMediaSourceFactory = new AdsMediaSource.MediaSourceFactory() {
        @Override
        public MediaSource createMediaSource(Uri uri) {
            return buildMediaSource(uri);
        }

        @Override
        public int[] getSupportedTypes() {
            return new int[]{C.TYPE_DASH, C.TYPE_HLS, C.TYPE_OTHER};
        }
    };

    public int getPlaybackState() {
        if (mPlayer == null) {
            // With no player, this reports STATE_IDLE, matching a player that has not been
            // prepared.
            return Player.STATE_IDLE;
        }
        return mPlayer.getPlaybackState();
    }

    private PlayerHandler mHandler = new PlayerHandler(this);

}
