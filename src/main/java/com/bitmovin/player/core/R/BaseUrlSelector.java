package com.bitmovin.player.core.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

import unnamed.e70;
import unnamed.h70;

/**
 * Chooses a base URL through the exclusion list and falls back to CollectionsKt.I over the full
 * list when none is chosen.
 */
public final class BaseUrlSelector implements BaseUrlResolver {
    private final h70 baseUrlExclusionList;

    public BaseUrlSelector(h70 baseUrlExclusionList) {
        this.baseUrlExclusionList = baseUrlExclusionList;
    }

    @Override
    public String resolve(List baseUrls) {
        e70 selected = this.baseUrlExclusionList.c(baseUrls);
        if (selected == null) {
            selected = (e70) CollectionsKt.I(baseUrls);
        }
        return selected.a;
    }
}
