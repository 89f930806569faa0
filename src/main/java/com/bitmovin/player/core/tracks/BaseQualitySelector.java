/*
 * Keeps a list of selectable qualities for one track type in step with the player and turns
 * quality requests into track-selector parameter overrides. The analytics listener and the
 * playlist-transition handler both look for a track group with a selected track. When that group
 * differs from currentTrackGroup, they rebuild the list through updateQualities, which keeps the
 * formats QualityFilter lets through and passes excluded ones to applyOverride. selectQuality
 * writes new parameters and reports the change to onQualityChanged through setCurrentQuality.
 * attach must be called to start listening, and dispose stops it; subclasses supply the codec
 * check, quality creation, label resolution and switching policy.
 */
package com.bitmovin.player.core.tracks;

import android.os.Handler;
import android.util.Pair;

import androidx.media3.common.Format;

import com.bitmovin.player.api.event.EventListener;
import com.bitmovin.player.api.event.PlayerEvent;
import com.bitmovin.player.api.media.Quality;
import com.bitmovin.player.api.source.Source;
import com.bitmovin.player.base.internal.Disposable;
import com.bitmovin.player.core.decoder.PlayerAdapter;
import com.bitmovin.player.core.event.EventEmitter;
import com.bitmovin.player.core.drm2.TrackLabelResolver;
import com.bitmovin.player.core.playback.NullSafeEquals;
import com.bitmovin.player.core.support.InternalSource;
import com.bitmovin.player.core.support.PlayerConfigHolder;
import com.bitmovin.player.core.support.SourceProvider;
import com.bitmovin.player.core.abr.BitmovinTrackSelector;
import com.bitmovin.player.core.abr.CustomAdaptiveTrackSelection;
import com.google.common.primitives.Booleans;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import unnamed.AnalyticsListener;
import unnamed.DefaultTrackSelector;
import unnamed.MappingTrackSelector;
import unnamed.RendererComponent;
import unnamed.TrackGroup;
import unnamed.TrackGroupArray;
import unnamed.TrackSelectionOverride;
import unnamed.Tracks;

public abstract class BaseQualitySelector implements Disposable {
    /**
     * Set only by dispose; selectionChecker and handleTracks check it, so callbacks that arrive
     * after disposal do nothing.
     */
    private boolean disposed = false;
    private final AnalyticsListener analyticsListener = new AnalyticsListener() {
        @Override
        public void onTracksChanged(AnalyticsListener.EventTime eventTime, Tracks tracks) {
            // Stays null when no matching group has any true entry in its trackSelected array, and
            // a null group then clears the qualities.
            TrackGroup trackGroup = null;
            for (Tracks.Group group : tracks.a) {
                if (group.b.c == trackType) {
                    boolean[] trackSelected = group.e;
                    if (Booleans.contains(trackSelected, true)) {
                        trackGroup = group.b;
                        break;
                    }
                }
            }

            // Rebuilds only when the group changes, so repeated track callbacks with the same
            // group keep the current list.
            if (!NullSafeEquals.areEqual(currentTrackGroup, trackGroup)) {
                currentTrackGroup = trackGroup;
                updateQualities(trackGroup);
            }
        }
    };
    /**
     * Held in a field so that dispose can unregister the same instance that attach registered.
     */
    private final EventListener<PlayerEvent.PlaylistTransition> transitionListener = (it) -> onPlaylistTransition(it);
    private final int trackType;
    private final Quality defaultQuality;
    protected EventEmitter eventEmitter;
    protected SourceProvider sourceProvider;
    protected PlayerConfigHolder rendererCapabilities;
    protected PlayerAdapter player;
    protected BitmovinTrackSelector trackSelector;
    protected RendererComponent.Factory rendererFactory;
    private Handler handler;
    /**
     * updateQualities replaces this with a new list, while reset clears the existing list in
     * place.
     */
    protected List<Quality> qualities;
    /**
     * Starts as defaultQuality and returns to it on reset and on the "auto" selection.
     */
    protected Quality currentQuality;
    protected TrackGroup currentTrackGroup;

