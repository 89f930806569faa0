/*
 * Converts media3 metadata into the player's API Metadata. toMetadata looks at the first entry to
 * choose between ID3 and emsg handling. It then walks all entries, converts those of the matching
 * kind, and wraps them with the given start time. Any other kind of first entry yields null.
 * convertFrame maps each known media3 ID3 frame subtype to its API counterpart, recursing through
 * chapter and table-of-contents sub-frames, and returns null for unknown subtypes so callers drop
 * them. Fields that must be present go through Objects.requireNonNull, so a null there throws
 * NullPointerException instead of producing a partial frame.
 */
package com.bitmovin.player.core.metadataconversion;

import androidx.media3.common.C;
import androidx.media3.common.Metadata;
import androidx.media3.extractor.metadata.emsg.EventMessage;
import androidx.media3.extractor.metadata.id3.ApicFrame;
import androidx.media3.extractor.metadata.id3.BinaryFrame;
import androidx.media3.extractor.metadata.id3.ChapterFrame;
import androidx.media3.extractor.metadata.id3.ChapterTocFrame;
import androidx.media3.extractor.metadata.id3.CommentFrame;
import androidx.media3.extractor.metadata.id3.GeobFrame;
import androidx.media3.extractor.metadata.id3.PrivFrame;
import androidx.media3.extractor.metadata.id3.TextInformationFrame;
import androidx.media3.extractor.metadata.id3.UrlLinkFrame;

import com.bitmovin.player.api.metadata.id3.Id3Frame;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;


public abstract class MetadataConverter {
    /**
     * Returns the API frame for a media3 ID3 frame, or null when the subtype is not one of the
     * handled ones. Both chapter branches call back into this method for their sub-frames, so
     * nesting of any depth is converted. Unknown frames inside a chapter are dropped instead of
     * failing the whole chapter.
     */
    private static final Id3Frame convertFrame(androidx.media3.extractor.metadata.id3.Id3Frame id3Frame) {
        if (id3Frame instanceof ApicFrame) {
            String mimeType = Objects.requireNonNull(((ApicFrame) id3Frame).mimeType);
            ApicFrame apicFrame = (ApicFrame) id3Frame;
            // The description is passed through without a null check, while the MIME type and
            // picture bytes must be non-null.
            return new com.bitmovin.player.api.metadata.id3.ApicFrame(mimeType, apicFrame.description, apicFrame.pictureType, Objects.requireNonNull(apicFrame.pictureData));
        }
        if (id3Frame instanceof BinaryFrame) {
            return new com.bitmovin.player.api.metadata.id3.BinaryFrame(Objects.requireNonNull(id3Frame.id), Objects.requireNonNull(((BinaryFrame) id3Frame).data));
        }
        if (id3Frame instanceof ChapterFrame) {
            ChapterFrame chapterFrame = (ChapterFrame) id3Frame;
            String chapterFrameId = chapterFrame.chapterId;
            int startTimeMs = chapterFrame.startTimeMs;
            int endTimeMs = chapterFrame.endTimeMs;
            long startOffset = chapterFrame.startOffset;
            long endOffset = chapterFrame.endOffset;
            // Sub-frames are collected first in index order with null slots skipped. Each is then
            // converted, keeping only non-null results, so the child array can be shorter than
            // getSubFrameCount().
            Iterable subFrames = childFrames(chapterFrame);
            ArrayList arrayList = new ArrayList();
            Iterator it = subFrames.iterator();
            while (it.hasNext()) {
                Id3Frame converted = convertFrame((androidx.media3.extractor.metadata.id3.Id3Frame) it.next());
                if (converted != null) {
                    arrayList.add(converted);
                }
            }
            // Passing a typed zero-length array makes toArray return an Id3Frame[] at runtime,
            // which is what lets the cast on the next line succeed; a plain toArray() would give
            // Object[].
            Object[] array = arrayList.toArray(new Id3Frame[0]);
            return new com.bitmovin.player.api.metadata.id3.ChapterFrame(chapterFrameId, startTimeMs, endTimeMs, startOffset, endOffset, (Id3Frame[]) array);
        }
        if (id3Frame instanceof ChapterTocFrame) {
            ChapterTocFrame chapterTocFrame = (ChapterTocFrame) id3Frame;
            String chapterTocFrameId = chapterTocFrame.elementId;
            boolean isRoot = chapterTocFrame.isRoot;
            boolean isOrdered = chapterTocFrame.isOrdered;
            // The child element ids are handed over as the same array reference taken from the
            // media3 frame.
            String[] childElementIds = chapterTocFrame.children;
            Iterable subFrames = childFrames(chapterTocFrame);
            ArrayList arrayList2 = new ArrayList();
            Iterator it2 = subFrames.iterator();
            while (it2.hasNext()) {
                Id3Frame converted = convertFrame((androidx.media3.extractor.metadata.id3.Id3Frame) it2.next());
                if (converted != null) {
                    arrayList2.add(converted);
                }
            }
            Object[] array2 = arrayList2.toArray(new Id3Frame[0]);
            return new com.bitmovin.player.api.metadata.id3.ChapterTocFrame(chapterTocFrameId, isRoot, isOrdered, childElementIds, (Id3Frame[]) array2);
        }
        if (id3Frame instanceof CommentFrame) {
            String language = Objects.requireNonNull(((CommentFrame) id3Frame).language);
            CommentFrame commentFrame = (CommentFrame) id3Frame;
            return new com.bitmovin.player.api.metadata.id3.CommentFrame(language, Objects.requireNonNull(commentFrame.description), Objects.requireNonNull(commentFrame.text));
        }
        if (id3Frame instanceof GeobFrame) {
            String mimeType2 = Objects.requireNonNull(((GeobFrame) id3Frame).mimeType);
            GeobFrame geobFrame = (GeobFrame) id3Frame;
            return new com.bitmovin.player.api.metadata.id3.GeobFrame(mimeType2, Objects.requireNonNull(geobFrame.filename), Objects.requireNonNull(geobFrame.description), Objects.requireNonNull(geobFrame.data));
        }
        if (id3Frame instanceof PrivFrame) {
            String owner = Objects.requireNonNull(((PrivFrame) id3Frame).owner);
            return new com.bitmovin.player.api.metadata.id3.PrivFrame(owner, Objects.requireNonNull(((PrivFrame) id3Frame).privateData));
        }
        if (id3Frame instanceof TextInformationFrame) {
            // Only the first of the frame's values is kept; an empty values list makes get(0)
            // throw.
            return new com.bitmovin.player.api.metadata.id3.TextInformationFrame(Objects.requireNonNull(id3Frame.id), ((TextInformationFrame) id3Frame).description, Objects.requireNonNull(((TextInformationFrame) id3Frame).values.get(0)));
        }
        // Every handled subtype has returned by now, so anything else is reported as null.
        if (!(id3Frame instanceof UrlLinkFrame)) {
            return null;
        }
        return new com.bitmovin.player.api.metadata.id3.UrlLinkFrame(Objects.requireNonNull(id3Frame.id), ((UrlLinkFrame) id3Frame).description, Objects.requireNonNull(((UrlLinkFrame) id3Frame).url));
    }

