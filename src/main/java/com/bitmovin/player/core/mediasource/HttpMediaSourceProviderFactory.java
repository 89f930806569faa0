/*
 * Dagger provider for HttpMediaSourceProvider. Each get resolves the three Providers and builds a
 * new instance through newInstance.
 */
package com.bitmovin.player.core.mediasource;

import android.content.Context;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.datasource.ForwardingBandwidthMeter;

import javax.inject.Provider;

public final class HttpMediaSourceProviderFactory implements dagger.internal.Factory {
    private final Provider contextProvider;
    private final Provider configProvider;
    /**
     * Despite its name, this Provider must supply a ForwardingBandwidthMeter, because get casts
     * its value to that type.
     */
    private final Provider cacheProvider;

    public HttpMediaSourceProviderFactory(Provider contextProvider, Provider configProvider, Provider cacheProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.cacheProvider = cacheProvider;
    }

    /**
     * Arguments are resolved in constructor order. A Provider bound to a different type fails with
     * ClassCastException.
     */
    @Override
    public HttpMediaSourceProvider get() {
        return newInstance(
                (Context) contextProvider.get(),
                (PlayerConfig) configProvider.get(),
                (ForwardingBandwidthMeter) cacheProvider.get()
        );
    }

    public static HttpMediaSourceProviderFactory create(
            Provider contextProvider,
            Provider configProvider,
            Provider cacheProvider) {
        return new HttpMediaSourceProviderFactory(contextProvider, configProvider, cacheProvider);
    }

    public static HttpMediaSourceProvider newInstance(
            Context context,
            PlayerConfig playerConfig,
            ForwardingBandwidthMeter dataSourceFactory) {
        return new HttpMediaSourceProvider(context, playerConfig, dataSourceFactory);
    }
}
