/*
 * Dagger factory for BaseUrlSelector. Each get() takes a fresh value from the held provider, casts
 * it to h70 and hands it to newInstance, which only calls the constructor. The create() method
 * just wraps the provider.
 */
package com.bitmovin.player.core.R;

import unnamed.h70;
import javax.inject.Provider;

public final class BaseUrlSelectorProvider implements dagger.internal.Factory {
    private final Provider baseUrlExclusionListProvider;

    public BaseUrlSelectorProvider(Provider baseUrlExclusionListProvider) {
        this.baseUrlExclusionListProvider = baseUrlExclusionListProvider;
    }

    public static BaseUrlSelectorProvider create(Provider baseUrlExclusionListProvider) {
        return new BaseUrlSelectorProvider(baseUrlExclusionListProvider);
    }

    @Override
    public BaseUrlSelector get() {
        // Nothing is cached here, so every get() call builds a new selector from whatever the
        // provider returns at that moment. A provider value that is not an h70 fails this cast.
        return newInstance((h70) this.baseUrlExclusionListProvider.get());
    }

    public static BaseUrlSelector newInstance(h70 baseUrlExclusionList) {
        return new BaseUrlSelector(baseUrlExclusionList);
    }
}
