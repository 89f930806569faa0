/*
 * Dagger factory that assembles an ExoPlayerWrapper from ten injected dependencies, resolving
 * every provider anew on each get call. The providers are matched by position, so go by the casts
 * in get, not the field names. The order is Context, StateStore, ScopeProvider, EventEmitter2,
 * BitmovinTrackSelector, BufferingLoadControl, AnalyticsCollectorFactory, PlayerComponent,
 * ForwardingBandwidthMeter and ExoPlayerConfig. newInstance builds the wrapper directly from ready
 * values, without providers.
 */
package com.bitmovin.player.core.decoder;

import android.content.Context;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.abr.BitmovinTrackSelector;
import com.bitmovin.player.core.analytics.AnalyticsCollectorFactory;
import com.bitmovin.player.core.datasource.ForwardingBandwidthMeter;
import com.bitmovin.player.core.events.EventEmitter2;
import com.bitmovin.player.core.state.StateStore;

import javax.inject.Provider;

public final class PlaybackModuleProvider implements dagger.internal.Factory {
    private final Provider analyticsProvider;
    private final Provider componentProvider;
    private final Provider configProvider;
    private final Provider contextProvider;
    private final Provider eventProvider;
    private final Provider loadControlProvider;
    private final Provider scopeProvider;
    private final Provider settingsProvider;
    private final Provider sourceProvider;
    private final Provider trackProvider;

    /**
     * Keep this order in step with the casts in get. A provider in the wrong slot is accepted here
     * and fails only later, in get, with ClassCastException.
     */
    public PlaybackModuleProvider(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10) {
        this.contextProvider = provider;
        this.settingsProvider = provider2;
        this.scopeProvider = provider3;
        this.sourceProvider = provider4;
        this.eventProvider = provider5;
        this.loadControlProvider = provider6;
        this.analyticsProvider = provider7;
        this.componentProvider = provider8;
        this.trackProvider = provider9;
        this.configProvider = provider10;
    }

    @Override
    public ExoPlayerWrapper get() {
        // settingsProvider feeds the StateStore, sourceProvider the EventEmitter2, eventProvider
        // the track selector and trackProvider the bandwidth meter.
        return newInstance((Context) this.contextProvider.get(), (StateStore) this.settingsProvider.get(), (ScopeProvider) this.scopeProvider.get(), (EventEmitter2) this.sourceProvider.get(), (BitmovinTrackSelector) this.eventProvider.get(), (BufferingLoadControl) this.loadControlProvider.get(), (AnalyticsCollectorFactory) this.analyticsProvider.get(), (PlayerComponent) this.componentProvider.get(), (ForwardingBandwidthMeter) this.trackProvider.get(), (ExoPlayerConfig) this.configProvider.get());
    }

    public static PlaybackModuleProvider create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10) {
        return new PlaybackModuleProvider(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10);
    }

    public static ExoPlayerWrapper newInstance(Context context, StateStore stateStore, ScopeProvider scopeProvider, EventEmitter2 eventEmitter2, BitmovinTrackSelector bitmovinTrackSelector, BufferingLoadControl bufferingLoadControl, AnalyticsCollectorFactory analyticsCollectorFactory, PlayerComponent playerComponent, ForwardingBandwidthMeter forwardingBandwidthMeter, ExoPlayerConfig exoPlayerConfig) {
        return new ExoPlayerWrapper(context, stateStore, scopeProvider, eventEmitter2, bitmovinTrackSelector, bufferingLoadControl, analyticsCollectorFactory, playerComponent, forwardingBandwidthMeter, exoPlayerConfig);
    }
}
