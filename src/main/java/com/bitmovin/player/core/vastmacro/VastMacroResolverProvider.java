/*
 * Dagger factory that builds a new VastMacroResolver on every get call. Each call pulls the
 * InternalMacroConfig from the injected Provider at that moment.
 */
package com.bitmovin.player.core.vastmacro;

import com.bitmovin.player.core.ads2.InternalMacroConfig;

import javax.inject.Provider;

public final class VastMacroResolverProvider implements dagger.internal.Factory {
    private final Provider provider;

    public static VastMacroResolverProvider create(Provider provider2) {
        return new VastMacroResolverProvider(provider2);
    }

    public VastMacroResolverProvider(Provider provider2) {
        this.provider = provider2;
    }

    @Override
    public VastMacroResolver get() {
        // The provider's result is cast to InternalMacroConfig; an object of any other type fails
        // with ClassCastException.
        return createResolver((InternalMacroConfig) this.provider.get());
    }

    public static VastMacroResolver createResolver(InternalMacroConfig internalMacroConfig) {
        return new VastMacroResolver(internalMacroConfig);
    }
}
