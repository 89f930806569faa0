/*
 * Turns the name of a CaseInsensitiveKey into SCTE metadata. The name is split into
 * comma-separated attributes by ATTRIBUTE_REGEX, each attribute becomes a ScteMessage of key and
 * optional value, and the list is wrapped with the key's start time.
 */
package com.bitmovin.player.core.scte;

import com.bitmovin.player.api.metadata.Metadata;
import com.bitmovin.player.api.metadata.scte.ScteMessage;
import com.bitmovin.player.core.playback.NullSafeEquals;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import unnamed.CaseInsensitiveKey;
import unnamed.CollectionUtil;
import unnamed.Sequences;

public abstract class ScteParser {

    // Matches comma separated attributes, optionally with a quoted value
    private static final Regex ATTRIBUTE_REGEX = new Regex("([^,=]+(?:=(?:\"[^\"]*\"|[^,]*))?),?");

    private static final List splitAttributes(CaseInsensitiveKey caseInsensitiveKey) {
        // The result of Regex.b over the name is mapped with TrimmedGroupMapper, which keeps each
        // match's first group trimmed, and collected into a list in match order.
        return Sequences.toList(Sequences.map(Regex.b(ATTRIBUTE_REGEX, caseInsensitiveKey.name), TrimmedGroupMapper.INSTANCE));
    }

    private static final List parseMessages(CaseInsensitiveKey caseInsensitiveKey) {
        List parts;
        Iterable attributes = splitAttributes(caseInsensitiveKey);
        ArrayList arrayList = new ArrayList(CollectionUtil.collectionSizeOrDefault(attributes, 10));
        Iterator it = attributes.iterator();
        while (it.hasNext()) {
            // parts.get(0) becomes the key; the value from CollectionsKt.J can be null, and the
            // ScteMessage is then built with a null value.
            parts = StringsKt.Q((String) it.next(), new String[]{"="}, 2, 2);
            String key = (String) parts.get(0);
            String value = (String) CollectionsKt.J(1, parts);
            if (value != null) {
                value = StringsKt.a0(value, '\"');
            }
            // One message is added per attribute, in the same order as in the name.
            arrayList.add(new ScteMessage(key, value));
        }
        return arrayList;
    }

    public static final Metadata toMetadata(CaseInsensitiveKey caseInsensitiveKey) {
        return new Metadata(parseMessages(caseInsensitiveKey), NullSafeEquals.toTime(caseInsensitiveKey.startTime));
    }
}