    /**
     * Returns -1 when disposed, when the subclass forbids switching, or when the proposed format's
     * id is not in the quality list. Otherwise it may return the index of the track whose id
     * resolveLabel maps the current track id to.
     */
    protected CustomAdaptiveTrackSelection.QualityChangeListener selectionChecker = new CustomAdaptiveTrackSelection.QualityChangeListener() {
        @Override
        public int chooseIndex(TrackGroup group, int currentSelectedIndex, int newSelectionIndex) {
            if (disposed) return -1;
            if (!supportsSwitching()) return -1;

            final Format selectedFormat = group.d[newSelectionIndex];
            final String newSelectedId = selectedFormat.a;
            // The proposed track must be a listed quality, so a format excluded in updateQualities
            // always gives -1 here.
            if (findQualityById(newSelectedId) == null) return -1;

            final String currentSelectedId = group.d[currentSelectedIndex].a;
            // Example: if the current track id is "v1" and resolveLabel returns "v2", the result
            // is the index of the "v2" track in this group, or -1 if no track has that id.
            final String currentQualityId = resolveLabel(currentSelectedId);
            // Redirect to the track of the resolved id if it differs from the selected one
            if (currentQualityId != null && !currentQualityId.equals(currentSelectedId)) {
                return indexOfTrackId(group, currentQualityId);
            }
            return -1;
        }
    };

    public BaseQualitySelector(
            int trackType,
            Quality defaultQuality,
            EventEmitter eventEmitter,
            SourceProvider sourceProvider,
            PlayerConfigHolder rendererCapabilities,
            PlayerAdapter player,
            BitmovinTrackSelector trackSelector,
            RendererComponent.Factory rendererFactory,
            Handler handler
    ) {
        // These four are checked up front, so a null among them fails at construction with a
        // NullPointerException.
        Objects.requireNonNull(defaultQuality);
        Objects.requireNonNull(player);
        Objects.requireNonNull(trackSelector);
        Objects.requireNonNull(rendererFactory);
        this.trackType = trackType;
        this.defaultQuality = defaultQuality;
        this.eventEmitter = eventEmitter;
        this.sourceProvider = sourceProvider;
        this.rendererCapabilities = rendererCapabilities;
        this.player = player;
        this.trackSelector = trackSelector;
        this.rendererFactory = rendererFactory;
        this.handler = handler;

        // The list must exist before reset runs, because reset clears it.
        qualities = new ArrayList<>();
        reset();

        // Runs inside this constructor, so a subclass override executes before the subclass's own
        // field initializers and constructor body.
        onInitialized();
    }

    /**
     * Generates a random ID.
     */
    public static String randomId() {
        return UUID.randomUUID().toString();
    }

    /**
     * Attach to required events of the player.
     */
    public void attach() {
        player.addAnalyticsListener(analyticsListener);
        eventEmitter.on(PlayerEvent.PlaylistTransition.class, transitionListener);
        // Clears any earlier state, so the next track callback always rebuilds the list from
        // scratch.
        reset();
    }

    /**
     * Callback called at the end of the class's initialization.
     */
    public void onInitialized() { }

    /**
     * Resets the state.
     */
    public void reset() {
        currentTrackGroup = null;
        currentQuality = defaultQuality;
        qualities.clear();
    }

