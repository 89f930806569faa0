/*
 * Offline download helpers built around a DownloadHelper and offline option entries. getStreamKey
 * finds the renderer whose track groups hold a given group, clears that period's lists in
 * helper.l, and passes parameters to helper.a that disable every other renderer and override the
 * chosen track. It then builds a DownloadRequest from the LocalConfiguration in helper.a and the
 * lists in helper.l, and returns the request's key for the period. The other helpers return a
 * fixed track-type list, infer a track type from a Format, and filter option entries by action.
 */
package com.bitmovin.player.core.offline2;

import android.net.Uri;
import android.util.SparseArray;

import androidx.media3.common.Format;
import androidx.media3.common.StreamKey;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.offline.DownloadHelper;
import androidx.media3.exoplayer.offline.DownloadRequest;

import com.bitmovin.player.api.offline.options.OfflineOptionEntry;
import com.bitmovin.player.api.offline.options.OfflineOptionEntryAction;
import com.bitmovin.player.core.offline.OfflineOptionEntryImpl2;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import unnamed.CollectionUtil;
import unnamed.Constants;
import unnamed.DataSourceFactory;
import unnamed.ErrorLogger;
import unnamed.ListConverter;
import unnamed.MimeTypeHelper;
import unnamed.SingletonListFactory;
import unnamed.TrackGroup2;
import unnamed.TrackGroupArray;
import unnamed.TrackSelectionItem;
import unnamed.TrackSelectorImpl;

public abstract class OfflineTrackUtils {
    /**
     * Fixed order 3, 1, 2; getSupportedTrackTypes returns this same list instance, so every caller
     * shares it.
     */
    private static final List supportedTrackTypes = ListConverter.asList(
            new Integer[]{
                    3,
                    1,
                    2,
            }
    );

    public static final StreamKey getStreamKey(
            DownloadHelper helper,
            int periodIndex,
            TrackGroup2 trackGroup,
            int trackIndex) {
        // Returns null when no renderer of the period holds trackGroup, when applying the
        // selection throws, or when the built request has no key for the period.
        return findStreamKey(helper, periodIndex, trackGroup, trackIndex);
    }

