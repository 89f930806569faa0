/*
 * Kotlin function object used by ScteParser to turn each ATTRIBUTE_REGEX match into its trimmed
 * attribute text.
 */
package com.bitmovin.player.core.scte;

import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;
import kotlin.text.StringsKt;

import kotlin.jvm.internal.Lambda;

final class TrimmedGroupMapper extends Lambda implements Function1 {
    public static final TrimmedGroupMapper INSTANCE = new TrimmedGroupMapper();

    public TrimmedGroupMapper() {
        super(1);
    }

    public final String extractAttributeValue(MatchResult result) {
        // Group 0 is the whole match, including any trailing comma, so group 1 is taken to get the
        // attribute alone.
        return StringsKt.trim((CharSequence) result.getGroupValues().get(1)).toString();
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object match) {
        return extractAttributeValue((MatchResult) match);
    }
}