    /**
     * Rebuilds the qualities from the given track group.
     *
     * @param trackGroup the selected track group, or null to clear the qualities.
     */
    public void updateQualities(TrackGroup trackGroup) {
        // Filled locally and assigned at the end, so the field never holds a partly built list.
        final List<Quality> qualities = new ArrayList<>();

        if (trackGroup == null) {
            this.qualities = qualities;
            return;
        }

        final var trackInfo = trackSelector.getCurrentMappedTrackInfo();
        // Without mapped track info, the previous list stays as it was.
        if (trackInfo == null) {
            return;
        }

        // Visits each format of the group by index. A format becomes a quality unless
        // QualityFilter excludes it for the renderer capabilities; excluded formats go to
        // applyOverride with the current source.
        for (int j = 0; j < trackGroup.a; j++) {
            final Format format = trackGroup.d[j];
            if (!QualityFilter.isExcluded(rendererCapabilities, trackInfo, trackGroup, j)) {
                qualities.add(toQuality(format));
            } else {
                applyOverride(sourceProvider.getSource(), format);
            }
        }

        this.qualities = qualities;
    }

    /**
     * Linear search by exact id that returns the first match or null; a null id never matches,
     * because equals(null) is false.
     */
    public Quality findQualityById(String qualityId) {
        for (Quality quality : qualities) {
            if (quality.getId().equals(qualityId)) {
                return quality;
            }
        }

        return null;
    }

    /**
     * Selects a track by a quality's id. The id "auto" clears the overrides for this track type.
     *
     * @param qualityId id of the quality that needs to be selected.
     * @see Quality
     */
    public void selectQuality(String qualityId) {
        if (qualityId == null) return;

        // Matched case-insensitively, so "AUTO" works too. Each existing override whose group
        // value matches trackType is replaced by one with an empty track list, and the current
        // quality returns to defaultQuality.
        if (qualityId.equalsIgnoreCase("auto")) {
            DefaultTrackSelector.Parameters selection = trackSelector.getParameters();
            var builder = new DefaultTrackSelector.Parameters.Builder(selection);
            for (TrackSelectionOverride override : selection.r.values()) {
                if (override.a.c != trackType) {
                    continue;
                }

                var op = new TrackSelectionOverride(override.a, Collections.emptyList());
                builder.f(op);
            }

            var newSelection = new DefaultTrackSelector.Parameters(builder);
            trackSelector.setParameters(newSelection);
            setCurrentQuality(defaultQuality);
            return;
        }

        Quality quality = findQualityById(qualityId);
        // Unknown ids and the id already current are ignored, so selecting the same id twice
        // writes parameters only once.
        if (quality == null || (currentQuality != null && quality.getId().equals(currentQuality.getId()))) {
            return;
        }

        var trackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (trackInfo == null) {
            return;
        }

        // Takes the first renderer group holding a track with this id, even if several renderers
        // carry the same id.
        var pair = findTrackPair(trackInfo, qualityId);
        if (pair == null) {
            return;
        }

        DefaultTrackSelector.Parameters selection = trackSelector.getParameters();
        var builder = new DefaultTrackSelector.Parameters.Builder(selection);
        // The override lists only the found index; for example, a match at index 2 pins the group
        // to track 2.
        var override = new TrackSelectionOverride(pair.first, Collections.singletonList(pair.second));
        builder.m(override);
        var newSelection = new DefaultTrackSelector.Parameters(builder);
        trackSelector.setParameters(newSelection);
        // currentQuality changes only after the new parameters are set on the selector.
        setCurrentQuality(quality);
    }

    /**
     * @return whether switching to another track of the same quality is allowed.
     */
    public abstract boolean supportsSwitching();

    public abstract boolean isSupportedCodec(String codec);

    public abstract Quality createQuality(Format format);

    public abstract Quality createQualityWithLabel(Quality quality, String label);

    public abstract void onQualityChanged(Quality oldQuality, Quality newQuality);

    public abstract String resolveLabel(String originalLabel);

    /**
     * Handles a format that is not listed as a quality.
     *
     * @param source the current source
     * @param format the excluded format
     */
    public abstract void applyOverride(InternalSource source, Format format);

    @Override
    public void dispose() {
        // Removes the same listener instances added in attach, then resets state; disposed is set
        // last.
        player.removeAnalyticsListener(analyticsListener);
        eventEmitter.off(transitionListener);
        reset();

        disposed = true;
    }

