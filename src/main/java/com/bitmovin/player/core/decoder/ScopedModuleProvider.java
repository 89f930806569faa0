/*
 * Dagger factory that builds a RendererReportProcessor from a ScopeProvider, an
 * AnalyticsCollectorFactory and a PlayerEventSink, resolving all three providers on each get.
 */
package com.bitmovin.player.core.decoder;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.analytics.AnalyticsCollectorFactory;
import com.bitmovin.player.core.event.PlayerEventSink;

import javax.inject.Provider;

public final class ScopedModuleProvider implements dagger.internal.Factory {
    private final Provider analyticsProvider;
    private final Provider scopeProvider;
    private final Provider settingsProvider;

    public ScopedModuleProvider(Provider provider, Provider provider2, Provider provider3) {
        this.scopeProvider = provider;
        this.analyticsProvider = provider2;
        this.settingsProvider = provider3;
    }

    @Override
    public RendererReportProcessor get() {
        // The third provider, stored as settingsProvider, must yield the PlayerEventSink. A
        // provider passed in the wrong position fails here with ClassCastException.
        return newInstance((ScopeProvider) this.scopeProvider.get(), (AnalyticsCollectorFactory) this.analyticsProvider.get(), (PlayerEventSink) this.settingsProvider.get());
    }

    public static ScopedModuleProvider create(Provider provider, Provider provider2, Provider provider3) {
        return new ScopedModuleProvider(provider, provider2, provider3);
    }

    public static RendererReportProcessor newInstance(ScopeProvider scopeProvider, AnalyticsCollectorFactory analyticsCollectorFactory, PlayerEventSink playerEventSink) {
        return new RendererReportProcessor(scopeProvider, analyticsCollectorFactory, playerEventSink);
    }
}