    /**
     * Gathers a chapter's sub-frames in index order, skipping null slots.
     */
    private static final List childFrames(ChapterFrame chapterFrame) {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < chapterFrame.getSubFrameCount(); i++) {
            androidx.media3.extractor.metadata.id3.Id3Frame id3Frame = chapterFrame.getSubFrame(i);
            if (id3Frame != null) {
                arrayList.add(id3Frame);
            }
        }
        return arrayList;
    }

    /**
     * Copies the entries of a media3 Metadata into a list in index order, skipping null slots.
     */
    private static final List entries(Metadata metadata) {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < metadata.length(); i++) {
            Metadata.Entry entry = metadata.get(i);
            if (entry != null) {
                arrayList.add(entry);
            }
        }
        return arrayList;
    }

    /**
     * Example: entries [TXXX text frame, EventMessage] start with an ID3 frame, so the ID3 branch
     * runs and only the text frame is kept. If every entry is skipped, the result is a Metadata
     * with an empty list, not null.
     */
    public static final com.bitmovin.player.api.metadata.Metadata toMetadata(Metadata metadata, double startTime) {
        ArrayList arrayList;
        // The metadata must hold at least one entry, because its first one decides which branch
        // runs.
        Metadata.Entry entry = metadata.get(0);
        if (entry instanceof androidx.media3.extractor.metadata.id3.Id3Frame) {
            Iterable metadataEntries = entries(metadata);
            arrayList = new ArrayList();
            Iterator it = metadataEntries.iterator();
            while (it.hasNext()) {
                Metadata.Entry entry2 = (Metadata.Entry) it.next();
                // Entries that are not ID3 frames are skipped here, as are ID3 frames that
                // convertFrame cannot map.
                androidx.media3.extractor.metadata.id3.Id3Frame id3Frame = entry2 instanceof androidx.media3.extractor.metadata.id3.Id3Frame ? (androidx.media3.extractor.metadata.id3.Id3Frame) entry2 : null;
                Id3Frame converted = id3Frame == null ? null : convertFrame(id3Frame);
                if (converted != null) {
                    arrayList.add(converted);
                }
            }
        } else if (entry instanceof EventMessage) {
            Iterable metadataEntries = entries(metadata);
            arrayList = new ArrayList();
            Iterator it2 = metadataEntries.iterator();
            while (it2.hasNext()) {
                Metadata.Entry entry3 = (Metadata.Entry) it2.next();
                // Entries of another type become null and are skipped below.
                EventMessage eventMessage = entry3 instanceof EventMessage ? (EventMessage) entry3 : null;
                // An unset duration is passed on as null
                com.bitmovin.player.api.metadata.emsg.EventMessage eventMessage2 = eventMessage == null ? null : new com.bitmovin.player.api.metadata.emsg.EventMessage(Objects.requireNonNull(eventMessage.schemeIdUri), Objects.requireNonNull(eventMessage.value), eventMessage.durationMs == C.TIME_UNSET ? null : Long.valueOf(eventMessage.durationMs), eventMessage.id, Objects.requireNonNull(eventMessage.messageData));
                if (eventMessage2 != null) {
                    arrayList.add(eventMessage2);
                }
            }
        } else {
            // A null list makes the method return null instead of an empty Metadata.
            arrayList = null;
        }
        if (arrayList != null) {
            return new com.bitmovin.player.api.metadata.Metadata(arrayList, startTime);
        }
        return null;
    }

    private static final List childFrames(ChapterTocFrame chapterTocFrame) {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < chapterTocFrame.getSubFrameCount(); i++) {
            androidx.media3.extractor.metadata.id3.Id3Frame id3Frame = chapterTocFrame.getSubFrame(i);
            if (id3Frame != null) {
                arrayList.add(id3Frame);
            }
        }
        return arrayList;
    }
}
