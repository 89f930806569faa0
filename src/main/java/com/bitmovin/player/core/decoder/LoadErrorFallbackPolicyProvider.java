/*
 * Dagger factory that builds a new LoadErrorFallbackPolicy on each get, taking the PlayerConfig
 * from the injected provider at that moment. The provider must yield a PlayerConfig, or the cast
 * in get throws ClassCastException.
 */
package com.bitmovin.player.core.decoder;

import com.bitmovin.player.api.PlayerConfig;

import javax.inject.Provider;

public final class LoadErrorFallbackPolicyProvider implements dagger.internal.Factory {
    private final Provider configProvider;

    public LoadErrorFallbackPolicyProvider(Provider provider) {
        this.configProvider = provider;
    }

    @Override
    public LoadErrorFallbackPolicy get() {
        return newInstance((PlayerConfig) this.configProvider.get());
    }

    public static LoadErrorFallbackPolicyProvider create(Provider provider) {
        return new LoadErrorFallbackPolicyProvider(provider);
    }

    public static LoadErrorFallbackPolicy newInstance(PlayerConfig playerConfig) {
        return new LoadErrorFallbackPolicy(playerConfig);
    }
}