    private static final StreamKey findStreamKey(
            DownloadHelper helper,
            int periodIndex,
            TrackGroup2 trackGroup,
            int trackIndex) {
        helper.b();
        // Renderers are scanned in index order and the first one whose track groups contain
        // trackGroup wins; indexOf gives -1 for the others.
        int rendererCount = helper.k[periodIndex].rendererCount;
        for (int rendererIndex = 0; rendererIndex < rendererCount; rendererIndex++) {
            helper.b();
            int groupIndex = helper.k[periodIndex].rendererTrackGroups[rendererIndex].indexOf(trackGroup);
            if (groupIndex != -1) {
                // Restrict the selection to this single track, then read back its stream key.
                helper.b();
                // Only the lists of periodIndex are cleared, so lists of other periods still feed
                // the request, which is why the result is filtered by periodIndex at the end.
                for (int i = 0; i < helper.d_3.size(); i++) {
                    helper.l[periodIndex][i].clear();
                }
                TrackSelectorImpl.Parameters parameters = TrackSelectorImpl.Parameters.DEFAULT;
                // Override for track trackIndex of the group at groupIndex within this renderer's
                // track groups.
                List overrides = SingletonListFactory.listOf(new TrackSelectorImpl.SelectionOverride(groupIndex, trackIndex));
                try {
                    if (false) {
                        throw (ExoPlaybackException) null;
                    }
                    helper.b();
                    TrackSelectorImpl.Parameters.Builder builder = new TrackSelectorImpl.Parameters.Builder(parameters);
                    for (int i = 0; i < helper.k[periodIndex].rendererCount; i++) {
                        // Only the matching renderer stays enabled; with 3 renderers and
                        // rendererIndex 1, renderers 0 and 2 are disabled.
                        builder.setRendererDisabled(i, i != rendererIndex);
                    }
                    if (overrides.isEmpty()) {
                        helper.a(periodIndex, new TrackSelectorImpl.Parameters(builder));
                    } else {
                        TrackGroupArray trackGroups = helper.k[periodIndex].rendererTrackGroups[rendererIndex];
                        for (int i = 0; i < overrides.size(); i++) {
                            TrackSelectorImpl.SelectionOverride override = (TrackSelectorImpl.SelectionOverride) overrides.get(i);
                            SparseArray<Map<TrackGroupArray, TrackSelectorImpl.SelectionOverride>> selectionOverrides = builder.selectionOverrides;
                            // Overrides are keyed first by renderer index and then by that
                            // renderer's track group array; a missing inner map is created on
                            // first use.
                            Map<TrackGroupArray, TrackSelectorImpl.SelectionOverride> map = selectionOverrides.get(rendererIndex);
                            if (map == null) {
                                map = new HashMap<>();
                                selectionOverrides.put(rendererIndex, map);
                            }
                            if (map.containsKey(trackGroups)) {
                                Object existing = map.get(trackGroups);
                                int sdkInt = Constants.SDK_INT;
                                // An equal override already present is left in place; a different
                                // one is replaced.
                                if (!Objects.equals(existing, override)) {
                                    map.put(trackGroups, override);
                                }
                            } else {
                                map.put(trackGroups, override);
                            }
                            // The parameters are rebuilt from the builder and passed to helper.a
                            // once for each override.
                            helper.a(periodIndex, new TrackSelectorImpl.Parameters(builder));
                        }
                    }
                } catch (ExoPlaybackException e) {
                    // An ExoPlaybackException from applying the selection is logged and yields
                    // null instead of propagating.
                    ErrorLogger.log(e);
                    return null;
                }

                DataSourceFactory.LocalConfiguration configuration = helper.a;
                // The request id is the content URI string, so requests for the same URI share an
                // id.
                String id = configuration.uri.toString();
                Uri uri = configuration.uri;
                String mimeType = MimeTypeHelper.normalizeMimeType(configuration.mimeType);
                DataSourceFactory.DrmConfiguration drmConfiguration = configuration.drmConfiguration;
                byte[] keySetId;
                if (drmConfiguration != null) {
                    byte[] configuredKeySetId = drmConfiguration.keySetId;
                    // The key set id is copied with Arrays.copyOf, so the request does not share
                    // the configuration's array.
                    keySetId = configuredKeySetId != null ? Arrays.copyOf(configuredKeySetId, configuredKeySetId.length) : null;
                } else {
                    keySetId = null;
                }

                String customCacheKey = configuration.customCacheKey;
                DownloadRequest request;
                // When helper.b is null the request is built with an empty stream key list.
                if (helper.b == null) {
                    request = new DownloadRequest(
                            id,
                            uri,
                            mimeType,
                            ImmutableList.of(),
                            keySetId,
                            customCacheKey,
                            (byte[]) null
                    );
                } else {
                    helper.b();
                    ArrayList<StreamKey> streamKeys = new ArrayList<>();
                    ArrayList<TrackSelectionItem> selections = new ArrayList<>();
                    int periodCount = helper.l.length;

                    // For each period the lists of all its renderers are merged and passed to
                    // getStreamKeys on helper.i.p[period], and the returned keys are appended to
                    // one list covering every period.
                    for (int period = 0; period < periodCount; ++period) {
                        // The selection buffer is reused, so it is cleared first to keep one
                        // period's selections out of the next.
                        selections.clear();
                        int rendererSelectionCount = helper.l[period].length;

                        for (int renderer = 0; renderer < rendererSelectionCount; ++renderer) {
                            selections.addAll(helper.l[period][renderer]);
                        }

                        streamKeys.addAll(
                                helper.i.p[period]
                                        .getStreamKeys(selections));
                    }

                    request = new DownloadRequest(
                            id,
                            uri,
                            mimeType,
                            streamKeys,
                            keySetId,
                            customCacheKey,
                            (byte[]) null
                    );
                }

                Iterable requestKeys = request.k;

                Object result = null;
                // Picks the first key in request.k whose periodIndex equals the requested one, or
                // leaves null if none matches.
                for (Object key : requestKeys) {
                    if (((StreamKey) key).periodIndex == periodIndex) {
                        result = key;
                        break;
                    }
                }

                return (StreamKey) result;
            }
        }
        // Reached only when no renderer of the period contains trackGroup; the method then returns
        // null.
        Objects.toString(trackGroup.formats[trackIndex]);
        return null;
    }

    public static final List getSupportedTrackTypes() {
        return supportedTrackTypes;
    }

    public static final int getTrackType(Format format) {
        return inferTrackType(format);
    }

    public static final List filterEntries(List entries, OfflineOptionEntryAction action) {
        return collectEntriesByAction(entries, action);
    }

    /**
     * Keeps entries whose action is the same constant as action, then unwraps each kept one
     * through OfflineOptionEntryImpl2.getEntry, keeping input order. Entries with a null action
     * are skipped first, so a null action argument matches nothing. Each kept entry must be an
     * OfflineOptionEntryImpl2 or the cast throws ClassCastException.
     */
    private static final List collectEntriesByAction(List entries, OfflineOptionEntryAction action) {
        Iterator iterator = entries.iterator();
        ArrayList filtered = new ArrayList();

        while (iterator.hasNext()) {
            Object item = iterator.next();
            OfflineOptionEntry entry = (OfflineOptionEntry) item;
            if (entry.getAction() != null && entry.getAction() == action) {
                filtered.add(item);
            }
        }

        ArrayList mapped = new ArrayList(CollectionUtil.initialCapacity(filtered, 10));
        iterator = filtered.iterator();

        while (iterator.hasNext()) {
            OfflineOptionEntry entry = (OfflineOptionEntry) iterator.next();
            mapped.add(((OfflineOptionEntryImpl2) entry).getEntry());
        }

        // Returns a new ArrayList copy of the mapped list.
        return new ArrayList(mapped);
    }

    /**
     * The mime type decides when present; without one, a Format whose u and v fields are both
     * other than -1 gives 2, and any other Format gives -1.
     */
    private static final int inferTrackType(Format format) {
        String mimeType = format.n;
        if (mimeType != null) {
            return MimeTypeHelper.getTrackTypeFromMimeType(mimeType);
        } else if (format.u != -1 && format.v != -1) {
            return 2;
        } else {
            return -1;
        }
    }
}
