/*
 * Static lookups on a SourceStateStore that find the first period key matching a PeriodUid and
 * return the list stored for it. getTrackList goes through the entry map and the AudioSelection
 * held in the track map. getTrackListOrFirst reads the rendition map and falls back to its first
 * entry when no key matches. Both scan keys in the map's iteration order and stop at the first key
 * PeriodIdUtil.matchesPeriodId accepts.
 */
package com.bitmovin.player.core.tracks;

import com.bitmovin.player.core.factory.CombinedPeriodId;
import com.bitmovin.player.core.factory.PeriodIdUtil;
import com.bitmovin.player.core.factory.PeriodUid;
import com.bitmovin.player.core.audio.AudioSelection;
import com.bitmovin.player.core.state.SourceStateStore;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import unnamed.MapsKt;

public abstract class TrackLookup {
    public static final List getTrackList(SourceStateStore $this$getTrackList, PeriodUid periodUid) {
        return findTrackList($this$getTrackList, periodUid);
    }

    public static final List getTrackListOrFirst(SourceStateStore $this$getTrackListOrFirst, PeriodUid periodUid) {
        return findTrackListOrFirst($this$getTrackListOrFirst, periodUid);
    }

    private static final List findTrackList(SourceStateStore $this$getTrackList, PeriodUid periodUid) {
        // The do/while leaves match null when the keys run out, and otherwise holds the first
        // matching key.
        Iterator iterator = ((Map) $this$getTrackList.getEntryMap().getValue()).keySet().iterator();
        Object match;
        do {
            if (!iterator.hasNext()) {
                match = null;
                break;
            }
            match = iterator.next();
        } while (!PeriodIdUtil.matchesPeriodId((CombinedPeriodId) match, periodUid));
        CombinedPeriodId combinedPeriodId = (CombinedPeriodId) match;
        if (combinedPeriodId == null) {
            return null;
        }
        // Gives null when the track map has no selection for this period, even if the entry map
        // has one.
        AudioSelection selection = (AudioSelection) ((Map) $this$getTrackList.getTrackMap().getValue()).get(combinedPeriodId);
        if (selection == null) {
            return null;
        }
        // The entry map holds, per period, a map keyed by the selection's track; a missing inner
        // map or track gives null.
        Map trackLists = (Map) ((Map) $this$getTrackList.getEntryMap().getValue()).get(combinedPeriodId);
        if (trackLists != null) {
            return (List) trackLists.get(selection.getTrack());
        }
        return null;
    }

    private static final List findTrackListOrFirst(SourceStateStore $this$getTrackListOrFirst, PeriodUid periodUid) {
        Iterator iterator = ((Map) $this$getTrackListOrFirst.getRenditionMap().getValue()).keySet().iterator();
        Object match;
        do {
            if (!iterator.hasNext()) {
                match = null;
                break;
            }
            match = iterator.next();
        } while (!PeriodIdUtil.matchesPeriodId((CombinedPeriodId) match, periodUid));
        CombinedPeriodId combinedPeriodId = (CombinedPeriodId) match;
        if (combinedPeriodId == null) {
            // No matching period: fall back to the first entry
            Pair first = (Pair) CollectionsKt.N(MapsKt.q((Map) $this$getTrackListOrFirst.getRenditionMap().getValue()));
            if (first != null) {
                return (List) first.i;
            }
            return null;
        }
        // A matching key whose value is absent returns null rather than falling back to the first
        // entry.
        return (List) ((Map) $this$getTrackListOrFirst.getRenditionMap().getValue()).get(combinedPeriodId);
    }
}
