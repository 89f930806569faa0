package com.bitmovin.player.core.decoder;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.analytics.AnalyticsCollectorFactory;
import com.bitmovin.player.core.eventsink.PlayerEventSink;

import unnamed.tm3;
import unnamed.wv7;

/**
 * Builds a new RendererReportProcessor on every get().
 */
public final class ScopedModuleProvider implements tm3 {
    private final wv7 analyticsProvider;
    private final wv7 scopeProvider;
    private final wv7 settingsProvider;

    /**
     * Arguments are taken by position. provider supplies the ScopeProvider, provider2 the
     * AnalyticsCollectorFactory, and provider3 a PlayerEventSink, although its field is named
     * settingsProvider.
     */
    public ScopedModuleProvider(wv7 provider, wv7 provider2, wv7 provider3) {
        this.scopeProvider = provider;
        this.analyticsProvider = provider2;
        this.settingsProvider = provider3;
    }

    @Override
    public RendererReportProcessor get() {
        return newInstance((ScopeProvider) this.scopeProvider.get(), (AnalyticsCollectorFactory) this.analyticsProvider.get(), (PlayerEventSink) this.settingsProvider.get());
    }

    public static ScopedModuleProvider create(wv7 provider, wv7 provider2, wv7 provider3) {
        return new ScopedModuleProvider(provider, provider2, provider3);
    }

    public static RendererReportProcessor newInstance(ScopeProvider scopeProvider, AnalyticsCollectorFactory analyticsCollectorFactory, PlayerEventSink playerEventSink) {
        return new RendererReportProcessor(scopeProvider, analyticsCollectorFactory, playerEventSink);
    }
}