    /**
     * Creates the quality of a format, using the label resolved from the source config.
     */
    public Quality toQuality(Format format) {
        // The label comes from TrackLabelResolver, using the source config or null when there is
        // no source. A copy is created only when that label differs from the one createQuality
        // produced.
        var quality = createQuality(format);
        Source source = sourceProvider.getSource();
        var label = TrackLabelResolver.getTrackLabel(source != null ? source.getConfig() : null, quality);
        if (!NullSafeEquals.areEqual(label, quality.getLabel())) {
            return createQualityWithLabel(quality, label);
        }
        return quality;
    }

    private void setCurrentQuality(Quality quality) {
        // Skips the callback when nothing changes, so subclasses see each change of quality once.
        if (NullSafeEquals.areEqual(currentQuality, quality)) {
            return;
        }

        final Quality oldQuality = currentQuality;
        currentQuality = quality;
        onQualityChanged(oldQuality, quality);
    }

    /**
     * Does nothing if no group has a selected track with a supported codec, so a transition
     * without such a track leaves the list untouched.
     */
    private void onPlaylistTransition(final PlayerEvent.PlaylistTransition event) {
        var tracks = player.getCurrentTracks();
        Tracks.Group selectedTrack = findSelectedTrack(tracks);
        if (selectedTrack == null) return;

        handleTracks(tracks);
    }

    /**
     * Same compare-and-rebuild as the analytics listener, but the group is chosen through
     * findSelectedTrack and its codec check.
     */
    private void handleTracks(Tracks tracks) {
        if (disposed) return;

        Tracks.Group selectedTrack = findSelectedTrack(tracks);
        TrackGroup trackGroup = null;
        if (selectedTrack != null) {
            trackGroup = selectedTrack.b;
        }

        if (!NullSafeEquals.areEqual(currentTrackGroup, trackGroup)) {
            currentTrackGroup = trackGroup;
            updateQualities(trackGroup);
        }
    }

    /**
     * Returns the first index whose format id equals trackId, or -1. Formats without an id are
     * skipped, and a null trackId never matches.
     */
    public static int indexOfTrackId(TrackGroup group, String trackId) {
        for (int i = 0; i < group.a; i++) {
            String currentTrackId = group.d[i].a;
            if (currentTrackId != null && currentTrackId.equals(trackId)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Scans renderer by renderer and then group by group, skipping null group arrays. Returns the
     * first group containing the id together with the index, or null if none does.
     */
    public static Pair<TrackGroup, Integer> findTrackPair(MappingTrackSelector.MappedTrackInfo trackInfo, String trackId) {
        for (int rendererIndex = 0; rendererIndex < trackInfo.a; rendererIndex++) {
            TrackGroupArray trackGroups = trackInfo.c[rendererIndex];
            if (trackGroups == null) continue;

            for (int groupIndex = 0; groupIndex < trackGroups.a; groupIndex++) {
                TrackGroup trackGroup = trackGroups.a(groupIndex);
                int index = indexOfTrackId(trackGroup, trackId);
                if (index >= 0) {
                    return new Pair<TrackGroup, Integer>(trackGroup, index);
                }
            }
        }

        return null;
    }

    /**
     * A group qualifies only if one of its selected entries has a codec that isSupportedCodec
     * accepts; groups with no selected entry are skipped before the inner loop.
     */
    private Tracks.Group findSelectedTrack(Tracks tracks) {
        for (Tracks.Group group : tracks.a) {
            if (!Booleans.contains(group.e, true)) {
                continue;
            }

            for (int groupIndex = 0; groupIndex < group.a; groupIndex++) {
                if (!group.e[groupIndex]) {
                    continue;
                }

                if (isSupportedCodec(group.a(groupIndex).n)) {
                    return group;
                }
            }
        }

        return null;
    }
}
