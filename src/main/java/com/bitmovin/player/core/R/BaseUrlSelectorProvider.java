package com.bitmovin.player.core.R;

import unnamed.h70;
import unnamed.tm3;
import unnamed.wv7;

/**
 * Builds a new BaseUrlSelector on every get(), over the exclusion list that the wrapped source
 * returns at that call.
 */
public final class BaseUrlSelectorProvider implements tm3 {
    private final wv7 baseUrlExclusionListProvider;

    public BaseUrlSelectorProvider(wv7 baseUrlExclusionListProvider) {
        this.baseUrlExclusionListProvider = baseUrlExclusionListProvider;
    }

    public static BaseUrlSelectorProvider create(wv7 baseUrlExclusionListProvider) {
        return new BaseUrlSelectorProvider(baseUrlExclusionListProvider);
    }

    @Override
    public BaseUrlSelector get() {
        return newInstance((h70) this.baseUrlExclusionListProvider.get());
    }

    public static BaseUrlSelector newInstance(h70 baseUrlExclusionList) {
        return new BaseUrlSelector(baseUrlExclusionList);
    }
}
