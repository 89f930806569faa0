/*
 * Extends es2 to add player-specific behaviour to track selection. The constructor fixes the
 * starting parameters from PlayerConfig, getParameters lets a ParameterModifier rewrite them per
 * media item, and selectTracks attaches the audio or video quality listener to each
 * CustomAdaptiveTrackSelection it gets back. Codec priority maps, listeners and the modifier sit
 * in mutable fields that are set from outside after construction, and each stays null until its
 * setter runs. The codec priority getters and the unsupported-adaptation callback override hooks
 * declared by es2.
 */
package com.bitmovin.player.core.abr;

import android.content.Context;
import android.util.Pair;

import androidx.media3.common.a;
import androidx.media3.exoplayer.source.i;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.decoder.PlayerTimelineUtil;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import unnamed.bl9;
import unnamed.es2;
import unnamed.jz5;
import unnamed.rk3;
import unnamed.u4;

public class BitmovinTrackSelector extends es2 {
    private CustomAdaptiveTrackSelection.QualityChangeListener audioListener;
    private Map audioCodecPriorities;
    private ParameterModifier parametersModifier;
    private CustomAdaptiveTrackSelection.QualityChangeListener videoListener;
    private Map videoCodecPriorities;
    private UnsupportedAdaptationListener unsupportedListener;

    public BitmovinTrackSelector(Context context, rk3.b factory, PlayerConfig playerConfig) {
        super(context, buildParameters(playerConfig), factory);
    }

    /**
     * Returns a key only when the sample MIME type is exactly application/x-emsg and the id is
     * non-null and ends with ":emsg"; any other format gives null.
     */
    private static String getEmsgKey(a format) {
        String sampleMimeType = format.n;
        String id = format.a;
        if (!"application/x-emsg".equals(sampleMimeType) || id == null || !id.endsWith(":emsg")) {
            return null;
        }
        return u4.a(5, 0, id);
    }

    public interface UnsupportedAdaptationListener {
        void onNotSupported(String type, a format);
    }

    /**
     * The map is stored by reference, so the put and remove methods below change the caller's own
     * map object.
     */
    public void setVideoCodecPriorities(Map codecs) {
        videoCodecPriorities = codecs;
    }

    public void setAudioCodecPriorities(Map codecs) {
        audioCodecPriorities = codecs;
    }

    public void setParametersModifier(ParameterModifier modifier) {
        parametersModifier = modifier;
    }

    public void setVideoTrackListener(CustomAdaptiveTrackSelection.QualityChangeListener listener) {
        videoListener = listener;
    }

    public void setAudioTrackListener(CustomAdaptiveTrackSelection.QualityChangeListener listener) {
        audioListener = listener;
    }

    public void setUnsupportedListener(UnsupportedAdaptationListener listener) {
        unsupportedListener = listener;
    }

    /**
     * setVideoCodecPriorities must run first; while the field is still null this throws
     * NullPointerException.
     */
    public void removeVideoCodecPriorities(String mimeType) {
        videoCodecPriorities.remove(mimeType);
    }

    public void putVideoCodecPriorities(String mimeType, List priorities) {
        videoCodecPriorities.put(mimeType, priorities);
    }

    /**
     * setAudioCodecPriorities must run first; while the field is still null this throws
     * NullPointerException.
     */
    public void removeAudioCodecPriorities(String mimeType) {
        audioCodecPriorities.remove(mimeType);
    }

    public void putAudioCodecPriorities(String mimeType, List priorities) {
        audioCodecPriorities.put(mimeType, priorities);
    }

    /**
     * Public entry point to the superclass's invalidate().
     */
    public void invalidateTrackSelection() {
        invalidate();
    }

