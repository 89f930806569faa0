package com.bitmovin.player.core.mediasource;

import android.content.Context;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.datasource.ForwardingBandwidthMeter;

import unnamed.Provider2;
import unnamed.ResultCallback4;

/**
 * Injection factory: each get() reads the three providers and builds a new
 * HttpMediaSourceProvider.
 */
public final class HttpMediaSourceProviderFactory implements ResultCallback4 {
    private final Provider2 contextProvider;
    private final Provider2 configProvider;
    /**
     * Must supply the ForwardingBandwidthMeter; get() casts its value to that type and fails with
     * ClassCastException otherwise.
     */
    private final Provider2 cacheProvider;

    public HttpMediaSourceProviderFactory(Provider2 contextProvider, Provider2 configProvider, Provider2 cacheProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public HttpMediaSourceProvider get() {
        return newInstance(
                (Context) contextProvider.get(),
                (PlayerConfig) configProvider.get(),
                (ForwardingBandwidthMeter) cacheProvider.get()
        );
    }

    public static HttpMediaSourceProviderFactory create(
            Provider2 contextProvider,
            Provider2 configProvider,
            Provider2 cacheProvider) {
        return new HttpMediaSourceProviderFactory(contextProvider, configProvider, cacheProvider);
    }

    public static HttpMediaSourceProvider newInstance(
            Context context,
            PlayerConfig playerConfig,
            ForwardingBandwidthMeter dataSourceFactory) {
        return new HttpMediaSourceProvider(context, playerConfig, dataSourceFactory);
    }
}
