package com.bitmovin.player.core.vastmacro;

import com.bitmovin.player.core.ads2.InternalMacroConfig;

import unnamed.ResultCallback4;
import unnamed.Provider2;

public final class VastMacroResolverProvider implements ResultCallback4 {
    private final Provider2 provider;

    public static VastMacroResolverProvider create(Provider2 provider2) {
        return new VastMacroResolverProvider(provider2);
    }

    public VastMacroResolverProvider(Provider2 provider2) {
        this.provider = provider2;
    }

    @Override
    public VastMacroResolver get() {
        // Every get() builds a new resolver from the config that the provider returns at that
        // moment.
        return createResolver((InternalMacroConfig) this.provider.get());
    }

    /**
     * This is a static factory, so a resolver can be built without a provider instance.
     */
    public static VastMacroResolver createResolver(InternalMacroConfig internalMacroConfig) {
        return new VastMacroResolver(internalMacroConfig);
    }
}