    /**
     * Lets the superclass choose the tracks. Unless bool is true, it then walks the chosen
     * selection for each renderer and gives every CustomAdaptiveTrackSelection the listener for
     * its renderer. The pair it returns is the superclass's own result, changed only by those
     * listener assignments.
     */
    @Override
    public Pair selectTracks(jz5.a mappedTrackInfo, int[][][] formatSupport, int[] rendererMixedMimeTypeAdaptationSupports, i.b mediaPeriodId, bl9 timeline, Boolean bool) {
        Pair result = super.selectTracks(mappedTrackInfo, formatSupport, rendererMixedMimeTypeAdaptationSupports, mediaPeriodId, timeline, bool);
        if (bool) {
            return result;
        }

        rk3[] trackSelections = (rk3[]) result.second;
        for (int rendererIndex = 0; rendererIndex < trackSelections.length; rendererIndex++) {
            rk3 trackSelection = trackSelections[rendererIndex];
            if (trackSelection instanceof CustomAdaptiveTrackSelection adaptiveTrackSelection) {
                // A value of 1 gets the audio listener and 2 the video listener; any other value
                // leaves the selection untouched. A listener that was never set is passed as null,
                // which makes the selection skip its custom index step in updateSelectedTrack.
                switch (mappedTrackInfo.b[rendererIndex]) {
                    case 1:
                        adaptiveTrackSelection.setListener(audioListener);
                        break;
                    case 2:
                        adaptiveTrackSelection.setListener(videoListener);
                        break;
                }
            }
        }
        return result;
    }

    /**
     * Starts from the es2.d.F defaults and changes only the builder's B flag, which is set to the
     * inverse of enableMainContentDecodingDuringAds: enabled gives false, and disabled gives true.
     */
    private static es2.d buildParameters(PlayerConfig playerConfig) {
        boolean skipMainContentDecodingDuringAds = !playerConfig.getTweaksConfig().getEnableMainContentDecodingDuringAds();
        es2.d defaults = es2.d.F;
        defaults.getClass();
        es2.d.a builder = new es2.d.a(defaults);
        builder.B = skipMainContentDecodingDuringAds;
        return new es2.d(builder);
    }

    /**
     * True only for emsg formats whose key matches neither of the given MIME strings. A non-emsg
     * format yields a null key, so this method never excludes it.
     */
    @Override
    public boolean shouldExcludeOtherTrack(a track, String mimeType, String otherTrackMimeType) {
        String trackMimeType = getEmsgKey(track);
        return trackMimeType != null && !trackMimeType.equals(mimeType) && !trackMimeType.equals(otherTrackMimeType);
    }

    /**
     * Takes the superclass parameters. When the timeline resolves a media id for this period and a
     * modifier is set, it returns the modifier's version; otherwise the defaults pass through
     * unchanged.
     */
    @Override
    public es2.d getParameters(i.b mediaPeriodId, bl9 timeline, jz5.a mappedTrackInfo) {
        es2.d defaultParameters = super.getParameters(mediaPeriodId, timeline, mappedTrackInfo);
        String mediaId = PlayerTimelineUtil.getMediaIdForMediaPeriod(timeline, mediaPeriodId);
        if (mediaId != null && parametersModifier != null) {
            return parametersModifier.applyParameters(defaultParameters, mediaId, mediaPeriodId, mappedTrackInfo);
        }
        return defaultParameters;
    }

    /**
     * Without a registered listener the report is dropped.
     */
    @Override
    public void onTrackNotSupportedForAdaptation(String type, a format) {
        if (unsupportedListener != null) {
            unsupportedListener.onNotSupported(type, format);
        }
    }

    /**
     * A MIME type with no entry gives an empty list rather than null; the map itself must have
     * been set beforehand.
     */
    @Override
    public List getVideoCodecPriorities(String mimeType) {
        List priorities = (List) videoCodecPriorities.get(mimeType);
        if (priorities != null) {
            return priorities;
        }
        return Collections.EMPTY_LIST;
    }

    @Override
    public List getAudioCodecPriorities(String mimeType) {
        List priorities = (List) audioCodecPriorities.get(mimeType);
        if (priorities != null) {
            return priorities;
        }
        return Collections.EMPTY_LIST;
    }
}
