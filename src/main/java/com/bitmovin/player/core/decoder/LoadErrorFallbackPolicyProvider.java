package com.bitmovin.player.core.decoder;

import com.bitmovin.player.api.PlayerConfig;

import unnamed.tm3;
import unnamed.wv7;

/**
 * Each get() reads the current PlayerConfig and builds a new policy, so the policy is never
 * shared.
 */
public final class LoadErrorFallbackPolicyProvider implements tm3 {
    private final wv7 configProvider;

    public LoadErrorFallbackPolicyProvider(wv7 provider) {
        this.configProvider = provider;
    }

    @Override
    public LoadErrorFallbackPolicy get() {
        // The supplied value must be a PlayerConfig.
        return newInstance((PlayerConfig) this.configProvider.get());
    }

    public static LoadErrorFallbackPolicyProvider create(wv7 provider) {
        return new LoadErrorFallbackPolicyProvider(provider);
    }

    public static LoadErrorFallbackPolicy newInstance(PlayerConfig playerConfig) {
        return new LoadErrorFallbackPolicy(playerConfig);
    }
}
